/*
 * Reports a failure code to the controller's listener only while a load is pending, clearing
 * loading first so that later results are ignored.
 */
package com.sdk.impl;

class DelayedCallback implements Runnable {

    final BannerViewController controller;
    final int code;

    DelayedCallback(BannerViewController controller, int code) {
        this.controller = controller;
        this.code = code;
    }

    @Override
    public void run() {
        if (!controller.loading) {
            return;
        }
        controller.loading = false;
        if (controller.listener != null) {
            controller.listener.onFailed(code);
        }
    }
}
