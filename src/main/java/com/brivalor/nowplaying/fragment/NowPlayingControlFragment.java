/*
 * Adds shuffle and repeat buttons to the now-playing controls of NowPlayingControlFragment2 and
 * rebuilds the cover pager whenever playback changes. onCreateView lets the superclass bind its
 * views through onViewCreated2, then binds the two buttons. onResume attaches the bottom-sheet,
 * cast and player listeners, hands controllerListener to the playback service and redraws both
 * buttons; onPause undoes these steps. Player, cast and login events route into
 * refreshShuffleButton, refreshRepeatButton and onPlaybackChanged, which read the current player
 * and the stored shuffle flag instead of keeping their own copy. While a cast session is
 * connected, the shuffle flag is forced off and the shuffle button stays disabled.
 */
package com.brivalor.nowplaying.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.nowplaying.adapter.CoverPagerAdapter;
import com.brivalor.nowplaying.presenter.BaseNowPlayingPresenter;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.controller.CastController;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.object.Track;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.behavior.PlaybackEventLogger;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.AppResources;

import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.FlowPreview;

import org.koin.java.KoinJavaComponent;

import app.playback.listener.LoadEventAdapter;
import app.playback.listener.LoginStateListener;

public class NowPlayingControlFragment extends NowPlayingControlFragment2 {

    private ImageButton shuffleButton;
    private ImageButton repeatButton;

    /**
     * Resolved from Koin when the fragment is constructed; it receives controllerListener in both
     * onResume and onPause.
     */
    private final PlaybackService playerController = (PlaybackService) KoinJavaComponent.get(PlaybackService.class);

    private final View.OnClickListener shuffleClickListener = v -> onShuffleClick(v);
    /**
     * The repeat button is wired to onNextClick, which cycles the repeat mode.
     */
    private final View.OnClickListener repeatClickListener = v -> onNextClick(v);

    private final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // When collapsed, the buttons stop announcing content-description changes; when
            // expanded, accessibility services announce them politely. Dragging, settling and
            // other states keep the last setting.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                shuffleButton.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
                repeatButton.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                shuffleButton.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
                repeatButton.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    private final LoadEventAdapter contentListener = new LoadEventAdapter() {
        @Override
        public void onSeekStart() {
            refreshShuffleButton();
        }

        @Override
        public void onSeekEnd() {
            refreshShuffleButton();
        }
    };

    private final LoginStateListener controllerListener = new LoginStateListener() {
        @Override
        public void onLogin() {
            refreshShuffleButton();
            refreshRepeatButton();
        }

        @Override
        public void onLogout() {
            refreshShuffleButton();
            refreshRepeatButton();
        }
    };

    private final PlaybackListenerAdapter playerListener2 = new PlaybackListenerAdapter() {
        @Override
        public void onAlternativeTrack(Track track) {
            refreshPlayState();
            onPlaybackChanged();
        }

        @Override
        public void onStateChanged(int state) {
            refreshRepeatButton();
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            refreshShuffleButton();
            onPlaybackChanged();
        }
    };

    private void onNextClick(View v) {
        if (BRIVALORService.getCurrentPlayer() != null) {
            // The current player is fetched again for each use; the pager is rebuilt because its
            // presenter type depends on the repeat mode.
            BRIVALORService.getCurrentPlayer().cycleMode2();
            refreshRepeatButton();
            onPlaybackChanged();
            // The position is logged after integer division by 1000, so 61500 becomes 61.
            trackingHelper.logRepeatMode(BRIVALORService.getCurrentPlayer().getPlayParams(), BRIVALORService.getCurrentPlayer().getCurrentTrack(), BRIVALORService.getCurrentPlayer().getPlaybackPosition()/1000L, BRIVALORService.getCurrentPlayer().getRepeatMode());
        }
    }

    private void onShuffleClick(View view) {
        if (BRIVALORService.getCurrentPlayer() != null) {
            // The new mode is the inverse of the stored random flag, not of the button icon, and
            // the logged flag is read back from the preferences after setShuffleMode; this method
            // does not redraw the icon.
            BRIVALORService.getCurrentPlayer().setShuffleMode(!PreferenceManager2.getPlayerPreferences().isRandom());
            trackingHelper.logShuffleMode(BRIVALORService.getCurrentPlayer().getPlayParams(), BRIVALORService.getCurrentPlayer().getCurrentTrack(), BRIVALORService.getCurrentPlayer().getPlaybackPosition()/1000L, PreferenceManager2.getPlayerPreferences().isRandom());
        }
    }

