/*
 * Abstract now-playing fragment that connects play/pause, next and previous buttons, a cover-art
 * pager, a collapsible cast panel and a broadcast toggle to the current player, the channel
 * controller, the cast controller and a merged-playlist use case. onViewCreated2 finds the views,
 * measures the cast panel and installs click and touch handlers. onResume brings the views up to
 * date and then registers the listeners and a bottom-sheet callback, and onPause removes the same
 * set. Player speed callbacks drive the play/pause icons, the enabled controls and the pager
 * locks. Cover swipes are debounced through a Handler before the chosen track is played, and
 * subclasses supply onPlaybackChanged.
 */
package com.brivalor.nowplaying.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brivalor.domain.usecase.implementation.CurrentMergedPlaylistUseCase;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.nowplaying.adapter.CoverPagerAdapter;
import com.brivalor.nowplaying.customUI.AlbumCoverGalleryPager;
import com.brivalor.nowplaying.presenter.BaseNowPlayingPresenter;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.CastController;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.object.Track;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.cast.CastDialogFactory;
import com.brivalor.ui.util.LanriVexStatusViews;
import com.brivalor.ui.util.WindowSizeHelper;

import java.util.ArrayList;

import app.analytics3.AbnormalReport;

import org.koin.java.KoinJavaComponent;

import app.playback.listener.AppEventAdapter;
import app.playback.listener.LoadEventAdapter;

