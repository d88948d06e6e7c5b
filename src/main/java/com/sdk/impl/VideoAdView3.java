/*
 * Plays one locally stored video ad in a custom view, drives its on-screen controls, and reports
 * playback to a VAST-style tracker, a viewability tracker, a session controller and an optional
 * event listener. loadAd must succeed first: it sets the session, ad, loader and tracker that the
 * playback and click paths use, loads the file, starts muted and sets the first control
 * visibility. After that, the player's onProgress and onStateChanged callbacks update the stored
 * position and state, fire quartile, pause, resume and completion events, and refresh the
 * countdown, skip text and progress bar. Clicks, pause, resume and replay go through the same
 * shared fields, so the order of callbacks decides which events fire.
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
import com.sdk.utils.FileUtils;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.imp.player.Mp4Viewer;
import com.sdk.imp.player.VideoPlayer;
import com.sdk.utils.BackgroundExecutor;

import java.util.HashMap;

/**
 * Video ad view that acts as the player's playback listener and controls object, as well as the
 * click handler for its own buttons.
 */
public class VideoAdView3 extends AdBannerView implements
		VideoPlayer.PlaybackListener, View.OnClickListener,
		VideoPlayer.PlayerControls {

	private static final String TAG = PicksAdController.class.getSimpleName()
			+ " : " + VideoAdView3.class.getSimpleName();

	private TextView learnMoreButton;
	private ImageButton muteButton;
	private ProgressBar progressBar;
	private RelativeLayout replayLayout;
	private TextView sponsoredView;// 赞助广告图标
	private Mp4Viewer videoPlayer;
	/**
	 * Last state code passed to onStateChanged; it is stored at the end of that method, so checks
	 * inside it compare against the previous state.
	 */
	private int playerState;
	private TextView skipButton;
	private TextView countdownView;

	/**
	 * Video length in whole seconds, read from the file in loadAd and used for the countdown text
	 * and the skip rule in onClick.
	 */
	private int totalSeconds = 0;
	/**
	 * Seconds before skipping is allowed; only used when skipDelayed is true.
	 */
	private int skipAfterSeconds = 0;// 跳过广告需要等待的时间
	private boolean skipDelayed = false;// 是否需要等待才能跳过
	private boolean skipEnabled = true;// 允许跳过
	private int duration;
	/**
	 * Playback position in milliseconds, accepted only through the filter in onProgress and reset
	 * to 0 by replay.
	 */
	private int position;// 当前进度
	/**
	 * Ensures the SKIP tracking event and BS_SKIP report go out at most once, even if skip is
	 * clicked again.
	 */
	private boolean skipSent;

	/**
	 * Set by the first accepted progress report so that CREATE_VIEW, FULL_SCREEN and onShown fire
	 * once per play; replay clears it.
	 */
	private boolean createEventSent;

	private VastTracker tracker;

	private PicksAdController.PicksEventListener listener;

	private AdData loader;
	private VastModel ad;
	private AdSettings config;

	private String videoUrl;
	private View videoCover, videoShadow;
	private View.OnClickListener externalClickListener;

	private AdViewTracker viewabilityTracker = AdViewTracker.create();
	private PicksAdController session;
	/**
	 * Negative means no volume was given through setVolume, so unmute falls back to the device's
	 * current over maximum volume.
	 */
	private float volume = -1F;
	private boolean muted;
	/**
	 * True when playback restarted before the player itself reached state 3; it blocks pause
	 * reporting until the resume runnable clears it.
	 */
	private boolean waitingToPlay;

	private void stopVideo() {
		if (videoPlayer != null) {
			videoPlayer.stop();
		}
	}

	/**
	 * Does nothing without a click-through URL; otherwise, if the tracker exists, it notifies the
	 * listener, opens the URL unless the session is preloading, and records the click. It stops
	 * the video in every case that passes the URL check.
	 */
	private void onCtaClicked() {
		if (!hasClickThrough()) {
			return;
		}

		if (tracker != null) {
			if (listener != null) {
				listener.onClickThrough(ad.getClickThrough());
			}
			if (!session.isPreloadFlag()) {
				tracker.openClickThrough(getContext());
			}
			tracker.track(VastTracker.TrackingEvent.CLICK_TRACKING, duration,
					position, true);
			session.reportEvent(AdConstants.EventType.CLICKED, 0, position);
		}

		loader.getStatus();
		stopVideo();
	}

	private boolean hasClickThrough() {
		return !TextUtils.isEmpty(ad.getClickThrough());
	}

	/**
	 * Inflates the layout into this view, looks up each control, registers each one with the
	 * viewability tracker under an obstruction category, and sends all button clicks and clicks on
	 * the video surface to onClick.
	 */
	private void initViews(Context context) {
		View root = LayoutInflater.from(context).inflate(
				ResourceIds.LayoutRes2.brand_vc_video, this);

		// Consumes every touch that reaches this view so it is not passed on to views behind the
		// ad.
		root.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;// 拦截事件
			}
		});

		videoPlayer = (Mp4Viewer) findViewById(ResourceIds.IdRes2.brand_vc_mp4_viewer);
		skipButton = (TextView) findViewById(ResourceIds.IdRes2.brand_button_skip);
		viewabilityTracker.addView(skipButton, FriendlyObstruction.SKIP_BUTTON);
		countdownView = (TextView) findViewById(ResourceIds.IdRes2.brand_vc_button_seconds);
		viewabilityTracker.addView(countdownView,
				FriendlyObstruction.COUNTDOWN_TIMER);
		learnMoreButton = (TextView) findViewById(ResourceIds.IdRes2.brand_vc_button_learn_more);
		viewabilityTracker.addView(learnMoreButton, FriendlyObstruction.CTA_BUTTON);
		progressBar = (ProgressBar) findViewById(ResourceIds.IdRes2.brand_vc_progress_bar);
		viewabilityTracker.addView(progressBar, FriendlyObstruction.PROGRESS_BAR);
		sponsoredView = (TextView) findViewById(ResourceIds.IdRes2.brand_vc_sponsored_view);
		viewabilityTracker.addView(sponsoredView, FriendlyObstruction.OTHER);
		muteButton = (ImageButton) findViewById(ResourceIds.IdRes2.brand_vc_button_mute_unmute);
		viewabilityTracker.addView(muteButton, FriendlyObstruction.OTHER);
		replayLayout = (RelativeLayout) findViewById(ResourceIds.IdRes2.brand_vc_replay_layout);
		viewabilityTracker.addView(replayLayout, FriendlyObstruction.VIDEO_CONTROLS);
		videoCover = findViewById(ResourceIds.IdRes2.brand_vc_mp4_viewer_cover);
		viewabilityTracker.addView(videoCover, FriendlyObstruction.OVERLAY);
		videoShadow = findViewById(ResourceIds.IdRes2.brand_vc_mp4_viewer_shadow);
		viewabilityTracker.addView(videoShadow, FriendlyObstruction.OVERLAY);
		findViewById(ResourceIds.IdRes2.brand_vc_replay_button).setOnClickListener(
				this);
		learnMoreButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		videoPlayer.setOnClickListener(this);

		// Player errors are reported to the session with the error code, once loadAd has set it,
		// and recorded as an ad error for viewability.
		videoPlayer.setErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (session != null) {
					session.reportEvent(
							AdConstants.EventType.BS_PLAYBACK_ERROR, what, 0L);
				}
				viewabilityTracker.sendEvent(AdEvent.RECORD_AD_ERROR);
				return false;
			}
		});

	}

	public VideoAdView3(Context context, AdSettings config) {
		super(context);
		// A null config is replaced with default settings; loadAd later writes into this object,
		// so a config passed in is changed too.
		if (config != null) {
			this.config = config;
		} else {
			this.config = new AdSettings();
		}
		initViews(context);
	}

	/**
	 * 对广告的 控制按钮 设置可见性状态
	 */
	private void setControlVisibility(View view, AdSettings.Setting setting,
			int visibility) {

		// An enabled setting shows the view only once the position has reached the setting's
		// timeout; until then a VISIBLE request leaves the view as it is. Any other visibility is
		// applied at once, and a disabled setting always hides the view.
		if (view == null || setting == null) {
			return;
		}

		if (setting.enabled) {
			if (visibility == View.VISIBLE) {
				if (position >= setting.timeout) {
					view.setVisibility(View.VISIBLE);
				}
			} else {
				view.setVisibility(visibility);
			}

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
					.getLayoutParams();

			if (params != null) {
				params.setMargins(params.leftMargin, params.topMargin,
						params.rightMargin, params.bottomMargin);
			}
		} else {
			view.setVisibility(View.GONE);
		}
	}


	/**
	 * 视频播放进度处理
	 */
	@Override
	public void onProgress(int duration, int position) {
		this.duration = duration;

		// Filters stale reports: while a position is stored, a report that goes backward is
		// dropped; while it is 0, as at the start or after replay, a first report above 500 ms is
		// dropped. Example: stored 3000, report 2800 is ignored; stored 0, report 800 is ignored.
		if (this.position != 0) {
			if (position < this.position) {
				return;
			}
		} else {
			if (position > 500) {
				return;
			}
		}

		this.position = position;


		// Only the stored position is clamped; the band check below still uses the raw report, so
		// a report past the duration gives a fraction above 1 and matches no band.
		if (position > duration) {
			this.position = duration;
		}

		if (duration > 0 && position > 0) {

			// Fraction played, for example 5000 of 20000 ms gives 0.25, the first quartile band.
			// The tracker call repeats on every report inside a band, while the listener gets each
			// quartile once through the sent flags.
			float percent = (position * 1.0F / 1000)
					/ (duration * 1.0F / 1000);// 当前播放进度

			if (percent >= .25F && percent < .50F) {
				tracker.track(
						VastTracker.TrackingEvent.FIRSTQUARTILE, duration,
						position, true);

				if (!firstQuartileSent) {
					firstQuartileSent = true;

					if (listener != null) {
						listener.onQuartile(0.25F);
					}
				}
			} else if (percent >= .50F && percent < .75F) {
				tracker.track(VastTracker.TrackingEvent.MIDPOINT,
						duration, position, true);

				if (!midpointSent) {
					midpointSent = true;

					if (listener != null) {
						listener.onQuartile(0.5F);
					}
				}
			} else if (percent >= .75F && percent <= 1F) {
				tracker.track(
						VastTracker.TrackingEvent.THIRDQUARTILE, duration,
						position, true);

				if (!thirdQuartileSent) {
					thirdQuartileSent = true;

					if (listener != null) {
						listener.onQuartile(0.75F);
					}
				}
			}
		}

		// Fires only for the first report that passes the filter, with offset 0.
		if (!createEventSent) {
			createEventSent = true;
			tracker.track(VastTracker.TrackingEvent.CREATE_VIEW,
					this.duration, 0L, true);

			tracker.track(VastTracker.TrackingEvent.FULL_SCREEN,
					this.duration, 0L, true);

			tracker.onShown(this.duration, 0);
		}

		// Uses the state stored by the previous onStateChanged call, not the one being reported
		// now.
		if (this.playerState == 3
				|| this.playerState == 5) {
			tracker.onProgress(duration, position);
		}

		if (position != 0) {// 更新按钮倒计时文字

			// Integer seconds left, for example 15 s total at 4300 ms gives 15 - 4 = 11 and shows
			// "11s". At zero or below, the text is left unchanged.
			int left = totalSeconds - position / 1000;

			if (left > 0) {
				countdownView.setText(String.format("%ds", left));

				setControlVisibility(countdownView, config.feedSetting,
						View.VISIBLE);
			}

			if (skipDelayed) {
				// With a 5 s skip delay, 4300 ms shows 1 second left; from 5000 ms on, left is 0,
				// so skipping is enabled and the plain skip text is shown.
				left = skipAfterSeconds - position / 1000;

				if (left > 0) {
					skipButton
							.setText(String.format(
									getContext()
											.getString(
													ResourceIds.StringRes2.brand_skip_text_sec),
									left));
				} else {
					skipEnabled = true;
					skipButton
							.setText(getContext().getString(
									ResourceIds.StringRes2.brand_skip_text));
				}
			}
		}

		if (this.duration > 0) {
			progressBar.setMax(this.duration);
			progressBar.setProgress(position);
		}

	}

	private boolean firstQuartileSent = false;
	private boolean midpointSent = false;
	private boolean thirdQuartileSent = false;

	@Override
	public void onStateChanged(int playbackState) {

		// A state 3 report with a saved position means playback restarted partway through. If the
		// player already reports state 3, the saved position is restored after a 100 ms delay by
		// resumeRunnable; otherwise waitingToPlay holds pause reporting back.
		if (playbackState == 3) {
			if (position == 0) {
				waitingToPlay = false;
			} else {
				if (videoPlayer.getPlayerState() == 3) {
					// 延迟100ms 后恢复播放
					postDelayed(resumeRunnable, 100);
				} else {
					waitingToPlay = true;
				}
			}
		}

		// A pause counts only when the previous state was 3, no resume is pending, the new state
		// is 8, 4, 7 or 6, and playback is not at its end.
		if (playerState == 3
				&& !waitingToPlay
				&& (playbackState == 8
						|| playbackState == 4
						|| playbackState == 7 || playbackState == 6)
				&& duration != position) {

			if (position > 0 && !tracker.isVisible()) {
				tracker.track(VastTracker.TrackingEvent.PAUSE, duration, position,
						true);
			}

			if (viewabilityTracker.isTracking()) {
				viewabilityTracker.sendEvent(AdEvent.AD_PAUSED);
			}
		}

		// State 5 is handled as completion: it shows the end controls (replay and, when a URL
		// exists, the call to action), hides the mute, skip and countdown controls, and shows the
		// shadow overlay.
		if (playbackState == 5) {
			tracker.onVisibilityChanged(true, duration, true);

			if (listener != null) {
				listener.onVideoComplete();
			}
			setControlVisibility(replayLayout, config.bannerSetting,
					View.VISIBLE);
			setControlVisibility(muteButton, config.rewardSetting, View.GONE);
			setControlVisibility(skipButton, config.drawSetting, View.GONE);

			if (hasClickThrough()) {
				setControlVisibility(learnMoreButton,
						config.interstitialSetting, View.VISIBLE);
			}

			setControlVisibility(countdownView, config.feedSetting, View.GONE);
			videoShadow.setVisibility(View.VISIBLE);

			viewabilityTracker.sendEvent(AdEvent.AD_COMPLETE);
		}

		this.playerState = playbackState;
	}

	/**
	 * Runs only if the state is still 3 when the delay ends; it records the resume and seeks back
	 * to the saved position. Replay removes it so it cannot seek after the position was reset.
	 */
	private Runnable resumeRunnable = new Runnable() {

		@Override
		public void run() {
			if (playerState == 3) {

				tracker.track(
						VastTracker.TrackingEvent.RESUME, duration,
						position, true);

				videoPlayer.seekTo(position);
				waitingToPlay = false;
			}
		}
	};

	@Override
	public VideoSize2 getAdData() {
		return new VideoSize2(position, duration);
	}

	@Override
	public View getReplayLayout() {
		return replayLayout;
	}

	/**
	 * Does nothing when already muted, so MUTE is tracked once per change.
	 */
	@Override
	public void mute() {
		if (muted) {
			return;
		}

		videoPlayer.setVolume(0, 0);
		muted = true;
		muteButton.setImageResource(ResourceIds.DrawableRes2.brand_volume_off);
		tracker.track(VastTracker.TrackingEvent.MUTE,duration,
				position, true);
	}

	@Override
	public void onPause() {
		stopVideo();
	}

	@Override
	public void onResume() {
		// Creation time of the ad, which loadAd also passes to the player as its maximum duration;
		// a position below it is treated as not finished.
		long created = 0;

		if (ad != null) {
			created = ad.getCreatedTime();
		}

		// Prepares the viewability tracker at most once, since later resumes see it already
		// prepared.
		if (!viewabilityTracker.isPrepared()) {
			viewabilityTracker.prepare();
		}

		// Plays again if the duration is still unknown or the position is short of that limit.
		// Otherwise it restores the end-of-video controls that onStateChanged shows on completion,
		// without firing completion events. Example: with a limit of 15000, a position of 15000
		// shows the end controls.
		if (duration == 0 || position < created) {

			if (videoPlayer != null) {
				videoPlayer.play();
			}

			if (viewabilityTracker.isTracking()) {
				viewabilityTracker.sendEvent(AdEvent.AD_RESUMED);
			} else {
				viewabilityTracker.reset();
			}
		} else {
			// 视频已经停止
			// force update所有控件的状态
			if (position > 0 && position >= created) {
				setControlVisibility(replayLayout, config.bannerSetting,
						View.VISIBLE);
				setControlVisibility(muteButton, config.rewardSetting,
						View.GONE);
				setControlVisibility(skipButton, config.drawSetting, View.GONE);

				if (hasClickThrough()) {
					setControlVisibility(learnMoreButton,
							config.interstitialSetting, View.VISIBLE);
				}

				setControlVisibility(countdownView, config.feedSetting,
						View.GONE);
				videoShadow.setVisibility(View.VISIBLE);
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
	public void setAspectRatio(float ratio) {

	}

	@Override
	public void bindClickListener(View.OnClickListener listener) {
		this.externalClickListener = listener;
	}

	@Override
	public View getSkipButton() {
		return skipButton;
	}

	/**
	 * When muted, it applies the stored volume or the device ratio and stays muted if that volume
	 * is 0. Example: setVolume(0.5f) then unmute plays at 0.5 and tracks UNMUTE. When not muted,
	 * it only reapplies the volume without tracking.
	 */
	@Override
	public void unmute() {
		if (muted) {
			float volume = this.volume;
			if (volume < 0F) {
				volume = FileUtils.getCurrentVolume(getContext())
						/ FileUtils.getMaxVolume(getContext());
			}
			videoPlayer.setVolume(volume, volume);
			muted = !(volume > 0F);
			if (!muted) {
				muteButton
						.setImageResource(ResourceIds.DrawableRes2.brand_volume_on);

				tracker.track(
						VastTracker.TrackingEvent.UNMUTE,
						duration, position, true);
			}
		} else {
			float volume = this.volume;
			if (volume < 0F) {
				volume = FileUtils.getCurrentVolume(getContext())
						/ FileUtils.getMaxVolume(getContext());
			}
			videoPlayer.setVolume(volume, volume);
		}
	}

	@Override
	public VastTracker getTracker() {
		return tracker;
	}

	@Override
	public void onClick(View v) {
		// The external listener sees every click first, including clicks that the checks below
		// then ignore.
		if (externalClickListener != null) {
			externalClickListener.onClick(v);
		}

		int id = v.getId();

		if (id == ResourceIds.IdRes2.brand_button_skip) {
			// Without autoplay, skip is ignored until the whole length has played. Example: for 15
			// s, clicks before 15000 ms do nothing.
			if (!session.isAutoPlay() && position < totalSeconds * 1000){
				return;
			}

			if (skipDelayed) {
				if (!skipEnabled) {
					return;
				}
			}

			// The listener is told about every accepted skip click, while tracking and reporting
			// happen only on the first.
			if (listener != null) {
				listener.onAdSkipped();
			}

			if (!skipSent) {
				tracker.track(VastTracker.TrackingEvent.SKIP, duration,
						position, true);

				session.reportEvent(AdConstants.EventType.BS_SKIP, 0, position);
				skipSent = true;
			}

			viewabilityTracker.sendEvent(AdEvent.AD_SKIPPED);
			stopVideo();
		} else if (id == ResourceIds.IdRes2.brand_vc_button_learn_more) {
			onCtaClicked();
		} else if (id == ResourceIds.IdRes2.brand_vc_button_mute_unmute) {
			// Mute toggling only works while the stored state is 3.
			if (playerState == 3) {
				if (muted) {
					unmute();
				} else {
					mute();
				}
			}
		} else if (id == ResourceIds.IdRes2.brand_vc_replay_button) {
			removeCallbacks(resumeRunnable);
			// Resetting to 0 makes onProgress accept only an early report next, so late reports
			// from the finished run are dropped.
			position = 0;

			videoCover.setVisibility(View.GONE);
			videoShadow.setVisibility(View.GONE);
			if (videoPlayer != null) {
				videoPlayer.play();
			}

			setControlVisibility(replayLayout, config.bannerSetting, View.GONE);
			setControlVisibility(learnMoreButton, config.interstitialSetting,
					View.GONE);
			setControlVisibility(muteButton, config.rewardSetting, View.VISIBLE);

			if (listener != null) {
				listener.onReplay();
			}

			// Clearing these flags and resetting the tracker lets quartiles, create view and
			// related events fire again for the replay.
			this.firstQuartileSent = false;
			this.midpointSent = false;
			this.thirdQuartileSent = false;
			this.createEventSent = false;
			if (tracker != null) {
				tracker.reset();
			}
		} else if (id == ResourceIds.IdRes2.brand_vc_mp4_viewer) {
			// A tap on the video surface counts as a call-to-action click.
			onCtaClicked();
		}
	}

	@Override
	public View getSponsoredView() {
		return this.sponsoredView;
	}

	@Override
	public View getProgressBar() {
		return this.progressBar;
	}

	@Override
	public View getSecondsView() {
		return countdownView;
	}

	@Override
	public View getMuteButton() {
		return muteButton;
	}

	@Override
	public View getCtaButton() {
		return learnMoreButton;
	}

	public void setAdListener(PicksAdController.PicksEventListener listener) {
		this.listener = listener;
	}

	private boolean awaitingFirstVisibility = true;

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		// Runs once, on the first time the window becomes visible; session must already be set by
		// loadAd.
		if (visibility == VISIBLE && awaitingFirstVisibility) {
			awaitingFirstVisibility = false;

			session.reportEvent(AdConstants.EventType.GET_VIEW, 0, 0L);

			if (ad != null) {
				ad.notifyAdState(true);
			}

			if (listener != null) {
				listener.onAdShown();
			}
		}
	}

	public boolean loadAd(PicksAdController pickAd, String posId,
			AdData loader, HashMap<String, String> metaData,
			final VastModel ad, String lockPackage) {
		// Returns false for a null ad, a missing file or a video that fails to load. The session,
		// loader, ad and tracker are replaced before the file check, so they change even when
		// false is returned.
		if (ad == null) {
			return false;
		}

		this.session = pickAd;
		this.loader = loader;
		this.ad = ad;
		tracker = new VastTracker(this.ad);
		tracker.setLockPackage(lockPackage);

		viewabilityTracker.start(videoPlayer, this.ad.getVerificationVendors());
		// The file path is looked up in metaData under the key returned by loader.getSubtitle().
		String uri = metaData.get(loader.getSubtitle());

		if (FileUtils.fileExists(uri)
				&& videoPlayer.loadVideo(uri)) {
			this.videoUrl = uri;
			videoPlayer.setAutoStart(true);

			videoPlayer.setMaxDuration((int) ad.getCreatedTime());

			if (config != null) {
				videoPlayer.setVersion(config.version);
			}

			// Every ad starts muted. The mute button unmutes it through unmute().
			videoPlayer.setVolume(0, 0);
			muted = true;

			muteButton
					.setImageResource(ResourceIds.DrawableRes2.brand_volume_off);
			videoPlayer.setPlaybackListener(this);
			videoPlayer.setPlayerControls(this);

			if (hasClickThrough()) {
				// Button text comes from the ad. If that is empty it falls back to a string
				// resource, and to the fixed text if the lookup throws.
				String ctaText = ad.getButton();

				if (TextUtils.isEmpty(ctaText)) {
					ctaText = "LEARN MORE";

					try {
						ctaText = getContext().getString(
								ResourceIds.StringRes2.brand_learn_more_text);
					} catch (Exception ignored) {
					}
				}

				learnMoreButton.setText(ctaText);
			}

			int total = FileUtils.getDurationSeconds(uri);
			this.totalSeconds = total;

			countdownView.setText(String.format("%ds", total));
			int style = AdConfig.getSkipType(posId);

			// Skip type 1 delays skipping when the delay is shorter than the video, for example 5
			// s of 15 s. A delay of 20 s on a 15 s video, or any other type, disables the skip
			// button through drawSetting.
			if (style == 1) {
				skipAfterSeconds = AdConfig.getSkipSeconds(posId);
				if (skipAfterSeconds < total) {
					skipDelayed = true;
					skipEnabled = false;
					skipButton.setText(String.format(getContext().getString(
							ResourceIds.StringRes2.brand_skip_text_sec),
							skipAfterSeconds));
				} else {
					// 视频小于需要跳过的时间
					config.drawSetting.enabled =false;
				}
			} else {
				config.drawSetting.enabled = false;
			}

			// A timeout of -1 is replaced with the length in seconds, the value
			// setControlVisibility compares against the position.
			if (config.bannerSetting.timeout == -1) {
				config.bannerSetting.timeout = total;
			}

			if (config.interstitialSetting.timeout == -1) {
				config.interstitialSetting.timeout = total;
			}

			// Initial layout: replay and call to action hidden, and the other controls shown as
			// far as their settings allow.
			setControlVisibility(replayLayout, config.bannerSetting, View.GONE);
			setControlVisibility(learnMoreButton, config.interstitialSetting,
					View.GONE);
			setControlVisibility(muteButton, config.rewardSetting,
					View.VISIBLE);
			setControlVisibility(progressBar, config.splashSetting, View.VISIBLE);
			setControlVisibility(sponsoredView, config.nativeSetting, View.VISIBLE);
			setControlVisibility(skipButton, config.drawSetting,
					View.VISIBLE);
			setControlVisibility(countdownView, config.feedSetting,
					View.VISIBLE);

			// Extracts the first frame in doInBackground and sets it as the cover background in
			// onPostExecute; any failure yields null and leaves the cover unchanged.
			BackgroundExecutor
					.execute(new AsyncTask<Object, Object, Object>() {
						@Override
						protected Object doInBackground(Object... params) {
							try {
								return FileUtils.getFirstFrame(videoUrl);
							} catch (Throwable ignored) {
							}

							return null;
						}

						@Override
						protected void onPostExecute(Object results) {
							if (results != null && results instanceof Bitmap) {
								videoCover
										.setBackground(new BitmapDrawable(
												(Bitmap) results));
							}
						}
					});

			return true;
		}

		return false;
	}
}
