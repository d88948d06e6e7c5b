package com.sdk.impl;

import android.animation.ValueAnimator;

import com.sdk.utils.DisplayUtils;

/**
 * Moves the call-to-action of a native video sideways by the animated value, in dp.
 */
class ShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final NativeVideoAdView videoView;

    ShakeUpdateListener(NativeVideoAdView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (videoView.ctaView != null) {
            int offset = (Integer) animation.getAnimatedValue();
            videoView.ctaView.setTranslationX(DisplayUtils.dpToPx(offset, videoView.ctaView.getContext()));
        }
    }
}