public abstract class NowPlayingControlFragment2 extends NowPlayingFragmentBase {
	/**
	 * Natural height of the cast panel, measured in onViewCreated2 before its layout height is
	 * forced to 0; expand animations grow to it and collapse animations shrink from it.
	 */
	private int castViewHeight;
	private View castView;
	private ImageView playPauseButton2;
	private ImageButton prevButton;
	private ImageButton nextButton;
	protected ConstraintLayout nowPlayingLayout;
	protected TextView titleView;
	protected AlbumCoverGalleryPager coverPager;
	protected CoverPagerAdapter castAdapter;
	protected BaseNowPlayingPresenter presenter2;
	/**
	 * Resolved from Koin when the fragment is constructed; supplies the current playlist index,
	 * plays tracks by index and notifies useCaseListener of playlist changes.
	 */
	protected CurrentMergedPlaylistUseCase playbackUseCase = KoinJavaComponent.get(CurrentMergedPlaylistUseCase.class);
	/**
	 * Created without a Looper argument, so it posts to the looper of the constructing thread;
	 * used only to debounce pager selections.
	 */
	private final Handler handler = new Handler();
	private final AppEventAdapter playerListener = new AppEventAdapter() {
		@Override
		public void onIssueReported(AbnormalReport.AbnormalType abnormalType) {
			// Abnormal reports change views, so they are ignored unless the fragment is resumed.
			if (isResumed()) {
				LanriVexStatusViews.INSTANCE.setNetworkAbnormalText(titleView, abnormalType.getSource());
				LanriVexStatusViews.INSTANCE.setStatusVisibility(nowPlayingLayout, abnormalType.getKind());
			}
		}

		@Override
		public void onNetworkLost() {
			// Losing the network and joining a channel both re-read isBroadcasting and redraw the
			// toggle, adapter mode and cast panel.
			updateBroadcastUi();
		}

		@Override
		public void onChannelJoined(String url) {
			updateBroadcastUi();
		}
	};
	private final LoadEventAdapter castSessionListener = new LoadEventAdapter() {
		@Override
		public void onSeekStart() {
			// Seek start and seek end both refresh the presenter state.
			refreshPresenterState();
		}

		@Override
		public void onSeekEnd() {
			refreshPresenterState();
		}

		@Override
		public void onLoadStart() {
			// When a load starts and casting is not allowed, the panel collapses with animation
			// and nowPlayingSuppressed is set; onLoadEnd then animates it back only because that
			// flag is set.
			if (!KKApp.channelController.isCastAllowed()) {
				collapseCastView(true);
			}
		}

		@Override
		public void onLoadEnd() {
			expandCastView(true);
		}
	};
	private final PlaybackListenerAdapter playbackServiceListener = new PlaybackListenerAdapter() {
		@Override
		public void onTrackPrepared(@NonNull MediaTrack mediaTrack) {
			// Only Track instances load art and re-enable the controls; any other MediaTrack
			// leaves the views unchanged.
			if (mediaTrack instanceof Track) {
				loadTrack((Track) mediaTrack);
				setActionButtonsEnabled(true);
				setNavigationEnabled(true);
			}
		}

		@Override
		public void onTrackChanged(@NonNull Track track) {
			onPlaybackChanged();
		}

		@Override
		public void onAlternativeTrack(@NonNull Track track) {
			loadTrack(track);
		}

		@Override
		public void onPlaylistChanged(@NonNull ArrayList<Track> tracks) {
		}

		@Override
		public void onBufferingChanged(int bufferingPercent) {
			// Each buffering update resyncs the pager to the use case's current index.
			restoreCurrentPage();
		}

		@Override
		public void onSpeedChanged(int playbackState) {
			// State 0 while broadcasting is live mode: the track is cleared, every title shows the
			// live text, both play buttons show stop icons, the controls are disabled and the
			// pager is locked both ways; the return skips the branches below.
			if (playbackState == 0 &&
					KKApp.channelController.isBroadcasting()) {
				resetPlaybackViews();
				stopProgressUpdate();
				loadTrack(null);
				presenter.updateNowPlayingTitle(getText(com.brivalor.service.R.string.broadcasting_live));
				navigationTitle.setText(getString(com.brivalor.service.R.string.broadcasting_live));
				songNameLabel.setText(getString(com.brivalor.service.R.string.broadcasting_live));
				playPauseButton2.setImageResource(com.brivalor.service.R.drawable.ic_stop_circle_64_white);
				playPauseButton2.setContentDescription(getString(com.brivalor.service.R.string.stop));
				playPauseButton.setImageResource(com.tortenia.brivalor.android.R.drawable.selector_ic_stop_circle_32_white);
				playPauseButton.setContentDescription(getString(com.brivalor.service.R.string.stop));
				setActionButtonsEnabled(false);
				setNavigationEnabled(false);
				coverPager.setForwardLocked(true);
				coverPager.setBackwardLocked(true);
				return;
			}

			// State 1 shows pause icons; any other state, including 0 when not broadcasting, shows
			// play icons, and both branches re-enable the controls and unlock the pager.
			if (playbackState == 1) {
				playPauseButton2.setImageResource(com.brivalor.service.R.drawable.ic_pause_circle_64_white);
				playPauseButton2.setContentDescription(getString(com.brivalor.service.R.string.acc_button_pause));
				playPauseButton.setImageResource(com.tortenia.brivalor.android.R.drawable.selector_ic_pause_circle_32_white);
				playPauseButton.setContentDescription(getString(com.brivalor.service.R.string.acc_button_pause));
				setActionButtonsEnabled(true);
				setNavigationEnabled(true);
				coverPager.setForwardLocked(false);
				coverPager.setBackwardLocked(false);
			} else {
				setActionButtonsEnabled(true);
				playPauseButton2.setImageResource(com.brivalor.service.R.drawable.ic_play_circle_64_white);
				playPauseButton2.setContentDescription(getString(com.brivalor.service.R.string.acc_button_play));
				playPauseButton.setImageResource(com.tortenia.brivalor.android.R.drawable.selector_ic_play_circle_32_white);
				playPauseButton.setContentDescription(getString(com.brivalor.service.R.string.acc_button_play));
				setActionButtonsEnabled(true);
				setNavigationEnabled(true);
				coverPager.setForwardLocked(false);
				coverPager.setBackwardLocked(false);
			}
		}
	};
	/**
	 * Playlist changes from the use case go to the subclass's onPlaybackChanged.
	 */
	private final CurrentMergedPlaylistUseCase.PlaylistChangeListener useCaseListener = () -> this.onPlaybackChanged();
	/**
	 * Posted by the pager's selection callback so that the selected page plays only after swiping
	 * settles.
	 */
	private final Runnable refreshRunnable = () -> playCurrentPage();
	private final View.OnClickListener nextClickListener = view -> onNextClick(view);
	private final View.OnClickListener prevClickListener = view -> onPrevClick(view);
	private final View.OnClickListener playPauseClickListener = view -> onPlayPauseClick(view) ;

