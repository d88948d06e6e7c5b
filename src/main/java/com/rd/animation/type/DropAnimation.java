/*
 * Animates a drop effect as one AnimatorSet: width moves over the full duration, while height and
 * radius move to their targets in the first half and back in the second. Every child's update
 * writes one int into a single shared DropAnimationValue and hands that object to the listener.
 * setDimensions builds the children from the current duration, so the duration must be set first;
 * applyProgress can then scrub the set by hand instead of running it.
 */
package com.rd.animation.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rd.animation.data.value.DropAnimationValue;
import com.rd.animation.listener.AnimationValueListener;

public class DropAnimation
        extends BaseAnimation
{
    /**
     * Created once and never replaced, so the listener always receives this same instance holding
     * the latest width, height and radius.
     */
    private DropAnimationValue values;

    /**
     * Last dimensions passed to setDimensions, read by isDifferent; they start at 0, so a first
     * call whose arguments are all 0 leaves animator unchanged.
     */
    private int fromWidth;
    private int toWidth;
    private int fromHeight;
    private int toHeight;
    private int radius;

    /**
     * Tags each child so the shared update path knows which field of values to write.
     */
    enum AnimationType {Width, Height, Radius}

    public DropAnimation(@NonNull AnimationValueListener listener)
    {
        super(listener);
        values = new DropAnimationValue();
    }

    @NonNull
    @Override
    public Animator createAnimator()
    {
        // Returns a set with no children; setDimensions assigns a fresh set that has them.
        return createAnimatorSet();
    }

    /**
     * Both overrides delegate to methods returning DropAnimation so calls can chain on the
     * concrete type.
     */
    @Override
    public BaseAnimation setProgress(float progress)
    {
        return applyProgress(progress);
    }

    @Override
    public BaseAnimation setDuration(long duration)
    {
        return applyDuration(duration);
    }

    @NonNull
    public AnimatorSet createAnimatorSet()
    {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        return animatorSet;
    }

    /**
     * Progress from 0 to 1 maps to a play time within duration; each child gets that time clamped
     * to its own length, or shifted back by its length if it comes after the full-length child.
     */
    public DropAnimation applyProgress(float progress)
    {
        if (animator != null)
        {
            // Example: duration 400 and progress 0.75 give playTime 300.
            long playTime = (long) (duration * progress);

            AnimatorSet animatorSet = (AnimatorSet) animator;
            // Stays true until a child spanning the whole duration has been passed
            boolean isFirst = true;

            for (Animator anim : animatorSet.getChildAnimations())
            {
                ValueAnimator valueAnimator = (ValueAnimator) anim;
                long animDuration = valueAnimator.getDuration();
                long currentPlayTime = playTime;

                // Children after the full-length one play in the second half, so their own length,
                // half the duration, serves as their start offset: with playTime 300 a 200 child
                // gets 100, and with playTime 100 it gets -100 and is skipped.
                if (!isFirst)
                {
                    currentPlayTime = playTime - animDuration;
                }

                if (currentPlayTime >= 0)
                {
                    // Clamping leaves a first-half child at its end value once playTime has passed
                    // it, e.g. 300 becomes 200.
                    if (currentPlayTime >= animDuration)
                    {
                        currentPlayTime = animDuration;
                    }

                    // Children with no values are not moved.
                    if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0)
                    {
                        valueAnimator.setCurrentPlayTime(currentPlayTime);
                    }

                    // Only a child at least as long as the whole duration ends the first group;
                    // shorter children seen before it keep the unshifted play time.
                    if (isFirst && animDuration >= duration)
                    {
                        isFirst = false;
                    }
                }
            }
        }

        return this;
    }

    /**
     * Calls super.setDuration because this.setDuration delegates back here and would recurse. The
     * children pick up the new duration only when setDimensions next rebuilds them, which needs a
     * changed dimension.
     */
    public DropAnimation applyDuration(long duration)
    {
        super.setDuration(duration);
        return this;
    }


    /**
     * Set width, height and radius animation start to end position.
     * The animator set is rebuilt only if a value differs from the current one.
     *
     * @param fromWidth Width value of start animation position
     * @param toWidth   Width value of end animation position
     * @param fromHeight   Height value of start animation position
     * @param toHeight   Height value of end animation position
     * @param radius   The radius value
     * @return this animation
     */
    public DropAnimation setDimensions(int fromWidth, int toWidth, int fromHeight, int toHeight, int radius)
    {
        // Identical dimensions keep the existing set, so repeated calls with the same values do
        // not rebuild it.
        if (isDifferent(fromWidth, toWidth, fromHeight, toHeight, radius))
        {
            animator = createAnimatorSet();

            this.fromWidth = fromWidth;
            this.toWidth = toWidth;
            this.fromHeight = fromHeight;
            this.toHeight = toHeight;
            this.radius = radius;

            // Example: radius 10 gives 10 / 1.5 = 6.67, truncated to 6; duration 401 gives
            // durationHalf 200.
            int radiusLow = (int) (radius / 1.5);
            long durationHalf = duration / 2;

            ValueAnimator widthAnimator = createValueAnimator(fromWidth, toWidth, duration, AnimationType.Width);
            ValueAnimator heightAnimator = createValueAnimator(fromHeight, toHeight, durationHalf, AnimationType.Height);
            ValueAnimator radiusAnimator = createValueAnimator(radius, radiusLow, durationHalf, AnimationType.Radius);
            // The second height and radius animators run from the targets back to the start
            // values, and the chain below starts them once the first height animator ends.
            ValueAnimator heightAnimator2 = createValueAnimator(toHeight, fromHeight, durationHalf, AnimationType.Height);
            ValueAnimator radiusAnimator2 = createValueAnimator(radiusLow, radius, durationHalf, AnimationType.Radius);

            ((AnimatorSet) animator).play(heightAnimator).with(radiusAnimator).with(widthAnimator).before(heightAnimator2).before(radiusAnimator2);
        }

        return this;
    }


    /**
     * Each child uses the same interpolator type and reports its updates tagged with type.
     */
    private ValueAnimator createValueAnimator(int from, int to, long duration, AnimationType type)
    {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new DropAnimationUpdateListener(this, type));

        return valueAnimator;
    }

    /**
     * Writes a child's current value into the field named by type and passes the shared values to
     * the listener if one is set; the Integer cast holds because every child is built with ofInt.
     */
    final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator, @NonNull AnimationType type)
    {
        int value = (Integer) valueAnimator.getAnimatedValue();

        switch (type)
        {
            case Width:
                values.setWidth(value);
                break;

            case Height:
                values.setHeight(value);
                break;

            case Radius:
                values.setRadius(value);
                break;
        }

        if(listener != null)
        {
            listener.onValueUpdated(values);
        }
    }

    /**
     * True when any of the five arguments differs from the stored value.
     */
    private boolean isDifferent(int fromWidth, int toWidth, int fromHeight, int toHeight, int radius)
    {
        return this.fromWidth != fromWidth ||
               this.toWidth != toWidth ||
               this.fromHeight != fromHeight ||
               this.toHeight != toHeight ||
               this.radius != radius;
    }
}
