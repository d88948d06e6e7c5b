/*
 * Plays a video in a WebView above a list of related playlists and albums, and keeps the seek
 * bars, time labels, control bar and system UI in step with what the presenter reports. onCreate
 * creates the presenter, reads "contentId" from the arguments and asks the presenter to load it.
 * onViewCreated binds the views and hands the WebView to the presenter as a web video model. The
 * presenter calls back through the VideoView2 methods, which forward to the YouTubeWebView ones;
 * these fill listItems, the list the RelatedAdapter also holds, so each change needs a
 * notifyDataSetChanged. A daemon Timer polls playback progress, and a Handler runs the delayed
 * hiding of the control bar.
 */
package com.brivalor.video.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivalor.PresenterFactory;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.adapter.RelatedAdapter;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.listItem.ClickableObjectItem;
import com.brivalor.ui.listItem.ClickablePlaylistItem;
import com.brivalor.ui.listItem.ListItem;
import com.brivalor.ui.listItem.TitleListItem;
import com.brivalor.ui.util.WindowSizeHelper;
import com.brivalor.ui.util.ViewUtils;
import com.brivalor.ui.viewcontroller.LoadingViewController;
import com.brivalor.ui.viewcontroller.RetryMessageController;
import com.brivalor.video.presenter.VideoPresenter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Fragment that plays video in a WebView and lists related playlists and albums below it.
 * VideoPresenter drives it through the VideoView2 methods, which lead to the YouTubeWebView ones.
 * The host activity is expected to be MainActivity, since onResume and onPause use activityCallback without a null check.
 */
public class YouTubeWebFragment extends BaseFragment implements YouTubeWebView, VideoView2 {

    /**
     * Period in milliseconds of the fixed-rate progress task, so progress is polled twice a
     * second.
     */
    private static final int UPDATE_INTERVAL = 500;

    // views
    private View decorView;
    ConstraintLayout rootLayout;
    WebView webView;
    SeekBar videoSeekBar;
    TextView currentTimeLabel;
    TextView totalTimeLabel;

    View controlBar;
    View clickMask;
    View navigationBar;

    private ImageView minimizeButton;
    private ImageView fullScreenButton;
    ImageView playPauseView;
    ImageButton playPauseButton;
    private ImageButton closeButton;
    private ImageButton errorCloseButton;
    private TextView titleLabel;
    private TextView subtitleLabel;
    private TextView controlBarTitle;
    View errorLayout;
    private SeekBar navigationSeekBar;
    View webViewBackground;
    private TextView playlistLabel;

    // helpers
    YouTubeWebHelper helper;
    MainActivity activityCallback;
    LoadingViewController loadingProgress;
    private RetryMessageController messageControl;
    private LoadMoreAdapter adapter;
    OrientationEventListener orientationListener;

    // variables
    private ArrayList<ListItem> listItems;
    /**
     * Set from the "contentId" argument. reloadContent compares it with the current argument to
     * decide whether a new load is needed.
     */
    String contentId;
    /**
     * Compared with 3, 4 and 5 in this class. Mode 3 turns on the system UI, control-bar title and
     * status-bar margin logic. Mode 4 makes the web view transparent, shows the error layout and
     * keeps the bottom sheet unlocked. Mode 5 makes reloadContent reload even when the id is
     * unchanged.
     */
    int displayMode;
    /**
     * Set together with errorShown by onLoadError and cleared by onContentReady. Only errorShown
     * feeds showRetryIfNeeded and updateBottomSheetLock.
     */
    boolean hasError;
    boolean errorShown;
    /**
     * Written by setControlsLocked. While true, setControlsVisible leaves an already scheduled
     * hide task in the queue.
     */
    boolean controlsLocked;
    /**
     * Last name given to setPlaylistTitle. It starts as "" so onCreate can pass it to
     * setControlBarTitle before anything has loaded.
     */
    String title;
    /**
     * Starts from a dimension resource. setDuration replaces it with the measured web view height,
     * and onConfigurationChanged replaces it with a 16:9 height from the window width.
     */
    float webPlayerHeight;
    /**
     * Sizes for the minimized player, read once in initDimensions. This one is an int pixel
     * offset; the three floats keep the fractional values from getDimension.
     */
    int minimizeHeight;
    float minimizeWidth;
    float minimizeMarginLeft;
    float minimizeMarginTop;
    SensorStateChangeActions sensorStateChangeAction;

