package com.tortenia.brivalor.android;

/** Manifest permission declarations. */
public final class Manifest {
    /**
     * Lowercase name follows android.Manifest.permission; values are full permission strings.
     */
    public static final class permission {
        /**
         * Allows an application to receive C2D messages.
         */
        public static final java.lang.String C2D_MESSAGE = "com.tortenia.brivalor.android.permission.C2D_MESSAGE";
    }
}
