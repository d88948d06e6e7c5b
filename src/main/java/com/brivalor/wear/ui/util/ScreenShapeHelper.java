package com.brivalor.wear.ui.util;

import android.content.Context;

/** Finds whether the watch screen is round, and tells the listener once the shape is known. */
public class ScreenShapeHelper {
    private static ScreenShape shape = ScreenShape.SQUARE;

    public interface Listener {
        void onShapeLoaded();
    }

    public static void init(Context context) {
        shape = context.getResources().getConfiguration().isScreenRound() ? ScreenShape.ROUND : ScreenShape.SQUARE;
    }

    // init has already found the shape, so the listener is told at once.
    public static void setListener(Listener listener) {
        listener.onShapeLoaded();
    }

    public static ScreenShape getShape() {
        return shape;
    }
}
