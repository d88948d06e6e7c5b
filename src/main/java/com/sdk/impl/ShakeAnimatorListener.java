package com.sdk.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Puts the call-to-action of a native video back in place when its shake ends or is cancelled.
 */
class ShakeAnimatorListener extends AnimatorListenerAdapter {
    final NativeVideoAdView videoView;

    ShakeAnimatorListener(NativeVideoAdView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (videoView.ctaView != null) {
            videoView.ctaView.setTranslationX(0f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
