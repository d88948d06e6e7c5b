/*
 * Plays a native video ad through a PicksAdController and adds an info overlay to its ad body.
 * load replaces any existing controller, configures fixed playback options, registers
 * VideoEventListener and loads the ad data, with VideoViewReadyListener as the callback. When the
 * view is ready, the VAST config is read into vastModel and layoutViews builds either a full info
 * bar or a compact CTA view from it, then the ad body goes to the presenter listener as
 * onImpression. When the controller reports the ad shown, the CTA shake starts and onShown is
 * forwarded. pause mutes, resume resumes, and setPaused pauses on true and unmutes on false.
 */
package com.sdk.impl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sdk.api.PicksAdController;
import com.sdk.api.ResourceIds;
import com.sdk.imp.image.ImageLoader;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.utils.DisplayUtils;

public class NativeVideoAdView extends AdPresenter {

    private VastModel vastModel;
    PicksAdController videoController;
    ValueAnimator shakeAnimator;

    private View contentView;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    TextView ctaView;
    private RatingBar ratingBar;

    public NativeVideoAdView(Context context, String posId, AdPresenterListener listener) {
        super(context, posId, listener);
    }

    /**
     * Runs only after vastModel has been read from the controller. It moves the mute button to the
     * top-left corner and adds either the full info bar or the compact CTA-only view to the ad
     * body.
     */
    static void layoutViews(NativeVideoAdView videoView) {
        // Skipped with no controller, but the vastModel branch below uses videoController without
        // a check; vastModel is assigned only from videoController.getConfig() in onViewReady, so
        // the controller exists when called from there.
        if (videoView.videoController != null) {
            RelativeLayout.LayoutParams muteButtonParams = (RelativeLayout.LayoutParams) videoView.videoController.getMuteButton().getLayoutParams();
            // The right-edge rule is cleared first so the button is not pinned to both parent edges
            // once left alignment is added.
            muteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            muteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // All sizes are given in dp and converted to pixels for the current display.
            muteButtonParams.leftMargin = DisplayUtils.dpToPx(11, videoView.context);
            muteButtonParams.topMargin = DisplayUtils.dpToPx(11, videoView.context);
            muteButtonParams.width = DisplayUtils.dpToPx(26, videoView.context);
            muteButtonParams.height = DisplayUtils.dpToPx(26, videoView.context);
            videoView.videoController.getMuteButton().setLayoutParams(muteButtonParams);
        }

        if (videoView.vastModel != null) {
            String cta = videoView.vastModel.getButton();
            String title = videoView.vastModel.getAdTitle();
            String icon = videoView.vastModel.getIconUrl();
            String desc = videoView.vastModel.getDescription();

            // A field counts as present only if it is non-empty and not the literal text "null"
            // after trimming, so "  null " is treated as missing.
            boolean titleNotNull = !TextUtils.isEmpty(title) && !"null".equals(title.trim());
            boolean descNotNull = !TextUtils.isEmpty(desc) && !"null".equals(desc.trim());
            boolean iconNotNull = !TextUtils.isEmpty(icon) && !"null".equals(icon.trim());

            ViewGroup.LayoutParams layoutParams1;
            // the full info bar is used only when at least two of title, description and icon are present
            if ((titleNotNull && descNotNull) || (titleNotNull && iconNotNull) || (descNotNull && iconNotNull)) {
                View contentView = View.inflate(videoView.context, ResourceIds.LayoutRes2.common_video_ad_layout, null);
                videoView.titleView = (TextView) contentView.findViewById(ResourceIds.IdRes2.video_title);
                videoView.iconView = (ImageView) contentView.findViewById(ResourceIds.IdRes2.video_icon_image);
                videoView.descView = (TextView) contentView.findViewById(ResourceIds.IdRes2.video_desc);
                videoView.ctaView = (TextView) contentView.findViewById(ResourceIds.IdRes2.video_cta);
                videoView.ratingBar = (RatingBar) contentView.findViewById(ResourceIds.IdRes2.item_rating);
                videoView.contentView = contentView;
                // With no title, the description is shown in the title slot, and forDesc stops it
                // from also filling the description view: with only a description and an icon, the
                // title view shows the description and the description view keeps its layout text.
                boolean forDesc = false;
                if (titleNotNull) {
                    videoView.titleView.setText(title);
                } else {
                    videoView.titleView.setText(desc);
                    forDesc = true;
                }
                // The default icon is set in every full-bar case; with a usable URL, ImageLoader
                // is then asked to load it with an IconImageCallback bound to this view.
                videoView.iconView.setImageResource(ResourceIds.DrawableRes2.common_ad_default_icon);
                videoView.iconView.setVisibility(View.VISIBLE);

                if (iconNotNull) {
                    ImageView iconView = videoView.iconView;
                    if (!TextUtils.isEmpty(icon) && iconView != null) {
                        ImageLoader.load(videoView.context, icon, false, new IconImageCallback(iconView));
                    }
                    videoView.iconView.setVisibility(View.VISIBLE);
                }

                if (descNotNull && !forDesc) {
                    videoView.descView.setText(desc);
                }
                // The rating bar is always hidden, whatever the VAST data holds.
                videoView.ratingBar.setVisibility(View.GONE);
                // The label and countdown are raised 78dp, above the 66dp bar, which leaves a 12dp
                // gap between them and the bar.
                RelativeLayout.LayoutParams sponsoredParams = (RelativeLayout.LayoutParams) videoView.videoController.getSponsoredView().getLayoutParams();
                sponsoredParams.bottomMargin = DisplayUtils.dpToPx(78, videoView.context);
                sponsoredParams.leftMargin = DisplayUtils.dpToPx(11, videoView.context);
                videoView.videoController.getSponsoredView().setLayoutParams(sponsoredParams);
                RelativeLayout.LayoutParams secondsParams = (RelativeLayout.LayoutParams) videoView.videoController.getSecondsView().getLayoutParams();
                secondsParams.bottomMargin = DisplayUtils.dpToPx(78, videoView.context);
                videoView.videoController.getSecondsView().setLayoutParams(secondsParams);
                // The bar spans the full width, is 66dp tall and is pinned to the bottom of the ad
                // body.
                layoutParams1 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPx(66, videoView.context)
                );
                ((RelativeLayout.LayoutParams) layoutParams1).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            } else {
                // The compact view holds only the CTA, sized to its content at the bottom-right,
                // with the label and countdown lowered to 19dp above the bottom.
                View contentView = View.inflate(videoView.context, ResourceIds.LayoutRes2.common_video_default, null);
                videoView.ctaView = (TextView) contentView.findViewById(ResourceIds.IdRes2.video_cta);
                videoView.contentView = contentView;
                layoutParams1 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                ((RelativeLayout.LayoutParams) layoutParams1).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                ((RelativeLayout.LayoutParams) layoutParams1).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                RelativeLayout.LayoutParams sponsoredParams = (RelativeLayout.LayoutParams) videoView.videoController.getSponsoredView().getLayoutParams();
                sponsoredParams.bottomMargin = DisplayUtils.dpToPx(19, videoView.context);
                sponsoredParams.leftMargin = DisplayUtils.dpToPx(11, videoView.context);
                videoView.videoController.getSponsoredView().setLayoutParams(sponsoredParams);
                RelativeLayout.LayoutParams secondsParams = (RelativeLayout.LayoutParams) videoView.videoController.getSecondsView().getLayoutParams();
                secondsParams.bottomMargin = DisplayUtils.dpToPx(19, videoView.context);
                videoView.videoController.getSecondsView().setLayoutParams(secondsParams);
            }

            // Unlike title, description and icon, the CTA text is not checked for the literal
            // "null"; only a null or empty value falls back to the learn-more string.
            if (cta != null && !cta.isEmpty()) {
                videoView.ctaView.setText(cta);
            } else {
                videoView.ctaView.setText(ResourceIds.StringRes2.brand_learn_more_text);
            }
            ((RelativeLayout) videoView.videoController.getAdViewBody()).addView(videoView.contentView, layoutParams1);
            // The whole overlay, not just the CTA, gets the click listener.
            videoView.contentView.setOnClickListener(new ContentClickListener(videoView));
        }
    }

    static void startShake(final NativeVideoAdView videoView) {
        // One cycle goes 0, -6, 0, 6, 0 in 85 ms; with a repeat count of 6 it plays 7 times, about
        // 595 ms, and each value goes to ShakeUpdateListener.
        videoView.shakeAnimator = ValueAnimator.ofInt(0, -6, 0, 6, 0);
        videoView.shakeAnimator.setDuration(85);
        videoView.shakeAnimator.setRepeatMode(ValueAnimator.RESTART);
        videoView.shakeAnimator.setRepeatCount(6);
        videoView.shakeAnimator.setInterpolator(new DecelerateInterpolator());
        videoView.shakeAnimator.addUpdateListener(new ShakeUpdateListener(videoView));
        videoView.shakeAnimator.addListener(new ShakeAnimatorListener(videoView));
        videoView.shakeAnimator.start();
    }

    @Override
    public void setVolume(float volume) {
        // Before load there is no controller, so the volume is ignored.
        if (videoController != null) {
            videoController.setAdVolume(volume);
        }
    }

    @Override
    public void load(final AdData adData) {
        // The old controller is released before it is replaced, so two players are never kept
        // alive at once.
        if (videoController != null) {
            videoController.release();
        }
        videoController = new PicksAdController(context, posId, null);
        // Each load fixes the same options: no home, not skippable, no game, no replay, and
        // auto-show marked.
        videoController.setHomeEnabled(false);
        videoController.setAdSkippable(false);
        videoController.setGameEnabled(false);
        videoController.setAdReplay(false);
        videoController.markAutoShow(true);
        // Reward-only mode follows adData.isClicked() for each load.
        if (adData.isClicked()) {
            videoController.setRewardOnly(true);
        } else {
            videoController.setRewardOnly(false);
        }
        // The controller was just created, so this listener is the one registered for it.
        videoController.setListenerIfAbsent(new VideoEventListener());
        videoController.loadWithMaterial(adData, new VideoViewReadyListener());
    }

    @Override
    public void setPaused(boolean paused) {
        if (videoController != null && paused) {
            videoController.pauseAd();
        } else if (videoController != null) {
            videoController.unmuteAd();
        }
    }

    @Override
    public boolean isReady() {
        // Both a controller and its own ready-to-show state are required.
        return videoController != null && videoController.isReadyToShow();
    }

    @Override
    public void resume() {
        if (videoController != null) {
            videoController.resumeAd();
        }
    }

    @Override
    public void release() {
        if (videoController != null) {
            videoController.release();
        }
        if (shakeAnimator != null) {
            // end() moves the animator to its last value, 0, before cancel, so the shaken view is
            // left at rest.
            shakeAnimator.end();
            shakeAnimator.cancel();
        }
    }

    @Override
    public void pause() {
        if (videoController != null) {
            videoController.muteAd();
        }
    }

    private class VideoEventListener implements PicksAdController.PicksEventListener {

        @Override
        public void onAdSkipped() {

        }

        @Override
        public void onReplay() {

        }

        @Override
        public void onVideoComplete() {

        }

        /**
         * The impression starts the shake and is passed on to the listener as onShown.
         */
        @Override
        public void onAdShown() {
            // Every onAdShown starts a new shake, stored in shakeAnimator.
            startShake(NativeVideoAdView.this);
            if (listener != null) {
                listener.onShown();
            }
        }

        @Override
        public void onQuartile(float fraction) {

        }

        @Override
        public void onClickThrough(String url) {
            if (listener != null) {
                listener.onError(-1);
            }
        }
    }

    private class VideoViewReadyListener implements PicksAdController.ViewCallback {

        @Override
        public void onViewReady(View lastView, int reason, int errorCode) {
            if (lastView != null) {
                // vastModel must be read before layoutViews, which builds the overlay from it.
                vastModel = videoController.getConfig();
                layoutViews(NativeVideoAdView.this);

                if (listener != null) {
                    // Reason 0 sets a 16:9 ratio (1.7777778 = 16 / 9) before handing over the
                    // body; any other reason hands over the same body and leaves the ratio
                    // unchanged.
                    if (reason == 0) {
                        // 16:9
                        videoController.setAspectRatio(1.7777778F);
                        listener.onImpression(videoController.getAdViewBody());
                    } else {
                        listener.onImpression(videoController.getAdViewBody());
                    }
                }
            } else if (listener != null) {
                // A null view is reported as error -1.
                listener.onError(-1);
            }
        }

        @Override
        public void onLoadFail(int error) {
            if (listener != null) {
                // The controller's own error code is passed through unchanged.
                listener.onError(error);
            }
        }
    }
}
