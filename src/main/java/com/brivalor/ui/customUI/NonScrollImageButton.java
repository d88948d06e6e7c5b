/*
 * ImageButton that ignores requests to scroll it into view.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class NonScrollImageButton extends ImageButton {
    public NonScrollImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps scrolling parents from scrolling this button into view.
    @Override
    public boolean requestRectangleOnScreen(Rect r, boolean immediate) {
        // Skipping super keeps the request from reaching any parent, and false reports that
        // nothing scrolled.
        return false;
    }
}
