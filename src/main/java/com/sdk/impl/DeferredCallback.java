/*
 * Runnable that stores a LoadCallback, an extras map and a VastModel, and passes the map and model
 * to the callback's onLoaded when run.
 */
package com.sdk.impl;

import java.util.HashMap;

final class DeferredCallback implements Runnable {
    final LoadController.LoadCallback listener;
    final HashMap extras;
    final VastModel ad;

    DeferredCallback(LoadController.LoadCallback callback, HashMap ext, VastModel vastModel) {
        listener = callback;
        extras = ext;
        ad = vastModel;
    }

    @Override
    public void run() {
        listener.onLoaded(extras, ad);
    }
}
