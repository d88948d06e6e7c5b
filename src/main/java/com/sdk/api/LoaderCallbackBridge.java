/*
 * Turns a DurationTimer timeout into a new banner load: each timeout calls loadAd on the owning
 * BannerAdView.
 */
package com.sdk.api;

import com.sdk.impl.DurationTimer;

class LoaderCallbackBridge implements DurationTimer.TimeoutListener {
    final BannerAdView owner;

    LoaderCallbackBridge(BannerAdView bannerAdView) {
        owner = bannerAdView;
    }

    @Override
    public void onTimeout() {
        owner.loadAd();
    }
}
