package logs;

import android.util.Log;

import okhttplogging.Logger2;

/**
 * Logger that ApiRequest installs when none is set: writes to logcat under one tag.
 */
public class DefaultLogger implements Logger2 {
    private static final String TAG = "ApiRequest";

    @Override
    public void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    @Override
    public void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    @Override
    public void warning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    @Override
    public void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    @Override
    public void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    @Override
    public void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    @Override
    public void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    @Override
    public String stackTraceOf(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    @Override
    public void reportError(String where, Throwable throwable) {
        Log.e(TAG, where, throwable);
    }
}
