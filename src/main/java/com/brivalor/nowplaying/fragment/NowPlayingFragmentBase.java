/*
 * Drives the now-playing panel in both its collapsed and expanded states. It binds the mini
 * navigation bar, the seek bars, song info, action buttons, a synced lyrics list and a
 * bottom-sheet overflow menu, and keeps them in step with the shared player from BRIVALORService.
 * A LyricsPresenter owns the playback and lyrics logic and calls back through the NowPlayingView
 * methods here, while the anonymous listeners turn player, login, channel, sleep-timer and
 * preference events into presenter calls or direct view updates. onCreate builds the presenter and
 * tracker, onViewCreated attaches the presenter, onViewCreated2 binds the views, and onResume
 * registers the listeners that onPause removes; a daemon Timer posts progressRunnable to the UI
 * thread to move the seek bars and auto-scroll the lyrics. Many paths cast the host to
 * MainActivity and read its static isNowPlayingExpanded flag as the panel state, and subclasses
 * supply play state, playlist and tracker behaviour through the abstract methods.
 */
package com.brivalor.nowplaying.fragment;

import android.content.Context;
import com.brivalor.library.dialog.DialogBuilder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import com.facebook.share.widget.ShareDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brivalor.api.implementation.lyrics.LyricsReportApi;
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase;
import com.brivalor.feature.carmode.v4.view.activity.CarModeMainActivity;
import com.brivalor.general.model.onlineplaylist.OnlinePlaylist;
import com.brivalor.kt.extensions.DateExtensionKt;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.library.media.util.AudioUtils;
import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.lanrivex.activity.EditTopicActivity;
import com.brivalor.lyrics.model.LyricsEditorManager;
import com.brivalor.lyrics.model.LyricsReportManager;
import com.brivalor.mylibrary.view.MyCollectionFragment;
import com.brivalor.nowplaying.adapter.LyricsAdapter;
import com.brivalor.nowplaying.adapter.PlaybackListener;
import com.brivalor.nowplaying.customUI.CenterLayoutManager;
import com.brivalor.nowplaying.customUI.KKTransferImageLayout;
import com.brivalor.nowplaying.presenter.LyricsPresenter;
import com.brivalor.nowplaying.view.NowPlayingView;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.controller.CastController;
import com.brivalor.service.controller.LibraryManager;
import com.brivalor.service.controller.LoginController;
import com.brivalor.service.controller.SleepTimerController;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.target.ResourceCallbackTarget;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.Lyrics;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.BasePreferences;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.service.util.PopupManager;
import com.brivalor.service.util.ShareTextUtil;
import com.brivalor.settings.view.AudioQualitySettingsFragment;
import com.brivalor.settings.view.SleepTimerFragment;
import com.brivalor.three.more.album.view.AlbumInfoFragment;
import com.brivalor.three.more.artist.view.ArtistInfoFragment;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.LyricsEditorActivity;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.activity.SlideUpActivity;
import com.brivalor.ui.behavior.GeneralNowPlayingMenuLogger;
import com.brivalor.ui.behavior.LyricsLogger;
import com.brivalor.ui.behavior.PlaybackEventLogger;
import com.brivalor.ui.controller.CollectionController;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.BaseToolbarFragment;
import com.brivalor.ui.customUI.CenteredToast;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.PinchRecyclerView;
import com.brivalor.ui.fragment.DownloadTrackListFragment;
import com.brivalor.ui.fragment.LibraryTrackListFragment;
import com.brivalor.ui.fragment.OnlineTrackListFragment;
import com.brivalor.ui.fragment.actiondialog.ActionDialogBuilder;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment;
import com.brivalor.ui.fragment.actiondialog.ActionDialogUtils;
import com.brivalor.ui.fragment.actiondialog.item.CancelItem;
import com.brivalor.ui.fragment.actiondialog.item.TitleActionItem;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.DimensionUtils;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.ShareUtils;
import com.brivalor.ui.util.ThemeDecorator;
import com.brivalor.ui.util.TrackUtils;
import com.brivalor.ui.util.TrackUrlHelper;
import com.brivalor.ui.util.WebBrowserUtil;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.R;

import app.playback.listener.AppEventAdapter;
import app.playback.listener.LoginStateListener;

import app.audio2.AudioQuality;
import app.audio2.PremiumPromptSource;

import org.koin.java.KoinJavaComponent;

import app.playback.MediaProvider;

import java.util.Timer;
import java.util.TimerTask;

public abstract class NowPlayingFragmentBase extends BaseToolbarFragment implements NowPlayingView, MediaProvider, MainActivity.BottomInsetAware {
    /**
     * Default result of getBottomPaddingViewId; a subclass that wants the bottom inset applied as
     * padding returns a real view id instead.
     */
    private static final int NO_ID = -1001;
    private View navigationDragLayout;
    /**
     * True while this user is broadcasting; broadcastClickListener reads it to choose between
     * switching off and starting a broadcast, logs its negation as the new switch value and clears
     * it when switching off.
     */
    protected boolean broadcasting;
    private ImageView castIcon;
    private ShareDialog shareDialog;
    private ImageView audioQualityIcon;
    private ConstraintLayout rootLayout;
    private TextView audioInfoLabel;
    private ConstraintLayout containerLayout;
    private View audioInfoLayout;
    /**
     * Reused by applyNormalLayout, while the set below is reused by applyFullscreenLayout; each
     * call first clones the container's live constraints, so only three section visibilities
     * differ. Both are created last in onViewCreated2.
     */
    private ConstraintSet collapsedConstraints;
    protected ViewGroup lyricsLayout;
    private ConstraintSet expandedConstraints;
    protected ImageView songAudioQualityIcon;
    protected BRIVALORMessageView emptyLyricsView;
    private ImageView fullscreenButton;
    private PinchRecyclerView lyricsRecyclerView;
    private View topPaddingView;
    protected CenterLayoutManager layoutManager;
    private View recenterButtonLayer;
    private LyricsAdapter lyricsAdapter;
    protected PlaybackEventLogger trackingHelper;
    private TextView emptyMessageLabel;
    protected LyricsLogger behavior;
    private View lyricsEditorButton;
    /**
     * A/B group for the share icon, one of experiment, control or none, set by bindSharingFlags
     * and sent with share clicks and expanded-panel views.
     */
    private String sharingIconGroup;
    protected TextView songNameLabel;
    /**
     * A/B group for social logos, set the same way by bindSharingFlags and sent with each share
     * target event from shareListener.
     */
    private String socialLogoGroup;
    protected TextView artistNameLabel;
    /**
     * Drawable for the share button, chosen in bindSharingFlags and applied in bindActionButtons,
     * which is why the flags are read first in onViewCreated2.
     */
    private int shareIconRes;
    private View songInfoLayout;
    /**
     * Last non-zero bottom inset that was applied to a bound root layout; onViewCreated2 passes it
     * back to onBottomInsetChanged so a newly bound layout gets the same padding.
     */
    private int bottomInset;
    protected ImageView addToPlaylistButton;
    protected ImageView favoriteButton;
    /**
     * Wraps the window layout tracker so the Java consumer below can be registered in onCreate and
     * removed again in onDestroyView.
     */
    private WindowInfoTrackerCallbackAdapter windowInfoAdapter;
    protected ImageView shareButton;
    protected TextView lyricsButton;
    protected ImageView broadcastToggle;
    protected View alsoListenedLayout;
    protected View artistLayout;
    protected View albumLayout;
    protected View carModeLayout;
    protected View sleepTimerLayout;
    private TextView sleepTimerLabel;
    private ImageView menuAlbumCover;
    /**
     * Single presenter for this fragment; createPresenter reuses it, onViewCreated attaches this
     * view to it and onDestroyView detaches it.
     */
    public LyricsPresenter presenter;
    private ImageView menuArtistImage;
    private LyricsEditorManager lyricsEditorManager;
    private TextView menuAlbumName;
    private LyricsReportManager lyricsReportManager;
    private TextView menuArtistName;
    private KKTransferImageLayout blurCoverLayout;
    private View audioQualityMenuItem;
    /**
     * Time text shown when nothing is loaded, built in onCreate by putting the unknown-time string
     * into both slots of the seek bar time format.
     */
    private String timePlaceholder;
    private View downloadMenuItem;
    protected ProgressBar navigationProgress;
    private ImageView downloadIcon;
    protected TextView nowplayingSubtitle;
    private TextView downloadLabel;
    protected TextView nowplayingTitle;
    protected SeekBar navigationSeekBar;
    protected TextView navigationTitle;
    protected SeekBar seekBar;
    protected TextView navigationSubtitle;
    protected TextView currentTimeLabel;
    protected TextView trackUnauthorizedLabel;
    protected ProgressBar seekLoadingProgress;
    protected ImageView overflowButton;
    private TextView totalTimeLabel;
    protected ImageView playlistButton;
    private TextView castLabel;
    protected ImageView playPauseButton;
    private ImageView castStatusIcon;
    protected View menuView;
    /**
     * Detached container handed to the toolbar helper when theme message 11 arrives; it is never
     * added to the layout.
     */
    private ViewGroup placeholderFrame;
    /**
     * Overflow menu sheet built in bindMenuViews; most menu actions, the collapsed and hidden
     * sheet states, configuration changes and onDestroyView cancel it.
     */
    protected BottomSheetDialog menuDialog;
    /**
     * X coordinate of the last ACTION_DOWN on the album art, compared on ACTION_UP to tell a tap
     * from a swipe.
     */
    protected float touchStartX;
    private BottomSheetBehavior menuBehavior;
    private NestedScrollView menuScrollView;
    /**
     * Current progress tick task; each startProgressTimer call replaces it with a new one, and
     * onPause and stopProgressUpdate cancel it.
     */
    private TimerTask refreshTask;
    private ImageView navigationCover;
    private CollectionController messageController;
    /**
     * Set when the user drags or pinches the lyrics; while set, a non-forced scrollLyricsToCurrent
     * does not scroll. Only resetLyricsScroll clears it.
     */
    private boolean userScrolling;
    private View navigationLayout;
    private View navigationBar;
    private View toolbarLayout;
    private View navigationContainer;
    /**
     * Set when a pinch ends, so the following finger lift recenters the lyrics instead of running
     * the visibility check; cleared once that recenter has run.
     */
    private boolean touchHoldActive;
    private View navigationArrow;
    /**
     * Down time of the gesture that already marked user scrolling, so each drag gesture sets
     * userScrolling once rather than on every move event.
     */
    private long touchDownTime;
    /**
     * Resolved from Koin when the fragment is constructed; used for login-gated retries and for
     * login state listening.
     */
    private final LoginController loginController = (LoginController) KoinJavaComponent.get(LoginController.class);
    private final UserInfo userSession = (UserInfo) KoinJavaComponent.get(UserInfo.class);
    /**
     * Daemon timer, so its thread never keeps the process alive; onDestroy cancels it for good.
     */
    private final Timer uiTimer = new Timer(true);
    /**
     * Highlighted lyrics row from the last scroll check; it starts at -1, so the first valid index
     * always counts as a change.
     */
    private int lastLyricsIndex = -1;
    /**
     * True while the list follows playback; false once the user has scrolled the highlighted line
     * out of view and the recenter button has been shown.
     */
    private boolean autoScrolling = true;
    /**
     * True while the fullscreen lyrics layout is applied; only applyFullscreenLayout and
     * applyNormalLayout change it.
     */
    protected boolean fullscreen = false;
    /**
     * Passed as the last argument when the share sheet opens; nothing in this class changes it.
     */
    private Boolean shareEnabled = Boolean.TRUE;

    /**
     * A window layout change, such as a fold or resize, re-runs updateNavigationState with the
     * current panel state, treated as settled rather than dragged so the top padding is
     * recomputed.
     */
    private final Consumer<WindowLayoutInfo> windowLayoutConsumer = new Consumer<WindowLayoutInfo>() {
        @Override
        public void accept(WindowLayoutInfo windowLayoutInfo) {
            updateNavigationState(MainActivity.isNowPlayingExpanded, false);
        }
    };

