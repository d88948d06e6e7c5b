/*
 * Callbacks an interstitial ad sends to the app: load result, shown, closed and clicked.
 */
package com.sdk.api;

public interface AdEventListener
{
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClosed();

    void onAdClicked();
}
