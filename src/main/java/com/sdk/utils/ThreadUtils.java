package com.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread of the SDK: its handler, and posting work to it.
 */
public class ThreadUtils {

    private static volatile Handler mainHandler;

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler getHandler() {
        return getMainHandler();
    }

    /** Creates the main handler ahead of the first post. */
    public static void prepare() {
        getMainHandler();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task later on the main thread. */
    public static void post(Runnable task) {
        getMainHandler().post(task);
    }

    public static void execute(Runnable task) {
        post(task);
    }

    /** Runs the task at once when called on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }
}