    /**
     * Attached to the lyrics list in onResume and removed in onPause, so pinch callbacks only
     * arrive while the fragment is resumed.
     */
    private final PinchRecyclerView.PinchListener pinchListener = new PinchRecyclerView.PinchListener() {
        @Override
        public void onPinchChanged() {
            // The font size changes during the pinch, so every bound row is rebound to pick up the
            // new size.
            lyricsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPinchEnd() {
            // Makes the next ACTION_UP in lyricsTouchListener recenter on the playing line, since
            // the pinch has moved the rows.
            touchHoldActive = true;
            // Logs the font size as stored in the user-scoped preferences after the pinch.
            behavior.logLyricsSizeEdit("General now playing", PreferenceManager2.getUserScopedStoreN().getLyricsFontSize());
        }

        @Override
        public void onPinchStart() {
            // Marks the user as scrolling so the progress ticks do not auto-scroll while fingers
            // are on the list.
            userScrolling = true;
        }
    };

    /**
     * Receives the target the user picked in the share sheet and logs it; only the More target
     * goes on to share something, through shareSong.
     */
    private final ActionDialogFactory.TrackActionListener shareListener = new ActionDialogFactory.TrackActionListener() {
        @Override
        public void onShareTrack(@NonNull Track track, @NonNull String toApp, @NonNull String shareText) {
            // The lyrics target logs a lyrics selector click plus an A/B share with a fixed target
            // label; the four named social targets log the share text and an A/B share of the
            // song; any other target is ignored.
            switch (toApp) {
                case "lyrics":
                    trackingHelper.logLyricsSelectorClick(track);
                    trackingHelper.logAbShare(toApp, String.valueOf(track.id), socialLogoGroup, "Instagram");
                    break;
                case "LINE":
                case "Link":
                case "Facebook":
                case "Instagram":
                    trackingHelper.logShare(toApp, track, shareText);
                    trackingHelper.logAbShare("song", String.valueOf(track.id), socialLogoGroup, toApp);
                    break;
                // More logs an A/B share and then starts the text share through shareSong, which
                // checks the share permission again.
                case "More":
                    trackingHelper.logAbShare("song", String.valueOf(track.id), socialLogoGroup, toApp);
                    shareSong();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTrackSelected(@NonNull Track track) { }

        @Override
        public void onTrackToggled(@NonNull Track track, boolean isToggleOn) { }
    };

    /**
     * Posted with a 300 ms delay from bottomSheetCallback; the isAdded check covers the fragment
     * being detached before it runs.
     */
    private final Runnable accessibilityRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            // Reads the static expanded flag when it runs, so the announcement matches the state
            // the sheet settled in, not the state when it was posted.
            String msg = MainActivity.isNowPlayingExpanded
                    ? getHostActivity().getString(com.brivalor.service.R.string.acc_nowplaying_navigation_panel_expanded)
                    : getHostActivity().getString(com.brivalor.service.R.string.acc_nowplaying_navigation_panel_collapsed);
            navigationContainer.announceForAccessibility(msg);
        }
    };

    /**
     * Both seek bars count whole seconds, as set by setProgressMax and setProgressPosition.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Only the end of a drag seeks: the old position is logged in seconds next to the new
            // progress, then the progress is turned back into milliseconds, e.g. 95 becomes 95000.
            if (BRIVALORService.getPlayer() != null) {
                trackingHelper.logSeek(BRIVALORService.getPlayer().getPlayParams(), presenter.getCurrentTrack(), BRIVALORService.getPlayer().getPlaybackPosition() / 1000L, bar.getProgress());
                BRIVALORService.getPlayer().seekToPosition(bar.getProgress() * 1000L);
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }
    };

    /**
     * Any change in broadcast mode refreshes the lyrics share state, the lyrics button and the
     * lyrics header.
     */
    private final AppEventAdapter channelEventListener = new AppEventAdapter() {
        @Override
        public void onLanriVexModeChanged(int status) {
            refreshLyricsSettings();
        }
    };

    /**
     * Login, account update, logout and session expiry all run the same refresh.
     */
    private final LoginStateListener loginStateListener = new LoginStateListener() {
        // Re-reads the lyrics status, reloads every track view through loadTrack and then
        // refreshes the playlist state.
        private void refresh() {
            presenter.refreshLyricsStatus();
            loadTrack(presenter.getCurrentTrack());
            refreshPresenterState();
        }

        @Override
        public void onLoggedIn() {
            refresh();
        }

        @Override
        public void onAccountUpdated(Bundle bundle) {
            refresh();
        }

        @Override
        public void onLoggedOut() {
            refresh();
        }

        @Override
        public void onSessionExpired() {
            refresh();
        }
    };

    /**
     * Registered with the player in onResume and removed in onPause; each callback maps one player
     * event onto the views or the presenter.
     */
    private final PlaybackListenerAdapter playerListener = new PlaybackListenerAdapter() {
        @Override
        public void onTrackPrepared(@NonNull MediaTrack playableTrack) {
            // Only Track instances carry what the presenter needs for times and titles, so other
            // media tracks are ignored here.
            if (playableTrack instanceof Track) {
                KKDebug.verbose("[NowplayingFragmentBase] onTrackInfoUpdated: " + playableTrack.id);
                presenter.updateTime((Track) playableTrack, timePlaceholder);
                refreshPlayState();
                setNavigationTitle(playableTrack.name, playableTrack.getArtistName());
                updateNowPlayingTitle();
                // The download state is refreshed only once the player's load status is above 3.
                if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getLoadStatus() > 3) {
                    presenter.updateDownloadState(presenter.getCurrentTrack());
                }
            }
        }

        @Override
        public void onTrackChanged(@NonNull Track track) {
            // The subclass refreshes its play controls first, then the lyrics visibility follows
            // the new track.
            refreshPlayState();
            updateLyricsForTrack(track);
        }

        @Override
        public void onLyricsReady(Lyrics lyrics) {
            KKDebug.verbose("NowPlayingFragmentBase: onLyricsUpdated is empty ? " + lyrics.lines.isEmpty());
            // The adapter is created once, on the first lyrics, and reused afterwards; later
            // lyrics only replace its data.
            if (lyricsAdapter == null) {
                lyricsAdapter = new LyricsAdapter(lyricsItemListener, toolbarHelper);
                lyricsAdapter.setLyrics(lyrics);
                // After every full data change the list is made visible when lyrics are switched
                // on and the adapter reports no lyrics.
                lyricsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        if (PreferenceManager2.getPlayerPreferences().isShowLyric() && lyricsAdapter.isLyricsEmpty()) {
                            lyricsRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                lyricsAdapter.setLyrics(lyrics);
            }
            // The header shows only when a theme is enabled; the adapter is set on the list on
            // every call, including the reuse case.
            lyricsAdapter.setHeaderVisible(ThemeDecorator.isThemeEnabled());
            lyricsRecyclerView.setAdapter(lyricsAdapter);
            refreshLyricsAdapter();
            lyricsAdapter.notifyDataSetChanged();
            // An empty line list changes the empty message text, while whether the empty view
            // shows depends on the adapter's own emptiness check.
            if (lyrics.lines.isEmpty()) {
                emptyMessageLabel.setText(getHostActivity().getString(com.brivalor.service.R.string.empty_lyrics));
            }
            if (lyricsAdapter.isLyricsEmpty()) {
                emptyLyricsView.setVisibility(View.VISIBLE);
            } else {
                emptyLyricsView.setVisibility(View.GONE);
            }
            // New lyrics always start in follow mode with the recenter button hidden.
            resetLyricsScroll();
        }

        @Override
        public void onSeek(long position) {
            super.onSeek(position);
            // After a seek the presenter recomputes the shown position.
            presenter.updatePlaybackPosition();
        }

        @Override
        public void onProgress(long position, int percent) {
            // The buffer percent is scaled onto the seek bar maximum in seconds with integer math,
            // e.g. a maximum of 215 at 40 percent gives 8600 / 100 = 86.
            if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getLoadStatus() > 3) {
                seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
            }
        }

        // Maps each player state number onto the quality icons, spinners, time label and seek bar
        // limits; states not listed here only refresh the play controls.
        @Override
        public void onSpeedChanged(int state) {
            // This callback can arrive after the fragment is detached, so it stops before touching
            // any view.
            if (!isAdded()) {
                return;
            }
            refreshPlayState();
            // State 0 clears both quality icons and the audio info text and lets the subclass
            // reset its own view.
            if (state == 0) {
                audioQualityIcon.setVisibility(View.GONE);
                songAudioQualityIcon.setVisibility(View.GONE);
                audioInfoLabel.setText("");
                resetNowPlayingView();
            } else if (state == 1) {
                seekLoadingProgress.setVisibility(View.GONE);
                navigationProgress.setVisibility(View.GONE);
                currentTimeLabel.setVisibility(View.VISIBLE);
            } else if (state == 3) {
                if (BRIVALORService.getPlayer() != null) {
                    currentTimeLabel.setVisibility(BRIVALORService.getPlayer().isPrepared() ? View.VISIBLE : View.INVISIBLE);
                    seekLoadingProgress.setVisibility(BRIVALORService.getPlayer().isPrepared() ? View.GONE : View.VISIBLE);
                    navigationProgress.setVisibility(!BRIVALORService.getPlayer().isPrepared() ? View.VISIBLE : View.GONE);
                    setProgressMax(BRIVALORService.getPlayer().isPrepared() ? BRIVALORService.getPlayer().getDuration() : 0L);
                    seekBar.setSecondaryProgress(seekBar.getMax());
                    if (BRIVALORService.getPlayer().isPrepared()) {
                        presenter.showTime(BRIVALORService.getPlayer().getDuration());
                    } else {
                        setProgressPosition(BRIVALORService.getPlayer().getPlaybackPosition());
                    }
                }
            } else if (state == 4) {
                seekLoadingProgress.setVisibility(View.GONE);
                navigationProgress.setVisibility(View.GONE);
                currentTimeLabel.setVisibility(View.VISIBLE);
                if (BRIVALORService.getPlayer() != null) {
                    setProgressMax(BRIVALORService.getPlayer().getDuration());
                }
            } else if (state == 5) {
                currentTimeLabel.setVisibility(View.INVISIBLE);
                seekLoadingProgress.setVisibility(View.VISIBLE);
                navigationProgress.setVisibility(View.VISIBLE);
                if (BRIVALORService.getPlayer() != null) {
                    setProgressMax(BRIVALORService.getPlayer().getDuration());
                }
            } else if (state == 6) {
                if (BRIVALORService.getPlayer() != null) {
                    setProgressMax(BRIVALORService.getPlayer().getDuration());
                }
                seekBar.setSecondaryProgress(seekBar.getMax());
                seekLoadingProgress.setVisibility(View.GONE);
                navigationProgress.setVisibility(View.GONE);
                currentTimeLabel.setVisibility(View.VISIBLE);
                if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getDuration() > 0L) {
                    presenter.showTime(BRIVALORService.getPlayer().getDuration());
                }
            }
        }

        // This overload, with a position and a success flag, refreshes the play button and
        // download state; the Track overload above handles the lyrics.
        @Override
        public void onTrackChanged(@NonNull MediaTrack playableTrack, long position, boolean isSuccessful) {
            presenter.showPlayButtonState();
            presenter.updateDownloadState(presenter.getCurrentTrack());
        }

