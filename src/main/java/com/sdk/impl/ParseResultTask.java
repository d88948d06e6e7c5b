/*
 * Runnable that holds a params map and a parsed VastModel and passes both to LoadCallback.onLoaded
 * when run.
 */
package com.sdk.impl;

import java.util.HashMap;

final class ParseResultTask implements Runnable {
    final LoadController.LoadCallback callback;
    final HashMap params;
    final VastModel model;

    ParseResultTask(LoadController.LoadCallback resultCallback, HashMap hashMap, VastModel vast) {
        this.callback = resultCallback;
        this.params = hashMap;
        this.model = vast;
    }

    public void run() {
        this.callback.onLoaded(this.params, this.model);
    }
}
