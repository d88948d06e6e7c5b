package com.lanretix.android.ast.client;

import android.util.Log;

/** The au ID client's log. */
public final class LogUtil {
    private static final String TAG = "auIdLogin";

    public static void printStackTrace(Exception e) {
        Log.w(TAG, e);
    }
}
