package com.sdk.imp.util;

import android.os.Looper;
import android.util.Log;

/**
 * Thread checks for the viewability calls, which must all run on the UI thread.
 */
public final class Logger2 {

    private Logger2() {
    }

    /**
     * Throws when called from any thread other than the main (UI) thread.
     */
    public static void checkUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("This method must be called on the UI thread.");
        }
    }

    /** Writes a debug line to the log under the viewability tag. */
    public static void log(String message) {
        Log.d("AdViewability", message);
    }
}
