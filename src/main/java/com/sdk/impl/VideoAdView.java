/*
 * Plays a locally stored VAST video ad with skip, mute, replay and learn-more controls. It reports
 * playback to the VastTracker, the AdLoader session and an AdViewTracker that also registers each
 * overlay view as a friendly obstruction. loadAd must run first: it stores the session, model and
 * tracker, loads the file into the Mp4Viewer muted, sets up the skip countdown and initial control
 * visibility, and loads a cover thumbnail in the background. The player then calls onProgress,
 * which tracks quartiles and updates countdowns, and onStateChanged, which tracks pauses and shows
 * the end controls. onClick and the host's onPause, onResume and onDestroy handle the rest.
 */
package com.sdk.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.api.AdConstants;
import com.sdk.api.AdLoader;
import com.sdk.api.ResourceIds.DrawableRes2;
import com.sdk.api.ResourceIds.IdRes2;
import com.sdk.api.ResourceIds.LayoutRes2;
import com.sdk.api.ResourceIds.StringRes2;
import com.sdk.api.VideoSize2;
import com.sdk.impl.AdSettings.Setting;
import com.sdk.impl.VastTracker.TrackingEvent;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.imp.player.Mp4Viewer;
import com.sdk.imp.player.VideoPlayer;
import com.sdk.utils.FileUtils;
import com.sdk.utils.BackgroundExecutor;

import java.util.HashMap;

// Player states used below: 3 = playing, 5 = completed.
public class VideoAdView extends AdBannerView implements VideoPlayer.PlaybackListener, View.OnClickListener, VideoPlayer.PlayerControls {
    private static final String LOG_TAG = AdLoader.class.getSimpleName() + " : " + VideoAdView2.class.getSimpleName();
    private AspectRatioRelativeLayout aspectRatioContainer;
    private ProgressBar progressBar;
    /**
     * Latest duration reported by onProgress, in the same units as position.
     */
    private int duration;
    private TextView install;
    private AdLoader adSession;
    private boolean skipSent;
    private ImageButton muteunmute;
    private TextView viewSkipButton0;
    private TextView txtSeconds;
    private TextView learnMoreInterstitial;
    private RelativeLayout replayLayout;
    private Mp4Viewer videoPlayer;
    private boolean muted;

    private boolean creativeViewSent;

    private boolean firstQuartileSent = false;
    private boolean midpointSent = false;
    private boolean thirdQuartileSent = false;
    /**
     * Cleared on the first VISIBLE window change, so GET_VIEW and onAdShown are reported only
     * once.
     */
    private boolean firstWindowPending = true;
    /**
     * Set when state 3 is entered at a non-zero position while the player itself is not in state
     * 3; while it is set, leaving state 3 reports no pause. progressRunnable clears it.
     */
    private boolean playbackPaused;
    private AdLoader.AdEventListener listener;
    private String videoUrl;
    private View coverView;
    private VastModel ad;

    private AdViewTracker eventTracker = AdViewTracker.create();

    /**
     * Video length in whole seconds from the file; it drives the countdown text and the skip guard
     * in onClick.
     */
    private int totalDurationSec = 0;
    private int skipOffsetSec = 0;

    // Whether the skip button counts down before it can be used
    private boolean skippable = false;
    /**
     * True unless loadAd set up a countdown; onProgress sets it back once the skip offset is
     * reached.
     */
    private boolean skipEnabled = true;
    /**
     * Posted 100 after a resume; if the view is still in state 3 when it runs, it tracks RESUME,
     * seeks back to the stored position and clears playbackPaused.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (playerState == 3) {
                tracker.track(TrackingEvent.RESUME, duration, position, true);
                videoPlayer.seekTo(position);
                playbackPaused = false;
            }
        }
    };
    private AdData loader;
    private VastTracker tracker;

    /**
     * Furthest accepted playback position. onProgress never lets it move backwards, and only the
     * replay button resets it to 0.
     */
    private int position;
    private View shadowView;
    /**
     * -1 means no explicit volume was set, so unmute uses the device's current-to-max volume ratio
     * instead.
     */
    private float volume = -1;
    /**
     * Last state passed to onStateChanged. It is stored at the end of that method, so the checks
     * inside it compare the previous state with the new one.
     */
    private int playerState;
    private AdSettings config;

