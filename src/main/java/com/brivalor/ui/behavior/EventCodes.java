/*
 * Holds fifteen single-letter string codes, A through O, as constants, plus one shared instance
 * reachable through INSTANCE.
 */
package com.brivalor.ui.behavior;

import org.jetbrains.annotations.NotNull;

public final class EventCodes {
    /**
     * The only instance there is, since the constructor is private; the constants are static and
     * need no instance.
     */
    @NotNull
    public final static EventCodes INSTANCE = new EventCodes();

    /**
     * Being static final String literals, these values are inlined into callers at compile time,
     * so changing one needs its callers rebuilt.
     */
    @NotNull
    public final static String CODE_A = "A";
    @NotNull
    public final static String CODE_B = "B";
    @NotNull
    public final static String CODE_C = "C";
    @NotNull
    public final static String CODE_D = "D";
    @NotNull
    public final static String CODE_E = "E";
    @NotNull
    public final static String CODE_F = "F";
    @NotNull
    public final static String CODE_G = "G";
    @NotNull
    public final static String CODE_H = "H";
    @NotNull
    public final static String CODE_I = "I";
    @NotNull
    public final static String CODE_J = "J";
    @NotNull
    public final static String CODE_K = "K";
    @NotNull
    public final static String CODE_L = "L";
    @NotNull
    public final static String CODE_M = "M";
    @NotNull
    public final static String CODE_N = "N";
    @NotNull
    public final static String CODE_O = "O";

    private EventCodes() {
    }
}
