/*
 * Hands out view ids by delegating to View.generateViewId; it also holds its own atomic counter
 * that wraps within 1 to 0x00FFFFFF.
 */
package com.brivalor.ui.util;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {

    private static final AtomicInteger viewIdCounter = new AtomicInteger(0x00000001);
    private static final int max_id = 0x00FFFFFF;

    private static int nextViewId() {
        for (;;) {
            final int current = viewIdCounter.get();
            int next = current + 1;
            if (next > max_id) {
                next = 1;
            }
            // Returns the value from before the advance; if another thread changed the counter
            // since the read, the loop retries.
            if (viewIdCounter.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    public static int createViewId() {
        return View.generateViewId();
    }
}
