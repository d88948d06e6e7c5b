/*
 * Supplies a NativeAd.ViewListener whose onViewed callback does nothing.
 */
package com.sdk.api;

class NoOpCallback implements NativeAd.ViewListener {
    @Override
    public void onViewed() {
        // NOOP
    }
}
