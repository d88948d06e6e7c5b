// Stands in for ExoPlayer v1's Util (ExoPlayer v1 is served by no registry here): the API level of
// the device.
package com.google.android.exoplayer.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
