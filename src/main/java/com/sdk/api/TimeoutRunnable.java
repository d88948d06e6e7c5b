/*
 * Moves a banner to its next ad when a timer fires, but only if a controller exists and the banner
 * is neither loading nor waiting to prepare a view.
 */
package com.sdk.api;

class TimeoutRunnable implements Runnable {
    final BannerAdView owner;
    TimeoutRunnable(BannerAdView bannerAdView) {
        this.owner = bannerAdView;
    }

    public void run() {
        if (owner.adController != null && !owner.loadingFlag && !owner.needPrepareView) {
            // loadingFlag is set before tryShowNext, so a second timeout during the load does
            // nothing.
            owner.loadingFlag = true;
            owner.adController.tryShowNext();
        }
    }
}
