package com.brivalor.library.util;

import com.crittercism.app.Crittercism;
import com.brivalor.toolkit.utils.KKDebug;

/**
 * Wraps KKDebug logging and, when crash reporting is on, also leaves the message as a Crittercism
 * breadcrumb.
 */
public class BrivaLorDebug {
    /**
     * Off by default, so no breadcrumbs are left until setCrashReportEnabled(true).
     */
    private static boolean crashReportEnabled = false;

    public static void setDebugEnabled(boolean _isDebugEnabled) {
        KKDebug.setDebugEnabled(_isDebugEnabled);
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
        KKDebug.i(object);
        // Concatenating with "" turns a null object into "null" rather than failing.
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void i(String tag, Object object) {
        KKDebug.i(tag, object);
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void e(Object object) {
        KKDebug.e(object);
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void e(String tag, Object object) {
        KKDebug.e(tag, object);
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void w(Object object) {
        KKDebug.w(object);
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    public static void w(String tag, Object object) {
        KKDebug.w(tag, object);
        if (crashReportEnabled)
            Crittercism.leaveBreadcrumb(object + "");
    }

    /**
     * wtf and printHeapMemory never leave breadcrumbs.
     */
    public static void wtf(Object object) {
        KKDebug.wtf(object);
    }

    public static void printHeapMemory() {
        KKDebug.printHeapMemory();
    }
}