	/**
	 * Pager pages and playlist items are converted through presenter2's pageToItem and itemToPage,
	 * so the raw pager position should not be used as a track index.
	 */
	protected int getCurrentTrackIndex() {
		return presenter2.pageToItem(coverPager.getCurrentItem());
	}

	@Override
	protected void resetNowPlayingView() {
	}

	/**
	 * Stores the use case's index in presenter2 and jumps the pager to the matching page without a
	 * smooth scroll.
	 */
	protected void restoreCurrentPage() {
		int index = playbackUseCase.getCurrentIndex();
		presenter2.setCurrentIndex(index);
		coverPager.setCurrentItem(presenter2.itemToPage(index), false);
	}

	/**
	 * The parameter is a boxed Boolean, so passing null throws NullPointerException when it is
	 * unboxed.
	 */
	protected void setNavigationEnabled(Boolean enabled) {
		nextButton.setEnabled(enabled);
		prevButton.setEnabled(enabled);
	}

	@Override
	public void hideLyrics() {
		super.hideLyrics();
		// Fades in only from INVISIBLE, so a pager set to GONE for portrait half-height stays
		// hidden.
		if (coverPager.getVisibility() == View.INVISIBLE) {
			coverPager.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), com.tortenia.brivalor.android.R.anim.fade_in));
			coverPager.setVisibility(View.VISIBLE);
		}
	}

	protected abstract void onPlaybackChanged();

	@Override
	protected void refreshPlayState() {
		// Without a current player the album art is left as it is.
		if (BRIVALORService.getCurrentPlayer() != null) {
			loadAlbumArt(BRIVALORService.getCurrentPlayer().getCurrentTrack());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are ignored; request code 0 switches the broadcast toggle on and sets
		// broadcasting, and other codes do nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
            case 0: {
               broadcastToggle.setImageResource(com.tortenia.brivalor.android.R.drawable.btn_switch_toggle_on);
               broadcastToggle.setContentDescription(KKApp.getCurrentActivity().getString(com.brivalor.service.R.string.acc_button_broadcast_on));
                broadcasting = true;
            }
        	break;
        	default:
        		break;
		}
	}

	/**
	 * Removes exactly the callbacks that onResume added before handing off to super.onPause.
	 */
	@Override
	public void onPause() {
		((MainActivity) getHostActivity()).removeBottomSheetCallback(bottomSheetCallback2);

		if (BRIVALORService.getCurrentPlayer() != null) {
			// Removes the listener from whichever player is current at pause time.
			BRIVALORService.getCurrentPlayer().removeListener(playbackServiceListener);
		}

		KKApp.channelController.removeListener(playerListener);

        CastController.INSTANCE.removeCastListener(castSessionListener);

		playbackUseCase.removeListener(useCaseListener);

		super.onPause();
	}

	@Override
	public void onResume() {
		// onPlaybackChanged and updateBroadcastUi run before the listeners attach, so the views
		// show current state without waiting for a fresh event.
		super.onResume();

		onPlaybackChanged();

		updateBroadcastUi();

		((MainActivity) getHostActivity()).addBottomSheetCallback(bottomSheetCallback2);

		KKApp.channelController.addListener(playerListener);

		// The playback listener is attached only if a player exists at resume time.
		if (BRIVALORService.getCurrentPlayer() != null) {
			BRIVALORService.getCurrentPlayer().addListener(playbackServiceListener);
		}

		CastController.INSTANCE.addCastListener(castSessionListener);

		playbackUseCase.addListener(useCaseListener);
	}

	@Override
	public void showLyrics() {
		super.showLyrics();
		// Mirrors hideLyrics: fades the pager out only while it is VISIBLE.
		if (coverPager.getVisibility() == View.VISIBLE) {
			coverPager.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), com.tortenia.brivalor.android.R.anim.fade_out));
			coverPager.setVisibility(View.INVISIBLE);
		}
    }

	@Override
	protected void onViewCreated2(View rootView) {
		super.onViewCreated2(rootView);

		castView = rootView.findViewById(com.tortenia.brivalor.android.R.id.layout_nowplaying_cast);
		// Measures against the maximum window size to learn the panel's natural height, then sets
		// its height to 0 so it starts hidden until expandCastView runs.
		castView.measure(WindowSizeHelper.maxWidth, WindowSizeHelper.maxHeight);
		castViewHeight = castView.getMeasuredHeight();
		ViewGroup.LayoutParams castLayParam = castView.getLayoutParams();
		castLayParam.height = 0;
		castView.setLayoutParams(castLayParam);

		MediaRouteButton mMediaRouteButton = (MediaRouteButton) rootView.findViewById(com.tortenia.brivalor.android.R.id.nowplaying_cast_media_route_button);
		mMediaRouteButton.setDialogFactory(new CastDialogFactory());
		CastController castController = CastController.INSTANCE;
		// The media route button is bound to the cast framework only when cast is available; taps
		// on the panel are forwarded to it through onCastButtonClick.
		if (castController.isCastAvailable()) {
			CastButtonFactory.setUpMediaRouteButton(getContext(), mMediaRouteButton);
		}
		castView.setOnClickListener(buttonView -> onCastButtonClick(mMediaRouteButton, buttonView));

		playPauseButton2 = (ImageView) rootView.findViewById(com.tortenia.brivalor.android.R.id.button_nowplaying_play_pause);
		playPauseButton2.setOnClickListener(playPauseClickListener);
		// The full-size and compact play buttons share one listener.
		playPauseButton.setOnClickListener(playPauseClickListener);

		prevButton = (ImageButton) rootView.findViewById(com.tortenia.brivalor.android.R.id.button_nowplaying_control_prev);
		prevButton.setOnClickListener(prevClickListener);

		nextButton = (ImageButton) rootView.findViewById(com.tortenia.brivalor.android.R.id.button_nowplaying_control_next);
		nextButton.setOnClickListener(nextClickListener);

		coverPager = (AlbumCoverGalleryPager) rootView.findViewById(com.tortenia.brivalor.android.R.id.layout_cover_pager);
		// In portrait half-height windows the pager is GONE, which hideLyrics will not undo.
		if (WindowSizeHelper.isPortrait() && WindowSizeHelper.isHalfHeight()) {
			coverPager.setVisibility(View.GONE);
		} else {
			coverPager.setVisibility(View.VISIBLE);
		}
		coverPager.setOnTouchListener((v, touch) -> onCoverTouch(v, touch));
		coverPager.setOnPageChangeListener(new AlbumCoverGalleryPager.GalleryScrollListener() {
			@Override
			public void onPrevious() {
			}

			@Override
			public void onNext() {
			}

			@Override
			public void onItemSelected(final int position) {
				// Each selection cancels the pending run and reposts it 1000 ms later; for
				// example, swiping three pages within one second plays only the third page, one
				// second after the last swipe.
				handler.removeCallbacks(refreshRunnable);
				handler.postDelayed(refreshRunnable, 1000);
			}
		});
		// Auto-expands without animation when casting should start automatically and the panel is
		// not suppressed.
		if (!MainActivity.nowPlayingSuppressed &&
				castController.shouldAutoCast()) {
			expandCastView(false);
		}
	}

	private void playCurrentPage() {
		// Plays the playlist item mapped from the pager's current page.
		playbackUseCase.playTrackAt(getCurrentTrackIndex());
	}

	private boolean onCoverTouch(View v, MotionEvent event) {
		// On Android N or later, in multi-window mode with an empty pager, the touch is consumed
		// and handleAlbumTouch is skipped; otherwise it is handled and false lets the pager keep
		// scrolling.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
				getActivity().isInMultiWindowMode() &&
				coverPager.getChildCount() == 0) {
			return true;
		}
		handleAlbumTouch(event);
		return false;
	}

	private void onNextClick(View v) {
		if (BRIVALORService.getCurrentPlayer() != null) {
			// Position is converted from milliseconds to seconds and logged before skipping, so it
			// belongs to the track being left.
			trackingHelper.logSwitchNextTrack(BRIVALORService.getCurrentPlayer().getPlayParams(), presenter.getCurrentTrack(), BRIVALORService.getCurrentPlayer().getPlaybackPosition() / 1000);
			BRIVALORService.getCurrentPlayer().skipToNext(true);
		}
	}

	private void onPrevClick(View v) {
		if (BRIVALORService.getCurrentPlayer() != null) {
			// The position is read before playPrevious runs; its boolean result chooses between a
			// previous-track log and a current-track log.
			long position = BRIVALORService.getCurrentPlayer().getPlaybackPosition() / 1000;
			if (BRIVALORService.getCurrentPlayer().playPrevious()) {
				trackingHelper.logSwitchPreviousTrack(BRIVALORService.getCurrentPlayer().getPlayParams(), presenter.getCurrentTrack(), position);
			} else {
				trackingHelper.logSwitchCurrentTrack(BRIVALORService.getCurrentPlayer().getPlayParams(), presenter.getCurrentTrack(), position);
			}
		}
	}

	private void onPlayPauseClick(View v) {
		// A missing player counts as state 0.
		int playerState = (BRIVALORService.getCurrentPlayer() != null
				? BRIVALORService.getCurrentPlayer().getPlayerState()
				: 0);

		// With no track or state 0, which includes the stop state of live mode, the click
		// collapses the sheet and stops channel listening instead of toggling.
		if (presenter.getCurrentTrack() == null || playerState == 0) {
			((MainActivity) requireActivity()).collapseNowPlayingSheet();
			KKApp.channelController.stopListening();
			return;
		}

		if (BRIVALORService.getCurrentPlayer() != null) {
			BRIVALORService.getCurrentPlayer().togglePlayPause();
			// playerState was read before the toggle, so 1 means playback was running and this
			// click paused it; any other state is logged as a resume.
			if (playerState == 1) {
				trackingHelper.logPause(BRIVALORService.getCurrentPlayer().getPlayParams(), presenter.getCurrentTrack(), BRIVALORService.getCurrentPlayer().getPlaybackPosition() / 1000);
			} else {
				trackingHelper.logResume(BRIVALORService.getCurrentPlayer().getPlayParams(), presenter.getCurrentTrack(), BRIVALORService.getCurrentPlayer().getPlaybackPosition() / 1000);
			}
		}
	}

	private void collapseCastView(boolean isAni) {
		// Setting nowPlayingSuppressed lets a later expandCastView(true) animate the panel back.
		castView.setVisibility(View.INVISIBLE);
		MainActivity.nowPlayingSuppressed = true;
		if (isAni) {
			// Shrinks the height from castViewHeight to 0 over 500 ms, one layout update per
			// frame.
			ValueAnimator animator = ValueAnimator.ofInt(castViewHeight, 0);
			animator.addUpdateListener(animation -> onCastHeightAnimated(animation));
			animator.setDuration(500);
			animator.start();
		} else {
			ViewGroup.LayoutParams castLayParam = castView.getLayoutParams();
			castLayParam.height = castViewHeight;
			castView.setLayoutParams(castLayParam);
		}
	}

	/**
	 * Writes each animated integer height into the panel's layout params.
	 */
	private void onCastHeightAnimated(ValueAnimator animation) {
		ViewGroup.LayoutParams castLayParam = castView.getLayoutParams();
		castLayParam.height = (Integer) animation.getAnimatedValue();
		castView.setLayoutParams(castLayParam);
	}

	/**
	 * Static, so it reads only global state: clicks are ignored when casting is not allowed or
	 * there is no player; otherwise a programmatic click opens the route button's dialog.
	 */
	private static void onCastButtonClick(MediaRouteButton mediaRouteButton, View buttonView) {
		if (!KKApp.channelController.isCastAllowed()) {
			return;
		}

		if (BRIVALORService.getCurrentPlayer() != null) {
			mediaRouteButton.performClick();
		}
	}

	/**
	 * Only the controls visible in the current sheet state get a polite live region: the compact
	 * play button when collapsed, the toggle and the full play button when expanded.
	 */
	private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback2 = new BottomSheetBehavior.BottomSheetCallback() {
		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
			if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
				broadcastToggle.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
				playPauseButton2.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
				playPauseButton.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
			} else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
				broadcastToggle.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
				playPauseButton2.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
				playPauseButton.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
			}
		}

		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {
		}
	};

	/**
	 *	cast view auto expand
	 */
	private void expandCastView(boolean isAni) {
		// Animates only when the panel was suppressed and animation is requested; otherwise it is
		// shown at full height at once.
		if (MainActivity.nowPlayingSuppressed && isAni) {
			ValueAnimator animator = ValueAnimator.ofInt(0, castViewHeight);
			animator.addUpdateListener(animation -> onExpandHeightAnimated(animation));
			animator.setDuration(500);
			animator.start();

			// The panel stays invisible while its height grows; at the end the flag is cleared and
			// the panel fades in over 300 ms.
			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					MainActivity.nowPlayingSuppressed = false;
					castView.setVisibility(View.VISIBLE);
					ObjectAnimator showAgain = ObjectAnimator.ofFloat(castView, "alpha", 0f, 1f);
					showAgain.setDuration(300);
					showAgain.start();
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					// Cancelling clears the flag but leaves the panel invisible.
					MainActivity.nowPlayingSuppressed = false;
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
		} else {
			castView.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams castLayParam = castView.getLayoutParams();
			castLayParam.height = castViewHeight;
			castView.setLayoutParams(castLayParam);
		}
	}

	/**
	 * Applies each animated expand height to the panel's layout params.
	 */
	private void onExpandHeightAnimated(ValueAnimator animation) {
		ViewGroup.LayoutParams castLayParam = castView.getLayoutParams();
		castLayParam.height = (Integer) animation.getAnimatedValue();
		castView.setLayoutParams(castLayParam);
	}

    private void updateBroadcastUi() {
		// Broadcasting switches the toggle on, puts the adapter into DJ mode and hides the cast
		// panel while keeping its layout height; otherwise everything is reversed.
		if (KKApp.channelController.isBroadcasting()) {
			broadcasting = true;
			broadcastToggle.setImageResource(com.tortenia.brivalor.android.R.drawable.btn_switch_toggle_on);
			broadcastToggle.setContentDescription(getString(com.brivalor.service.R.string.acc_button_broadcast_on));
			castAdapter.setDjMode(true);
			castView.setVisibility(View.INVISIBLE);
		} else {
			broadcasting = false;
			broadcastToggle.setImageResource(com.tortenia.brivalor.android.R.drawable.btn_switch_toggle_off);
			broadcastToggle.setContentDescription(getString(com.brivalor.service.R.string.acc_button_broadcast_off));
			castAdapter.setDjMode(false);
			castView.setVisibility(View.VISIBLE);
		}
	}
}
