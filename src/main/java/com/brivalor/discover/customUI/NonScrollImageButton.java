/*
 * An image view that refuses every requestRectangleOnScreen call by returning false, so requests
 * to bring it into view do not pass on to scrolling parents.
 */
package com.brivalor.discover.customUI;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class NonScrollImageButton extends AppCompatImageView {

    public NonScrollImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
        return false;
    }
}
