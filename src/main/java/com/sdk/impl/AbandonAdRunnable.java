/*
 * Runnable that reports the container's ad id and this AdData to AdEventLogger with the ABANDON
 * close type when it runs.
 */
package com.sdk.impl;

import com.sdk.api.CloseType;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;

class AbandonAdRunnable implements Runnable {

    final AdContainer container;

    final AdData adData;

    AbandonAdRunnable(AdContainer container, AdData adData) {
        this.container = container;
        this.adData = adData;
    }

    @Override
    public void run() {
        AdEventLogger.report(container.adId, adData, CloseType.ABANDON);
    }
}