        @Override
        public void onQueueChanged(int state) {
            // Queue state 0 closes the menu and resets the views to the not-playing look.
            if (isAdded() && state == 0) {
                menuDialog.cancel();
                resetPlaybackViews();
            }
        }
    };

    /**
     * Subclasses attach this to their album art; every event is consumed so the tap check sees
     * both the down and the up of a gesture.
     */
    protected View.OnTouchListener touchListener = (view, motionEvent) -> onAlbumTouch(view, motionEvent);

    /**
     * Registered in onResume and removed in onPause; finish and stop both pass 0, which hides the
     * countdown label.
     */
    private final SleepTimerController.SleepTimerListener sleepTimerListener = new SleepTimerController.SleepTimerListener() {
        @Override
        public void onTick(long remainTime) {
            showSleepTimer(remainTime);
        }

        @Override
        public void onFinish() {
            showSleepTimer(0L);
        }

        @Override
        public void onStop() {
            showSleepTimer(0L);
        }
    };

    /**
     * Opens the page that the current play source came from, skipping pages already on top, and
     * then collapses the sheet.
     */
    private final View.OnClickListener openSourceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing opens for source type 30 or for queue playback; && binds before ||, so each
            // half checks for a player on its own.
            if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getPlayParams().type == 30 || BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getPlaylistSource() == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Without a player an empty PlayParams is used, so its default type and source values
            // pick the branch below.
            PlayParams params = new PlayParams();
            if (BRIVALORService.getPlayer() != null) {
                params = BRIVALORService.getPlayer().getPlayParams();
            }
            int type = params.type;
            String sourceKey = params.sourceId;
            String sourceTitle = params.title;
            Track currentTrack = presenter.getCurrentTrack();
            // The fragment now in the main container; its toString is compared with a tag built
            // from a class name and ids so the same page is not opened twice.
            Fragment mainFragment = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
            // Type 6 opens the download list; it is replaced unless the back stack is non-empty
            // and the top fragment already matches the tag ending in _4_-1_-1_-1.
            if (type == 6) {
                Bundle bundle = new Bundle();
                bundle.putInt("data_source_type", 4);
                if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0 || !String.format("%s_%s_%s_%s_%s", DownloadTrackListFragment.class.getName(), bundle.getInt("data_source_type", -1), -1, -1, -1).equals(mainFragment.toString())) {
                    FragmentSwitcher.replaceFragment(getParentFragmentManager(), DownloadTrackListFragment.newInstance2(bundle));
                }
            } else if (type == 4) {
                Bundle bundle = new Bundle();
                bundle.putInt("collection_type", 0);
                if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0 || !(mainFragment instanceof MyCollectionFragment) || ((MyCollectionFragment) mainFragment).getCurrentPosition() != 0) {
                    Fragment fragment = new MyCollectionFragment();
                    fragment.setArguments(bundle);
                    FragmentSwitcher.replaceFragment(getParentFragmentManager(), fragment);
                }
            } else if (type <= 8 && type >= 1) {
                Bundle bundle = new Bundle();
                switch (type) {
                    case 1:
                        bundle.putInt("data_source_type", 1);
                        break;
                    case 2:
                        bundle.putInt("data_source_type", 9);
                        bundle.putInt("album_id", Integer.parseInt(sourceKey));
                        break;
                    case 3:
                        bundle.putInt("data_source_type", 10);
                        bundle.putInt("artist_id", Integer.parseInt(sourceKey));
                        break;
                    case 5:
                        bundle.putInt("data_source_type", 8);
                        bundle.putInt("playlist_id", Integer.parseInt(sourceKey));
                        break;
                    case 7:
                        bundle.putInt("data_source_type", 5);
                        break;
                    case 8:
                        bundle.putInt("data_source_type", 7);
                        break;
                    default:
                        break;
                }
                // Ids that were not put read -1, so type 2 with sourceId 123 gives data source 9
                // and the tag ending in _9_-1_123_-1, and the list is only replaced when that tag
                // is not on top.
                if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0 || !String.format("%s_%s_%s_%s_%s", LibraryTrackListFragment.class.getName(),
                        bundle.getInt("data_source_type", -1),
                        bundle.getInt("playlist_id", -1),
                        bundle.getInt("album_id", -1),
                        bundle.getInt("artist_id", -1)).equals(mainFragment.toString())) {
                    FragmentSwitcher.replaceFragment(getParentFragmentManager(), LibraryTrackListFragment.newInstance(bundle));
                }
            } else if (type != 14 && !TextUtils.isEmpty(sourceTitle)) {
                // Types 13 and 16 both open a user track list keyed by sourceId through
                // pushFragment, so the page waits for the login callback; type 13 with an empty
                // key reaches showPlaylist.
                if (type == 13 && !TextUtils.isEmpty(sourceKey)) {
                    String tag = String.format("%s_%s", UserTrackListFragment.class.getName(), sourceKey);
                    if (getHostActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0 || !tag.equals(mainFragment.toString())) {
                        UserTrackListFragment fragment = new UserTrackListFragment.Builder(sourceKey)
                                .setTitle(sourceTitle)
                                .build();
                        pushFragment(fragment);
                    }
                } else if (type == 16) {
                    String tag = String.format("%s_%s", UserTrackListFragment.class.getName(), sourceKey);
                    if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0 || !tag.equals(mainFragment.toString())) {
                        UserTrackListFragment fragment = new UserTrackListFragment.Builder(sourceKey)
                                .setTitle(sourceTitle)
                                .build();
                        pushFragment(fragment);
                    }
                } else if (type == 26) {
                    pushFragment(OnlineTrackListFragment.newInstanceWithTitle(
                            params.title,
                            params.sourceId,
                            "song-list",
                            "song-list"
                    ));
                } else if (type == 21) {
                    if (BRIVALORService.getPlayer() != null) {
                        pushFragment(OnlineTrackListFragment.newInstanceByPlaylistId(
                                Integer.parseInt(params.sourceId),
                                "song-list",
                                "song-list",
                                BRIVALORService.getPlayer().getPlayParams().behaviorData.criteria
                        ));
                    }
                } else {
                    // Any other titled type shows the subclass's playlist.
                    showPlaylist();
                }
            } else {
                // The album fallback needs a current track whose status is not 2, and skips the
                // album page when it is already on top.
                if (currentTrack == null || currentTrack.status == 2) {
                    return;
                }
                if (getHostActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0 || !String.format("%s_%s", AlbumInfoFragment.class.getName(), currentTrack.album.id).equals(mainFragment.toString())) {
                    openAlbum(currentTrack.album.id);
                }
            }
            // Every branch that did not return collapses the sheet, even when no page was
            // replaced.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).collapseNowPlayingSheet();
            }
        }
    };

    /**
     * The menu entry and the audio info row open the same settings page and differ only in the
     * referrer string.
     */
    private final View.OnClickListener audioQualityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openAudioQualitySettings("general now playing menu");
            menuDialog.cancel();
        }
    };

    private final View.OnClickListener audioInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openAudioQualitySettings("general now playing");
            menuDialog.cancel();
        }
    };

    private final View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Blocked users get the login prompt instead of a download, and the menu stays open.
            if (CPLController.INSTANCE.isBlocked()) {
                showLoginPrompt();
                return;
            }
            presenter.downloadTrack(presenter.getCurrentTrack());
            menuDialog.cancel();
        }
    };

    private final View.OnClickListener overflowClickListener = view -> onOverflowClick(view);

    /**
     * Assumes the host is MainActivity; the click is logged with the position in seconds only when
     * a player exists.
     */
    private final View.OnClickListener playlistClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showPlaylist();
            ((MainActivity) getHostActivity()).collapseNowPlayingSheet();
            if (BRIVALORService.getPlayer() != null) {
                trackingHelper.logNowPlayingListClick(BRIVALORService.getPlayer().getPlayParams(), BRIVALORService.getPlayer().getPlaybackPosition() / 1000L);
            }
        }
    };

    private final View.OnClickListener menuCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            menuDialog.cancel();
        }
    };

    /**
     * Opens the online list of songs that others also listened to, keyed by the current track id;
     * the menu closes even without a track.
     */
    private final View.OnClickListener alsoListenedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MediaTrack track = presenter.getCurrentTrack();
            if (track != null) {
                if (BRIVALORService.getPlayer() != null) {
                    pushFragment(OnlineTrackListFragment.newInstanceByPlaylistId(
                            track.id,
                            "song-also-listened-playlist",
                            "song-more-also-listened",
                            BRIVALORService.getPlayer().getPlayParams().behaviorData.criteria
                    ));
                }
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).collapseNowPlayingSheet();
                }
            }
            menuDialog.cancel();
        }
    };

    /**
     * Needs a current track with a positive id and a player; a half-scale capture of the activity
     * becomes the slide-up backdrop, and the picker receives every track in the player with
     * request code 1.
     */
    private final View.OnClickListener addToPlaylistClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (CPLController.INSTANCE.isBlocked()) {
                showLoginPrompt();
                return;
            }
            Track track = presenter.getCurrentTrack();
            if (track != null && track.id > 0L && BRIVALORService.getPlayer() != null) {
                trackingHelper.logAddSong(BRIVALORService.getPlayer().getPlayParams(), presenter.getCurrentTrack(), BRIVALORService.getPlayer().getPlaybackPosition() / 1000L);
                SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(getHostActivity(), 0.5F));
                AddPlaylistActivity.Companion.setTracks(BRIVALORService.getPlayer().getTracks());
                Intent intent = new Intent(getHostActivity(), AddPlaylistActivity.class);
                int position = BRIVALORService.getPlayer().getCurrentIndex();
                // The queue view shows one extra row before the tracks
                intent.putExtra("selected_position",
                        BRIVALORService.getPlayer().getPlaylistSource() == CurrentPlaylistUseCase.PlaybackSource.QUEUE
                                ? position + 1 : position);
                // Default name for a new playlist, built from the track and the new-playlist
                // string.
                intent.putExtra("new_playlist_name",
                        TrackUtils.getDefaultPlaylistName(track, getHostActivity().getString(com.brivalor.service.R.string.new_playlist)));
                getHostActivity().startActivityForResult(intent, 1);
                // Zero animations, so the picker appears over the captured image without a
                // transition.
                getHostActivity().overridePendingTransition(0, 0);
            }
        }
    };

    /**
     * Flips the show-lyrics preference and records that the user has toggled it; the fade
     * direction follows the new value.
     */
    private final View.OnClickListener lyricsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PreferenceManager2.getPlayerPreferences().setShowLyric(!PreferenceManager2.getPlayerPreferences().isShowLyric());
            PreferenceManager2.getUserScopedStoreN().setLyricsToggled(true);
            if (PreferenceManager2.getPlayerPreferences().isShowLyric()) {
                lyricsLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_in));
                // The tutorial dialog is queued only when turning lyrics on and its flag is still
                // set.
                if (PreferenceManager2.getUserScopedStoreS().isShowLyricsTutorial()) {
                    KKApp.dialogQueue.addDialog(DialogFactory.instance.createLyricsTutorialDialog());
                }
            } else {
                lyricsLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_out));
            }
            // Then the title, the lyrics controls and the navigation layout are refreshed, and the
            // toggle is logged with the new value and the position in seconds.
            presenter.updateNowPlayingTitle(getText(com.brivalor.service.R.string.broadcasting_live));
            refreshLyricsSettings();
            updateNavigationState(MainActivity.isNowPlayingExpanded, false);
            if (BRIVALORService.getPlayer() != null) {
                trackingHelper.logLyricsToggle(BRIVALORService.getPlayer().getPlayParams(), PreferenceManager2.getPlayerPreferences().isShowLyric(), BRIVALORService.getPlayer().getPlaybackPosition() / 1000L);
            }
        }
    };

    private final View.OnClickListener favoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Track track = presenter.getCurrentTrack();
            if (track == null) {
                return;
            }
            if (BRIVALORService.getPlayer() != null) {
                // Logs the intended new favorite state before anything changes.
                trackingHelper.logCollectSwitch(BRIVALORService.getPlayer().getPlayParams(), track, !track.isFavorite(), BRIVALORService.getPlayer().getPlaybackPosition() / 1000L);
            }
            // While playing source type 4 the removal needs confirmation; the confirm handler
            // re-checks the block and isAdded, because the queued dialog can outlive the fragment,
            // and then sends ui message 4 to the activity.
            if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getPlayParams().type == 4) {
                KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(com.brivalor.service.R.id.notification_remove_track_from_nowplaying_favorite)
                        .setTitle(KKApp.getAppContext().getString(com.brivalor.service.R.string.remove_from_collected_songs))
                        .setMessage(KKApp.getAppContext().getString(com.brivalor.service.R.string.alert_remove_track_from_nowplaying_favorite))
                        .setPositiveButton(KKApp.getAppContext().getString(com.brivalor.service.R.string.remove), new DialogManager.ClickCallback() {
                            @Override
                            public void onClicked(@NonNull Context context, @Nullable DialogInterface dialog, int which) {
                                if (CPLController.INSTANCE.isBlocked()) {
                                    showLoginPrompt();
                                    return;
                                }
                                if (isAdded()) {
                                    toggleCollected(track);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("ui_message", 4);
                                    ((BaseActivity) requireActivity()).onArgumentsReady(bundle);
                                }
                            }
                        })
                        .setNegativeButton(KKApp.getAppContext().getString(com.brivalor.service.R.string.cancel), null)
                        .build());
            } else {
                // Other sources toggle at once unless the user is blocked.
                if (CPLController.INSTANCE.isBlocked()) {
                    showLoginPrompt();
                    return;
                }
                toggleCollected(track);
            }
        }
    };

    /**
     * Share is permission-gated; an offline denial logs in and then runs onClick again with the
     * same view.
     */
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        private void retryClick(View view) {
            onClick(view);
        }

        @Override
        public void onClick(View view) {
            switch (MembershipUtils.checkPermissions(PremiumPromptSource.SNS_SHARE)) {
                case ALLOWED:
                    menuDialog.cancel();
                    // The lyrics option is offered only when isLyricsShareEnabled holds; without
                    // an adapter an empty Lyrics is passed.
                    ActionDialogFactory.showTrackShare(requireContext(), getParentFragmentManager(), presenter.getCurrentTrack(),
                            shareListener, isLyricsShareEnabled(), lyricsAdapter != null ? lyricsAdapter.getLyrics() : new Lyrics(), shareEnabled);
                    if (BRIVALORService.getPlayer() != null) {
                        trackingHelper.logAbClick(sharingIconGroup, BRIVALORService.getPlayer().getPlayParams(), presenter.getCurrentTrack());
                    }
                    break;
                // Denied users see a popup only during a free trial; otherwise nothing happens.
                case DENIED:
                    if (MembershipUtils.isFreeTrial()) {
                        PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL);
                    }
                    break;
                case DENIED_BY_OFFLINE:
                    loginController.loginWithCallback(() -> retryClick(view));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by the artist name label and the artist menu row.
     */
    private final View.OnClickListener artistClickListener = new View.OnClickListener() {
        private void openArtistInfo() {
            // Re-reads the current track, so a retry after login uses whatever is playing then;
            // the page needs a positive artist id and is skipped when already on top, but the
            // sheet still collapses.
            switch (MembershipUtils.checkPermissions(PremiumPromptSource.BROWSE_ARTIST_INFO)) {
                case ALLOWED: {
                    Track track = presenter.getCurrentTrack();
                    FragmentActivity activity = getHostActivity();
                    if (track != null && track.album.artist.artistId > 0 && activity != null) {
                        Fragment mainFragment = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
                        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0 || !String.format("%s_%s", ArtistInfoFragment.class.getName(), track.album.artist.artistId).equals(mainFragment.toString())) {
                            ArtistInfoFragment fragment = new ArtistInfoFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("artist_id", track.album.artist.artistId);
                            bundle.putString("title", track.album.artist.artistName);
                            FragmentSwitcher.replaceFragmentWithArgs(getParentFragmentManager(), fragment, bundle);
                        }
                        ((MainActivity) activity).collapseNowPlayingSheet();
                    }
                    break;
                }
                case DENIED:
                    if (MembershipUtils.isFreeTrial()) {
                        PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL);
                    }
                    break;
                case DENIED_BY_OFFLINE:
                    // Offline denials run this method again after login.
                    loginController.loginWithCallback(() -> openArtistInfo());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            Track track = presenter.getCurrentTrack();
            // An artist with the invalid id does nothing and leaves the menu open.
            if (track != null && !(track.album.artist.artistId == Artist.INVALID_ID)) {
                openArtistInfo();
                menuDialog.cancel();
            }
        }
    };

    private final View.OnClickListener albumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Track track = presenter.getCurrentTrack();
            // Needs a positive album id and a player; the menu closes in every case.
            if (track != null && track.album.id > 0 && BRIVALORService.getPlayer() != null) {
                openAlbum(track.album.id);
            }
            menuDialog.cancel();
        }
    };

    /**
     * Protected so subclasses can reuse it; bindBroadcastToggle attaches it to the switch.
     */
    protected final View.OnClickListener broadcastClickListener = new View.OnClickListener() {
        // Closes the menu and opens the topic editor with request code 0 and a slide-up
        // transition.
        private void openTopicEditor() {
            menuDialog.cancel();
            Intent intent = new Intent(requireActivity(), EditTopicActivity.class);
            intent.putExtra("mixpanel_screen_name", "general now playing menu");
            startActivityForResult(intent, 0);
            requireActivity().overridePendingTransition(R.anim.bounce_activity_slide_in_up, R.anim.fade_out);
        }

        // Replays the click on the switch after login, so the whole check runs again.
        private void retryToggle() {
            broadcastToggle.performClick();
        }

        @Override
        public void onClick(View view) {
            // The switch is logged before the cast check, so an attempt blocked by casting is
            // logged too.
            GeneralNowPlayingMenuLogger.INSTANCE.logGoOnAirSwitch(String.valueOf(!broadcasting));
            // Broadcasting cannot be toggled while a cast session is connected.
            if (CastController.INSTANCE.isCastSessionConnected()) {
                CenteredToast.showTextToast(requireActivity(), requireActivity().getString(com.brivalor.service.R.string.cast_connection_disable), 0);
                return;
            }
            // Switching off needs no permission: the icon and description flip first, then the
            // broadcast disconnects.
            if (broadcasting) {
                broadcastToggle.setImageResource(R.drawable.btn_switch_toggle_off);
                broadcastToggle.setContentDescription(getString(com.brivalor.service.R.string.acc_button_broadcast_off));
                broadcasting = false;
                KKApp.channelController.disconnectLanriVex();
            } else {
                switch (MembershipUtils.checkPermissions(PremiumPromptSource.BROADCAST)) {
                    case ALLOWED: {
                        Runnable openEditor = () -> openTopicEditor();
                        // When already listening with someone, the editor opens only after the
                        // user confirms, and listening stops right after the editor is started.
                        if (KKApp.channelController.isListeningWith()) {
                            KKApp.dialogQueue.addDialog(DialogFactory.instance.createStopFollowToOnAirDialog(new DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NonNull Context context, @Nullable DialogInterface dialog, int which) {
                                    openEditor.run();
                                    KKApp.channelController.stopListening();
                                }
                            }));
                            break;
                        }
                        openEditor.run();
                        break;
                    }
                    // Visitors get the unauthorized popup, free-trial users get the DJ popup, and
                    // other denied users get nothing.
                    case DENIED:
                        if (MembershipUtils.isVisitor()) {
                            PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION);
                            break;
                        }
                        if (MembershipUtils.isFreeTrial()) {
                            PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL_BE_A_DJ);
                        }
                        break;
                    case DENIED_BY_OFFLINE:
                        loginController.loginWithCallback(() -> retryToggle());
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private final View.OnClickListener carModeClickListener = view -> onCarModeClick(view);

    private final View.OnClickListener sleepTimerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The click is logged only with a player; the sleep timer page opens and the menu
            // closes either way.
            if (BRIVALORService.getPlayer() != null) {
                GeneralNowPlayingMenuLogger.INSTANCE.logSleepTimerClick(BRIVALORService.getPlayer().getPlayParams(), presenter.getCurrentTrack());
            }
            openSleepTimer();
            menuDialog.cancel();
        }
    };

    /**
     * Callbacks from the lyrics rows: a reset saves the current song, a line tap seeks to that
     * line.
     */
    private final PlaybackListener lyricsItemListener = new PlaybackListener() {
        @Override
        public void onReset() {
            presenter.saveSong(presenter.getCurrentTrack());
        }

        @Override
        public void onProgress(int position, long time) {
            // Line taps are ignored while playback status is 2 or while listening with someone;
            // time -1 highlights and recenters without seeking, and a seek starts playback when
            // the play status is not 1.
            if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getPlaybackStatus() != 2 && !KKApp.channelController.isListeningWith()) {
                lyricsAdapter.updateHighlight(time);
                scrollLyricsToCurrent(true);
                resetLyricsScroll();
                if (time != -1L) {
                    BRIVALORService.getPlayer().seekToPosition(time);
                    if (BRIVALORService.getPlayer().getPlayStatus() != 1) {
                        BRIVALORService.getPlayer().play();
                    }
                }
            }
        }
    };

    /**
     * Watches lyrics gestures without consuming them: it always returns false, so the list still
     * scrolls.
     */
    private final View.OnTouchListener lyricsTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            long downTime = event.getDownTime();
            int action = event.getAction();
            // ACTION_UP and ACTION_CANCEL fall through to the check below; a MOVE marks user
            // scrolling once per gesture; every other action is ignored.
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    if (touchDownTime != downTime) {
                        userScrolling = true;
                        touchDownTime = downTime;
                    }
                    return false;
                }
                if (action != MotionEvent.ACTION_CANCEL) {
                    return false;
                }
            }
            // At the end of a gesture the highlight moves to the playback position: after a pinch
            // the list recenters; if the highlighted row is visible and following is on, the
            // scroll state resets; otherwise following stops and the recenter button appears.
            if (lyricsAdapter != null) {
                long position = BRIVALORService.getPlayer() != null ? BRIVALORService.getPlayer().getPlaybackPosition() : 0L;
                int index = lyricsAdapter.updateHighlight(position);
                if (touchHoldActive) {
                    scrollLyricsToCurrent(true);
                    resetLyricsScroll();
                    touchHoldActive = false;
                } else if (index >= layoutManager.findFirstVisibleItemPosition()
                        && index <= layoutManager.findLastVisibleItemPosition()) {
                    if (autoScrolling) {
                        resetLyricsScroll();
                    }
                } else {
                    autoScrolling = false;
                    recenterButtonLayer.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
    };

    /**
     * Registered with MainActivity in bindLyricsViews and removed in onDestroyView; switches the
     * panel between its collapsed and expanded look as the sheet moves.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Any offset above 0.001 counts as opening; the navigation cover still being shown
            // means the collapsed look is on, so the fades run once per direction rather than on
            // every slide event.
            if (slideOffset > 0.001) {
                if (navigationCover.isShown()) {
                    navigationBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_out));
                    navigationSeekBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_out));
                    playPauseButton.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_out));
                    toolbarLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_in));
                    overflowButton.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_in));
                    playlistButton.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_in));
                    updateNavigationState(true, true);
                    refreshLyricsSettings();
                }
            } else if (!navigationCover.isShown()) {
                overflowButton.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_out));
                playlistButton.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_out));
                navigationBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_in));
                navigationSeekBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_in));
                playPauseButton.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_in));
                updateNavigationState(false, true);
            }
            // Top padding grows with the offset, e.g. 0.5 with a 48 px status bar gives 24 px;
            // updateNavigationState leaves padding alone while dragged so this value stays.
            if (slideOffset > 0.001) {
                float padding = slideOffset * readStatusBarHeight();
                navigationLayout.setPadding(0, (int) padding, 0, 0);
            }
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Settled expanded: full layout, lyrics refresh, cover hidden, screen kept on when
            // lyrics show, and a screen analytics event plus an A/B view event.
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                updateNavigationState(true, false);
                presenter.updateLyricsView(presenter.getCurrentTrack());
                // Removing a pending announcement first leaves one announcement per settle.
                navigationContainer.removeCallbacks(accessibilityRunnable);
                navigationContainer.postDelayed(accessibilityRunnable, 300L);
                navigationCover.setVisibility(View.GONE);
                if (PreferenceManager2.getPlayerPreferences().isShowLyric()) {
                    getHostActivity().keepScreenOn();
                }
                FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), getScreenName());
                trackingHelper.logAbView(sharingIconGroup);
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                updateNavigationState(false, false);
                navigationContainer.removeCallbacks(accessibilityRunnable);
                navigationContainer.postDelayed(accessibilityRunnable, 300L);
                navigationCover.setVisibility(View.VISIBLE);
                overflowButton.setSelected(false);
                getHostActivity().allowScreenSleep();
                menuDialog.cancel();
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                menuDialog.cancel();
            }
        }
    };

    /**
     * Runs on the UI thread once per timer tick.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTimeMs;
            if (BRIVALORService.getPlayer() != null) {
                currentTimeMs = BRIVALORService.getPlayer().getPlaybackPosition();
            } else {
                currentTimeMs = 0L;
            }
            // With no player or load status 0 each tick shows the placeholder time, hides the
            // spinners and refreshes the playlist state.
            if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getLoadStatus() > 0) {
                currentTimeLabel.setText(DateExtensionKt.formatDuration(currentTimeMs));
            } else {
                currentTimeLabel.setText(timePlaceholder);
                seekLoadingProgress.setVisibility(View.GONE);
                navigationProgress.setVisibility(View.GONE);
                currentTimeLabel.setVisibility(View.VISIBLE);
                refreshPresenterState();
            }
            // && binds before ||: the position moves unless casting and either there is no player
            // or the load status is 3.
            if (!CastController.INSTANCE.isCastSessionConnected() || BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getLoadStatus() != 3) {
                setProgressPosition(currentTimeMs);
            }
            // A maximum of 0 on either bar is retried from the duration on each tick, covering a
            // duration that was unknown when the track started.
            if ((seekBar.getMax() <= 0 || navigationSeekBar.getMax() <= 0) && BRIVALORService.getPlayer() != null) {
                setProgressMax(BRIVALORService.getPlayer().getDuration());
            }
            // Lyrics follow playback only while expanded, with lyrics shown and non-empty,
            // playback status not 2 and play status 1; the non-forced scroll still yields to user
            // scrolling.
            if (lyricsAdapter != null && MainActivity.isNowPlayingExpanded && !lyricsAdapter.isLyricsEmpty() && PreferenceManager2.getPlayerPreferences().isShowLyric()
                    && BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getPlaybackStatus() != 2 && BRIVALORService.getPlayer().getPlayStatus() == 1) {
                scrollLyricsToCurrent(false);
            }
        }
    };

    private final View.OnClickListener navigationClickListener = view -> onNavigationClick(view);

    /**
     * Registered with the user-scoped store in onResume and removed in onPause.
     */
    private final BasePreferences.OnPreferenceChangeListener preferenceListener = (preferences, key) -> onPreferenceChanged(preferences, key);

    /**
     * Tapping the empty lyrics view logs an editor click and asks the presenter for lyrics.
     */
    private final View.OnClickListener emptyLyricsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            trackingHelper.logLyricsEditorClick(presenter.getCurrentTrack());
            presenter.requestLyrics();
        }
    };

    /**
     * Logs the state the click switches to; leaving fullscreen from this button animates.
     */
    private final View.OnClickListener fullscreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (fullscreen) {
                exitFullscreen(true);
                behavior.logFullscreenClick(LyricsLogger.ToggleState.off);
            } else {
                enterFullscreen();
                behavior.logFullscreenClick(LyricsLogger.ToggleState.on);
            }
        }
    };

    /**
     * Forces a scroll to the playing line and returns to follow mode.
     */
    private final View.OnClickListener recenterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            scrollLyricsToCurrent(true);
            resetLyricsScroll();
            behavior.logRecenterClick();
        }
    };

    /**
     * A tap is an ACTION_UP within 10 px horizontally of the last down, e.g. down at 100 and up at
     * 108 counts but up at 112 does not; the overflow button must also be bound.
     */
    private boolean isAlbumTapped(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = motionEvent.getX();
        }
        return motionEvent.getAction() == MotionEvent.ACTION_UP && Math.abs(touchStartX - motionEvent.getX()) < 10.0F && overflowButton != null;
    }

    /**
     * Target of the login retry in openAlbum.
     */
    private void retryOpenAlbum(int albumId) {
        openAlbum(albumId);
    }

    private void applyNormalLayoutOnUiThread(boolean animate) {
        applyNormalLayout(animate);
    }

    /**
     * In landscape the menu takes half the window width and full height, -1 being match parent;
     * this is set only on show, so onConfigurationChanged closes an open menu.
     */
    private void onMenuShown(DialogInterface dialog) {
        if (isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            menuDialog.getWindow().setLayout(WindowSizeHelper.currentWidth / 2, -1);
        }
    }

    /**
     * Returns true to consume every event, so the down that sets touchStartX is followed by its
     * up.
     */
    private boolean onAlbumTouch(View v, MotionEvent motionEvent) {
        handleAlbumTouch(motionEvent);
        return true;
    }

    private void onOverflowClick(View v) {
        toggleMenu("now playing menu");
    }

    /**
     * Collapses the sheet, starts car mode and finishes the current activity.
     */
    private void onCarModeClick(View v) {
        ((MainActivity) getHostActivity()).collapseNowPlayingSheet();
        startActivity(new Intent(getActivity(), CarModeMainActivity.class));
        requireActivity().finish();
    }

    /**
     * Toggles the sheet by the static expanded flag; nothing happens outside MainActivity.
     */
    private void onNavigationClick(View view) {
        if (isAdded() && requireActivity() instanceof MainActivity) {
            if (MainActivity.isNowPlayingExpanded) {
                ((MainActivity) requireActivity()).collapseNowPlayingSheet();
            } else {
                ((MainActivity) requireActivity()).expandNowPlayingSheet();
            }
        }
    }

    /**
     * Only the lyrics font size key matters; it rebinds the rows.
     */
    private void onPreferenceChanged(SharedPreferences preferences, String key) {
        if ("key_lyrics_font_size".equals(key)) {
            refreshLyricsAdapter();
        }
    }

    /**
     * Runs 600 ms after resetPlaybackViews; the message changes and the lyrics clear only if the
     * fragment is still added and the play status is 0 at that time.
     */
    private void showNotPlayingLyrics() {
        if (isAdded() && BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getPlayStatus() == 0) {
            emptyMessageLabel.setText(getHostActivity().getString(com.brivalor.service.R.string.empty_lyrics_not_playing));
            if (lyricsAdapter != null) {
                lyricsAdapter.setLyrics(new Lyrics());
                lyricsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shares the track name and artist as text with its intro URL, then logs the More target with
     * a newly generated id.
     */
    private void shareTrackText(Track track) {
        if (isAdded()) {
            String currentTimeTag = ActionDialogUtils.generateId();
            ShareUtils.shareText(getActivity(), ShareTextUtil.buildTrackShareText(track.name, track.getArtistName()), track.introUrl);
            trackingHelper.logShare("More", track, currentTimeTag);
        }
    }

    /**
     * Each report helper sends one report type for the track shown in the dialog, then closes the
     * dialog.
     */
    private void reportIncorrectLyrics(Track contentTrack, TitleActionItem item, ActionDialogFragment dialog) {
        presenter.reportProblem(contentTrack, LyricsReportApi.ReportType.Text);
        dialog.dismiss();
    }

    private void reportLyricsNotSynced(Track contentTrack, TitleActionItem item, ActionDialogFragment dialog) {
        presenter.reportProblem(contentTrack, LyricsReportApi.ReportType.Time);
        dialog.dismiss();
    }

    private void reportOtherLyricsIssue(Track contentTrack, TitleActionItem item, ActionDialogFragment dialog) {
        presenter.reportProblem(contentTrack, LyricsReportApi.ReportType.Others);
        dialog.dismiss();
    }

    private static void dismissDialog(CancelItem item, ActionDialogFragment dialog) {
        dialog.dismiss();
    }

    /**
     * Runs as the login callback of pushFragment.
     */
    private void pushFragmentNow(Fragment fragment) {
        FragmentSwitcher.replaceFragment(getParentFragmentManager(), fragment);
    }

    /**
     * Highlights the line for the current position, then scrolls when the index changed and is not
     * -1, or when forced; a non-forced call does not scroll while the user scrolls. E.g. index 3
     * then 4 scrolls to 4; 4 again does nothing.
     */
    private void scrollLyricsToCurrent(boolean force) {
        if (lyricsAdapter == null) {
            return;
        }
        long position = BRIVALORService.getPlayer() != null ? BRIVALORService.getPlayer().getPlaybackPosition() : 0L;
        int index = lyricsAdapter.updateHighlight(position);
        // && binds before ||, so force alone passes this check.
        if (index != -1 && lastLyricsIndex != index || force) {
            if (!userScrolling || force) {
                autoScrolling = true;
                lyricsRecyclerView.smoothScrollToPosition(index);
            }
            // Recorded even when the scroll was suppressed, so the same line does not cause a late
            // jump on a later tick.
            lastLyricsIndex = index;
        }
    }

    private void showLoginPrompt() {
        KKApp.dialogQueue.addDialog(DialogFactory.instance.createCplAvoidFeatureDialog());
    }

    /**
     * Applies the expanded or collapsed look to the navigation area; isDragged skips the padding
     * so onSlide can scale it with the offset.
     */
    private void updateNavigationState(boolean isExpanded, boolean isDragged) {
        if (!isDragged) {
            navigationLayout.setPadding(0, isExpanded ? readStatusBarHeight() : 0, 0, 0);
        }
        navigationBar.setVisibility(isExpanded ? View.INVISIBLE : View.VISIBLE);
        toolbarLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        overflowButton.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        navigationSeekBar.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
        playPauseButton.setVisibility(!isExpanded ? View.VISIBLE : View.GONE);
        // The arrow always toggles the sheet; the drag area opens the play source when expanded
        // and toggles the sheet when collapsed.
        navigationArrow.setOnClickListener(navigationClickListener);
        navigationDragLayout.setOnClickListener(isExpanded ? openSourceClickListener : navigationClickListener);
        toolbarHelper.decorateNowPlayingNavBar(navigationContainer, isExpanded);
        // Collapsing always leaves fullscreen, without animation.
        if (!isExpanded && fullscreen) {
            exitFullscreen(false);
        }
        presenter.setLyricsLoading(isExpanded);
    }

    /**
     * Back to follow mode: auto scrolling on, user scrolling off, recenter button hidden.
     */
    private void resetLyricsScroll() {
        autoScrolling = true;
        userScrolling = false;
        recenterButtonLayer.setVisibility(View.GONE);
    }

    /**
     * True shows the download entry, false the delete-file entry; both make the entry visible
     * again after status 3 hid it.
     */
    private void updateDownloadButton(boolean downloadable) {
        if (downloadable) {
            downloadIcon.setImageResource(com.brivalor.service.R.drawable.ic_download_24_white);
            downloadLabel.setText(com.brivalor.service.R.string.download);
        } else {
            downloadIcon.setImageResource(com.brivalor.service.R.drawable.ic_download_removed_24_white);
            downloadLabel.setText(com.brivalor.service.R.string.delete_file);
        }
        downloadMenuItem.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when detached or before the first lyrics have created the adapter.
     */
    private void refreshLyricsAdapter() {
        if (isAdded()) {
            RecyclerView.Adapter adapter = lyricsAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Permission-gated album page: allowed opens it and collapses the sheet, an offline denial
     * retries after login, and other denials show the free-trial popup only during a trial.
     */
    private void openAlbum(int albumId) {
        switch (MembershipUtils.checkPermissions(PremiumPromptSource.BROWSE_ALBUM_INFO)) {
            case ALLOWED:
                FragmentSwitcher.replaceFragment(getParentFragmentManager(),
                        new AlbumInfoFragment.Builder().setAlbumId(albumId).setUbSourceType("artist-album").build());
                ((MainActivity) getHostActivity()).collapseNowPlayingSheet();
                break;
            case DENIED:
                if (MembershipUtils.isFreeTrial()) {
                    PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL);
                }
                break;
            case DENIED_BY_OFFLINE:
                loginController.loginWithCallback(() -> retryOpenAlbum(albumId));
                break;
            default:
                break;
        }
    }

    /**
     * Posted to the UI thread; the fullscreen switch always animates.
     */
    private void enterFullscreen() {
        requireActivity().runOnUiThread(() -> applyFullscreenLayout());
    }

    /**
     * Share permission is checked here too; allowed refreshes the track URLs and shares inside
     * their callback, and an offline denial reruns this method after login.
     */
    private void shareSong() {
        switch (MembershipUtils.checkPermissions(PremiumPromptSource.SNS_SHARE)) {
            case ALLOWED: {
                Track track = presenter.getCurrentTrack();
                if (track != null) {
                    TrackUrlHelper.refreshTrackUrls(false, track, () -> shareTrackText(track));
                }
                break;
            }
            case DENIED:
                if (MembershipUtils.isFreeTrial()) {
                    PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL);
                }
                break;
            case DENIED_BY_OFFLINE:
                loginController.loginWithCallback(() -> shareSong());
                break;
            default:
                break;
        }
    }

    /**
     * The animate flag only controls the transition; the three sections hidden by fullscreen
     * become visible again and the top spacer goes.
     */
    private void applyNormalLayout(boolean animate) {
        if (animate) {
            TransitionManager.beginDelayedTransition(rootLayout);
        }
        // Cloning captures the container's current constraints, so only the three visibility
        // values differ from the live layout.
        collapsedConstraints.clone(containerLayout);
        collapsedConstraints.setVisibility(R.id.layout_nowplaying_navigation, View.VISIBLE);
        collapsedConstraints.setVisibility(R.id.layout_cast, View.VISIBLE);
        collapsedConstraints.setVisibility(R.id.layout_control_bar, View.VISIBLE);
        collapsedConstraints.applyTo(containerLayout);
        topPaddingView.setVisibility(View.GONE);
        fullscreen = false;
        updateFullscreenButton();
    }

    /**
     * Toggles only when a library manager exists, the track is in it or the library is not in the
     * INITAILIZED state, and the fragment is added; then the favorite and lyrics views refresh and
     * the collection is marked changed.
     */
    private void toggleCollected(Track track) {
        if (KKApp.getLibraryManager() != null && (KKApp.getLibraryManager().findTrack(track.id) != null || KKApp.getLibraryManager().getState() != LibraryManager.LibraryState.INITAILIZED) && isAdded()) {
            presenter.toggleFavorite(track);
            presenter.updateLyricsView(presenter.getCurrentTrack());
            CPLController.INSTANCE.markUpdate();
        }
    }

    /**
     * Logs the source, then opens or closes the menu; opening scrolls it to the top and asks for
     * the collapsed state, whose peek height fills most of the window. The nav bar is restyled
     * either way.
     */
    private void toggleMenu(String source) {
        trackingHelper.logNowPlayingMenuView(source);
        if (menuDialog.isShowing()) {
            overflowButton.setSelected(false);
            menuDialog.cancel();
        } else {
            overflowButton.setSelected(true);
            menuDialog.show();
            menuScrollView.smoothScrollTo(0, 0);
            menuBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        toolbarHelper.decorateNowPlayingNavBar(navigationContainer, MainActivity.isNowPlayingExpanded);
    }

    /**
     * Builds the two managers and the presenter only when missing, so repeated calls return the
     * same presenter.
     */
    private LyricsPresenter createPresenter() {
        if (lyricsEditorManager == null) {
            lyricsEditorManager = new LyricsEditorManager();
        }
        if (lyricsReportManager == null) {
            lyricsReportManager = new LyricsReportManager();
        }
        if (presenter == null) {
            presenter = new LyricsPresenter(lyricsEditorManager, lyricsReportManager);
        }
        return presenter;
    }

    /**
     * The referrer is handed to the settings page; it is not replaced when a page with the same
     * toString is on top, but the sheet always collapses.
     */
    private void openAudioQualitySettings(String referrer) {
        Fragment mainFrag = getHostActivity().getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        BaseFragment frag = AudioQualitySettingsFragment.create(referrer);
        if (mainFrag == null || !frag.toString().equals(mainFrag.toString())) {
            FragmentSwitcher.replaceFragment(getParentFragmentManager(), frag);
        }
        ((MainActivity) getHostActivity()).collapseNowPlayingSheet();
    }

    /**
     * Prefers the status bar inset from the navigation layout's window insets; before the view has
     * insets it falls back to the activity's own height.
     */
    private int readStatusBarHeight() {
        int statusBarHeight = getHostActivity().getStatusBarHeight();
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(navigationLayout);
        return rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top : statusBarHeight;
    }

    /**
     * Every push waits for the login callback, which decides when or whether the page opens.
     */
    private void pushFragment(Fragment fragment) {
        loginController.loginWithCallback(() -> pushFragmentNow(fragment));
    }

    /**
     * Always animated; hides the navigation, cast and control sections and shows the top spacer
     * above the lyrics.
     */
    private void applyFullscreenLayout() {
        TransitionManager.beginDelayedTransition(rootLayout);
        expandedConstraints.clone(containerLayout);
        expandedConstraints.setVisibility(R.id.layout_nowplaying_navigation, View.GONE);
        expandedConstraints.setVisibility(R.id.layout_cast, View.GONE);
        expandedConstraints.setVisibility(R.id.layout_control_bar, View.GONE);
        expandedConstraints.applyTo(containerLayout);
        topPaddingView.setVisibility(View.VISIBLE);
        fullscreen = true;
        updateFullscreenButton();
    }

    /**
     * Same duplicate check and collapse as openAudioQualitySettings, with a new sleep timer page.
     */
    private void openSleepTimer() {
        Fragment mainFrag = getHostActivity().getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        BaseFragment frag = new SleepTimerFragment();
        if (mainFrag == null || !frag.toString().equals(mainFrag.toString())) {
            FragmentSwitcher.replaceFragment(getParentFragmentManager(), frag);
        }
        ((MainActivity) getHostActivity()).collapseNowPlayingSheet();
    }

    /**
     * Flag value experiment picks the experiment group and the A share icon; control picks the
     * control group; any other value gives none and, for the icon, the default drawable.
     */
    private void bindSharingFlags() {
        if (KKApp.featureFlags.getFlagValue("sharing_icon").equals("experiment")) {
            sharingIconGroup = "experiment";
            shareIconRes = com.brivalor.service.R.drawable.selector_ic_share_a_32_white;
        } else {
            sharingIconGroup = KKApp.featureFlags.getFlagValue("sharing_icon").equals("control") ? "control" : "none";
            shareIconRes = com.brivalor.service.R.drawable.selector_ic_share_32_white;
        }
        if (KKApp.featureFlags.getFlagValue("social_media_logo").equals("experiment")) {
            socialLogoGroup = "experiment";
        } else {
            socialLogoGroup = KKApp.featureFlags.getFlagValue("social_media_logo").equals("control") ? "control" : "none";
        }
    }

    /**
     * The fullscreen button shows only in portrait; its icon shows the mode a click switches to.
     */
    private void updateFullscreenButton() {
        if (WindowSizeHelper.isPortrait()) {
            fullscreenButton.setVisibility(View.VISIBLE);
        } else {
            fullscreenButton.setVisibility(View.GONE);
        }
        if (fullscreen) {
            fullscreenButton.setImageResource(R.drawable.selector_screen_mini_32_white);
        } else {
            fullscreenButton.setImageResource(R.drawable.selector_screen_full_32_white);
        }
    }

    /**
     * Runs last in onViewCreated2; the fullscreen methods need these sets.
     */
    private void createConstraintSets() {
        collapsedConstraints = new ConstraintSet();
        expandedConstraints = new ConstraintSet();
    }

    /**
     * Uses shareIconRes, so bindSharingFlags must run first.
     */
    private void bindActionButtons(View view) {
        addToPlaylistButton = (ImageView) view.findViewById(R.id.button_nowplaying_add_to_playlist);
        addToPlaylistButton.setOnClickListener(addToPlaylistClickListener);
        favoriteButton = (ImageView) view.findViewById(R.id.button_favorite);
        favoriteButton.setOnClickListener(favoriteClickListener);
        shareButton = (ImageView) view.findViewById(R.id.button_share);
        shareButton.setImageResource(shareIconRes);
        shareButton.setOnClickListener(shareClickListener);
        lyricsButton = (TextView) view.findViewById(R.id.button_nowplaying_lyrics);
        lyricsButton.setOnClickListener(lyricsClickListener);
    }

    /**
     * Besides the lyrics views, registers the bottom sheet callback with MainActivity, which
     * onDestroyView removes again.
     */
    private void bindLyricsViews(View view) {
        emptyLyricsView = (BRIVALORMessageView) view.findViewById(R.id.view_nowplaying_lyrics_empty);
        emptyLyricsView.setEmptyLyricsView(emptyLyricsClickListener);
        emptyMessageLabel = (TextView) emptyLyricsView.findViewById(R.id.label_empty_message);
        lyricsEditorButton = emptyLyricsView.findViewById(R.id.button_lyrics_editor);
        lyricsRecyclerView = (PinchRecyclerView) view.findViewById(R.id.recyclerview_nowplaying_lyrics);
        lyricsRecyclerView.setOnTouchListener(lyricsTouchListener);
        layoutManager = new CenterLayoutManager(requireContext());
        lyricsRecyclerView.setLayoutManager(layoutManager);
        lyricsLayout = (ViewGroup) view.findViewById(R.id.layout_lyrics);
        ((MainActivity) getHostActivity()).addBottomSheetCallback(bottomSheetCallback);
        fullscreenButton = (ImageView) view.findViewById(R.id.button_fullscreen);
        fullscreenButton.setOnClickListener(fullscreenClickListener);
        topPaddingView = view.findViewById(R.id.view_top_padding);
        recenterButtonLayer = view.findViewById(R.id.button_recenter);
        recenterButtonLayer.setOnClickListener(recenterClickListener);
        updateFullscreenButton();
    }

    /**
     * The menu layout is inflated without a parent and set into a new bottom sheet dialog; after
     * setContentView its parent is the sheet container whose behaviour is configured below.
     */
    private void bindMenuViews() {
        menuView = View.inflate(requireContext(), R.layout.layout_nowplaying_menu, null);
        menuScrollView = (NestedScrollView) menuView.findViewById(R.id.layout_nowplaying_menu);
        menuAlbumCover = (ImageView) menuView.findViewById(R.id.view_menu_album_cover);
        broadcastToggle = (ImageView) menuView.findViewById(R.id.button_nowplaying_broadcast_switch_toggle);
        audioQualityMenuItem = menuView.findViewById(R.id.layout_nowplaying_menu_audio_quality);
        audioQualityMenuItem.setOnClickListener(audioQualityClickListener);
        downloadMenuItem = menuView.findViewById(R.id.layout_nowplaying_menu_download);
        downloadMenuItem.setOnClickListener(downloadClickListener);
        downloadIcon = (ImageView) menuView.findViewById(R.id.view_nowplaying_menu_download);
        downloadLabel = (TextView) menuView.findViewById(R.id.view_nowplaying_menu_download_text);
        alsoListenedLayout = menuView.findViewById(R.id.layout_nowplaying_menu_also_listened);
        alsoListenedLayout.setOnClickListener(alsoListenedClickListener);
        albumLayout = menuView.findViewById(R.id.layout_nowplaying_menu_album);
        albumLayout.setOnClickListener(albumClickListener);
        artistLayout = menuView.findViewById(R.id.layout_nowplaying_menu_artist);
        artistLayout.setOnClickListener(artistClickListener);
        carModeLayout = menuView.findViewById(R.id.layout_nowplaying_menu_switch_car_mode);
        carModeLayout.setOnClickListener(carModeClickListener);
        sleepTimerLayout = menuView.findViewById(R.id.layout_nowplaying_menu_sleep_timer);
        sleepTimerLayout.setOnClickListener(sleepTimerClickListener);
        sleepTimerLabel = (TextView) menuView.findViewById(R.id.label_sleep_timer);
        menuArtistName = (TextView) menuView.findViewById(R.id.label_menu_artist_name);
        menuArtistName.setSelected(true);
        menuAlbumName = (TextView) menuView.findViewById(R.id.label_menu_album_name);
        menuAlbumName.setSelected(true);
        menuArtistImage = (ImageView) menuView.findViewById(R.id.view_menu_artist);
        menuArtistImage.setImageResource(com.brivalor.service.R.drawable.bg_default_artist_circle_small_gray70);
        menuView.findViewById(R.id.button_nowplaying_menu_cancel).setOnClickListener(menuCancelClickListener);
        menuDialog = new BottomSheetDialog(requireActivity());
        menuDialog.setContentView(menuView);
        menuDialog.setOnShowListener(dialog -> onMenuShown(dialog));
        menuBehavior = BottomSheetBehavior.from((View) menuView.getParent());
        // Peek height is the window height less the top margin, e.g. 2000 less 200 gives 1800 px;
        // skipCollapsed means a hide goes straight past the collapsed state.
        menuBehavior.setPeekHeight(WindowSizeHelper.currentHeight - getResources().getDimensionPixelOffset(R.dimen.nowplaying_layout_menu_margin_top));
        menuBehavior.setSkipCollapsed(true);
        // Overridable hook that wires the broadcast switch.
        bindBroadcastToggle();
    }

    /**
     * Tapping the title opens the play source; the placeholder frame is created here only for
     * theme messages.
     */
    private void bindNavigationViews(View view) {
        navigationContainer = view.findViewById(R.id.layout_nowplaying_navigation);
        blurCoverLayout = (KKTransferImageLayout) view.findViewById(R.id.view_nowplaying_blur_cover);
        navigationLayout = view.findViewById(R.id.layout_navigation);
        navigationTitle = (TextView) view.findViewById(R.id.label_navigation_title);
        navigationSubtitle = (TextView) view.findViewById(R.id.label_navigation_subtitle);
        trackUnauthorizedLabel = (TextView) view.findViewById(R.id.label_navigation_track_unauthorized);
        navigationCover = (ImageView) view.findViewById(R.id.view_nowplaying_navigation_cover);
        toolbarLayout = view.findViewById(R.id.layout_nowplaying_toolbar);
        navigationBar = view.findViewById(R.id.layout_navigation_bar);
        playPauseButton = (ImageView) view.findViewById(R.id.button_navigation_play_pause);
        placeholderFrame = new FrameLayout(view.getContext());
        navigationArrow = view.findViewById(R.id.view_navigation_arrow);
        navigationDragLayout = view.findViewById(R.id.layout_navigation_drag);
        castIcon = (ImageView) view.findViewById(R.id.view_nowplaying_cast);
        audioQualityIcon = (ImageView) view.findViewById(R.id.view_navigation_audio_quality);
        overflowButton = (ImageView) view.findViewById(R.id.button_nowplaying_overflow);
        overflowButton.setOnClickListener(overflowClickListener);
        playlistButton = (ImageView) view.findViewById(R.id.button_nowplaying_list);
        playlistButton.setOnClickListener(playlistClickListener);
        nowplayingSubtitle = (TextView) view.findViewById(R.id.label_nowplaying_subtitle);
        nowplayingTitle = (TextView) view.findViewById(R.id.label_nowplaying_title);
        nowplayingTitle.setSelected(true);
        nowplayingTitle.setOnClickListener(openSourceClickListener);
    }

    private void bindProgressViews(View view) {
        navigationSeekBar = (SeekBar) view.findViewById(R.id.navigation_seekbar);
        navigationProgress = (ProgressBar) view.findViewById(R.id.progress_navigation);
        seekLoadingProgress = (ProgressBar) view.findViewById(R.id.nowplaying_seek_bar_progress_loading);
        currentTimeLabel = (TextView) view.findViewById(R.id.label_current_time);
        totalTimeLabel = (TextView) view.findViewById(R.id.label_total_time);
        castLabel = (TextView) view.findViewById(R.id.label_cast);
        castStatusIcon = (ImageView) view.findViewById(R.id.view_cast_icon);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * The audio info row is hidden in half-height windows.
     */
    private void bindSongInfoViews(View view) {
        songInfoLayout = view.findViewById(R.id.layout_nowplaying_song_info);
        songNameLabel = (TextView) view.findViewById(R.id.label_nowplaying_song_name);
        artistNameLabel = (TextView) view.findViewById(R.id.label_nowplaying_artist_name);
        songAudioQualityIcon = (ImageView) view.findViewById(R.id.view_nowplaying_audio_quality);
        artistNameLabel.setOnClickListener(artistClickListener);
        audioInfoLabel = (TextView) view.findViewById(R.id.label_audio_info);
        audioInfoLayout = view.findViewById(R.id.layout_audio_info);
        if (WindowSizeHelper.isHalfHeight()) {
            audioInfoLayout.setVisibility(View.GONE);
        } else {
            audioInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lyrics sharing needs loaded, non-empty lyrics and the session flag for lyrics story sharing.
     */
    private Boolean isLyricsShareEnabled() {
        return lyricsAdapter != null && lyricsAdapter.getLyrics() != null && !lyricsAdapter.getLyrics().lines.isEmpty() && userSession.isShowLyricsStorySharing();
    }

    /**
     * Music that is playing is paused and rewound to 0 before the editor opens with request code
     * 2; the track is handed over through the editor's companion.
     */
    @Override
    public void openLyricsEditor(Track track) {
        if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getPlayStatus() == 1) {
            BRIVALORService.getPlayer().pause();
            BRIVALORService.getPlayer().seekToPosition(0L);
        }
        LyricsEditorActivity.Companion.setTrack(track);
        Intent intent = new Intent(getHostActivity(), LyricsEditorActivity.class);
        getHostActivity().startActivityForResult(intent, 2);
        getHostActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void showLyricsEditorButton() {
        if (lyricsEditorButton != null) {
            lyricsEditorButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status 1 shows the download entry, 2 the delete entry and 3 hides the entry; other values
     * leave it as it is.
     */
    @Override
    public void updateDownloadStatus(int status) {
        if (status == 1) {
            updateDownloadButton(true);
        } else if (status == 2) {
            updateDownloadButton(false);
        } else if (status == 3) {
            downloadMenuItem.setVisibility(View.GONE);
        }
    }

    /**
     * Message 11 re-applies theming to the banner, the lyrics header and the status bar; message
     * 12 toggles the menu only when expanded, judged by the hidden navigation cover.
     */
    @Override
    public void onMessage(Bundle bundle) {
        int message = bundle.getInt("ui_message");
        if (message == 11) {
            toolbarHelper.decorateNowPlayingBanner(placeholderFrame);
            if (lyricsAdapter != null) {
                lyricsAdapter.setHeaderVisible(ThemeDecorator.isThemeEnabled());
                lyricsAdapter.resetHeaderBound();
                lyricsAdapter.notifyDataSetChanged();
            }
            if (getHostActivity() != null && getHostActivity().findViewById(R.id.view_status_bar) != null) {
                toolbarHelper.decorateStatusBar(getHostActivity().getWindow(), getHostActivity().findViewById(R.id.view_status_bar));
            }
        } else if (message == 12 && !navigationCover.isShown()) {
            toggleMenu("");
        }
    }

    /**
     * While casting both quality icons are hidden; the audio info click is wired only when
     * showAudioInfo is set, whether casting or not.
     */
    @Override
    public void refreshAudioQualityTag(AudioQuality audioQuality, boolean showAudioInfo, int sampleRate, int bitPerSample) {
        KKDebug.warning("NowPlayingFragmentBase", "onRefreshAudioQualityTag audioQuality = " + audioQuality.toString() + ", sample rate: " + sampleRate + ", bitPerSample: " + bitPerSample);
        if (!CastController.INSTANCE.isCastSessionConnected()) {
            audioQualityIcon.setVisibility(View.VISIBLE);
            songAudioQualityIcon.setVisibility(View.VISIBLE);
            // Sample details are only shown for the lossless qualities
            boolean showSampleInfo = false;
            switch (audioQuality) {
                case TYPE_128K:
                    audioQualityIcon.setImageResource(R.drawable.ic_128k_24);
                    songAudioQualityIcon.setImageResource(R.drawable.ic_128k_24);
                    break;
                case TYPE_192K:
                    audioQualityIcon.setImageResource(R.drawable.ic_192k_24);
                    songAudioQualityIcon.setImageResource(R.drawable.ic_192k_24);
                    break;
                case TYPE_320K:
                    audioQualityIcon.setImageResource(R.drawable.ic_320k_24);
                    songAudioQualityIcon.setImageResource(R.drawable.ic_320k_24);
                    break;
                case TYPE_HIFI_16BIT:
                    audioQualityIcon.setImageResource(R.drawable.ic_hifi_24);
                    songAudioQualityIcon.setImageResource(R.drawable.ic_hifi_24);
                    showSampleInfo = true;
                    break;
                case TYPE_HIRES_24BIT:
                    audioQualityIcon.setImageResource(R.drawable.ic_hires_24);
                    songAudioQualityIcon.setImageResource(R.drawable.ic_hires_24);
                    showSampleInfo = true;
                    break;
                default:
                    audioQualityIcon.setVisibility(View.GONE);
                    songAudioQualityIcon.setVisibility(View.GONE);
                    break;
            }
            // -1 marks an unknown rate or depth, e.g. a hi-res track with depth 24 and rate -1
            // gets empty text; otherwise the text is the depth label, a slash and the rate label.
            if (showSampleInfo && sampleRate != -1 && bitPerSample != -1) {
                audioInfoLabel.setText(String.format("%s / %s", AudioUtils.INSTANCE.toBitDepthLabel(bitPerSample), AudioUtils.INSTANCE.toSampleRateLabel(sampleRate)));
            } else {
                audioInfoLabel.setText("");
            }
        } else {
            audioQualityIcon.setVisibility(View.GONE);
            songAudioQualityIcon.setVisibility(View.GONE);
        }
        if (showAudioInfo) {
            audioInfoLayout.setOnClickListener(audioInfoClickListener);
        } else {
            audioInfoLayout.setOnClickListener(null);
        }
    }

    /**
     * Icon and accessibility text for the not-collected state; showFavoriteOn is the mirror.
     */
    @Override
    public void showFavoriteOff() {
        favoriteButton.setImageResource(com.brivalor.service.R.drawable.selector_ic_collect_32_white);
        favoriteButton.setContentDescription(getHostActivity().getString(com.brivalor.service.R.string.acc_button_favorite_off));
    }

    /**
     * Shows the download entry again and sends ui message 13 to the activity.
     */
    @Override
    public void onDownloadRemoved(Track track) {
        updateDownloadButton(false);
        Bundle bundle = new Bundle();
        bundle.putInt("ui_message", 13);
        ((BaseActivity) requireActivity()).onArgumentsReady(bundle);
    }

    @Override
    protected void ensureToolbarVisible() {
    }

    /**
     * The page name is whatever deep link KKApp holds as pending.
     */
    @Override
    protected String getPageName() {
        return KKApp.pendingDeepLink;
    }

    @Override
    protected String getScreenName() {
        return "Playing";
    }

    @Override
    public void hideLyricsEditorButton() {
        if (lyricsEditorButton != null) {
            lyricsEditorButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFavoriteOn() {
        favoriteButton.setImageResource(com.brivalor.service.R.drawable.ic_collected_32_white);
        favoriteButton.setContentDescription(getHostActivity().getString(com.brivalor.service.R.string.acc_button_favorite_on));
    }

    /**
     * Decodes the default placeholder once per call; with no 160 px album URL while broadcasting,
     * both the background layer and the cover get it blurred by 30, otherwise album art loads,
     * blurred for the background. The decoded placeholder is recycled at the end.
     */
    protected void loadAlbumArt(Track track) {
        if (track != null) {
            Bitmap placeholderBitmap = BitmapUtils.getBitmapFromResource(requireContext(), com.brivalor.service.R.drawable.ic_audio_dj_default);
            if (blurCoverLayout != null) {
                if (track.album.photo.getUrl(160).isEmpty() && KKApp.channelController.isBroadcasting()) {
                    if (placeholderBitmap != null) {
                        Bitmap effectBitmap = BitmapUtils.blurBitmap(placeholderBitmap, 30);
                        blurCoverLayout.setBitmap(effectBitmap);
                    }
                } else {
                    GlideImageLoader.with(requireActivity())
                            .loadAlbum(track.album, 160)
                            .getBuilder()
                            .setPlaceholderResource(requireActivity(), com.brivalor.service.R.drawable.bg_default_image_small)
                            .blur(requireActivity())
                            .setCallback(new ResourceCallbackTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource) {
                                    // Image loads finish later, so the background is set only
                                    // while the fragment is still added.
                                    if (isAdded()) {
                                        blurCoverLayout.setBitmap(resource);
                                    }
                                }
                            });
                }
            }
            if (navigationCover != null) {
                if (track.album.photo.getUrl(160).isEmpty() && KKApp.channelController.isBroadcasting()) {
                    if (placeholderBitmap != null) {
                        Bitmap effectBitmap = BitmapUtils.blurBitmap(placeholderBitmap, 30);
                        navigationCover.setImageBitmap(effectBitmap);
                    }
                } else {
                    GlideImageLoader.with(requireActivity())
                            .loadAlbum(track.album, 160)
                            .getBuilder()
                            .setPlaceholderResource(requireActivity(), com.brivalor.service.R.drawable.bg_default_image_small)
                            .loadInto(navigationCover);
                }
            }
            if (placeholderBitmap != null) {
                placeholderBitmap.recycle();
            }
        }
    }

    /**
     * The action runs on the positive button of the need-login dialog.
     */
    @Override
    public void showConfirmDialog(Runnable action) {
        KKApp.dialogQueue.addDialog(DialogFactory.instance.createNeedLoginDialog(new DialogManager.ClickCallback() {
            @Override
            public void onClicked(@NonNull Context context, @Nullable DialogInterface dialog, int which) {
                action.run();
            }
        }, null, null));
    }

    /**
     * Auto play shows a fixed subtitle; otherwise the subtitle is hidden.
     */
    @Override
    public void setNowPlayingTitle(CharSequence title, boolean isAutoPlay) {
        if (isAutoPlay) {
            nowplayingSubtitle.setText(com.brivalor.service.R.string.auto_play_nowplaying_title);
            nowplayingSubtitle.setVisibility(View.VISIBLE);
        } else {
            nowplayingSubtitle.setVisibility(View.GONE);
        }
        nowplayingTitle.setText(title);
    }

    @Override
    protected String getDefaultScreenName() {
        return KKApp.lastSource;
    }

    /**
     * Type 1 sets the connected cast icon and shows the status icon; other types keep the cast
     * icon's current image and hide the status icon.
     */
    @Override
    public void showCastConnected(String title, int type) {
        castLabel.setTextColor(getResources().getColor(com.brivalor.service.R.color.brivalor_stdblue_hc_60));
        castLabel.setText(title);
        castIcon.setVisibility(View.VISIBLE);
        if (type == 1) {
            castIcon.setImageResource(R.drawable.ic_chromecast_connected_12_blue);
        }
        castStatusIcon.setImageResource(R.drawable.ic_chromecast_connected_12_blue);
        castStatusIcon.setVisibility(type != 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Overridable; the menu opens only on a tap, not a swipe.
     */
    protected void handleAlbumTouch(MotionEvent motionEvent) {
        if (isAlbumTapped(motionEvent)) {
            toggleMenu("now playing album image");
        }
    }

    @Override
    public void setAudioQualityMenuEnabled(boolean enabled) {
        audioQualityMenuItem.setEnabled(enabled);
    }

    /**
     * An inset of 0, or no bound root layout, is ignored; otherwise it is stored and set as bottom
     * padding on the view chosen by getBottomPaddingViewId.
     */
    @Override
    public void onBottomInsetChanged(int inset) {
        if (inset == 0) {
            return;
        }
        if (rootLayout == null) {
            return;
        }
        bottomInset = inset;
        View layoutContainer = (ConstraintLayout) rootLayout.findViewById(getBottomPaddingViewId());
        layoutContainer.setPadding(layoutContainer.getPaddingLeft(), layoutContainer.getPaddingTop(), layoutContainer.getPaddingRight(), inset);
    }

    /**
     * Refreshes the share state and lyrics button through the presenter and the lyrics header for
     * the theme.
     */
    protected void refreshLyricsSettings() {
        presenter.showLyricsShare();
        presenter.updateLyricsButton(presenter.getCurrentTrack());
        if (lyricsAdapter != null) {
            lyricsAdapter.setHeaderVisible(ThemeDecorator.isThemeEnabled());
        }
    }

    protected void updateTrackInfo(Track currentTrack) {
        presenter.updateSongTitle(currentTrack);
    }

    /**
     * Also lets the screen sleep again.
     */
    @Override
    public void hideLyrics() {
        songInfoLayout.setVisibility(View.VISIBLE);
        lyricsLayout.setVisibility(View.GONE);
        lyricsRecyclerView.setVisibility(View.GONE);
        lyricsButton.setSelected(false);
        getHostActivity().allowScreenSleep();
    }

    @Override
    public void setSongName(String songName) {
        songNameLabel.setText(songName);
    }

    protected void updateLyricsForTrack(Track currentTrack) {
        presenter.updateLyricsVisibility(currentTrack);
    }

    /**
     * Skipped when the fragment is not added.
     */
    protected void refreshPresenterState() {
        if (isAdded()) {
            presenter.showPlaylistState();
        }
    }

    /**
     * Skipped for a null track or id -1; the album row is hidden for status 2.
     */
    @Override
    public void showAlbumInfo(Track track) {
        if (track != null && track.id != -1L) {
            albumLayout.setVisibility(track.status != 2 ? View.VISIBLE : View.GONE);
            menuAlbumName.setText(track.album.name);
            GlideImageLoader.with(requireActivity())
                    .loadAlbum(track.album, 160)
                    .getBuilder()
                    .setPlaceholderResource(requireActivity(), com.brivalor.service.R.drawable.bg_default_image_small)
                    .setRoundedCorners(requireContext(), DimensionUtils.dpToPx(1))
                    .loadInto(menuAlbumCover);
        }
    }

    /**
     * Order: lyrics visibility, title, album, lyrics view, artist, then position.
     */
    protected void loadTrack(Track track) {
        updateLyricsForTrack(track);
        updateTrackInfo(track);
        presenter.showAlbum(track);
        presenter.updateLyricsView(track);
        presenter.showArtist(track);
        presenter.updatePlaybackPosition();
    }

    @Override
    public void clearArtistInfo() {
        artistNameLabel.setText("");
        menuArtistName.setText("");
        menuArtistImage.setImageResource(com.brivalor.service.R.drawable.bg_default_artist_circle_small_gray70);
        artistLayout.setVisibility(View.GONE);
    }

    protected void updateNowPlayingTitle() {
        presenter.updateSourceInfo(presenter.getCurrentTrack());
    }

    /**
     * Each call schedules a new task at a fixed rate starting now, the period in milliseconds; the
     * task runs on the timer thread and posts progressRunnable to the UI thread. After onDestroy
     * the Timer is cancelled, so scheduling throws IllegalStateException, which is logged.
     */
    @Override
    public void startProgressTimer(int updateFrequency) {
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                getHostActivity().runOnUiThread(progressRunnable);
            }
        };
        try {
            uiTimer.scheduleAtFixedRate(refreshTask, 0L, updateFrequency);
        } catch (IllegalStateException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Cancels only the current task, leaving the timer for later startProgressTimer calls.
     */
    protected void stopProgressUpdate() {
        refreshTask.cancel();
    }

    /**
     * Not-playing look: broadcasting shows the live title, a connected cast keeps the titles,
     * otherwise they clear; art falls back to defaults, the time shows the placeholder, and 600 ms
     * later the lyrics may switch to the not-playing message.
     */
    protected void resetPlaybackViews() {
        if (isAdded()) {
            if (KKApp.channelController.isBroadcasting()) {
                navigationTitle.setText(getString(com.brivalor.service.R.string.broadcasting_live));
                navigationSubtitle.setText("");
            } else if (!CastController.INSTANCE.isCastSessionConnected()) {
                navigationTitle.setText("");
                navigationSubtitle.setText("");
            }
            loadAlbumArt(new Track());
            navigationCover.setImageResource(com.brivalor.service.R.drawable.ic_audio_dj_default);
            seekLoadingProgress.setVisibility(View.GONE);
            navigationProgress.setVisibility(View.GONE);
            currentTimeLabel.setVisibility(View.VISIBLE);
            currentTimeLabel.setText(timePlaceholder);
            presenter.showTimeText(timePlaceholder);
            emptyMessageLabel.postDelayed(() -> showNotPlayingLyrics(), 600L);
            // The unauthorized label stays while listening with someone.
            if (!KKApp.channelController.isListeningWith()) {
                trackUnauthorizedLabel.setVisibility(View.GONE);
            }
            refreshPresenterState();
            loadTrack(presenter.getCurrentTrack());
        }
    }

    @Override
    public void openCplPage(String cplUri, boolean isPurchase, boolean isSubscribePurchase) {
        if (isAdded()) {
            WebBrowserUtil.INSTANCE.browseWithOptions(requireContext(), cplUri, isPurchase, isSubscribePurchase);
        }
    }

    /**
     * Refreshes the title through the presenter before writing the navigation labels.
     */
    protected void setNavigationTitle(String newTitle, String newSubtitle) {
        presenter.updateNowPlayingTitle(getText(com.brivalor.service.R.string.broadcasting_live));
        navigationTitle.setText(newTitle);
        navigationSubtitle.setText(newSubtitle);
    }

    /**
     * Three report options plus a cancel footer, shown under the tag report in the child fragment
     * manager.
     */
    @Override
    public void showLyricsReportDialog(Track contentTrack) {
        new ActionDialogBuilder()
                .addTitle(KKApp.getAppContext().getString(com.brivalor.service.R.string.lyrics_report_button_title))
                .addTextItem(KKApp.getAppContext().getString(com.brivalor.service.R.string.lyrics_report_incorrect_lyrics), (item, dialog) -> reportIncorrectLyrics(contentTrack, item, dialog), null)
                .addTextItem(KKApp.getAppContext().getString(com.brivalor.service.R.string.lyrics_report_lyrcis_not_sync), (item, dialog) -> reportLyricsNotSynced(contentTrack, item, dialog), null)
                .addTextItem(KKApp.getAppContext().getString(com.brivalor.service.R.string.lyrics_report_others), (item, dialog) -> reportOtherLyricsIssue(contentTrack, item, dialog), null)
                .addFooterItem((item, dialog) -> dismissDialog(item, dialog))
                .build()
                .show(getChildFragmentManager(), "report");
    }

    /**
     * Disabling also leaves fullscreen without animation and refreshes the lyrics controls;
     * enabling only re-enables the buttons.
     */
    public void setActionButtonsEnabled(Boolean isEnabled) {
        addToPlaylistButton.setEnabled(isEnabled);
        favoriteButton.setEnabled(isEnabled);
        shareButton.setEnabled(isEnabled);
        lyricsButton.setEnabled(isEnabled);
        if (!isEnabled) {
            if (fullscreen) {
                exitFullscreen(false);
            }
            refreshLyricsSettings();
        }
    }

    /**
     * Sets the total time and maximum, fills the buffer bar when the load status is 6, and moves
     * to the current position.
     */
    @Override
    public void updateDuration(long totalTime) {
        presenter.showTime(totalTime);
        setProgressMax(totalTime);
        if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getLoadStatus() == 6) {
            seekBar.setSecondaryProgress(seekBar.getMax());
        }
        if (BRIVALORService.getPlayer() != null) {
            setProgressPosition(BRIVALORService.getPlayer().getPlaybackPosition());
        }
    }

    /**
     * The artist row is hidden for the invalid id; otherwise the circular artist image loads into
     * the menu.
     */
    @Override
    public void showArtistInfo(Track track) {
        artistNameLabel.setText(track.getArtistName());
        menuArtistName.setText(track.getArtistName());
        if ((track.album.artist.artistId == Artist.INVALID_ID)) {
            artistLayout.setVisibility(View.GONE);
        } else {
            artistLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.with(requireActivity())
                    .loadArtist(track.album.artist, 160)
                    .getBuilder()
                    .setPlaceholderResource(requireActivity(), com.brivalor.service.R.drawable.bg_default_artist_circle_small)
                    .circleCrop(requireContext())
                    .setCallback(new ResourceCallbackTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            menuArtistImage.setImageBitmap(resource);
                        }
                    });
        }
    }

    /**
     * Milliseconds to whole seconds, truncated: 215400 gives 215. Both bars share this scale.
     */
    public void setProgressMax(long totalTime) {
        int totalSecond = (int) (totalTime / 1000L);
        seekBar.setMax(totalSecond);
        navigationSeekBar.setMax(totalSecond);
    }

    /**
     * Same truncation as setProgressMax, e.g. 61999 ms gives 61.
     */
    public void setProgressPosition(long currentTime) {
        int currentSecond = (int) (currentTime / 1000L);
        seekBar.setProgress(currentSecond);
        navigationSeekBar.setProgress(currentSecond);
    }

    /**
     * Posted to the UI thread; animate only controls the transition.
     */
    protected void exitFullscreen(boolean animate) {
        requireActivity().runOnUiThread(() -> applyNormalLayoutOnUiThread(animate));
    }

    /**
     * Forwards the title to the collection controller's removed-track message.
     */
    @Override
    public void setToolbarTitle(String title) {
        messageController.onTrackRemoved(title);
    }

    /**
     * Override to choose the view that receives the bottom inset as padding.
     */
    protected int getBottomPaddingViewId() {
        return NO_ID;
    }

    /**
     * Shows a positive remaining time as hours, minutes and seconds of a UTC clock, e.g. 3723000
     * ms shows 01:02:03; 0 or less hides the label.
     */
    @Override
    public void showSleepTimer(Long remainTime) {
        if (remainTime > 0L) {
            Time time = new Time();
            time.clear("UTC");
            time.set(remainTime.longValue());
            sleepTimerLabel.setText(time.format("%H:%M:%S"));
            sleepTimerLabel.setVisibility(View.VISIBLE);
        } else {
            sleepTimerLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The menu is closed because its landscape width is set only when shown; leaving portrait
     * leaves fullscreen, and the button visibility follows the orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (menuDialog.isShowing()) {
            overflowButton.setSelected(false);
            menuDialog.cancel();
        }
        if (!WindowSizeHelper.isPortrait()) {
            exitFullscreen(false);
        }
        updateFullscreenButton();
    }

    /**
     * The placeholder fills both slots of the time format with the unknown string; the window
     * layout listener runs on the main executor until onDestroyView.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String unknownTime = getString(R.string.nowplaying_seekbar_time_unknown);
        messageController = new CollectionController(requireActivity());
        autoToggleToolbar = false;
        timePlaceholder = getString(R.string.nowplaying_seekbar_time_format, unknownTime, unknownTime);
        presenter = createPresenter();
        trackingHelper = createTracker();
        behavior = new LyricsLogger();
        windowInfoAdapter = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.Companion.getOrCreate(requireContext()));
        windowInfoAdapter.addWindowLayoutInfoListener(requireActivity(), ContextCompat.getMainExecutor(requireContext()), windowLayoutConsumer);
    }

    /**
     * Cancels the whole timer; later startProgressTimer calls reach the logged exception.
     */
    @Override
    public void onDestroy() {
        uiTimer.cancel();
        super.onDestroy();
    }

    /**
     * Undoes the view-scoped registrations: the menu, the sheet callback, the window listener and
     * the presenter.
     */
    @Override
    public void onDestroyView() {
        menuDialog.cancel();
        ((MainActivity) getHostActivity()).removeBottomSheetCallback(bottomSheetCallback);
        windowInfoAdapter.removeWindowLayoutInfoListener(windowLayoutConsumer);
        presenter.detach();
        super.onDestroyView();
    }

    /**
     * Removes every listener added in onResume and stops the progress task.
     */
    @Override
    public void onPause() {
        if (BRIVALORService.getPlayer() != null) {
            BRIVALORService.getPlayer().removeListener(playerListener);
        }
        KKApp.channelController.removeListener(channelEventListener);
        loginController.removeListener(loginStateListener);
        SleepTimerController.removeListener(sleepTimerListener);
        refreshTask.cancel();
        PreferenceManager2.getUserScopedStoreN().removeListener(preferenceListener);
        lyricsRecyclerView.setListener(null);
        super.onPause();
    }

    /**
     * Views are refreshed from the presenter and the player first, then the listeners that onPause
     * removes are registered.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.updateNowPlayingTitle(getText(com.brivalor.service.R.string.broadcasting_live));
        presenter.refresh();
        refreshPlayState();
        updateNavigationState(MainActivity.isNowPlayingExpanded, false);
        refreshLyricsSettings();
        loadTrack(presenter.getCurrentTrack());
        if (lyricsAdapter != null && !lyricsAdapter.isLyricsEmpty() && BRIVALORService.getPlayer() != null) {
            lyricsAdapter.updateHighlight(BRIVALORService.getPlayer().getPlaybackPosition());
        }
        KKApp.channelController.addListener(channelEventListener);
        if (BRIVALORService.getPlayer() != null) {
            BRIVALORService.getPlayer().addListener(playerListener);
        }
        loginController.addListener(loginStateListener);
        SleepTimerController.addListener(sleepTimerListener);
        // A timer that is not running hides the countdown label.
        if (!SleepTimerController.isRunning) {
            showSleepTimer(0L);
        }
        PreferenceManager2.getUserScopedStoreN().addListener(preferenceListener);
        lyricsRecyclerView.setListener(pinchListener);
    }

    /**
     * Attaches the presenter; the views themselves are bound in onViewCreated2.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        presenter.attach(this);
        presenter.updateScrollSpeed();
        presenter.hideLoadingIndicator();
    }

    @Override
    public void setFavoriteEnabled(boolean enabled) {
        favoriteButton.setEnabled(enabled);
    }

    @Override
    public void setAlsoListenedVisible(boolean visible) {
        alsoListenedLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTotalTime(String totalTime) {
        totalTimeLabel.setText(totalTime);
    }

    @Override
    public void showShareButton() {
        shareButton.setVisibility(View.VISIBLE);
    }

    /**
     * Overridable so subclasses can rewire the switch.
     */
    protected void bindBroadcastToggle() {
        broadcastToggle.setOnClickListener(broadcastClickListener);
    }

    @Override
    public void showMessage(String message) {
        messageController.onTrackCollected(message);
    }

    @Override
    public void clearAlbumInfo() {
        menuAlbumCover.setImageResource(com.brivalor.service.R.drawable.bg_default_image_small_gray70);
        albumLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideShareButton() {
        shareButton.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        if (isAdded()) {
            CenteredToast.showTextToast(getContext(), message, 0);
        }
    }

    /**
     * In portrait the song info becomes invisible but keeps its space; the screen stays on only
     * while expanded.
     */
    @Override
    public void showLyrics() {
        lyricsLayout.setVisibility(View.VISIBLE);
        lyricsRecyclerView.setVisibility(View.VISIBLE);
        lyricsButton.setSelected(true);
        songInfoLayout.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? View.INVISIBLE : View.VISIBLE);
        if (MainActivity.isNowPlayingExpanded) {
            getHostActivity().keepScreenOn();
        }
    }

    /**
     * Sends ui message 4 when playing source type 6, otherwise 13.
     */
    @Override
    public void onDownloadAdded(Track track) {
        updateDownloadButton(true);
        Bundle bundle = new Bundle();
        if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getPlayParams().type == 6) {
            bundle.putInt("ui_message", 4);
        } else {
            bundle.putInt("ui_message", 13);
        }
        ((BaseActivity) requireActivity()).onArgumentsReady(bundle);
    }

    @Override
    public void showCastAvailable() {
        castLabel.setTextColor(getResources().getColor(com.brivalor.service.R.color.brivalor_white));
        castLabel.setText(getString(com.brivalor.service.R.string.cast_available_devices));
        castIcon.setVisibility(View.GONE);
        castStatusIcon.setImageResource(R.drawable.ic_chromecast_12_white);
        castStatusIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Binding order matters: root layouts, inset, sharing flags before the action buttons,
     * navigation, menu, song info, progress, lyrics, and last the constraint sets.
     */
    protected void onViewCreated2(View view) {
        super.onViewCreated3(view);
        rootLayout = (ConstraintLayout) view.findViewById(R.id.layout_nowplaying);
        containerLayout = (ConstraintLayout) rootLayout.findViewById(R.id.layout_container);
        onBottomInsetChanged(bottomInset);
        bindSharingFlags();
        bindNavigationViews(view);
        bindMenuViews();
        bindSongInfoViews(view);
        bindActionButtons(view);
        bindProgressViews(view);
        bindLyricsViews(view);
        createConstraintSets();
    }

    /**
     * Called for player state 0.
     */
    protected abstract void resetNowPlayingView();

    /**
     * Called after most player and playback events.
     */
    protected abstract void refreshPlayState();

    @Override
    public abstract void setLyricsEntryVisible(boolean visible);

    /**
     * Used by the playlist button and as the open-source fallback.
     */
    protected abstract void showPlaylist();

    /**
     * Called in onCreate to build trackingHelper.
     */
    protected abstract PlaybackEventLogger createTracker();
}