    private View.OnClickListener externalClickListener;

    /**
     * A null config is replaced with a default AdSettings, so later config reads always have an
     * object.
     */
    public VideoAdView(Context context, AdSettings config) {
        super(context);
        if (config != null) {
            this.config = config;
        } else {
            this.config = new AdSettings();
        }
        initViews(context);
    }

    /**
     * Needs ad to be set, because hasLearnMoreUrl reads it, and does nothing without a
     * click-through URL. The click-through is opened here only when the session's isSkipEnabled is
     * false, but CLICK_TRACKING and CLICKED are reported either way; then loader.onAdClicked runs
     * and playback stops.
     */
    private void performLearnMoreClick() {
        if (!hasLearnMoreUrl()) {
            return;
        }
        if (tracker != null) {
            if (listener != null) {
                listener.onClickThrough(ad.getClickThrough());
            }
            if (!adSession.isSkipEnabled()) {
                tracker.openClickThrough(getContext());
            }
            tracker.track(TrackingEvent.CLICK_TRACKING, duration, position, true);
            adSession.reportEvent(AdConstants.EventType.CLICKED, 0, position);
        }
        loader.onAdClicked();
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    private boolean hasLearnMoreUrl() {
        return !TextUtils.isEmpty(ad.getClickThrough());
    }

    private void initViews(Context context) {
        // The layout is inflated straight into this view, so every findViewById below searches its
        // children.
        View view = LayoutInflater.from(context).inflate(LayoutRes2.brand_vc_video_landscape,
                this);
        // Returning true makes the inflated root consume each touch it receives; child controls
        // get their own click listeners below.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        videoPlayer = (Mp4Viewer) findViewById(IdRes2.brand_vc_mp4_viewer);

        viewSkipButton0 = (TextView) findViewById(IdRes2.brand_button_skip);
        // Each overlay is registered with the AdViewTracker under its role: skip button,
        // countdown, call to action, progress bar, controls, overlay or other.
        eventTracker.addView(viewSkipButton0, FriendlyObstruction.SKIP_BUTTON);
        txtSeconds = (TextView) findViewById(IdRes2.brand_vc_button_seconds);
        eventTracker.addView(txtSeconds, FriendlyObstruction.COUNTDOWN_TIMER);
        learnMoreInterstitial = (TextView) findViewById(IdRes2.brand_vc_button_learn_more);
        eventTracker.addView(learnMoreInterstitial, FriendlyObstruction.CTA_BUTTON);
        progressBar = (ProgressBar) findViewById(IdRes2.brand_vc_progress_bar);
        eventTracker.addView(progressBar, FriendlyObstruction.PROGRESS_BAR);
        install = (TextView) findViewById(IdRes2.brand_vc_sponsored_view);
        eventTracker.addView(install, FriendlyObstruction.OTHER);
        muteunmute = (ImageButton) findViewById(IdRes2.brand_vc_button_mute_unmute);
        eventTracker.addView(muteunmute, FriendlyObstruction.OTHER);
        replayLayout = (RelativeLayout) findViewById(IdRes2.brand_vc_replay_layout);
        eventTracker.addView(replayLayout, FriendlyObstruction.VIDEO_CONTROLS);
        coverView = findViewById(IdRes2.brand_vc_mp4_viewer_cover);
        eventTracker.addView(coverView, FriendlyObstruction.OVERLAY);
        shadowView = findViewById(IdRes2.brand_vc_mp4_viewer_shadow);
        eventTracker.addView(shadowView, FriendlyObstruction.OVERLAY);

        aspectRatioContainer = (AspectRatioRelativeLayout) findViewById(IdRes2.brand_vc_mp4_viewer_container);

        findViewById(IdRes2.brand_vc_replay_button).setOnClickListener(this);
        learnMoreInterstitial.setOnClickListener(this);
        muteunmute.setOnClickListener(this);
        viewSkipButton0.setOnClickListener(this);
        videoPlayer.setOnClickListener(this);
        // On a playback error the session gets BS_PLAYBACK_ERROR with the player's what code, and
        // the AdViewTracker records an ad error. Returning false marks the error as not handled.
        videoPlayer.setErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (adSession != null) {
                    adSession.reportEvent(AdConstants.EventType.BS_PLAYBACK_ERROR, what, 0L);
                }
                eventTracker.sendEvent(AdEvent.RECORD_AD_ERROR);
                return false;
            }
        });
    }

    /**
     * A disabled setting always hides the view. An enabled one given VISIBLE shows the view only
     * once position has reached setting.timeout, and otherwise leaves its visibility as it is. Any
     * other requested value is applied directly. During loadAd position is 0, so a view with
     * timeout 0 shows at once and one with a larger timeout keeps its layout visibility.
     */
    private void applyVisibility(View view, Setting setting, int defVisibility) {
        if (view == null || setting == null) {
            return;
        }
        if (!setting.enabled) {
            view.setVisibility(View.GONE);
        } else {
            if (defVisibility == View.VISIBLE) {
                if (position >= setting.timeout) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                view.setVisibility(defVisibility);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
            }
        }
    }

    /**
     * duration is stored before any filtering, so even rejected updates refresh it.
     */
    @Override
    public void onProgress(int duration, int position) {
        this.duration = duration;
        // Rejects out-of-order updates: once a position is stored, a smaller one is dropped, and
        // while position is 0 (at start or after replay) any update above 500 is dropped. For
        // example, with 0 stored, an update of 800 is ignored and one of 300 is accepted.
        int oldpos = this.position;
        if (oldpos != 0) {
            if (position < oldpos) {
                return;
            }
        } else {
            if (position > 500) {
                return;
            }
        }
        this.position = position;
        // Clamped so the progress bar and the countdowns never pass the end.
        if (position > duration) {
            this.position = duration;
        }
        if (duration > 0 && position > 0) {
            // For example, position 3000 and duration 10000 give 0.3, which falls in the
            // first-quartile band. track runs on every update inside a band, while the flags limit
            // listener.onQuartile to one call per quartile.
            float progress = (position * 1.0f / 1000.0f) / (duration * 1.0f / 1000.0f);
            if (progress >= 0.25 && progress < 0.50) {
                tracker.track(TrackingEvent.FIRSTQUARTILE, duration, position, true);
                if (!firstQuartileSent) {
                    firstQuartileSent = true;
                    if (listener != null) {
                        listener.onQuartile(0.25f);
                    }
                }
            } else if (progress >= 0.50 && progress < 0.75) {
                tracker.track(TrackingEvent.MIDPOINT, duration, position, true);
                if (!midpointSent) {
                    midpointSent = true;
                    if (listener != null) {
                        listener.onQuartile(0.50f);
                    }

                }
            } else if (progress >= 0.75 && progress <= 1.0) {
                tracker.track(TrackingEvent.THIRDQUARTILE, duration, position, true);
                if (!thirdQuartileSent) {
                    thirdQuartileSent = true;
                    if (listener != null) {
                        listener.onQuartile(0.75f);
                    }
                }
            }
        }
        // CREATE_VIEW and onShown go out on the first accepted update with position 0; replay
        // clears the flag so they are sent again.
        if (!creativeViewSent) {
            creativeViewSent = true;
            tracker.track(TrackingEvent.CREATE_VIEW, this.duration, 0L, true);
            tracker.onShown(this.duration, 0);
        }
        // Tracker progress is forwarded only when the previous state was 3 or 5.
        if (playerState == 3 || playerState == 5) {
            tracker.onProgress(duration, position);
        }
        if (position != 0) {
            // With totalDurationSec 15 and position 4200, diff is 15 - 4 = 11 and the label shows
            // "11s"; once diff reaches 0 the label is left unchanged.
            int diff = totalDurationSec - (position / 1000);
            if (diff > 0) {
                txtSeconds.setText(String.format("%ds", diff));
                applyVisibility(txtSeconds, config.feedSetting, VISIBLE);
            }
            if (skippable) {
                // With skipOffsetSec 5, position 4200 gives diff 1 and the per-second skip text;
                // at 5000 diff is 0, so skipping is enabled and the plain skip label is shown.
                diff = skipOffsetSec - (position / 1000);
                if (diff > 0) {
                    viewSkipButton0.setText(String.format(getContext().getString(StringRes2.brand_skip_text_sec),
                            diff));
                } else {
                    skipEnabled = true;
                    viewSkipButton0.setText(getContext().getString(StringRes2.brand_skip_text));
                }
            }
        }
        // The bar's maximum is the duration, so position maps straight onto it.
        if (this.duration > 0) {
            progressBar.setMax(this.duration);
            progressBar.setProgress(position);
        }
    }

    /**
     * Entering state 3 at position 0 is a fresh start. If the player already reports state 3, it
     * is a resume that progressRunnable finishes after 100; otherwise the view is marked paused.
     */
    @Override
    public void onStateChanged(int newState) {
        if (newState == 3) {
            if (position == 0) {
                playbackPaused = false;
            } else if (videoPlayer.getPlayerState() == 3) {
                // resume after previous paused.
                postDelayed(progressRunnable, 100);
            } else {
                playbackPaused = true;
            }
        }
        // Leaving state 3 for state 8, 4, 7 or 6 while not marked paused counts as a pause, unless
        // position equals duration. PAUSE goes to the VastTracker only with a position above 0 and
        // the tracker not visible; AD_PAUSED goes only while the AdViewTracker is tracking.
        if (playerState == 3
                && !playbackPaused
                && (newState == 8 || newState == 4
                || newState == 7 || newState == 6)) {
            boolean errorInReplayed = duration == position;
            if (!errorInReplayed) {
                if (position > 0 && !tracker.isVisible()) {
                    tracker.track(TrackingEvent.PAUSE, duration, position, true);
                }
                if (eventTracker.isTracking()) {
                    eventTracker.sendEvent(AdEvent.AD_PAUSED);
                }
            }
        }

        // On completion the tracker is marked visible and the listener is told. The end layout
        // shows replay and learn-more, subject to their timeouts and a click-through URL, hides
        // mute, skip and the countdown, and shows the shadow.
        if (newState == 5) {
            tracker.onVisibilityChanged(true, duration, true);
            if (listener != null) {
                listener.onVideoComplete();
            }
            applyVisibility(replayLayout, config.bannerSetting, VISIBLE);
            applyVisibility(muteunmute, config.rewardSetting, GONE);
            applyVisibility(viewSkipButton0, config.drawSetting, GONE);
            if (hasLearnMoreUrl()) {
                applyVisibility(learnMoreInterstitial, config.interstitialSetting, VISIBLE);
            }
            applyVisibility(txtSeconds, config.feedSetting, GONE);
            shadowView.setVisibility(VISIBLE);
            eventTracker.sendEvent(AdEvent.AD_COMPLETE);
        }
        // Stored last so that every check above compares against the previous state.
        playerState = newState;
    }

    /**
     * Returns a snapshot of the current position and duration.
     */
    @Override
    public VideoSize2 getAdData() {
        return new VideoSize2(position, duration);
    }

    @Override
    public View getReplayLayout() {
        return replayLayout;
    }

    /**
     * Does nothing when already muted, so MUTE is tracked only on an actual change.
     */
    @Override
    public void mute() {
        if (!muted) {
            videoPlayer.setVolume(0.0F, 0.0F);
            muted = true;
            muteunmute.setImageResource(DrawableRes2.brand_volume_off);
            tracker.track(TrackingEvent.MUTE, duration, position, true);
        }
    }

    /**
     * A running video is paused only when the player itself reports state 3.
     */
    @Override
    public void onPause() {
        // After completion, pausing only notifies onVideoComplete and leaves the player alone.
        if (playerState == 5) {
            if (listener != null) {
                listener.onVideoComplete();
            }
            return;
        }
        if (videoPlayer != null && videoPlayer.getPlayerState() == 3
                && playerState != 5) {
            videoPlayer.pause();

            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    @Override
    public void onResume() {
        if (playerState == 5) {
            if (listener != null) {
                listener.onVideoComplete();
            }
            return;
        }
        // The value from ad.getCreatedTime, the same one loadAd passes to setMaxDuration; it is 0
        // when no ad is loaded.
        long cta = ad != null ? ad.getCreatedTime() : 0;
        // The AdViewTracker is prepared lazily on the first resume.
        if (!eventTracker.isPrepared()) {
            eventTracker.prepare();
        }
        // Playback restarts when no duration is known yet or position is short of cta. Otherwise
        // the end layout is shown without any events: with cta 15000, position 9000 resumes and
        // position 15000 shows the end controls.
        if (duration == 0 || (position < cta)) {
            if (videoPlayer != null) {
                videoPlayer.play();
            }

            if (listener != null) {
                listener.onVideoResume();
            }
            // AD_RESUMED is sent only while the AdViewTracker is tracking; otherwise the tracker
            // is reset.
            if (eventTracker.isTracking()) {
                eventTracker.sendEvent(AdEvent.AD_RESUMED);
            } else {
                eventTracker.reset();
            }
        } else if (position > 0 && position >= cta) {
            applyVisibility(replayLayout, config.bannerSetting, VISIBLE);
            applyVisibility(muteunmute, config.rewardSetting, GONE);
            applyVisibility(viewSkipButton0, config.drawSetting, GONE);
            if (hasLearnMoreUrl()) {
                applyVisibility(learnMoreInterstitial, config.interstitialSetting, VISIBLE);
            }
            applyVisibility(txtSeconds, config.feedSetting, GONE);
            shadowView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the AdViewTracker is torn down here; the player and the VastTracker are left alone.
     */
    @Override
    public void onDestroy() {
        eventTracker.destroy();
    }

    /**
     * Only stored; it takes effect on the next unmute and replaces the device volume ratio there.
     */
    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    /**
     * The stored listener receives every click in onClick before the internal handling.
     */
    @Override
    public void bindClickListener(android.view.View.OnClickListener listener) {
        externalClickListener = listener;

    }

    @Override
    public View getSkipButton() {
        return viewSkipButton0;
    }

    /**
     * If the chosen volume is 0 or less, muted stays true and neither the icon nor UNMUTE changes.
     * When not muted, the volume is simply applied again.
     */
    @Override
    public void unmute() {
        if (muted) {
            float isAudioF0 = volume < 0 ?
                    FileUtils.getCurrentVolume(getContext()) / FileUtils.getMaxVolume(getContext()) : volume;
            videoPlayer.setVolume(isAudioF0, isAudioF0);
            muted = isAudioF0 <= 0;
            if (!muted) {
                muteunmute.setImageResource(DrawableRes2.brand_volume_on);
                tracker.track(TrackingEvent.UNMUTE, duration, position, true);
            }
        } else {
            float isAudioF0 = volume < 0 ?
                    FileUtils.getCurrentVolume(getContext()) / FileUtils.getMaxVolume(getContext()) : volume;
            videoPlayer.setVolume(isAudioF0, isAudioF0);
        }
    }

    @Override
    public View getCtaButton() {
        return learnMoreInterstitial;
    }

    @Override
    public View getSponsoredView() {
        return install;
    }

    @Override
    public View getSecondsView() {
        return txtSeconds;
    }

    /**
     * The external listener runs first for every click, even those the checks below then ignore.
     */
    @Override
    public void onClick(View v) {
        if (externalClickListener != null) {
            externalClickListener.onClick(v);
        }
        int viewId = v.getId();
        if (viewId == IdRes2.brand_button_skip) {
            // If the session is not closeable, skipping waits for the full length: a 15-second
            // video needs position 15000. After that, an active countdown must also have finished.
            if (!adSession.isCloseable() && position < totalDurationSec * 1000) {
                return;
            }

            if (skippable && !skipEnabled) {
                return;
            }
            if (listener != null) {
                listener.onAdSkipped();
            }
            // SKIP and BS_SKIP are reported once, while onAdSkipped and AD_SKIPPED fire on every
            // accepted press.
            if (!skipSent) {
                tracker.track(TrackingEvent.SKIP, duration, position, true);
                adSession.reportEvent(AdConstants.EventType.BS_SKIP, 0, position);
                skipSent = true;
            }
            eventTracker.sendEvent(AdEvent.AD_SKIPPED);
            if (videoPlayer != null) {
                videoPlayer.stop();
            }
        } else if (viewId == IdRes2.brand_vc_button_learn_more) {
            performLearnMoreClick();
        } else if (viewId == IdRes2.brand_vc_button_mute_unmute) {

            // Mute toggling works only while playing; presses in other states are ignored.
            if (playerState == 3) {
                if (muted) {
                    unmute();
                } else {
                    mute();
                }
            }
        } else if (viewId == IdRes2.brand_vc_replay_button) {
            // Replay cancels any pending resume runnable, so it cannot seek back to the old
            // position. position 0 makes onProgress accept only an update of 500 or less first.
            // Clearing the flags lets quartiles and CREATE_VIEW be reported again.
            removeCallbacks(progressRunnable);
            position = 0;
            coverView.setVisibility(GONE);
            shadowView.setVisibility(GONE);
            if (videoPlayer != null) {
                videoPlayer.play();
            }
            applyVisibility(replayLayout, config.bannerSetting, GONE);
            applyVisibility(learnMoreInterstitial, config.interstitialSetting, GONE);
            applyVisibility(muteunmute, config.rewardSetting, VISIBLE);

            if (listener != null) {
                listener.onReplay();
            }

            firstQuartileSent = false;
            midpointSent = false;
            thirdQuartileSent = false;
            creativeViewSent = false;
            if (tracker != null) {
                tracker.reset();
            }
        } else if (viewId == IdRes2.brand_vc_mp4_viewer) {
            performLearnMoreClick();
        }
    }

    /**
     * adSession is read here, so loadAd must have set it before the window visibility changes. The
     * session's aspect ratio is reapplied on every change, not only the first.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (firstWindowPending) {
                firstWindowPending = false;
                adSession.reportEvent(AdConstants.EventType.GET_VIEW, 0, 0L);
                if (ad != null) {
                    ad.notifyAdState(true);
                }
                if (listener != null) {
                    listener.onAdShown();
                }
            }
        }

        float aspectRatio = adSession.getAspectRatio();
        aspectRatioContainer.setAspectRatio(aspectRatio);
    }


    @Override
    public void setAspectRatio(float displayRate) {
        aspectRatioContainer.setAspectRatio(displayRate);
    }

    @Override
    public View getMuteButton() {
        return muteunmute;
    }

    @Override
    public VastTracker getTracker() {
        return tracker;
    }

    @Override
    public View getProgressBar() {
        return progressBar;
    }

    public void setAdEventListener(AdLoader.AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false for a null model, a missing file or a file the player cannot load; true means
     * the view is ready and auto-starting.
     */
    public boolean loadAd(AdLoader session,
                          String adSpace,
                          AdData loader,
                          HashMap<String, String> resources,
                          VastModel vastModel,
                          String prefLang) {
        if (vastModel == null) {
            return false;
        }
        adSession = session;
        this.loader = loader;

        this.ad = vastModel;
        // The tracker and AdViewTracker start before the file checks, so a later false return
        // leaves them and the session set.
        tracker = new VastTracker(this.ad);
        tracker.setLockPackage(prefLang);
        eventTracker.start(videoPlayer, this.ad.getVerificationVendors());
        // The video path is taken from resources using loader.getButtonText() as the key.
        String path = resources.get(loader.getButtonText());
        if (!FileUtils.fileExists(path)) {
            return false;
        }

        if (!videoPlayer.loadVideo(path)) {
            return false;
        }
        videoUrl = path;
        videoPlayer.setAutoStart(true);
        // Playback is capped at ad.getCreatedTime, the same value onResume compares position
        // against.
        videoPlayer.setMaxDuration((int) this.ad.getCreatedTime());
        // Every ad starts muted, with the icon set to match.
        videoPlayer.setVolume(0.0F, 0.0F);
        muted = true;
        muteunmute.setImageResource(DrawableRes2.brand_volume_off);
        videoPlayer.setPlaybackListener(this);
        videoPlayer.setPlayerControls(this);
        if (hasLearnMoreUrl()) {
            String buttonText = vastModel.getButton();
            // The literal text is kept only if the string resource lookup throws.
            if (TextUtils.isEmpty(buttonText)) {
                buttonText = "LEARN MORE";
                try {
                    buttonText = getContext().getString(StringRes2.brand_learn_more_text);
                } catch (Exception e) {
                }
            }
            learnMoreInterstitial.setText(buttonText);
        }

        // totalDurationSec drives both the countdown label and the non-closeable skip guard in
        // onClick.
        int seconds = FileUtils.getVideoDurationSeconds(path);
        totalDurationSec = seconds;
        txtSeconds.setText(String.format("%ds", seconds));
        // A countdown is set up only when the space is skippable (1) and the offset is shorter
        // than the video. For example, a 15-second video with offset 5 shows the 5-second text
        // with skipping disabled. An offset of 20, or a non-skippable space, disables drawSetting,
        // so applyVisibility hides the skip button.
        int skipable = AdConfig.getSkippable(adSpace);
        if (skipable == 1) {
            int offset = AdConfig.getSkipOffset(adSpace);

            skipOffsetSec = offset;
            if (skipOffsetSec < seconds) {
                skippable = true;
                skipEnabled = false;
                viewSkipButton0.setText(String.format(getContext().getString(StringRes2.brand_skip_text_sec),
                        skipOffsetSec));
            } else {
                config.drawSetting.enabled = false;
            }
        } else {
            config.drawSetting.enabled = false;
        }

        Setting setting = config.bannerSetting;
        // A timeout of -1 is replaced by the video length in seconds for the replay and learn-more
        // settings.
        if (setting.timeout == -1) {
            setting.timeout = seconds;
        }
        setting = config.interstitialSetting;
        if (setting.timeout == -1) {
            setting.timeout = seconds;
        }
        // Replay and learn-more start hidden; the other controls are asked to be VISIBLE, subject
        // to their settings and timeouts.
        applyVisibility(replayLayout, config.bannerSetting, GONE);
        applyVisibility(learnMoreInterstitial, config.interstitialSetting, GONE);
        applyVisibility(muteunmute, config.rewardSetting, VISIBLE);

        applyVisibility(progressBar, config.splashSetting, VISIBLE);
        applyVisibility(install, config.nativeSetting, VISIBLE);
        applyVisibility(viewSkipButton0, config.drawSetting, VISIBLE);
        applyVisibility(txtSeconds, config.feedSetting, VISIBLE);

        // Loads the cover image off the main thread.
        BackgroundExecutor.execute(new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                // videoUrl is read when the task runs, and any failure yields null.
                Object coverBmp = null;
                try {
                    coverBmp = FileUtils.getVideoThumbnail(videoUrl);
                    return coverBmp;
                } catch (Throwable e) {
                }
                return null;
            }
            @Override
            protected void onPostExecute(Object result) {
                // onPostExecute runs on the main thread; only a Bitmap result becomes the cover
                // background, and otherwise the cover is left unchanged.
                if (result != null && result instanceof Bitmap) {
                    Bitmap bmp = (Bitmap) result;
                    coverView.setBackground(new BitmapDrawable(bmp));
                }
            }
        });
        return true;
    }
}
