package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The icon image of the profile and explore playlist cards.
 */
public class RectangleView extends AppCompatImageView {
    public RectangleView(Context context) {
        super(context);
    }

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
