/*
 * When the load timeout fires, stops the timer, reports failure 131, then sets cancelled so that
 * later results are ignored.
 */
package com.sdk.api;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask {
    final PicksAdController controller;

    LoadTimeoutTask(PicksAdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.cancelTimer();
        controller.failLoad(131);
        controller.cancelled = true;
    }
}
