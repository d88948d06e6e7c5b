/*
 * Shows a cached MP4 video ad with mute, skip, countdown, progress, call-to-action and replay
 * controls, and reports playback to a VastTracker, a verification tracker and an optional event
 * listener. bindAd must run first: it sets the controller, model and VastTracker that most other
 * methods use without a null check, loads the video file, starts muted and decides the first
 * visibility of each control. After that the Mp4Viewer drives the view through onProgress and
 * onStateChanged, which send quartile, pause and completion events and update the countdown and
 * skip texts. Taps on the controls and on the video arrive in onClick. onPause and onResume stop
 * and restart playback, and onDestroy destroys the verification tracker.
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
import com.sdk.api.PicksAdController;
import com.sdk.api.ResourceIds;
import com.sdk.api.VideoSize2;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.imp.player.Mp4Viewer;
import com.sdk.imp.player.VideoPlayer;
import com.sdk.utils.BackgroundExecutor;

import com.sdk.utils.FileUtils;

import java.util.HashMap;

public class VideoAdView2 extends AdBannerView implements VideoPlayer.PlaybackListener, View.OnClickListener, VideoPlayer.PlayerControls {
    private static final String TAG = PicksAdController.class.getSimpleName() + " : " + VideoAdView2.class.getSimpleName();
    /**
     * Ad data from bindAd; its subtitle is the key used to look up the cached video file path.
     */
    private AdData adLoader;
    private AspectRatioRelativeLayout mp4ViewerContainer;
    private Mp4Viewer mp4Viewer;
    private View mp4ViewerCover;
    private View mp4ViewerShadow;
    /**
     * Holds the local video file path set in bindAd, read by the background task that extracts a
     * cover frame.
     */
    private String imageUrl;
    /**
     * True while this view has set the player volume to zero; bindAd sets it true.
     */
    private boolean muted;
    private PicksAdController.PicksEventListener eventListener;
    /**
     * Created in bindAd from the VastModel; receives quartile, pause, mute, skip and click events.
     */
    private VastTracker eventTracker;
    private VastModel videoAd;
    private PicksAdController ad;
    private View.OnClickListener externalClickListener;
    /**
     * Verification tracker: initViews registers the overlay views with it, and bindAd starts it on
     * the Mp4Viewer.
     */
    private AdViewTracker trackingManager = AdViewTracker.create();
    /**
     * Last state passed to onStateChanged; it is assigned at the end of that method, so checks
     * inside the method see the previous state.
     */
    private int playerState;
    /**
     * Set when state 3 arrives at a non-zero position before the viewer itself reports state 3;
     * while it is set, leaving state 3 sends no pause event.
     */
    private boolean waitingForBuffer;
    /**
     * Latest duration in ms from onProgress; 0 until the first report, which onResume uses to tell
     * whether playback has started.
     */
    private int durationMs;
    /**
     * Last accepted position in ms, clamped to durationMs and reset to 0 by replay.
     */
    private int positionMs;
    /**
     * Makes CREATE_VIEW and onShown fire once per playback; replay clears it.
     */
    private boolean createViewSent;
    /**
     * Makes the SKIP tracking event and the BS_SKIP report fire once for the life of the view;
     * replay does not clear it.
     */
    private boolean skipSent;
    /**
     * Video length in whole seconds read from the file, used for the countdown and for the skip
     * gate in onClick.
     */
    private int durationSec = 0;
    /**
     * Seconds the user must wait before skipping when skip mode 1 is configured.
     */
    private int skipOffsetSec = 0;
    /**
     * Set by bindAd only when the skip offset is shorter than the video; skipReady then starts
     * false and becomes true in onProgress once the offset is reached.
     */
    private boolean skipCountdownActive = false;
    private boolean skipReady = true;
    private float volume = -1.0f;
    private ImageButton muteButton;
    private TextView secondsText;
    private TextView skipButton;
    private TextView learnMoreView;
    private ProgressBar progressBar;
    private TextView sponsoredView;
    private RelativeLayout replayLayout;
    // Seeks back to the last known position once the player is playing again
    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted with a 100 ms delay from onStateChanged, so it checks the stored state again
            // because that state may have changed in the meantime; it also reports RESUME and
            // clears waitingForBuffer.
            if (VideoAdView2.this.playerState == 3) {
                VideoAdView2.this.eventTracker.track(VastTracker.TrackingEvent.RESUME, VideoAdView2.this.durationMs, VideoAdView2.this.positionMs, true);
                String tag = VideoAdView2.TAG;
                int position = VideoAdView2.this.positionMs;
                VideoAdView2.this.mp4Viewer.seekTo(VideoAdView2.this.positionMs);
                VideoAdView2.this.waitingForBuffer = false;
            }
        }
    };
    private boolean firstQuartileSent = false;
    private boolean midpointSent = false;
    private boolean thirdQuartileSent = false;
    private boolean windowVisibleOnce = true;
    /**
     * Each Setting governs one view: bannerSetting the replay layout, interstitialSetting the CTA,
     * rewardSetting the mute button, splashSetting the progress bar, nativeSetting the sponsored
     * label, drawSetting the skip button and feedSetting the countdown text. bindAd changes some
     * of them.
     */
    private AdSettings settings;

    /**
     * A null AdSettings is replaced by a default instance, so settings is never null; views are
     * inflated and wired here, before any ad is bound.
     */
    public VideoAdView2(Context context, AdSettings adSettings) {
        super(context);
        if (adSettings != null) {
            this.settings = adSettings;
        } else {
            this.settings = new AdSettings();
        }
        initViews(context);
    }

    /**
     * Called on skip, click-through and pause.
     */
    private void stopPlayback() {
        Mp4Viewer viewer = this.mp4Viewer;
        if (viewer != null) {
            viewer.stop();
        }
    }

    /**
     * Runs for taps on the CTA and on the video. Without a click-through URL nothing happens and
     * playback goes on. Otherwise the listener is told, the URL is opened unless the controller
     * has the preload flag set, click tracking and a CLICKED report carrying the position are
     * sent, and playback stops.
     */
    private void handleClick() {
        if (!hasClickThrough()) {
            return;
        }
        if (this.eventTracker != null) {
            PicksAdController.PicksEventListener picksEventListener = this.eventListener;
            if (picksEventListener != null) {
                picksEventListener.onClickThrough(this.videoAd.getClickThrough());
            }
            if (!this.ad.isPreloadFlag()) {
                this.eventTracker.openClickThrough(getContext());
            }
            this.eventTracker.track(VastTracker.TrackingEvent.CLICK_TRACKING, this.durationMs, this.positionMs, true);
            this.ad.reportEvent(AdConstants.EventType.CLICKED, 0, this.positionMs);
        }
        this.adLoader.getStatus();
        stopPlayback();
    }

    /**
     * Reads videoAd without a null check, so it relies on bindAd having set the model.
     */
    private boolean hasClickThrough() {
        return !TextUtils.isEmpty(this.videoAd.getClickThrough());
    }

    private void initViews(Context context) {
        // Touches that no child handles are consumed by the inflated root, so they stop at the ad
        // and do not reach views behind it.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.brand_vc_video_landscape, this).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        this.mp4Viewer = (Mp4Viewer) findViewById(ResourceIds.IdRes2.brand_vc_mp4_viewer);
        this.skipButton = (TextView) findViewById(ResourceIds.IdRes2.brand_button_skip);
        // Each overlay is registered with the verification tracker as a friendly obstruction with
        // its purpose.
        this.trackingManager.addView(this.skipButton, FriendlyObstruction.SKIP_BUTTON);
        this.secondsText = (TextView) findViewById(ResourceIds.IdRes2.brand_vc_button_seconds);
        this.trackingManager.addView(this.secondsText, FriendlyObstruction.COUNTDOWN_TIMER);
        this.learnMoreView = (TextView) findViewById(ResourceIds.IdRes2.brand_vc_button_learn_more);
        this.trackingManager.addView(this.learnMoreView, FriendlyObstruction.CTA_BUTTON);
        this.progressBar = (ProgressBar) findViewById(ResourceIds.IdRes2.brand_vc_progress_bar);
        this.trackingManager.addView(this.progressBar, FriendlyObstruction.PROGRESS_BAR);
        this.sponsoredView = (TextView) findViewById(ResourceIds.IdRes2.brand_vc_sponsored_view);
        this.trackingManager.addView(this.sponsoredView, FriendlyObstruction.OTHER);
        this.muteButton = (ImageButton) findViewById(ResourceIds.IdRes2.brand_vc_button_mute_unmute);
        this.trackingManager.addView(this.muteButton, FriendlyObstruction.OTHER);
        this.replayLayout = (RelativeLayout) findViewById(ResourceIds.IdRes2.brand_vc_replay_layout);
        this.trackingManager.addView(this.replayLayout, FriendlyObstruction.VIDEO_CONTROLS);
        this.mp4ViewerCover = findViewById(ResourceIds.IdRes2.brand_vc_mp4_viewer_cover);
        this.trackingManager.addView(this.mp4ViewerCover, FriendlyObstruction.OVERLAY);
        this.mp4ViewerShadow = findViewById(ResourceIds.IdRes2.brand_vc_mp4_viewer_shadow);
        this.trackingManager.addView(this.mp4ViewerShadow, FriendlyObstruction.OVERLAY);
        this.mp4ViewerContainer = (AspectRatioRelativeLayout) findViewById(ResourceIds.IdRes2.brand_vc_mp4_viewer_container);
        View replayButton = findViewById(ResourceIds.IdRes2.brand_vc_replay_button);
        // One listener, this view's onClick, serves all five clickable views and dispatches by
        // view id.
        replayButton.setOnClickListener(this);
        this.learnMoreView.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.skipButton.setOnClickListener(this);
        this.mp4Viewer.setOnClickListener(this);
        this.mp4Viewer.setErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Playback errors are reported to the controller with the MediaPlayer what code
                // and sent to the verification tracker; returning false tells MediaPlayer the
                // error was not handled here.
                if (VideoAdView2.this.ad != null) {
                    VideoAdView2.this.ad.reportEvent(AdConstants.EventType.BS_PLAYBACK_ERROR, what, 0L);
                }
                VideoAdView2.this.trackingManager.sendEvent(AdEvent.RECORD_AD_ERROR);
                return false;
            }
        });
    }

    /**
     * A null view or setting is ignored, and a disabled setting always hides the view. For VISIBLE
     * the view is shown only once positionMs reaches setting.timeout and otherwise keeps its
     * current visibility, so callers such as onProgress ask again as playback advances; any other
     * visibility applies at once. Example: with timeout 5000 and positionMs 3000 the view is left
     * as it is.
     */
    private void applyVisibility(View view, AdSettings.Setting setting, int visibility) {
        if (view == null || setting == null) {
            return;
        }
        if (setting.enabled) {
            if (visibility == View.VISIBLE) {
                // Shown only once playback has reached the configured time
                if (this.positionMs >= setting.timeout) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                view.setVisibility(visibility);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                return;
            }
            return;
        }
        view.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int duration, int position) {
        this.durationMs = duration;
        int lastPosition = this.positionMs;
        // Ignore progress going backwards and a first report that starts late
        if (lastPosition != 0 && position < lastPosition) {
            return;
        }
        if (lastPosition == 0 && position > 500) {
            return;
        }
        this.positionMs = position;
        // Only the stored position is clamped; the unclamped value still feeds the quartile ratio
        // and the progress bar below.
        if (position > duration) {
            this.positionMs = duration;
        }
        if (duration > 0 && position > 0) {
            // The divisions by 1000 cancel, so this is position/duration: 7500 of 30000 gives
            // 0.25, inside the first-quartile band.
            float progress = ((position * 1.0f) / 1000.0f) / ((duration * 1.0f) / 1000.0f);
            if (progress >= 0.25f && progress < 0.5f) {
                // The tracker call runs on every tick inside the band; only the listener callback
                // is limited to once by the flag.
                this.eventTracker.track(VastTracker.TrackingEvent.FIRSTQUARTILE, duration, position, true);
                if (!this.firstQuartileSent) {
                    this.firstQuartileSent = true;
                    PicksAdController.PicksEventListener picksEventListener = this.eventListener;
                    if (picksEventListener != null) {
                        picksEventListener.onQuartile(0.25f);
                    }
                }
            } else if (progress >= 0.5f && progress < 0.75f) {
                this.eventTracker.track(VastTracker.TrackingEvent.MIDPOINT, duration, position, true);
                if (!this.midpointSent) {
                    this.midpointSent = true;
                    PicksAdController.PicksEventListener picksEventListener = this.eventListener;
                    if (picksEventListener != null) {
                        picksEventListener.onQuartile(0.5f);
                    }
                }
            } else if (progress >= 0.75f && progress <= 1.0f) {
                this.eventTracker.track(VastTracker.TrackingEvent.THIRDQUARTILE, duration, position, true);
                if (!this.thirdQuartileSent) {
                    this.thirdQuartileSent = true;
                    PicksAdController.PicksEventListener picksEventListener = this.eventListener;
                    if (picksEventListener != null) {
                        picksEventListener.onQuartile(0.75f);
                    }
                }
            }
        }
        // Runs on the first accepted report of each playback with position 0, whether or not a
        // quartile was reached.
        if (!this.createViewSent) {
            this.createViewSent = true;
            this.eventTracker.track(VastTracker.TrackingEvent.CREATE_VIEW, this.durationMs, 0L, true);
            this.eventTracker.onShown(this.durationMs, 0);
        }
        int state = this.playerState;
        // The tracker's progress hook runs only when the state stored by the last onStateChanged
        // is 3 or 5.
        if (state == 3 || state == 5) {
            this.eventTracker.onProgress(duration, position);
        }
        // A position of 0 leaves both texts alone. Example: durationSec 30 and position 12400 give
        // elapsedSec 12 and remainingSec 18, shown as "18s"; from 30000 on nothing is written, so
        // the last text stays.
        if (position != 0) {
            int elapsedSec = position / 1000;
            int remainingSec = this.durationSec - elapsedSec;
            if (remainingSec > 0) {
                this.secondsText.setText(String.format("%ds", Integer.valueOf(remainingSec)));
                applyVisibility(this.secondsText, this.settings.feedSetting, View.VISIBLE);
            }
            // With skipOffsetSec 5 the button counts down from 5 to 1, and from elapsed second 5
            // on it shows the plain skip text and sets skipReady, which onClick checks.
            if (this.skipCountdownActive) {
                int skipRemainingSec = this.skipOffsetSec - elapsedSec;
                if (skipRemainingSec > 0) {
                    this.skipButton.setText(String.format(getContext().getString(ResourceIds.StringRes2.brand_skip_text_sec), Integer.valueOf(skipRemainingSec)));
                } else {
                    this.skipReady = true;
                    this.skipButton.setText(getContext().getString(ResourceIds.StringRes2.brand_skip_text));
                }
            }
        }
        // The maximum is set again on every tick from durationMs, so the bar follows a changing
        // duration.
        if (this.durationMs > 0) {
            this.progressBar.setMax(this.durationMs);
            this.progressBar.setProgress(position);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // At position 0 playback is fresh. At a non-zero position the resume seek is posted after
        // 100 ms if the viewer already reports state 3; if not, waitingForBuffer is set and
        // nothing is posted.
        if (state == 3) {
            if (this.positionMs == 0) {
                this.waitingForBuffer = false;
            } else if (this.mp4Viewer.getPlayerState() == 3) {
                postDelayed(this.resumeRunnable, 100L);
            } else {
                this.waitingForBuffer = true;
            }
        }
        // Leaving state 3 for 4, 6, 7 or 8 counts as a pause unless it happens at the end
        // (positionMs equal to durationMs) or while waiting for buffer. The VAST PAUSE is sent
        // only when positionMs is positive and the tracker does not report visible; AD_PAUSED is
        // sent only while verification is tracking.
        if (this.playerState == 3 && !this.waitingForBuffer && (state == 8 || state == 4 || state == 7 || state == 6)) {
            if (this.durationMs != this.positionMs) {
                if (this.positionMs > 0 && !this.eventTracker.isVisible()) {
                    this.eventTracker.track(VastTracker.TrackingEvent.PAUSE, this.durationMs, this.positionMs, true);
                }
                if (this.trackingManager.isTracking()) {
                    this.trackingManager.sendEvent(AdEvent.AD_PAUSED);
                }
            }
        }
        // State 5 is the one in which the listener gets onVideoComplete. The end screen shows
        // replay, the shadow and, with a click-through URL, the CTA, and hides mute, skip and the
        // countdown.
        if (state == 5) {
            this.eventTracker.onVisibilityChanged(true, this.durationMs, true);
            PicksAdController.PicksEventListener picksEventListener = this.eventListener;
            if (picksEventListener != null) {
                picksEventListener.onVideoComplete();
            }
            applyVisibility(this.replayLayout, this.settings.bannerSetting, View.VISIBLE);
            applyVisibility(this.muteButton, this.settings.rewardSetting, View.GONE);
            applyVisibility(this.skipButton, this.settings.drawSetting, View.GONE);
            if (hasClickThrough()) {
                applyVisibility(this.learnMoreView, this.settings.interstitialSetting, View.VISIBLE);
            }
            applyVisibility(this.secondsText, this.settings.feedSetting, View.GONE);
            this.mp4ViewerShadow.setVisibility(View.VISIBLE);
            this.trackingManager.sendEvent(AdEvent.AD_COMPLETE);
        }
        this.playerState = state;
    }

    @Override
    public VideoSize2 getAdData() {
        return new VideoSize2(this.positionMs, this.durationMs);
    }

    @Override
    public View getReplayLayout() {
        return this.replayLayout;
    }

    @Override
    public void mute() {
        // A second mute does nothing, so MUTE is tracked only once per change.
        if (this.muted) {
            return;
        }
        this.mp4Viewer.setVolume(0.0f, 0.0f);
        this.muted = true;
        this.muteButton.setImageResource(ResourceIds.DrawableRes2.brand_volume_off);
        this.eventTracker.track(VastTracker.TrackingEvent.MUTE, this.durationMs, this.positionMs, true);
    }

    @Override
    public void onPause() {
        stopPlayback();
    }

    @Override
    public void onResume() {
        long maxPosition;
        VastModel vastModel = this.videoAd;
        if (vastModel != null) {
            maxPosition = vastModel.getCreatedTime();
        } else {
            maxPosition = 0;
        }
        // The verification tracker is prepared on the first resume, before either branch runs.
        if (!this.trackingManager.isPrepared()) {
            this.trackingManager.prepare();
        }
        if (this.durationMs != 0) {
            long position = this.positionMs;
            if (position >= maxPosition) {
                if (position > 0 && position >= maxPosition) {
                    applyVisibility(this.replayLayout, this.settings.bannerSetting, View.VISIBLE);
                    applyVisibility(this.muteButton, this.settings.rewardSetting, View.GONE);
                    applyVisibility(this.skipButton, this.settings.drawSetting, View.GONE);
                    if (hasClickThrough()) {
                        applyVisibility(this.learnMoreView, this.settings.interstitialSetting, View.VISIBLE);
                    }
                    applyVisibility(this.secondsText, this.settings.feedSetting, View.GONE);
                    this.mp4ViewerShadow.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
        Mp4Viewer viewer = this.mp4Viewer;
        if (viewer != null) {
            viewer.play();
        }
        // After play, the verification tracker gets AD_RESUMED if it is tracking and is reset
        // otherwise.
        if (this.trackingManager.isTracking()) {
            this.trackingManager.sendEvent(AdEvent.AD_RESUMED);
        } else {
            this.trackingManager.reset();
        }
    }

    @Override
    public void onDestroy() {
        this.trackingManager.destroy();
    }

    @Override
    public void setVolume(float volume) {
        // Stored for unmute(). A negative value, the initial -1, means use the system volume ratio.
        this.volume = volume;
    }

    @Override
    public void bindClickListener(View.OnClickListener onClickListener) {
        this.externalClickListener = onClickListener;
    }

    @Override
    public View getSkipButton() {
        return this.skipButton;
    }

    @Override
    public void unmute() {
        // When not muted, only the volume is applied again. When muted, the stored volume is used,
        // or the ratio of current to maximum system volume as FileUtils returns them if it is
        // negative; a level of 0 keeps muted true, so the icon and UNMUTE are skipped. Example: a
        // stored volume of 0 leaves the view muted.
        if (!this.muted) {
            float volumeLevel = this.volume;
            if (volumeLevel < 0.0f) {
                volumeLevel = FileUtils.getCurrentVolume(getContext()) / FileUtils.getMaxVolume(getContext());
            }
            this.mp4Viewer.setVolume(volumeLevel, volumeLevel);
            return;
        }
        float volumeLevel = this.volume;
        if (volumeLevel < 0.0f) {
            volumeLevel = FileUtils.getCurrentVolume(getContext()) / FileUtils.getMaxVolume(getContext());
        }
        this.mp4Viewer.setVolume(volumeLevel, volumeLevel);
        boolean silent = true;
        if (volumeLevel > 0.0f) {
            silent = false;
        }
        this.muted = silent;
        if (!silent) {
            this.muteButton.setImageResource(ResourceIds.DrawableRes2.brand_volume_on);
            this.eventTracker.track(VastTracker.TrackingEvent.UNMUTE, this.durationMs, this.positionMs, true);
        }
    }

    @Override
    public View getCtaButton() {
        return this.learnMoreView;
    }

    @Override
    public View getSponsoredView() {
        return this.sponsoredView;
    }

    @Override
    public View getSecondsView() {
        return this.secondsText;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener onClickListener = this.externalClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        int id = view.getId();
        if (id == ResourceIds.IdRes2.brand_button_skip) {
            // Skip is accepted when the controller auto-plays or when the position has reached the
            // full video length, durationSec * 1000 (30000 for a 30 s video); while a countdown is
            // running it also needs skipReady.
            if (this.ad.isAutoPlay() || this.positionMs >= this.durationSec * 1000) {
                if (this.skipCountdownActive && !this.skipReady) {
                    return;
                }
                // The listener and AD_SKIPPED fire on every accepted tap, but the SKIP event and
                // the BS_SKIP report go out only once.
                PicksAdController.PicksEventListener picksEventListener = this.eventListener;
                if (picksEventListener != null) {
                    picksEventListener.onAdSkipped();
                }
                if (!this.skipSent) {
                    this.eventTracker.track(VastTracker.TrackingEvent.SKIP, this.durationMs, this.positionMs, true);
                    this.ad.reportEvent(AdConstants.EventType.BS_SKIP, 0, this.positionMs);
                    this.skipSent = true;
                }
                this.trackingManager.sendEvent(AdEvent.AD_SKIPPED);
                stopPlayback();
            }
        } else if (id == ResourceIds.IdRes2.brand_vc_button_learn_more) {
            handleClick();
        } else if (id == ResourceIds.IdRes2.brand_vc_button_mute_unmute) {
            // Mute toggling works only in state 3; taps in any other state are ignored.
            if (this.playerState == 3) {
                if (this.muted) {
                    unmute();
                } else {
                    mute();
                }
            }
        } else if (id == ResourceIds.IdRes2.brand_vc_replay_button) {
            // Replay cancels any pending resume seek, restarts from 0 and restores the playing
            // layout. It then clears the per-playback flags and the VAST tracker, so quartiles and
            // CREATE_VIEW fire again; skipSent is kept.
            removeCallbacks(this.resumeRunnable);
            this.positionMs = 0;
            this.mp4ViewerCover.setVisibility(View.GONE);
            this.mp4ViewerShadow.setVisibility(View.GONE);
            Mp4Viewer viewer = this.mp4Viewer;
            if (viewer != null) {
                viewer.play();
            }
            applyVisibility(this.replayLayout, this.settings.bannerSetting, View.GONE);
            applyVisibility(this.learnMoreView, this.settings.interstitialSetting, View.GONE);
            applyVisibility(this.muteButton, this.settings.rewardSetting, View.VISIBLE);
            PicksAdController.PicksEventListener picksEventListener = this.eventListener;
            if (picksEventListener != null) {
                picksEventListener.onReplay();
            }
            this.firstQuartileSent = false;
            this.midpointSent = false;
            this.thirdQuartileSent = false;
            this.createViewSent = false;
            VastTracker vastTracker = this.eventTracker;
            if (vastTracker != null) {
                vastTracker.reset();
            }
        } else if (id == ResourceIds.IdRes2.brand_vc_mp4_viewer) {
            handleClick();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // GET_VIEW, notifyAdState and onAdShown happen only the first time the window becomes VISIBLE
        // (0). The aspect ratio is reapplied on every visibility change.
        if (visibility == View.VISIBLE && this.windowVisibleOnce) {
            this.windowVisibleOnce = false;
            this.ad.reportEvent(AdConstants.EventType.GET_VIEW, 0, 0L);
            VastModel vastModel = this.videoAd;
            if (vastModel != null) {
                vastModel.notifyAdState(true);
            }
            PicksAdController.PicksEventListener picksEventListener = this.eventListener;
            if (picksEventListener != null) {
                picksEventListener.onAdShown();
            }
        }
        // The controller's ratio replaces any value given through setAspectRatio each time the
        // window visibility changes.
        float aspectRatio = this.ad.getAspectRatio();
        this.mp4ViewerContainer.setAspectRatio(aspectRatio);
    }

    @Override
    public void setAspectRatio(float ratio) {
        this.mp4ViewerContainer.setAspectRatio(ratio);
    }

    @Override
    public View getMuteButton() {
        return this.muteButton;
    }

    @Override
    public VastTracker getTracker() {
        return this.eventTracker;
    }

    @Override
    public View getProgressBar() {
        return this.progressBar;
    }

    public void setListener(PicksAdController.PicksEventListener picksEventListener) {
        this.eventListener = picksEventListener;
    }

    /**
     * Returns false if the model is null, the cached file is missing or the viewer cannot load it.
     * Controller, model, VAST tracker and the verification start are set before the file checks,
     * so they stay set even when false is returned.
     */
    public boolean bindAd(PicksAdController controller, String placementId, AdData adData, HashMap<String, String> cachedFiles, VastModel vastModel, String extra) {
        if (vastModel == null) {
            return false;
        }
        this.ad = controller;
        this.adLoader = adData;
        this.videoAd = vastModel;
        this.eventTracker = new VastTracker(vastModel);
        this.eventTracker.setLockPackage(extra);
        this.trackingManager.start(this.mp4Viewer, this.videoAd.getVerificationVendors());
        // The cached file path is found in cachedFiles under the ad data's subtitle.
        String videoPath = cachedFiles.get(adData.getSubtitle());
        if (!FileUtils.fileExists(videoPath)) {
            return false;
        }
        if (!this.mp4Viewer.loadVideo(videoPath)) {
            return false;
        }
        this.imageUrl = videoPath;
        this.mp4Viewer.setAutoStart(true);
        // onResume compares positionMs against this same value.
        this.mp4Viewer.setMaxDuration((int) this.videoAd.getCreatedTime());
        // Playback always starts muted; unmute() unmutes.
        this.mp4Viewer.setVolume(0.0f, 0.0f);
        this.muted = true;
        this.muteButton.setImageResource(ResourceIds.DrawableRes2.brand_volume_off);
        this.mp4Viewer.setPlaybackListener(this);
        this.mp4Viewer.setPlayerControls(this);
        // The CTA text is the model's button text. If that is empty, it comes from the string
        // resource, and the literal stays only if that lookup throws.
        if (hasClickThrough()) {
            String ctaText = this.videoAd.getButton();
            if (TextUtils.isEmpty(ctaText)) {
                ctaText = "LEARN MORE";
                try {
                    ctaText = getContext().getString(ResourceIds.StringRes2.brand_learn_more_text);
                } catch (Exception e) {
                }
            }
            this.learnMoreView.setText(ctaText);
        }
        // Duration in whole seconds from the file; it sets the countdown text and any default
        // timeout.
        int duration = FileUtils.getVideoDurationSec(videoPath);
        this.durationSec = duration;
        this.secondsText.setText(String.format("%ds", Integer.valueOf(duration)));
        // Skip mode 1 enables a countdown skip button only when the offset is below the duration:
        // offset 5 on a 30 s video counts down from 5. Offset 30, or any other mode, disables
        // drawSetting, so the skip button is hidden.
        if (AdConfig.getSkipMode(placementId) == 1) {
            int skipOffset = AdConfig.getSkipOffset(placementId);
            this.skipOffsetSec = skipOffset;
            if (skipOffset < duration) {
                this.skipCountdownActive = true;
                this.skipReady = false;
                this.skipButton.setText(String.format(getContext().getString(ResourceIds.StringRes2.brand_skip_text_sec), Integer.valueOf(this.skipOffsetSec)));
            } else {
                this.settings.drawSetting.enabled = false;
            }
        } else {
            this.settings.drawSetting.enabled = false;
        }
        AdSettings adSettings = this.settings;
        AdSettings.Setting replaySetting = adSettings.bannerSetting;
        // A timeout of -1 on the replay or CTA setting becomes the duration in seconds, which
        // applyVisibility later compares with positionMs.
        if (replaySetting.timeout == -1) {
            replaySetting.timeout = duration;
        }
        AdSettings.Setting ctaSetting = adSettings.interstitialSetting;
        if (ctaSetting.timeout == -1) {
            ctaSetting.timeout = duration;
        }
        // Replay and CTA start hidden. Every other control is asked to become VISIBLE, subject to
        // its setting's timeout.
        applyVisibility(this.replayLayout, replaySetting, View.GONE);
        applyVisibility(this.learnMoreView, this.settings.interstitialSetting, View.GONE);
        applyVisibility(this.muteButton, this.settings.rewardSetting, View.VISIBLE);
        applyVisibility(this.progressBar, this.settings.splashSetting, View.VISIBLE);
        applyVisibility(this.sponsoredView, this.settings.nativeSetting, View.VISIBLE);
        applyVisibility(this.skipButton, this.settings.drawSetting, View.VISIBLE);
        applyVisibility(this.secondsText, this.settings.feedSetting, View.VISIBLE);
        // The task extracts a frame from the video file in the background. onPostExecute runs on
        // the main thread and sets the frame as the cover background; on failure the cover is left
        // unchanged.
        BackgroundExecutor.execute(new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    return FileUtils.getVideoFrame(VideoAdView2.this.imageUrl);
                } catch (Throwable e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null && (result instanceof Bitmap)) {
                    VideoAdView2.this.mp4ViewerCover.setBackground(new BitmapDrawable((Bitmap) result));
                }
            }
        });
        return true;
    }
}
