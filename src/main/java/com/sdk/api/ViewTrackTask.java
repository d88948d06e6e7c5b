/*
 * Called when the bound native ad view is seen. It posts a LoadTask with the success code on every
 * call and logs one "view" interaction. It shares the impressionSent flag with
 * NativeAd.recordImpression, so whichever runs first logs it.
 */
package com.sdk.api;

import com.sdk.impl.AdEventLogger;
import com.sdk.utils.ThreadUtils;

class ViewTrackTask implements NativeAd.ViewListener
{
    final NativeAd owner;

    ViewTrackTask(NativeAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void onViewed()
    {
        LoadTask task = new LoadTask(owner, owner.successCode);
        ThreadUtils.getMainHandler().post(task);

        if (owner.ad != null && !owner.impressionSent)
        {
            owner.impressionSent = true;
            String deeplink = owner.ad.getContent();
            AdEventLogger.logInteraction("view", owner.ad, owner.placementId, "", owner.trackingParams);
        }
    }
}
