package com.brivalor.toolkit.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view as wide as its layout gives it and as tall as its background's aspect ratio asks, e.g.
 * a 600x200 banner on a 300px wide view makes it 100px tall.
 */
public class ResizableView extends View {

    public ResizableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable background = getBackground();
        if (background == null || background.getIntrinsicWidth() <= 0 || background.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * background.getIntrinsicHeight() / background.getIntrinsicWidth());
    }
}
