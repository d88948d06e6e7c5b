/*
 * Timer task that, when fired, cancels the loader's timeout, reports failure code 131 through it,
 * then marks that loader cancelled.
 */
package com.sdk.api;

import java.util.TimerTask;

class AdTimeoutTask extends TimerTask {
    final AdLoader owner;

    AdTimeoutTask(AdLoader loader) {
        owner = loader;
    }

    @Override
    public void run() {
        owner.cancelTimeout();
        owner.fail(131);
        owner.cancelled = true;
    }
}
