/*
 * Forwards log messages to KKDebug and, while the static crash-report flag is on, also records
 * info, error and warning messages as Crittercism breadcrumbs; wtf and heap-memory calls only go
 * to KKDebug. The debug switch and log path are held by KKDebug, while the crash-report flag is
 * held here and applies to every later call.
 */
package com.brivalor.library.util;

import com.crittercism.app.Crittercism;
import com.brivalor.library.utils.KKDebug;

public class BrivaLorDebug {
    /**
     * Starts false, so no breadcrumbs are left until setCrashReportEnabled(true) is called; it is
     * static and shared by all callers.
     */
    private static boolean crashReportEnabled = false;

    public static void setDebugEnabled(boolean _isDebugEnabled) {
        KKDebug.setDebug(_isDebugEnabled);
    }

    public static void setCrashReportEnabled(boolean _crashReportEnabled) {
        crashReportEnabled = _crashReportEnabled;
    }

    public static boolean isCrashReportEnabled() {
        return crashReportEnabled;
    }

    public static void setDebugLogPath(String path) {
        KKDebug.setDebugLogPath(path);
    }

    public static boolean isDebugEnabled() {
        return KKDebug.isDebugEnabled();
    }

    public static void i(Object object) {
        KKDebug.info(object);
        // The object + "" concatenation turns a null message into the text "null" instead of
        // failing.
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void i(String tag, Object object) {
        KKDebug.info(tag, object);
        // Only the message goes into the breadcrumb; the tag is passed to KKDebug alone.
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void e(Object object) {
        KKDebug.error(object);
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void e(String tag, Object object) {
        KKDebug.error(tag, object);
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void w(Object object) {
        KKDebug.warning(object);
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void w(String tag, Object object) {
        KKDebug.warning(tag, object);
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void wtf(Object object) {
        // Unlike i, e and w, no breadcrumb is left here, even with crash reporting on.
        KKDebug.wtf(object);
    }

    public static void printHeapMemory() {
        KKDebug.logMemoryUsage();
    }
}