    private void refreshShuffleButton() {
        // During a cast session the stored flag is forced off, so the icon shows sequential play
        // and the button is disabled below; a stored true becomes false, and this method never
        // turns it back on.
        if (CastController.INSTANCE.isCastSessionConnected()) {
            PreferenceManager2.getPlayerPreferences().setRandom(false);
        }
        if (PreferenceManager2.getPlayerPreferences().isRandom()) {
            shuffleButton.setImageResource(AppResources.Drawable2.selector_ic_shuffle_32_white);
            shuffleButton.setContentDescription(getString(ResourceIds.StringIds.acc_button_shuffle_on));
        } else {
            shuffleButton.setImageResource(AppResources.Drawable2.selector_ic_sequent_32_white);
            shuffleButton.setContentDescription(getString(ResourceIds.StringIds.acc_button_shuffle_off));
        }

        shuffleButton.setEnabled(!CastController.INSTANCE.isCastSessionConnected());
        KKDebug.info("[refreshButtonRandom] buttonEnabled: " + shuffleButton.isEnabled());
    }

    private void refreshRepeatButton() {
        // Repeat mode 0 shows off, 2 shows repeat on and 1 shows single; any other value, or no
        // current player, leaves the icon and description as they were. The enabled state is set
        // only in setNavigationEnabled.
        if (BRIVALORService.getCurrentPlayer() != null) {
            if (BRIVALORService.getCurrentPlayer().getRepeatMode() == 0) {
                repeatButton.setImageResource(AppResources.Drawable2.selector_ic_repeat_off_32_white);
                repeatButton.setContentDescription(getString(ResourceIds.StringIds.acc_button_repeat_off));
            } else if (BRIVALORService.getCurrentPlayer().getRepeatMode() == 2) {
                repeatButton.setImageResource(AppResources.Drawable2.selector_ic_repeat_on_32_white);
                repeatButton.setContentDescription(getString(ResourceIds.StringIds.acc_button_repeat_on));
            } else if (BRIVALORService.getCurrentPlayer().getRepeatMode() == 1) {
                repeatButton.setImageResource(AppResources.Drawable2.selector_ic_repeat_single_32_white);
                repeatButton.setContentDescription(getString(ResourceIds.StringIds.acc_button_repeat_single));
            }
        }

        KKDebug.info("[refreshButtonRepeat] buttonEnabled: " + repeatButton.isEnabled());
    }

    public static NowPlayingControlFragment newInstance() {
        return new NowPlayingControlFragment();
    }

    @Override
    protected void onPlaybackChanged() {

        KKPlayerMiddle player = BRIVALORService.getCurrentPlayer();
        // Type stays 0 when there is no player or the track list is empty; the numbering is
        // swapped relative to the repeat mode, so repeat mode 1 gives type 2 and repeat mode 2
        // gives type 1.
        int type = 0;

        if (player != null && !playbackUseCase.getNowplayingTracks().isEmpty()) {
            if (BRIVALORService.getCurrentPlayer().getRepeatMode() == 1) {
                type = 2; // 單曲
            } else if (BRIVALORService.getCurrentPlayer().getRepeatMode() == 2) {
                type = 1; // 全部
            }
        }

        // A new presenter and adapter are built on every call, so the pager reflects the latest
        // track list and repeat mode; DJ mode is on whenever the channel controller is not idle.
        presenter2 = BaseNowPlayingPresenter.create(type, playbackUseCase.getNowplayingTracks());

        castAdapter = new CoverPagerAdapter(presenter2);
        castAdapter.setDjMode(!KKApp.channelController.isIdle());

        coverPager.setAdapter(castAdapter);
        // The pager gets the same presenter as the adapter because its selection handling maps
        // pages through it; both are in place before restoreCurrentPage runs.
        coverPager.setPresenter(presenter2);

        restoreCurrentPage();
    }

