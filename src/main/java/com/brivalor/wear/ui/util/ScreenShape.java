package com.brivalor.wear.ui.util;

public enum ScreenShape {
    ROUND, MOTO_ROUND, SQUARE
}
