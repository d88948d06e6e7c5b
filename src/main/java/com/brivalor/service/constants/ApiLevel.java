package com.brivalor.service.constants;

/**
 * The Android API levels (BRIVALORApp.apiLevel, the device's) the screens tell apart: BASIC is the
 * last level before the action bar (Android 2.3.3), ADVANCED the first with it (3.0) and highLevel
 * Ice Cream Sandwich (4.0).
 */
public final class ApiLevel {
    public static final int BASIC = 10;
    public static final int ADVANCED = 11;
    public static final int highLevel = 14;

    private ApiLevel() {
    }
}
