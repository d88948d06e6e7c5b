/*
 * Runnable that, when run, logs an abandon close event for one loaded ad, keyed by that ad's
 * template id.
 */
package com.sdk.api;

import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;

class AbandonTask implements Runnable
{
    final AdData loadResult;

    AbandonTask(PicksAdController owner, AdData loadResult)
    {
        this.loadResult = loadResult;
    }

    @Override
    public void run()
    {
        AdEventLogger.logAdData(this.loadResult.getTemplateId(), this.loadResult, CloseType.ABANDON);
    }

}
