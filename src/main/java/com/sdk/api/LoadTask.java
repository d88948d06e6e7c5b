package com.sdk.api;

/**
 * Tells the native ad's interaction listener, on the main thread, that its ad was seen (the ad's
 * success code) or clicked (any other code).
 */
class LoadTask implements Runnable {
    final NativeAd owner;
    final int code;

    LoadTask(NativeAd owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        NativeAd.InteractionListener listener = owner.clickListener;
        if (listener == null) {
            return;
        }
        if (code == owner.successCode) {
            listener.onClose();
        } else {
            listener.onClick();
        }
    }
}
