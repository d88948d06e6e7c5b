/*
 * Runnable that calls the controller listener's onClicked only while loading is set, leaving the
 * flag unchanged.
 */
package com.sdk.impl;

class ReadyNotifier implements Runnable {
    final BannerViewController controller;

    ReadyNotifier(BannerViewController bannerViewController) {
      this.controller = bannerViewController;
    }

    public void run() {
        if (this.controller.loading) {
            if (this.controller.listener != null)
                controller.listener.onClicked();
        }
    }
}
