package com.brivalor.service.util;

/**
 * The task run where a step has nothing to do: it does nothing.
 */
public final class NoOpTasks {
    private NoOpTasks() {
    }

    public static Runnable create() {
        return new Runnable() {
            @Override
            public void run() {
            }
        };
    }
}
