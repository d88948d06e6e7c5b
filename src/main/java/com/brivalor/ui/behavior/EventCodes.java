package com.brivalor.ui.behavior;

import app.annotation3.NonNull2;

/**
 * Holds fixed string codes. The private constructor leaves INSTANCE as the only object of this
 * class.
 */
public final class EventCodes {
    @NonNull2
    public final static EventCodes INSTANCE = new EventCodes();

    @NonNull2
    public final static String CODE_A = "A";
    @NonNull2
    public final static String CODE_B = "B";
    @NonNull2
    public final static String CODE_C = "C";
    @NonNull2
    public final static String CODE_D = "D";
    @NonNull2
    public final static String CODE_E = "E";
    @NonNull2
    public final static String CODE_F = "F";
    @NonNull2
    public final static String CODE_G = "G";
    @NonNull2
    public final static String CODE_H = "H";
    @NonNull2
    public final static String CODE_I = "I";
    @NonNull2
    public final static String CODE_J = "J";
    @NonNull2
    public final static String CODE_K = "K";
    @NonNull2
    public final static String CODE_L = "L";
    @NonNull2
    public final static String CODE_M = "M";
    @NonNull2
    public final static String CODE_N = "N";
    @NonNull2
    public final static String CODE_O = "O";

    private EventCodes() {
    }
}
