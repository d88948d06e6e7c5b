package com.sdk.impl;

import com.sdk.imp.view.HtmlAdView;

/**
 * Builds the web view of the current banner ad on the main thread and loads its HTML. HTML marked
 * ready is reported at once; otherwise the view reports itself when the page has loaded.
 */
class ShowBannerRunnable implements Runnable {
    final BannerViewController controller;

    ShowBannerRunnable(BannerViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.context == null || controller.currentAdListener == null) {
            return;
        }
        HtmlAdView view = new HtmlAdView(controller.context);
        view.setViewCallback(controller.currentAdListener);
        view.loadHtml(controller.html);
        if (controller.htmlReady) {
            view.reportCreated();
        }
    }
}
