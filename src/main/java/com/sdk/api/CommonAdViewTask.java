/*
 * Runs on the thread that ThreadUtils posts to and turns one queued event into a CommonAdView
 * listener call. A successful load replaces the view's children with the rendered view, then
 * notifies and logs. A failure notifies and logs the code. Ready, closed and clicked events call
 * their listeners only when those are set.
 */
package com.sdk.api;

import android.view.View;

import com.sdk.impl.AdEventLogger;

class CommonAdViewTask implements Runnable {
    final CommonAdView owner;
    final int kind;
    final View view;
    final int value;

    CommonAdViewTask(CommonAdView adView, int event, View child, int code) {
        owner = adView;
        kind = event;
        view = child;
        value = code;
    }

    @Override
    public void run() {
        if (kind == CommonAdView.EVENT_LOAD_SUCCESS) {
            // Children are removed before the new view is added, so only the latest ad is shown.
            owner.removeAllViews();
            owner.addView(view);
            owner.loadListener.onAdLoaded(owner);
            AdEventLogger.log(AdConstants.EventType.BS_LOAD_SUCCESS, null, owner.posId, value, 0L, null);
        } else if (kind == CommonAdView.EVENT_LOAD_FAIL) {
            owner.loadListener.onAdLoadFailed(owner, value);
            AdEventLogger.log(AdConstants.EventType.BS_LOAD_FAIL, null, owner.posId, value, 0L, null);
        } else if (kind == CommonAdView.EVENT_READY) {
            if (owner.webViewReadyListener != null) {
                owner.webViewReadyListener.onReady();
            }
        } else if (kind == CommonAdView.EVENT_CLOSED) {
            if (owner.loadListener != null) {
                owner.loadListener.onAdClosed();
            }
        } else if (kind == CommonAdView.EVENT_CLICKED && owner.loadListener != null) {
            owner.loadListener.onAdClicked();
        }
    }
}
