/*
 * Animates a view's size by rewriting its layout params on every frame of a 300 ms Animation and
 * asking for a new layout pass.
 */
package com.brivalor.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewResizeAnimation extends Animation {
    private final static int DURATION = 300;
    private float endWidth;
    private float endHeight;
    private float startWidth;
    private float startHeight;
    private View view;

    public ViewResizeAnimation(View v, float startWidth, float startHeight, float endWidth, float endHeight) {
        this.endHeight = endHeight;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.startWidth = startWidth;
        this.view = v;
        setDuration(DURATION);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float diffHeight = endHeight - startHeight;
        float diffWidth = endWidth - startWidth;
        // Linear mix by interpolated time: start 100, end 300, at 0.5 gives 100 + 0.5 × 200 = 200.
        float newHeight = startHeight + interpolatedTime * diffHeight;
        float newWidth = startWidth + interpolatedTime * diffWidth;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The casts truncate toward zero, so a size of 199.7 is applied as 199 pixels.
        lp.height = (int) newHeight;
        lp.width = (int) newWidth;
        view.requestLayout();
    }
}