    /**
     * Reused on each configuration change to reload the layout's constraints from XML.
     */
    private ConstraintSet constraintSet;

    /**
     * A cancelled Timer cannot take new tasks, so startProgressTimer replaces this instance each
     * time instead of rescheduling it.
     */
    private Timer progressTimer;
    /**
     * Bound to the looper of the thread that constructs the fragment. It runs the control lock
     * change and the delayed hide task.
     */
    Handler handler;

    /**
     * Added in onResume and removed in onPause. Keeping one final instance lets the removal match
     * the registration.
     */
    private final BottomSheetBehavior.BottomSheetCallback sheetCallback = new VideoBottomSheetCallback(this);

    /**
     * Shared by the navigation bar and the minimize button, so both toggle the player the same
     * way.
     */
    private final View.OnClickListener toggleClickListener = new NavigationClickListener(this);

    private final View.OnClickListener playPauseClickListener = new NavigationPlayPauseClickListener(this);

    private final View.OnClickListener closeClickListener = new NavigationCloseClickListener(this);

    private final View.OnClickListener errorCloseClickListener = new ErrorCloseClickListener(this);

    /**
     * The same instance is posted by scheduleHideControls and removed by setControlsVisible;
     * removeCallbacks only matches this exact Runnable.
     */
    Runnable hideControlsTask = new HideControlBarRunnable(this);

    VideoPresenter presenter;

