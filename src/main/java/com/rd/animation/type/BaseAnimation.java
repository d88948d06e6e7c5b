package com.rd.animation.type;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rd.animation.listener.AnimationValueListener;

/**
 * Base of the indicator animations: holds the duration, the listener and the animator built by
 * the subclass.
 */
public abstract class BaseAnimation<T extends Animator> {

    public static final int DEFAULT_ANIMATION_TIME = 350;

    protected long duration = DEFAULT_ANIMATION_TIME;

    protected AnimationValueListener listener;
    protected T animator;

    public BaseAnimation(@Nullable AnimationValueListener listener) {
        this.listener = listener;
        animator = createAnimator();
    }

    @NonNull
    public abstract T createAnimator();

    public abstract BaseAnimation setProgress(float progress);

    public BaseAnimation setDuration(long duration) {
        this.duration = duration;

        if (animator instanceof ValueAnimator) {
            animator.setDuration(this.duration);
        }

        return this;
    }

    public void start() {
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    public void end() {
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
    }
}
