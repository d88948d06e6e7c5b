package com.brivalor.toolkit;

public final class KKTabAttrs {
    public static final int KKTabBackground = R.attr.KKTabBackground;
    public static final int KKTabButtonBackgroundLeft = R.attr.KKTabButtonBackgroundLeft;
    public static final int KKTabButtonBackgroundMiddle = R.attr.KKTabButtonBackgroundMiddle;
    public static final int KKTabButtonBackgroundRight = R.attr.KKTabButtonBackgroundRight;
    public static final int KKTabFragmentStyle = R.attr.KKTabFragmentStyle;
    public static final int KKTabOverlay = R.attr.KKTabOverlay;
    public static final int maskColor = R.attr.maskColor;
    public static final int maskColorPressed = R.attr.maskColorPressed;
    public static final int strokeColor = R.attr.strokeColor;
    public static final int strokeWidth = R.attr.strokeWidth;
}
