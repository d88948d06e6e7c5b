/*
 * Holds fourteen negative integer error codes, from -100 down to -113, as public compile-time
 * constants, plus one shared instance. The codes are static, so callers read them without the
 * instance.
 */
package com.brivalor.repository.remote.util;

import org.jetbrains.annotations.NotNull;

public final class RemoteErrorCodes {

    /**
     * The private constructor keeps INSTANCE the only object that can be created.
     */
    private RemoteErrorCodes() {}

    @NotNull
    public static final RemoteErrorCodes INSTANCE = new RemoteErrorCodes();


    /**
     * Each name spells its own value. Because these are constant ints, Java inlines them at call
     * sites, so changing a value requires recompiling the callers.
     */
    public static final int ERROR_CODE_NEG100 = -100;
    public static final int ERROR_CODE_NEG101 = -101;
    public static final int ERROR_CODE_NEG102 = -102;
    public static final int ERROR_CODE_NEG103 = -103;
    public static final int ERROR_CODE_NEG104 = -104;
    public static final int ERROR_CODE_NEG105 = -105;
    public static final int ERROR_CODE_NEG106 = -106;
    public static final int ERROR_CODE_NEG107 = -107;
    public static final int ERROR_CODE_NEG108 = -108;
    public static final int ERROR_CODE_NEG109 = -109;
    public static final int ERROR_CODE_NEG110 = -110;
    public static final int ERROR_CODE_NEG111 = -111;
    public static final int ERROR_CODE_NEG112 = -112;
    public static final int ERROR_CODE_NEG113 = -113;
}
