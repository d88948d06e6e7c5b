package com.sdk.utils;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The SDK's background threads.
 */
public class BackgroundExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Runs the task's background work on these threads instead of AsyncTask's own. */
    public static void execute(AsyncTask<Object, ?, ?> task) {
        task.executeOnExecutor(EXECUTOR);
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }

    /** Queues the task behind the work already submitted. */
    public static void executeLater(Runnable task) {
        EXECUTOR.execute(task);
    }
}
