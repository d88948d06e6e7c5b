/*
 * Integer codes compared against CircleMaskImageView's drawingMode, read from its attribute at
 * index 1.
 */
package com.brivalor.wear.ui.view;

public class DrawingModeConstants {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_BITMAP = 1;
}
