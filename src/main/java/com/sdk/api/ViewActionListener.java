/*
 * Turns a view report from the tracker into an actionClick CallbackRunnable posted to the main
 * thread, which makes the controller's ActionListener run onSecondaryAction.
 */
package com.sdk.api;

import com.sdk.utils.ThreadUtils;

class ViewActionListener implements NativeAd.ViewListener {
    final NativeAdController owner;
    ViewActionListener(NativeAdController owner) {
        this.owner = owner;
    }

    public void onViewed() {
        CallbackRunnable callbackRunnable = new CallbackRunnable(owner, owner.actionClick);
        ThreadUtils.getMainHandler().post(callbackRunnable);
    }
}
