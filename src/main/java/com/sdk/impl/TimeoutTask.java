package com.sdk.impl;

import java.util.TimerTask;

/**
 * Ends a banner load that took too long with failure 131; does nothing if the load already ended.
 */
class TimeoutTask extends TimerTask {
    final BannerViewController controller;

    TimeoutTask(BannerViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        BannerViewController.postCallback(controller, 131);
    }
}
