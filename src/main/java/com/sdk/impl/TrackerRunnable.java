/*
 * Wraps a VastTracker reference in a Runnable whose run method does nothing.
 */
package com.sdk.impl;

class TrackerRunnable implements Runnable {
    final VastTracker tracker;

    TrackerRunnable(VastTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
    }
}
