/*
 * Reports a failure code for a BannerViewController only while its loading flag is set, clearing
 * the flag first, so repeated posts notify once.
 */
package com.sdk.impl;

class PresenterNotifyTask implements Runnable {
    final int code;
    final BannerViewController controller;

    PresenterNotifyTask(BannerViewController bannerViewController, int n) {
        this.controller = bannerViewController;
        this.code = n;
    }

    public void run() {
        if (this.controller.loading) {
            this.controller.loading = false;
            if (controller.listener != null)
                controller.listener.onFailed(code);
        }
    }
}