    @Override
    protected void setNavigationEnabled(Boolean enable) {
        super.setNavigationEnabled(enable);
        repeatButton.setEnabled(enable);
        // Enabling navigation still leaves shuffle disabled during a cast session, matching
        // refreshShuffleButton.
        if (CastController.INSTANCE.isCastSessionConnected()) {
            shuffleButton.setEnabled(false);
        } else {
            shuffleButton.setEnabled(enable);
        }
    }

    @Override
    public void setLyricsEntryVisible(boolean visible){
        playlistButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void resetPlaybackViews() {
        super.resetPlaybackViews();
        // After the superclass resets its views, the cover pager is rebuilt from the current
        // tracks.
        onPlaybackChanged();
    }

    @Override
    @ExperimentalCoroutinesApi
    @FlowPreview
    protected void showPlaylist() {

        // data source type of the now playing list
        int dataSourceType = CastController.INSTANCE.isCastSessionConnected() ? 35 : 33;
        boolean stackEmpty = getHostActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0;
        Fragment currentFragment = getHostActivity().getSupportFragmentManager().findFragmentById(AppResources.Id.sub_fragment);

        // The list opens when the back stack is empty or when the sub_fragment's toString differs
        // from the list fragment's class name; short-circuiting means currentFragment is read only
        // when the stack has entries. The check uses the host activity's fragment manager, while
        // the replacement goes through getParentFragmentManager.
        if (stackEmpty || !com.brivalor.nowplayinglist.NowPlayingListFragment.class.getName().equals(currentFragment.toString())) {
            Bundle bundle = new Bundle();
            // The title is the current player's playback id, or an empty string when there is no
            // player; the data source type is 35 during a cast session and 33 otherwise.
            bundle.putString("title", BRIVALORService.getCurrentPlayer() != null ? BRIVALORService.getCurrentPlayer().getPlaybackId() : "");
            bundle.putInt("data_source_type", dataSourceType);
            Fragment nowPlayingListFragment = new com.brivalor.nowplayinglist.NowPlayingListFragment();
            nowPlayingListFragment.setArguments(bundle);
            FragmentSwitcher.replaceFragment(getParentFragmentManager(), nowPlayingListFragment);
        }
    }

    @Override
    protected PlaybackEventLogger createTracker(){
        return new PlaybackEventLogger("General now playing");
    }

    @Override
    public PlaybackType getPlayable() { return PlaybackType.NORMAL; }

    @Override
    protected int getBottomPaddingViewId() {
        return AppResources.Id.layout_container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.fragment_nowplaying_broadcasting, container, false);

        // The superclass binds its shared views first, and the buttons and status views are then
        // looked up in the same inflated layout.
        onViewCreated2(view);

        shuffleButton = view.findViewById(AppResources.Id.button_nowplaying_control_shuffle);
        shuffleButton.setOnClickListener(shuffleClickListener);

        repeatButton = view.findViewById(AppResources.Id.button_nowplaying_control_repeat);
        repeatButton.setOnClickListener(repeatClickListener);

        nowPlayingLayout = view.findViewById(AppResources.Id.view_network_status);
        titleView = nowPlayingLayout.findViewById(AppResources.Id.label_network_status);

        return view;
    }

    @Override
    public void onPause() {
        // The host activity must be a MainActivity, since it is cast to one below to detach the
        // bottom-sheet callback.
        super.onPause();

        ((MainActivity) getHostActivity()).removeBottomSheetCallback(sheetCallback);

        // Removal goes to the player that is current at pause time, which must be the one
        // playerListener2 was added to in onResume.
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().removeListener(playerListener2);
        }

        playerController.enqueueTrack(controllerListener);
        CastController.INSTANCE.removeCastListener(contentListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getHostActivity()).addBottomSheetCallback(sheetCallback);

        CastController.INSTANCE.addCastListener(contentListener);

        // Both buttons are redrawn on every resume, since the cast and player listeners were
        // detached while paused.
        refreshShuffleButton();
        refreshRepeatButton();

        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().addListener(playerListener2);
        }

        playerController.playTrack(controllerListener);
        KKApp.channelController.refresh();

    }
}
