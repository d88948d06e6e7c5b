package okhttplogging;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Handler that writes java.util.logging records (the socket.io loggers of LanriVexEmitter) to
 * logcat under the logger's name.
 */
public class ApiMockingMatcher extends Handler {
    @Override
    public void publish(LogRecord record) {
        Log.d(record.getLoggerName(), String.valueOf(record.getMessage()));
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
