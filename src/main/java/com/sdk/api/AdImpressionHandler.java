/*
 * Runs the one-time impression step for a banner once content is done, given the owning
 * BannerAdView and its AdData. It sets the owner's adLoaded flag, logs URL and ad events, and
 * posts the listener's impression callback to the main thread. It then asks BannerAdView to
 * refresh.
 */
package com.sdk.api;

import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.utils.ThreadUtils;

import java.util.HashMap;

class AdImpressionHandler implements BannerAdView.Callback {
    final BannerAdView owner;
    final AdData ad;
    AdImpressionHandler(BannerAdView owner, AdData ad) {
        this.owner = owner;
        this.ad = ad;
    }

    public void onDone() {
        // The guard makes the body run at most once per owner, because adLoaded is set before any
        // logging. A second onDone call, or one with no ad, does nothing.
        if (ad != null && !owner.adLoaded) {
            owner.adLoaded = true;
            this.ad.getContent();
            AdEventLogger.logUrlEvent(this.ad.getLandingUrl());
            if (owner.adController != null) {
                AdData adData = ad;
                if (adData != null) {
                    adData.getTitle();
                    AdEventLogger.logAdEvent(adData.getTemplateId(), adData, null);
                }
            }

            if (owner.bannerListener != null) {
                // The listener is invoked on the main thread. Duration is measured from
                // owner.loadStartTime, so a start at 1000 ms and a run at 1500 ms log 500.
                ThreadUtils.runOnMainThread(new Runnable() {
                    public void run() {
                        owner.bannerListener.onImpression(owner);
                        owner.markImpressed();
                        HashMap<String, String> map = new HashMap<>();
                        long durationMs = System.currentTimeMillis() - owner.loadStartTime;
                        AdEventLogger.logEvent(AdConstants.EventType.BannerView_onBannerImpression, owner.rawAd, owner.posId, 0, durationMs, map);
                    }
                });
            }
            // The refresh runs whether or not a banner listener is set.
            BannerAdView.refreshAd(owner);
        }
    }
}
