package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

/**
 * The cast button of the now-playing cast bar.
 */
public class MediaRouteButtonHoloDark extends MediaRouteButton {
    public MediaRouteButtonHoloDark(Context context) {
        super(context);
    }

    public MediaRouteButtonHoloDark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
