/*
 * Posted on the main handler 500 ms after the fetch starts, it marks the helper ready so waiting
 * callers stop blocking even if the fetch has not finished.
 */
package com.sdk.utils.internal.advertising;

class TimeoutRunnable implements Runnable {
    final AdvertisingIdHelper helper;

    TimeoutRunnable(AdvertisingIdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        AdvertisingIdHelper.markReady(helper);
    }
}
