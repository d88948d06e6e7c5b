package com.lanretix.android.ast.ASTaCore.internal;

import android.util.Log;

import com.lanretix.android.ast.ASTaCore.aSTLibrary;

/**
 * The aST library's log. Debug lines are written only in a debug build of the library; errors
 * always are.
 */
public final class aLog {
    private static final String TAG = "aST";

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (aSTLibrary.isDebug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
