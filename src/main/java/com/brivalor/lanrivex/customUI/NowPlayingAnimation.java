/*
 * Shows three bars that keep stretching and shrinking vertically from their bottom edge, as a "now
 * playing" indicator. The constructors read the layout height (when attributes are given), inflate
 * the bar layout, and build one looping scale animator per bar. The animators are skipped entirely
 * when the app's animation-disabled mode is on. pauseAnimation records each animator's play time
 * and freezes the bars at that point. resumeAnimation restarts the animators and seeks them back
 * to the recorded times, so bars continue from where they stopped rather than from the bottom.
 */
package com.brivalor.lanrivex.customUI;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivalor.service.manager.AppModeManager;
import com.tortenia.brivalor.android.R;

public class NowPlayingAnimation extends RelativeLayout {
    private View leftBar;
    private View rightBar;
    private View centerBar;

    private ObjectAnimator leftAnimator;
    private ObjectAnimator rightAnimator;
    private ObjectAnimator centerAnimator;

    private int barHeight;

    /**
     * Play positions in milliseconds saved by pauseAnimation and restored on resume and after
     * cancel; they start at 0, so a first resume starts each bar at the beginning of its cycle.
     */
    private long playTimeLeft;
    private long playTimeRight;
    private long playTimeCenter;

    public NowPlayingAnimation(Context c) {
        super(c);
        initViews(c);

        createAnimators();
    }

    public NowPlayingAnimation(Context c, AttributeSet attr) {
        super(c, attr);
        readLayoutHeight(c, attr);
        initViews(c);

        createAnimators();
    }

    public NowPlayingAnimation(Context c, AttributeSet attr, int style) {
        super(c, attr, style);
        readLayoutHeight(c, attr);
        initViews(c);

        createAnimators();
    }

    /**
     * Restarts the animators and then seeks them, so the order matters: seeking before start would
     * be undone when start() rewinds to the beginning.
     */
    public void resumeAnimation() {
        // Same guard as in createAnimators, because the animators are never built while animation
        // is disabled.
        if (AppModeManager.getInstance().isAnimationDisabled()) {
            return;
        }
        startAnimators();
        centerAnimator.setCurrentPlayTime(playTimeCenter);
        leftAnimator.setCurrentPlayTime(playTimeLeft);
        rightAnimator.setCurrentPlayTime(playTimeRight);
    }

    /**
     * The null check lets pause be called when the animators were never created because animation
     * was disabled.
     */
    public void pauseAnimation() {
        if (centerAnimator == null || leftAnimator == null || rightAnimator == null) {
            return;
        }
        playTimeCenter = centerAnimator.getCurrentPlayTime();
        playTimeLeft = leftAnimator.getCurrentPlayTime();
        playTimeRight = rightAnimator.getCurrentPlayTime();
        cancelAnimators();
    }

    /**
     * The bars are taken from the inflated child layout, so the layout must contain all three ids.
     */
    private void initViews(Context c) {
        View rootView = inflate(c, R.layout.layout_hopping_nowplaying_indicator, this);
        centerBar = rootView.findViewById(R.id.view_center_nowplaying_bar);
        leftBar = rootView.findViewById(R.id.view_left_nowplaying_bar);
        rightBar = rootView.findViewById(R.id.view_right_nowplaying_bar);

        // bars scale from their bottom edge
        centerBar.setPivotY(barHeight);
        leftBar.setPivotY(barHeight);
        rightBar.setPivotY(barHeight);
    }

    /**
     * Runs once per view; the null check keeps an already built set of animators from being
     * replaced.
     */
    private void createAnimators() {
        if (AppModeManager.getInstance().isAnimationDisabled()) {
            return;
        }
        if (centerAnimator == null || leftAnimator == null || rightAnimator == null) {
            // The three animators share one holder animating scaleY from 0.3 to 1, so a bar never
            // drops below 30% of its height.
            PropertyValuesHolder p = PropertyValuesHolder.ofFloat(View.SCALE_Y, .3f , 1f);

            centerAnimator = ObjectAnimator.ofPropertyValuesHolder(centerBar, p);
            // The 500, 600 and 700 ms durations let the bars drift out of step; with REVERSE a
            // full up-and-down cycle takes twice the duration. For example, 1000, 1200 and 1400 ms
            // only line up again after 42000 ms.
            centerAnimator.setDuration(500);
            centerAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            centerAnimator.setRepeatMode(ObjectAnimator.REVERSE);

            rightAnimator = ObjectAnimator.ofPropertyValuesHolder(rightBar, p);
            rightAnimator.setDuration(600);
            rightAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rightAnimator.setRepeatMode(ObjectAnimator.REVERSE);

            leftAnimator = ObjectAnimator.ofPropertyValuesHolder(leftBar, p);
            leftAnimator.setDuration(700);
            leftAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            leftAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        }
    }

    /**
     * Rebinds each animator to the current bar views before it is started or cancelled.
     */
    private void updateTargets() {
        centerAnimator.setTarget(centerBar);
        leftAnimator.setTarget(leftBar);
        rightAnimator.setTarget(rightBar);
    }

    private void startAnimators() {
        updateTargets();
        // Only stopped animators are started, so calling resume while already running does not
        // restart a bar.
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

    private void cancelAnimators() {
        updateTargets();
        centerAnimator.cancel();
        leftAnimator.cancel();
        rightAnimator.cancel();
        // Seeking after cancel applies the saved scale to each bar, so the bars stay frozen at
        // their paused heights instead of keeping whatever value cancel left.
        centerAnimator.setCurrentPlayTime(playTimeCenter);
        leftAnimator.setCurrentPlayTime(playTimeLeft);
        rightAnimator.setCurrentPlayTime(playTimeRight);
    }

    private void readLayoutHeight(Context c, AttributeSet attr) {
        TypedArray a = c.obtainStyledAttributes(attr, new int[]{android.R.attr.layout_height});
        // Pixel height of this view from layout_height, or -1 when the attribute is not set.
        barHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
    }
}
