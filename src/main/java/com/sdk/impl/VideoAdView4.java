/*
 * Plays a cached video ad inside an inflated layout and keeps tracking, viewability and listener
 * callbacks in step with playback. loadAd must run first: it sets the session, ad model and
 * tracker, loads the local file, starts muted and lays out the overlay controls from the
 * AdSettings. The player then drives the view through onProgress, which fires quartile, countdown
 * and progress-bar updates, and onStateChanged, which handles resume seeks, pauses and the end
 * screen. Clicks on the skip, mute, replay, CTA and video views are routed through onClick, and
 * the host's lifecycle calls arrive through onPause and onResume.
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

import com.sdk.utils.FileUtils;

import com.sdk.api.AdLoader;
import com.sdk.api.AdLoader.AdEventListener;
import com.sdk.api.AdConstants.EventType;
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
import com.sdk.imp.player.VideoPlayer.PlaybackListener;
import com.sdk.imp.player.VideoPlayer.PlayerControls;
import com.sdk.utils.BackgroundExecutor;

import java.util.HashMap;

public class VideoAdView4 extends AdBannerView implements PlaybackListener, View.OnClickListener, PlayerControls{

    private static final String TAG = AdLoader.class.getSimpleName() + " : " + VideoAdView3.class.getSimpleName();

    /**
     * Playback position and total length as last accepted by onProgress; seconds are taken from
     * them by dividing by 1000, and onClick compares position with totalSeconds times 1000.
     */
    private int position, duration;
    /**
     * State passed to the previous onStateChanged call; it is overwritten only at the end of that
     * method, so checks inside it and elsewhere see the prior state.
     */
    private int playState;
    private VastModel adData;
    private VastTracker tracker;
    private TextView sponsoredView, skipButton, learnMoreView;
    private Mp4Viewer videoView;
    private TextView secondsView;
    private ProgressBar progressBar;
    private ImageButton muteButton;
    private View shadowView, coverView;
    private RelativeLayout replayLayout;
    private String imageUrl;

    private AdLoader adSession;
    private com.sdk.imp.internal.loader.AdData adLoader;

    /**
     * Each flag lets onQuartile fire once per playback; a replay clears them.
     */
    private boolean firstQuartileSent = false;
    private boolean midpointSent = false;
    private boolean thirdQuartileSent = false;
    /**
     * Lets onWindowVisibilityChanged report the first showing only once.
     */
    private boolean firstWindowPending = true;
    /**
     * Whether CREATE_VIEW and FULL_SCREEN have been tracked for the current playback.
     */
    private boolean createSent;

    private boolean muted;
    /**
     * Video length in whole seconds from FileUtils.verifyTime, and the skip offset in seconds from
     * AdConfig.
     */
    private int totalSeconds = 0;
    private int skipSeconds = 0;
    /**
     * hasSkipCountdown marks a skip offset shorter than the video; skipEnabled then stays false
     * until onProgress counts the offset down to zero.
     */
    private boolean hasSkipCountdown = false;
    private boolean skipEnabled = true;
    /**
     * Posted 100 ms after the player re-enters state 3 with a saved position: if playState is 3 by
     * then, it reports RESUME, seeks back to the saved position and clears resumePending.
     */
    private Runnable progressTask = new Runnable() {

        @Override
        public void run() {
            if (playState == 3) {
                tracker.track(TrackingEvent.RESUME, duration, position, true);
                videoView.seekTo(position);
                resumePending = false;
            }
        }
    };

    /**
     * Set when state 3 arrives while the player itself is not yet in state 3; while set,
     * onStateChanged skips its pause reporting.
     */
    private boolean resumePending;
    private AdViewTracker viewabilityTracker = AdViewTracker.create();
    private boolean skipSent;
    private AdEventListener adListener;
    private View.OnClickListener clickListener;
    private AdSettings styleConfig;
    /**
     * Volume applied by unmute; a negative value, the default, makes unmute derive it from the
     * device volume instead.
     */
    private float volume = -1;

    /**
     * A null params gets a fresh AdSettings; a given one is kept by reference, and loadAd later
     * changes its settings in place.
     */
    public VideoAdView4(Context context, AdSettings params) {
        super(context);
        if (params != null) {
            styleConfig = params;
        } else {
            styleConfig = new AdSettings();
        }
        initViews(context);
    }

    /**
     * Requires loadAd to have set adData, since hasClickThrough reads it. The listener, opening
     * and click reporting run only when a tracker exists, but the ad is marked clicked and
     * playback stopped either way.
     */
    private void openLandingPage() {
        if (!hasClickThrough())
            return;

        if (tracker != null) {
            if (adListener != null) {
                adListener.onClickThrough(adData.getClickThrough());
            }

            // The tracker opens the landing page itself only when the session does not report skip
            // as enabled.
            if (!adSession.isSkipEnabled()) {
                tracker.openClickThrough(getContext());
            }
            tracker.track(TrackingEvent.CLICK_TRACKING, duration, position, true);
            adSession.reportEvent(EventType.CLICKED, 0, position);
        }
        adLoader.markClicked();
        if (videoView != null) {
            videoView.stop();
        }
    }

    private boolean hasClickThrough() {
        return !TextUtils.isEmpty(adData.getClickThrough());
    }

    private void initViews(Context context) {
        // the inflated root swallows touches
        LayoutInflater.from(context).inflate(LayoutRes2.brand_vc_video, this).setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        videoView = (Mp4Viewer) findViewById(IdRes2.brand_vc_mp4_viewer);
        skipButton = (TextView) findViewById(IdRes2.brand_button_skip);
        // Each overlay view is registered with the viewability tracker under its obstruction
        // category.
        viewabilityTracker.addView(skipButton, FriendlyObstruction.SKIP_BUTTON);

        secondsView = (TextView) findViewById(IdRes2.brand_vc_button_seconds);
        viewabilityTracker.addView(secondsView, FriendlyObstruction.COUNTDOWN_TIMER);

        learnMoreView = (TextView) findViewById(IdRes2.brand_vc_button_learn_more);
        viewabilityTracker.addView(learnMoreView, FriendlyObstruction.CTA_BUTTON);

        progressBar = (ProgressBar) findViewById(IdRes2.brand_vc_progress_bar);
        viewabilityTracker.addView(progressBar, FriendlyObstruction.PROGRESS_BAR);

        sponsoredView = (TextView) findViewById(IdRes2.brand_vc_sponsored_view);
        viewabilityTracker.addView(sponsoredView, FriendlyObstruction.OTHER);

        muteButton = (ImageButton) findViewById(IdRes2.brand_vc_button_mute_unmute);
        viewabilityTracker.addView(muteButton, FriendlyObstruction.OTHER);

        replayLayout = (RelativeLayout) findViewById(IdRes2.brand_vc_replay_layout);
        viewabilityTracker.addView(replayLayout, FriendlyObstruction.VIDEO_CONTROLS);

        coverView = findViewById(IdRes2.brand_vc_mp4_viewer_cover);
        viewabilityTracker.addView(coverView, FriendlyObstruction.OVERLAY);

        shadowView = findViewById(IdRes2.brand_vc_mp4_viewer_shadow);
        viewabilityTracker.addView(shadowView, FriendlyObstruction.OVERLAY);
        // One listener serves all clickable views; onClick tells them apart by id.
        findViewById(IdRes2.brand_vc_replay_button).setOnClickListener(this);
        learnMoreView.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        videoView.setOnClickListener(this);

        videoView.setErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer arg0, int what, int extra) {

                // adSession is null until loadAd runs, so an error before then reaches only the
                // viewability tracker.
                if (adSession != null) {
                    adSession.reportEvent(EventType.BS_PLAYBACK_ERROR, what, 0);
                }
                viewabilityTracker.sendEvent(AdEvent.RECORD_AD_ERROR);
                return false;
            }
        });
    }

    /**
     * Applies one AdSettings entry to a view. A disabled entry always hides the view. When
     * enabled, a non-VISIBLE request is applied at once, while a VISIBLE request shows the view
     * only once position has reached params.timeout and otherwise leaves it as it is; for example
     * timeout 3000 with position 2500 keeps a hidden view hidden until a later call.
     */
    private void applyElementStyle(View view, Setting params, int gone) {
        if (view == null || params == null) {
            return;
        }
        if (params.enabled) {
            if (gone == View.VISIBLE) {
                if (position >= params.timeout) {
                    view.setVisibility(VISIBLE);
                }
            } else {
                view.setVisibility(gone);
            }
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (lParams != null) {
                lParams.setMargins(lParams.leftMargin, lParams.topMargin, lParams.rightMargin, lParams.bottomMargin);
            }
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * The player passes the total length first and the current time second: pos is stored as
     * duration and time becomes the new position.
     */
    @Override
    public void onProgress(int pos, int time) {
        duration = pos;
        // Reports that move backwards after playback has started are dropped, and while position
        // is still 0 only a first report at or below 500 is accepted; replay resets position to 0
        // so a fresh start passes this gate.
        if (this.position != 0 && time < this.position) {
            return;
        }

        if(this.position == 0 && time > 500){
            return;
        }

        this.position = time;
        // The stored position is capped at the length, so the end-of-video comparison duration !=
        // position holds once playback reaches the end.
        if (time > pos) {
            this.position = pos;
        }
        if (pos > 0 && time > 0) {
            // percent reduces to time / pos; for pos 20000 and time 6000 it is 0.3, so
            // FIRSTQUARTILE is tracked.
            float percent = 1.0F * time / 1000.0F / (1.0F * pos / 1000.0F);

            // The tracker call repeats on every report inside a range, while the listener hears
            // each quartile once through its flag. A percent above 1.0 matches no range.
            if ((double) percent >= 0.25D && (double) percent < 0.5D) {
                this.tracker.track(TrackingEvent.FIRSTQUARTILE, pos, time, true);
                if (!this.firstQuartileSent) {
                    this.firstQuartileSent = true;
                    if (this.adListener != null) {
                        this.adListener.onQuartile(0.25F);
                    }
                }
            } else if ((double) percent >= 0.5D && (double) percent < 0.75D) {
                this.tracker.track(TrackingEvent.MIDPOINT, pos, time, true);
                if (!this.midpointSent) {
                    this.midpointSent = true;
                    if (this.adListener != null) {
                        this.adListener.onQuartile(0.5F);
                    }
                }
            } else if ((double) percent >= 0.75D && (double) percent <= 1.0D) {
                this.tracker.track(TrackingEvent.THIRDQUARTILE, pos, time, true);
                if (!this.thirdQuartileSent) {
                    this.thirdQuartileSent = true;
                    if (this.adListener != null) {
                        this.adListener.onQuartile(0.75F);
                    }
                }
            }
        }

        // Sent with the first accepted report of each playback, since replay clears createSent.
        if (!createSent) {
            createSent = true;
            tracker.track(TrackingEvent.CREATE_VIEW, duration, 0, true);
            tracker.track(TrackingEvent.FULL_SCREEN, duration, 0, true);
        }

        // Forwarded only while the previous state is 3 or 5.
        if (playState == 3 || playState == 5) {
            tracker.onProgress(pos, time);
        }

        if (time != 0) {
            // Counts down the whole seconds left: totalSeconds 15 and time 6200 give 15 - 6 = 9,
            // shown as 9s. At zero or below the label keeps its last text.
            int remainTime = totalSeconds - (time / 1000);
            if (remainTime > 0) {
                secondsView.setText(String.format("%ds", remainTime));
                applyElementStyle(secondsView, styleConfig.feedSetting, VISIBLE);
            }

            // With skipSeconds 5 the same time gives -1, so the skip button becomes usable and its
            // label switches to the plain skip text.
            if (hasSkipCountdown) {
                remainTime = skipSeconds - (time / 1000);
                if (remainTime > 0) {
                    skipButton.setText(String.format(getContext().getString(StringRes2.brand_skip_text_sec), remainTime));
                } else {
                    skipEnabled = true;
                    skipButton.setText(getContext().getString(StringRes2.brand_skip_text));
                }
            }
        }

        // The bar is scaled to the full length so the raw time can be set as its progress.
        if (duration > 0) {
            progressBar.setMax(duration);
            progressBar.setProgress(time);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Returning to state 3 with a saved position schedules progressTask to report RESUME and
        // seek back; if the player is not in state 3 yet, resumePending is set instead.
        if (state == 3) {
            if(position == 0){
                resumePending = false;
            }else {
                if (videoView.getPlayerState() == 3) {
                    postDelayed(progressTask, 100);
                } else {
                    resumePending = true;
                }
            }
        }

        // A pause is considered only when leaving state 3 for 4, 6, 7 or 8 with no resume pending
        // and the position short of the end; PAUSE is tracked only past 0 and while
        // tracker.isVisible() is false, and AD_PAUSED goes out only while viewability tracking
        // runs.
        if (playState == 3 && !resumePending) {
            if (state == 8 || state == 4 || state == 7 || state == 6){
                if(duration != position) {
                    if (position > 0) {
                        if (!tracker.isVisible()) {
                            tracker.track(TrackingEvent.PAUSE, duration, position, true);
                        }
                    }
                    if (viewabilityTracker.isTracking()) {
                        viewabilityTracker.sendEvent(AdEvent.AD_PAUSED);
                    }
                }
            }
        }

        // State 5 shows the end screen: replay and, when there is a click-through, the CTA become
        // visible subject to their timeouts, while mute, skip and countdown are hidden.
        if (state == 5) {
            tracker.onVisibilityChanged(true, duration, true);
            if (adListener != null) {
                adListener.onVideoComplete();
            }
            applyElementStyle(replayLayout, styleConfig.bannerSetting, VISIBLE);
            applyElementStyle(muteButton, styleConfig.rewardSetting, GONE);
            applyElementStyle(skipButton, styleConfig.drawSetting, GONE);
            if(hasClickThrough()) {
                applyElementStyle(learnMoreView, styleConfig.interstitialSetting, VISIBLE);
            }
            applyElementStyle(secondsView, styleConfig.feedSetting, GONE);
            shadowView.setVisibility(VISIBLE);
            viewabilityTracker.sendEvent(AdEvent.AD_COMPLETE);
        }

        // Saved last so that each check above sees the state from the previous call.
        playState = state;
    }

    /**
     * Returns a new snapshot of the current position and length.
     */
    @Override
    public VideoSize2 getAdData() {
        return new VideoSize2(position, duration);
    }

    @Override
    public View getReplayLayout() {
        return replayLayout;
    }

    @Override
    public void mute() {
        // Does nothing when already muted, so MUTE is tracked once per change.
        if (muted) {
            return;
        }
        videoView.setVolume(0, 0);
        muted = true;
        muteButton.setImageResource(DrawableRes2.brand_volume_off);

        tracker.track(TrackingEvent.MUTE, duration, position, true);
    }

    /**
     * After state 5 the host is told the video is complete instead of pausing; otherwise the
     * player is paused, and the listener told, only while the player reports state 3.
     */
    @Override
    public void onPause() {
        if (playState == 5) {
            if (adListener != null) {
                adListener.onVideoComplete();
            }
            return;
        }
        if (videoView != null && videoView.getPlayerState() == 3) {
            if (playState != 5) {
                videoView.pause();
                if (adListener != null) {
                    adListener.onVideoPause();
                }
            }
        }
    }

    /**
     * adData.getCreatedTime() is also the player's maximum duration set in loadAd. Once position
     * reaches it with a known length, resuming shows the end screen rather than playing:
     * createdTime 15000 and position 15000 keep playback stopped.
     */
    @Override
    public void onResume() {
        if (playState == 5) {
            if (adListener != null) {
                adListener.onVideoComplete();
            }
            return;
        }
        long createdTime = 0;
        if (adData != null) {
            createdTime = adData.getCreatedTime();
        }
        // Viewability is prepared on the first resume only.
        if (!viewabilityTracker.isPrepared()) {
            viewabilityTracker.prepare();
        }
        if (duration != 0 && position >= createdTime) {
            if(position > 0 && position >= createdTime) {
                applyElementStyle(replayLayout, styleConfig.bannerSetting, VISIBLE);
                applyElementStyle(muteButton, styleConfig.rewardSetting, GONE);
                applyElementStyle(skipButton, styleConfig.drawSetting, GONE);
                if(hasClickThrough()) {
                    applyElementStyle(learnMoreView, styleConfig.interstitialSetting, VISIBLE);
                }
                applyElementStyle(secondsView, styleConfig.feedSetting, GONE);
                shadowView.setVisibility(VISIBLE);
            }
        } else {
            if (videoView != null) {
                videoView.play();
            }
            if (adListener != null) {
                adListener.onVideoResume();
            }
            // AD_RESUMED is sent while tracking runs; otherwise the viewability tracker is reset.
            if (viewabilityTracker.isTracking()) {
                viewabilityTracker.sendEvent(AdEvent.AD_RESUMED);
            }else{
                viewabilityTracker.reset();
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Only stores the value; it takes effect at the next unmute.
     */
    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void bindClickListener(OnClickListener clikcListener) {
        this.clickListener = clikcListener;
    }

    @Override
    public View getSkipButton() {
        return skipButton;
    }

    /**
     * When not muted this just reapplies the volume without tracking. The volume is the stored one
     * or, when negative, the ratio of current to max device volume from FileUtils.
     */
    @Override
    public void unmute() {
        if (!muted) {
            float vool = volume;
            if (vool < 0) {
                vool = FileUtils.getCurrentVolume(getContext()) / FileUtils.getMaxVolume(getContext());
            }
            videoView.setVolume(vool, vool);
            return;
        }

        float vool = volume;
        if (vool < 0) {
            vool = FileUtils.getCurrentVolume(getContext()) / FileUtils.getMaxVolume(getContext());
        }
        videoView.setVolume(vool, vool);
        // A computed volume of 0 leaves the view muted, so the icon and the UNMUTE event change
        // only when sound is audible.
        muted = vool > 0 ? false : true;
        if (!muted) {
            muteButton.setImageResource(DrawableRes2.brand_volume_on);
            tracker.track(TrackingEvent.UNMUTE, duration, position, true);
        }
    }

    @Override
    public View getCtaButton() {
        return learnMoreView;
    }

    @Override
    public View getSponsoredView() {
        return sponsoredView;
    }

    @Override
    public View getSecondsView() {
        return secondsView;
    }

    @Override
    public void onClick(View v) {
        // The bound listener sees every click before the built-in handling.
        if (clickListener != null) {
            clickListener.onClick(v);
        }

        final int id = v.getId();
        if (id == IdRes2.brand_button_skip) {
            // Skip is refused before the end unless the session is closeable: with totalSeconds
            // 15, a position under 15000 returns here. It is also refused while the skip countdown
            // is running.
            if (!adSession.isCloseable() && position < totalSeconds * 1000) {
                return;
            }
            if (hasSkipCountdown && !skipEnabled) {
                return;
            }
            if (adListener != null) {
                adListener.onAdSkipped();
            }
            // SKIP is tracked and reported at most once per view, since skipSent is never cleared,
            // while AD_SKIPPED is sent on every accepted skip.
            if (!skipSent) {
                tracker.track(TrackingEvent.SKIP, duration, position, true);
                adSession.reportEvent(EventType.BS_SKIP, 0, position);
                skipSent = true;
            }
            viewabilityTracker.sendEvent(AdEvent.AD_SKIPPED);
            if (videoView != null) {
                videoView.stop();
            }
        } else if (id == IdRes2.brand_vc_button_learn_more) {
            openLandingPage();
        } else if (id == IdRes2.brand_vc_button_mute_unmute) {
            // Mute toggling is ignored unless the previous state is 3.
            if (playState == 3) {
                if (muted) {
                    unmute();
                } else {
                    mute();
                }
            }
        } else if (id == IdRes2.brand_vc_replay_button) {

            // Drops a pending resume seek so it cannot jump the replay back to the old position.
            removeCallbacks(progressTask);

            // Position 0 lets onProgress accept the new playback from its start.
            position = 0;
            coverView.setVisibility(GONE);
            shadowView.setVisibility(GONE);
            if (videoView != null) {
                videoView.play();
            }

            applyElementStyle(replayLayout, styleConfig.bannerSetting, View.GONE);
            applyElementStyle(learnMoreView, styleConfig.interstitialSetting, View.GONE);
            applyElementStyle(muteButton, styleConfig.rewardSetting, VISIBLE);

            if (adListener != null) {
                adListener.onReplay();
            }

            //reset all
            firstQuartileSent = false;
            midpointSent = false;
            thirdQuartileSent = false;
            createSent = false;
            if (tracker != null) {
                tracker.reset();
            }
        } else if (id == IdRes2.brand_vc_mp4_viewer) {
            // A tap on the video itself opens the landing page just like the CTA.
            openLandingPage();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == View.VISIBLE) {
            // Only the first time the window becomes visible reports GET_VIEW, notifies the ad
            // model and calls onAdShown; adSession must already be set by loadAd.
            if (firstWindowPending) {
                firstWindowPending = false;
                adSession.reportEvent(EventType.GET_VIEW, 0, 0);

                if (adData != null) {
                    adData.notifyAdState(true);
                }

                if (adListener != null) {
                    adListener.onAdShown();
                }
            }
        }
    }

    @Override
    public void setAspectRatio(float value) {
    }

    @Override
    public View getMuteButton() {
        return muteButton;
    }

    @Override
    public VastTracker getTracker() {
        return tracker;
    }

    @Override
    public View getProgressBar() {
        return progressBar;
    }

    public void setAdListener(AdEventListener listener) {
        this.adListener = listener;
    }

    /**
     * Returns false when adData is null, the video file does not exist, or the player cannot load
     * it. The tracker and viewability start before the file checks, so a false return after them
     * leaves those set.
     */
    public boolean loadAd(AdLoader adSession, String slotId, AdData adLoader, HashMap<String, String> dataMap, VastModel adData, String adIds) {
        if (adData == null) {
            return false;
        }

        this.adSession = adSession;
        this.adLoader = adLoader;
        this.adData = adData;
        tracker = new VastTracker(adData);
        tracker.setLockPackage(adIds);

        viewabilityTracker.start(videoView, this.adData.getVerificationVendors());
        // The local video path is looked up in dataMap under the key from
        // adLoader.getButtonText().
        String resName = dataMap.get(adLoader.getButtonText());
        if (!FileUtils.fileExists(resName)) {
            return false;
        }

        if (!videoView.loadVideo(resName)) {
            return false;
        }
        imageUrl = resName;
        videoView.setAutoStart(true);
        // The player is capped at adData.getCreatedTime(), the same value onResume uses to decide
        // that the video has finished.
        videoView.setMaxDuration((int) adData.getCreatedTime());
        if (styleConfig != null) {
            videoView.setVersion(styleConfig.version);
        }

        // Every ad starts muted, matching the volume-off icon; unmute later applies the stored or
        // device volume.
        videoView.setVolume(0, 0);
        muted = true;
        muteButton.setImageResource(DrawableRes2.brand_volume_off);

        videoView.setPlaybackListener(this);
        videoView.setPlayerControls(this);

        // The CTA text falls back to a resource string, and to a literal when that lookup throws.
        if (hasClickThrough()) {
            String cta = adData.getButton();
            if (TextUtils.isEmpty(cta)) {
                try {
                    cta = getContext().getString(StringRes2.brand_learn_more_text);
                } catch (Exception e) {
                    cta = "LEARN MORE";
                }
            }
            learnMoreView.setText(cta);
        }

        // totalSeconds drives the countdown label, the skip gate in onClick and the default
        // timeouts below.
        totalSeconds = FileUtils.verifyTime(resName);
        secondsView.setText(String.format("%ds", totalSeconds));
        // A skip countdown is used only when the slot is skippable and its offset is shorter than
        // the video: offset 5 with 15 seconds shows a 5-second countdown, while offset 20 or a
        // non-skippable slot disables the skip button's setting so it stays hidden.
        int skip = AdConfig.getSkippable(slotId);
        if (skip == 1) {
            skipSeconds = AdConfig.getSkipOffset(slotId);
            if (skipSeconds < totalSeconds) {
                hasSkipCountdown = true;
                skipEnabled = false;
                skipButton.setText(String.format(getContext().getString(StringRes2.brand_skip_text_sec), skipSeconds));
            } else {
                styleConfig.drawSetting.enabled = false;
            }
        } else {
            styleConfig.drawSetting.enabled = false;
        }

        Setting bannerSetting = styleConfig.bannerSetting;
        // A timeout of -1 defaults to the video length in seconds, which applyElementStyle
        // compares with position.
        if (bannerSetting.timeout == -1) {
            bannerSetting.timeout = totalSeconds;
        }

        Setting interstitialSetting = styleConfig.interstitialSetting;
        if (interstitialSetting.timeout == -1) {
            interstitialSetting.timeout = totalSeconds;
        }

        // Initial layout: replay and CTA are hidden, and the other controls are shown subject to
        // their settings.
        applyElementStyle(replayLayout, bannerSetting, View.GONE);
        applyElementStyle(learnMoreView, styleConfig.interstitialSetting, View.GONE);
        applyElementStyle(muteButton, styleConfig.rewardSetting, VISIBLE);
        applyElementStyle(progressBar, styleConfig.splashSetting, VISIBLE);
        applyElementStyle(sponsoredView, styleConfig.nativeSetting, VISIBLE);
        applyElementStyle(skipButton, styleConfig.drawSetting, VISIBLE);
        applyElementStyle(secondsView, styleConfig.feedSetting, VISIBLE);

        // load a frame of the video as the cover in the background
        BackgroundExecutor.execute(new AsyncTask<Object, Object, Object>(){

            @Override
            protected Object doInBackground(Object... arg0) {
                Object obj = null;
                // Any error is swallowed, leaving the cover without a frame.
                try {
                    obj = FileUtils.getVideoFrame(imageUrl);
                } catch (Throwable t) {
                }
                return obj;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Only a Bitmap result replaces the cover background.
                if (result != null && result instanceof Bitmap) {
                    coverView.setBackground(new BitmapDrawable((Bitmap) result));
                }
            }
        });

        return true;
    }
}
