/*
 * Passes the container's all-loaded count to CommonAdView.postPreLoadEvent as its fourth argument,
 * with kind 1 and a zero third argument.
 */
package com.sdk.api;

import com.sdk.impl.AdContainer;

class ProgressRelay implements AdContainer.LoadFinishListener {
    final CommonAdView owner;

    ProgressRelay(CommonAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAllLoaded(final int count) {
        int value = 0;
        CommonAdView.postPreLoadEvent(this.owner, 1, value, count);
    }
}
