package app.text;

import android.util.Log;

/**
 * Traces bitstream writes one line at a time: traceStart opens the line with its tag, traceValue
 * adds each bit written, and traceEnd closes the line with the value and logs it.
 */
public final class TraceLog {
    private static final String TAG = "TraceLog";
    private static final TextBuffer line = new TextBuffer(1024);

    private TraceLog() {
    }

    public static void traceStart(String text) {
        line.reset();
        line.appendString(text);
    }

    public static void traceValue(int value) {
        line.append((char) ('0' + value));
    }

    public static void traceEnd(String text) {
        line.appendString(text);
        Log.v(TAG, line.toString());
        line.reset();
    }
}
