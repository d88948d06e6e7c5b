/*
 * Bundles a params map and a VastModel with a LoadCallback, so that posting this Runnable delivers
 * both to onLoaded.
 */
package com.sdk.impl;

import java.util.HashMap;

final class AssetResultTask implements Runnable {
    final LoadController.LoadCallback callback;
    final HashMap params;
    final VastModel model;

    AssetResultTask(LoadController.LoadCallback loadCallback, HashMap hashMap, VastModel vast) {
        this.callback = loadCallback;
        this.params = hashMap;
        this.model = vast;
    }

    public void run() {
        this.callback.onLoaded(this.params, this.model);
    }
}
