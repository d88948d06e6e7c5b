/*
 * Runnable that, when run, logs a close event of type ABANDON for the held ad under the ad's own
 * template id.
 */
package com.sdk.api;

import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;

class AbandonAdTask implements Runnable {
    final AdData ad;

    AbandonAdTask(AdLoader loader, AdData adData) {
        ad = adData;
    }

    @Override
    public void run() {
        AdEventLogger.logClose(ad.getTemplateId(), ad, CloseType.ABANDON);
    }
}
