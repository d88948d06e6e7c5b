package com.brivalor.toolkit;

public final class DimenIds {
    public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
    public static final int activity_vertical_margin = R.dimen.activity_vertical_margin;
}
