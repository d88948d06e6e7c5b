package com.brivalor.wear.ui.view;

/**
 * Integer codes for CircleMaskImageView's shapeType; any value other than SHAPE_RECTANGLE is drawn
 * as a circle.
 */
public class ShapeTypeConstants {
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_RECTANGLE = 1;
}
