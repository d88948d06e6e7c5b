/*
 * Reports a finished preload to the loader's preload listener, passing its retryCount, and does
 * nothing when no listener is set.
 */
package com.sdk.api;

class DataDeliveryRunnable implements Runnable {
    final AdLoader owner;

    DataDeliveryRunnable(AdLoader owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.preloadListener != null) {
            owner.preloadListener.onPreloadSuccess(owner.retryCount);
        }
    }
}