    /**
     * The arguments should carry "contentId", which onCreate, reloadContent and toString read.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new YouTubeWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the timer, handler and list up front, so stopProgressTimer and the list code work
     * even before any video has loaded.
     */
    public YouTubeWebFragment() {
        progressTimer = new Timer(true);
        handler = new Handler();
        listItems = new ArrayList<>();
        title = "";
        constraintSet = new ConstraintSet();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is attached and the presenter reset before loadVideo runs, so callbacks from
        // the load have a view to reach.
        presenter = PresenterFactory.createVideoPresenter();
        presenter.attachView(this);
        presenter.reset();

        initDimensions();

        // Listens for system UI visibility changes on the activity window, the same decor view
        // whose flags the UI methods below set.
        decorView = getActivity().getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));

        applyInitialSystemUi();

        setControlBarTitle(title);

        // Without the argument, contentId stays null and null is passed to loadVideo.
        if (getArguments() != null && getArguments().getString("contentId") != null) {
            contentId = getArguments().getString("contentId");
        }

        helper = new YouTubeWebHelper();
        presenter.loadVideo(contentId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youtube_webview, container, false);
    }

    /**
     * The loading and retry controllers share the layout_message_control container, and the
     * loading spinner shows at once until onContentReady or onLoadError hides it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindWebViews inside this call attaches the web video model to the presenter made in
        // onCreate, so onCreate must have run first.
        bindRootViews(view);
        bindNavigationViews(view);

        initLoadingControl(view);
        initRetryControl(view);

        playlistLabel = (TextView) view.findViewById(R.id.label_playlist);

        initRecyclerView(view);
        initOrientationListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // activityCallback is only set when the host is a MainActivity (see onAttach).
        activityCallback.addBottomSheetCallback(sheetCallback);
    }

    @Override
    public void onPause() {
        super.onPause();

        activityCallback.removeBottomSheetCallback(sheetCallback);
        // Restores the normal system bars before the presenter saves state and pauses, so leaving
        // the screen never keeps it immersive.
        clearSystemUi();

        presenter.saveState();
        presenter.pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the progress timer so its task stops once the fragment is gone.
        stopProgressTimer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activityCallback stays null for any other host. updateBottomSheetLock checks for that;
        // onResume and onPause do not.
        if (context != null && context instanceof MainActivity) {
            activityCallback = (MainActivity) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Puts the retry message back into its container after the configuration change.
        messageControl.addToContainer();

        // Uses a 16:9 ratio on the window width; for example, a maxWidth of 1600 gives 1600 * 9 /
        // 16 = 900.
        webPlayerHeight = WindowSizeHelper.maxWidth * 9 / 16;
        // Cloning the XML constraints and applying them resets any constraint changes made at run
        // time, after which the status-bar margin is applied again.
        constraintSet.clone(getActivity(), R.layout.fragment_youtube_webview);
        constraintSet.applyTo(rootLayout);

        updateWebViewMargin();

        // A new global layout listener is added on each configuration change, to run once the new
        // layout has been measured.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this));
    }

    /**
     * With no arguments nothing happens. A new id shows the spinner, empties the list, resets the
     * presenter and loads the new id. The same id returns early unless displayMode is 5; in that
     * case the progress timer restarts and the same id is loaded again.
     */
    public void reloadContent() {
        if (getArguments() == null) {
            return;
        }

        String reloadContentId = getArguments().getString("contentId");
        if (TextUtils.equals(contentId, reloadContentId)) {
            if (displayMode != 5) {
                return;
            }
            startProgressTimer();
        }

        loadingProgress.show();
        contentId = reloadContentId;

        if (!listItems.isEmpty()) {
            listItems.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.reset();
        presenter.loadVideo(contentId);
    }

    /**
     * Clears both error flags and the related list, ready for the presenter to add fresh headers
     * and items.
     */
    @Override
    public void onContentReady() {
        hasError = false;
        errorShown = false;
        listItems.clear();
        adapter.notifyDataSetChanged();
        loadingProgress.hide();
    }

    /**
     * Appends a header and then one clickable row per playlist. An empty list still adds the
     * header. The adapter is not notified here; that waits for notifyItemsChanged.
     */
    @Override
    public void addRelatedPlaylists(ArrayList<UserPlaylist> userPlaylists) {
        final TitleListItem header = new TitleListItem(getString(R.string.mmih_video_related_playlist));
        listItems.add(header);

        for (UserPlaylist temp : userPlaylists) {
            final ClickablePlaylistItem page = new ClickablePlaylistItem();

            page.item = temp;
            page.clickListener = new PlaylistItemClickListener(this, temp);

            listItems.add(page);
        }
    }

    @Override
    public void setVideoInfo(String title, String artist) {
        titleLabel.setText(title);
        subtitleLabel.setText(artist);
    }

    /**
     * Same pattern as addRelatedPlaylists: an album header, then one clickable row per album, with
     * no adapter notification.
     */
    @Override
    public void addRelatedAlbums(ArrayList<Album> albums) {
        final TitleListItem header = new TitleListItem(getString(R.string.mmih_video_related_album));
        listItems.add(header);

        for (Album temp : albums) {
            final ClickableObjectItem page = new ClickableObjectItem();

            page.item = temp;
            page.clickListener = new AlbumItemClickListener(this, temp);

            listItems.add(page);
        }
    }

    @Override
    public void setPlaylistTitle(String name) {
        playlistLabel.setText(name);
        title = name;
    }

    @Override
    public void notifyItemsChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The duration becomes the max of both seek bars, and the secondary progress is filled all the
     * way. The progress timer then starts and the controls hide.
     */
    @Override
    public void setDuration(final int duration) {
        webPlayerHeight = webView.getHeight();

        videoSeekBar.setMax(duration);
        videoSeekBar.setSecondaryProgress(duration);

        navigationSeekBar.setMax(duration);

        totalTimeLabel.post(new TotalTimeRunnable(this, duration));

        startProgressTimer();
        setControlsVisible(false);
    }

    @Override
    public void setCurrentTime(final int currentTime, boolean isTrackChanged) {
        // Skips updates while the user is holding the seek bar, so the thumb does not jump under
        // the finger. A track change always goes through.
        if (!videoSeekBar.isPressed() || isTrackChanged) {
            setSeekProgress(currentTime);

            currentTimeLabel.post(new CurrentTimeRunnable(this, currentTime));
        }
    }

    @Override
    public void setControlsLocked(final boolean lock) {
        // The flag is set right away; the visible change is applied later on the handler's thread.
        controlsLocked = lock;
        handler.post(new ControlLockRunnable(this));
    }

    @Override
    public void onLoadError() {
        // Returns early when the fragment is not attached, since the views and getString need it.
        if (!isAdded()) {
            return;
        }

        presenter.pausePlayback();

        hasError = true;
        errorShown = true;

        loadingProgress.hide();
        messageControl.show();

        // The navigation error layout is only shown in display mode 4; in every other mode it is
        // hidden.
        errorLayout.setVisibility(displayMode == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setControlBarTitle(String name) {
        // Only mode 3 touches the title. Landscape shows the name; portrait blanks it.
        if (displayMode == 3) {
            if (WindowSizeHelper.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                controlBarTitle.setText(name);
            } else {
                controlBarTitle.setText("");
            }
        }
    }

    private void bindRootViews(View view) {
        rootLayout = (ConstraintLayout) view.findViewById(R.id.view_root);

        bindWebViews(view);
        bindSeekBar(view);
        bindControlBar(view);
    }

    private void bindNavigationViews(View view) {
        navigationBar = view.findViewById(R.id.layout_nowplaying_navigation_bar);
        navigationBar.setOnClickListener(toggleClickListener);

        playPauseButton = (ImageButton) view.findViewById(R.id.btn_play_pause_video);
        playPauseButton.setOnClickListener(playPauseClickListener);

        closeButton = (ImageButton) view.findViewById(R.id.btn_close_video_nowplaying_bar);
        closeButton.setOnClickListener(closeClickListener);

        titleLabel = (TextView) view.findViewById(R.id.label_video_title);
        subtitleLabel = (TextView) view.findViewById(R.id.label_video_subtitle);
        navigationSeekBar = (SeekBar) view.findViewById(R.id.navigation_seekbar);
        navigationSeekBar.setPadding(0, 0, 0, 0);

        errorLayout = view.findViewById(R.id.layout_video_navigation_error);

        errorCloseButton = (ImageButton) view.findViewById(R.id.btn_close_video_error_nowplaying_bar);
        errorCloseButton.setOnClickListener(errorCloseClickListener);
    }

    private void bindWebViews(View view) {
        webView = (WebView) view.findViewById(R.id.web_view);
        webViewBackground = view.findViewById(R.id.web_view_background);

        presenter.attach(PresenterFactory.createWebVideoModel(webView));
    }

    private void bindSeekBar(View view) {
        videoSeekBar = (SeekBar) view.findViewById(R.id.video_seekbar);
        videoSeekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
    }

    private void bindControlBar(View view) {
        playPauseView = (ImageView) view.findViewById(R.id.button_play_pause);
        playPauseView.setImageResource(R.drawable.ic_video_play_56);

        playPauseView.setOnClickListener(new ControlPlayPauseClickListener(this));

        controlBar = view.findViewById(R.id.view_control_bar);
        clickMask = view.findViewById(R.id.view_click_mask);
        clickMask.setOnClickListener(new ClickMaskClickListener(this));

        fullScreenButton = (ImageView) view.findViewById(R.id.button_switch_full_screen);
        fullScreenButton.setOnClickListener(new FullScreenClickListener(this));

        totalTimeLabel = (TextView) view.findViewById(R.id.label_total_time);
        currentTimeLabel = (TextView) view.findViewById(R.id.label_current_time);
        controlBarTitle = (TextView) view.findViewById(R.id.label_control_bar_title);

        minimizeButton = (ImageView) view.findViewById(R.id.button_minimize);
        minimizeButton.setOnClickListener(toggleClickListener);
    }

    private void initRetryControl(View view) {
        messageControl = new RetryMessageController((ViewGroup) view.findViewById(R.id.layout_message_control),
                new RetryListener(this), R.layout.layout_empty_retry_video);
    }

    private void initLoadingControl(View view) {
        loadingProgress = new LoadingViewController((ViewGroup) view.findViewById(R.id.layout_message_control), R.layout.circle_loading_progress_black);
        loadingProgress.show();
    }

    private void initOrientationListener() {
        orientationListener = new VideoOrientationListener(this, getActivity(), 3);
    }

    final boolean isAutoRotateEnabled() {
        // A missing setting reads as 0, so auto-rotate counts as off unless the value is exactly
        // 1.
        int autoRotate = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        return autoRotate == 1;
    }

    private void startProgressTimer() {
        try {
            // Cancels any running timer first, so only one progress task runs. The new task runs
            // at once and then every UPDATE_INTERVAL milliseconds.
            stopProgressTimer();
            progressTimer = new Timer(true);
            progressTimer.scheduleAtFixedRate(new ProgressTimerTask(this), 0, UPDATE_INTERVAL);
        } catch (IllegalStateException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    final void stopProgressTimer() {
        progressTimer.cancel();
        // purge drops the cancelled tasks from the timer's queue.
        progressTimer.purge();
    }

    final void applyInitialSystemUi() {
        // Only display mode 3 changes the system UI here: immersive in landscape, and content
        // under the status bar in portrait.
        if (displayMode != 3) {
            return;
        }

        if (WindowSizeHelper.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setImmersiveUi();
        } else {
            setLayoutFullscreenUi();
        }
    }

    private void setImmersiveUi() {
        if (Build.VERSION.SDK_INT > 19) {
            final int flags;

            if (Build.VERSION.SDK_INT >= 19) {
                // Hides both the status bar and the navigation bar. The sticky flag lets them
                // reappear briefly on a swipe and then hide again.
                flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else {
                flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }

            decorView.setSystemUiVisibility(flags);
        }
    }

    final void setLayoutFullscreenUi() {
        if (Build.VERSION.SDK_INT > 19) {
            // Lets the layout extend under the status bar without hiding it, which is why
            // updateWebViewMargin pushes the web view down by the status bar height.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private void clearSystemUi() {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void updateFullScreenButton() {
        if (!isAdded()) {
            return;
        }

        // Landscape shows the miniscreen icon and the "fullscreen off" description; portrait shows
        // the fullscreen ones.
        fullScreenButton.setImageResource(WindowSizeHelper.orientation == Configuration.ORIENTATION_LANDSCAPE ? R.drawable.selector_btn_live_miniscreen : R.drawable.selector_btn_live_fullscreen);
        fullScreenButton.setContentDescription(WindowSizeHelper.orientation == Configuration.ORIENTATION_LANDSCAPE ? getString(R.string.acc_fullscreen_off) : getString(R.string.acc_fullscreen_on));
    }

    @Override
    public void updateBottomSheetLock() {
        if (activityCallback != null) {
            // Locked when landscape or an error is shown, unless the mode is 4. For example,
            // portrait with an error in mode 3 is locked, while landscape in mode 4 is not.
            activityCallback.setBottomSheetLocked((WindowSizeHelper.orientation == Configuration.ORIENTATION_LANDSCAPE || errorShown) && displayMode != 4);
        }
    }

    final void updateWebViewAlpha() {
        // Modes other than 3 and 4 leave the alpha as it is.
        if (displayMode == 4) {
            setWebViewAlpha(0.0f);
        } else if (displayMode == 3) {
            setWebViewAlpha(1.0f);
        }
    }

    final void updateWebViewMargin() {
        // in portrait mode the web view is pushed below the status bar
        if (Build.VERSION.SDK_INT > 19 && displayMode == 3 && WindowSizeHelper.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            params.topMargin = ViewUtils.getStatusBarHeight(getActivity());
            webView.setLayoutParams(params);
        }
    }

    private void setWebViewAlpha(final float alpha) {
        // Posted, so the alpha change runs on the web view's UI thread.
        webView.post(new WebViewAlphaRunnable(this, alpha));
    }

    final void showRetryIfNeeded() {
        if (errorShown) {
            messageControl.show();
        }
    }

    final void scheduleHideControls() {
        // Removing first means only one hide is ever pending; each call restarts the 2000 ms
        // countdown.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 2000);
    }

    final void setControlsVisible(boolean visible) {
        // While locked, a hide that is already scheduled is kept.
        if (!controlsLocked) {
            handler.removeCallbacks(hideControlsTask);
        }

        if (isAdded() && needsVisibilityChange(visible)) {
            controlBar.post(new ControlBarVisibilityRunnable(this, visible));
        }
    }

    private boolean needsVisibilityChange(boolean visible) {
        // True when the current state differs from the request. For example, a visible bar asked
        // to become visible gives true ^ true = false, so nothing is posted.
        return controlBar.getVisibility() == View.VISIBLE ^ visible;
    }

    private void setSeekProgress(int progress) {
        // Both seek bars get the same progress, so the full control bar and the navigation bar
        // stay in step.
        videoSeekBar.setProgress(progress);
        navigationSeekBar.setProgress(progress);
    }

    private void initRecyclerView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter holds the same listItems instance, so changes to the list show up after a
        // notify without setting a new adapter.
        adapter = new RelatedAdapter(getActivity(), listItems);
        recyclerView.setAdapter(adapter);
    }

    private void initDimensions() {
        final Resources resources = getResources();

        webPlayerHeight = resources.getDimensionPixelOffset(R.dimen.web_player_height);
        minimizeHeight = resources.getDimensionPixelOffset(R.dimen.video_player_minimize_height);
        minimizeMarginLeft = resources.getDimension(R.dimen.video_player_minimize_margin_left);
        minimizeMarginTop = resources.getDimension(R.dimen.video_player_minimize_margin_top);
        minimizeWidth = resources.getDimension(R.dimen.video_player_minimize_width);
    }

    // VideoView2: the form VideoPresenter reports in, joined to the YouTubeWebView members above.
    @Override
    public void setVideoId(String videoId) {
        // The video id is shown as the playlist label and also stored in title.
        setPlaylistTitle(videoId);
    }

    @Override
    public void setArtist(String artist) {
        // The artist goes to the control-bar title, so it only shows in mode 3 in landscape.
        setControlBarTitle(artist);
    }

    @Override
    public void showPlaylists(ArrayList<Album> albumList) {
        // Albums given to showPlaylists are added under the related-album header.
        addRelatedAlbums(albumList);
    }

    @Override
    public void showVideos(ArrayList<UserPlaylist> userPlaylistList) {
        // Playlists given to showVideos are added under the related-playlist header.
        addRelatedPlaylists(userPlaylistList);
    }

    @Override
    public void showError() {
        // The same pause-and-show-retry path as onLoadError, including its isAdded guard.
        onLoadError();
    }

    @Override
    public void resetView() {
        // Clears the error flags and the list and hides the spinner, as onContentReady does.
        onContentReady();
    }

    @Override
    public void showContent() {
        messageControl.hide();
    }

    @Override
    public void hideLoading() {
        loadingProgress.hide();
    }

    @Override
    public void finishLoading() {
        // The single point where rows added by addRelatedPlaylists and addRelatedAlbums reach the
        // adapter.
        notifyItemsChanged();
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        // Controls stay up while paused and hide on their own while playing.
        setControlsLocked(!isPlaying);
    }

    @Override
    public void setPosition(int position, boolean fromUser) {
        // fromUser is passed on as isTrackChanged, so a user-driven position is applied even while
        // the seek bar is pressed.
        setCurrentTime(position, fromUser);
    }

    @Override
    public void setProgress(int progress) {
        // The value is used as the duration, so each call also restarts the progress timer and
        // hides the controls.
        setDuration(progress);
    }

    @Override
    public String toString() {
        // For example "com.brivalor.video.view.YouTubeWebFragment_abc" when contentId is "abc".
        // Without a non-empty id it is just the class name.
        return getArguments() != null && !TextUtils.isEmpty(getArguments().getString("contentId")) ? String.format("%s_%s", getClass().getName(), getArguments().getString("contentId")) : getClass().getName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Resumes playback for every result, whatever the request and result codes.
        presenter.resumePlayback();
    }

    enum SensorStateChangeActions {
        WATCH_FOR_LANDSCAPE_CHANGES,
        SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_PORTRAIT_CHANGES,
        SWITCH_FROM_PORTRAIT_TO_STANDARD
    }

}
