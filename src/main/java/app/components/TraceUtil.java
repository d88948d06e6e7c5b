/*
 * Static, non-instantiable wrappers over android.os.Trace; each beginTrace must be matched by
 * endTrace on the same thread.
 */
package app.components;

import android.os.Trace;

public final class TraceUtil {

    private TraceUtil() {
    }

    public static void endTrace() {
        Trace.endSection();
    }

    public static void beginTrace(String traceName) {
        Trace.beginSection(traceName);
    }

}
