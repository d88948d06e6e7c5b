/*
 * Draws a now-playing indicator of three bars that scale from their bottom edge, each driven by
 * its own endless, reversing animator. The animators and their saved play times are static, so
 * every instance shares them and points them at its own bars before each start or stop.
 * updatePlayState follows the player state. In state 1 it starts the animators and restores any
 * saved times. In state 2 it saves the times once and stops the animators at them. When auto_test
 * is set, no animators are made or run.
 */
package com.brivalor.ui.customUI;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivalor.service.BRIVALORService;
import com.tortenia.brivalor.android.R;

public class NowPlayingAnimationView extends RelativeLayout {
    private View centerBar;
    private View leftBar;
    private View rightBar;

    /**
     * True from the state-2 call that saved times until the state-1 call that restores them. This
     * stops repeated state-2 calls from overwriting the first times.
     */
    private static boolean hasSavedTimes = false;
    private static long centerSavedTime;
    private static long leftSavedTime;
    private static long rightSavedTime;

    /**
     * Static, so they are built for the first instance and reused by later ones.
     */
    private static ObjectAnimator centerAnimator;
    private static ObjectAnimator leftAnimator;
    private static ObjectAnimator rightAnimator;


    public NowPlayingAnimationView(Context context) {
        super(context);
        inflateViews(context);
        createAnimators();
    }


    public NowPlayingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
        createAnimators();
    }


    public NowPlayingAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateViews(context);
        createAnimators();
    }


    public void updatePlayState() {
        // When auto_test is set the animators were never built, so returning here avoids touching
        // null ones.
        if (getResources().getBoolean(R.bool.auto_test)) {
            return;
        }
        // State 1 runs the bars; state 2 freezes them at their saved play times.
        if (BRIVALORService.getPlayer().getPlayerState() == 1) {
            startAnimators();
            if (hasSavedTimes) {
                // Applied after start, so each animator jumps to its saved point. hasSavedTimes is
                // then cleared so the next state-2 call saves fresh times.
                centerAnimator.setCurrentPlayTime(centerSavedTime);
                leftAnimator.setCurrentPlayTime(leftSavedTime);
                rightAnimator.setCurrentPlayTime(rightSavedTime);
                hasSavedTimes = false;
            }
        } else if (BRIVALORService.getPlayer().getPlayerState() == 2) {
            // Only the first state-2 call saves. A later one would read times from animators that
            // are already stopped.
            if (!hasSavedTimes) {
                centerSavedTime = centerAnimator.getCurrentPlayTime();
                leftSavedTime = leftAnimator.getCurrentPlayTime();
                rightSavedTime = rightAnimator.getCurrentPlayTime();
                hasSavedTimes = true;
            }
            stopAnimators();
        }
    }


    private void inflateViews(final Context context) {
        View inflated = inflate(context, R.layout.layout_hopping_nowplaying_indicator, this);
        centerBar = inflated.findViewById(R.id.view_center_nowplaying_bar);
        leftBar = inflated.findViewById(R.id.view_left_nowplaying_bar);
        rightBar = inflated.findViewById(R.id.view_right_nowplaying_bar);
        // The pivot sits at the measured height, so scaling keeps the bottom edge fixed and the
        // bar grows upward.
        centerBar.setPivotY(measureHeight(centerBar));
        leftBar.setPivotY(measureHeight(leftBar));
        rightBar.setPivotY(measureHeight(rightBar));
    }


    private void createAnimators() {
        if (getResources().getBoolean(R.bool.auto_test)) {
            return;
        }
        // Built only if any animator is missing; after that every instance reuses them.
        if (centerAnimator == null || leftAnimator == null || rightAnimator == null) {
            // One holder is shared by all three animators: Y scale from 0.3 to 1.0.
            PropertyValuesHolder property = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.3f, 1.0f);

            centerAnimator = ObjectAnimator.ofPropertyValuesHolder(centerBar, property);
            // The durations are 500, 600 and 700 ms, so the bars move out of step. INFINITE with
            // REVERSE makes each bar bounce between 0.3 and 1.0.
            centerAnimator.setDuration(500);
            centerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            centerAnimator.setRepeatMode(ValueAnimator.REVERSE);

            rightAnimator = ObjectAnimator.ofPropertyValuesHolder(rightBar, property);
            rightAnimator.setDuration(600);
            rightAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rightAnimator.setRepeatMode(ValueAnimator.REVERSE);

            leftAnimator = ObjectAnimator.ofPropertyValuesHolder(leftBar, property);
            leftAnimator.setDuration(700);
            leftAnimator.setRepeatCount(ValueAnimator.INFINITE);
            leftAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
    }


    private void setAnimatorTargets() {
        // The static animators may still point at another instance's bars, so they are moved to
        // this view's bars before each start or stop.
        centerAnimator.setTarget(centerBar);
        leftAnimator.setTarget(leftBar);
        rightAnimator.setTarget(rightBar);
    }


    private void startAnimators() {
        setAnimatorTargets();
        // An animator that is already running is left alone, so repeated state-1 calls do not
        // restart it from 0.
        if (!centerAnimator.isRunning()) {
            centerAnimator.start();
        }
        if (!rightAnimator.isRunning()) {
            rightAnimator.start();
        }
        if (!leftAnimator.isRunning()) {
            leftAnimator.start();
        }
    }


    private void stopAnimators() {
        setAnimatorTargets();
        centerAnimator.cancel();
        leftAnimator.cancel();
        rightAnimator.cancel();
        // After cancel, the bars are set to the saved times. Before any save these times are 0,
        // which is the start of each animation at scale 0.3.
        centerAnimator.setCurrentPlayTime(centerSavedTime);
        leftAnimator.setCurrentPlayTime(leftSavedTime);
        rightAnimator.setCurrentPlayTime(rightSavedTime);
    }


    private int measureHeight(final View tempView) {
        // UNSPECIFIED lets the view report the height it wants, which can be read here before any
        // layout pass.
        tempView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return tempView.getMeasuredHeight();
    }
}
