package com.brivalor.api.framework.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task off the main thread and hands its result to a consumer on the main thread.
 */
public class AsyncJob<T> {

    public interface AsyncTask2<T> {
        T call();
    }

    public interface RequestConsumer<T> {
        void accept(T result);
    }

    private AsyncTask2<T> task;
    private RequestConsumer<T> consumer;

    public AsyncJob<T> runAsync(AsyncTask2<T> task) {
        this.task = task;
        return this;
    }

    public AsyncJob<T> onComplete(RequestConsumer<T> consumer) {
        this.consumer = consumer;
        return this;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = task.call();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(result);
                        }
                    }
                });
            }
        }).start();
    }
}
