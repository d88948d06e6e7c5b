package com.rd.animation.type;

import android.animation.ValueAnimator;

/**
 * Passes each update of one drop animator, with the value it drives, back to the animation.
 */
class DropAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final DropAnimation animation;
    private final DropAnimation.AnimationType type;

    DropAnimationUpdateListener(DropAnimation animation, DropAnimation.AnimationType type) {
        this.animation = animation;
        this.type = type;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        animation.onAnimationUpdate(valueAnimator, type);
    }
}
