/*
 * Applies one banner state change on the thread that runs it, chosen by an integer action code.
 * Code 0 shows a view, 1 reports a prepare failure, 2 reports loaded, 3 reports shown, and 4
 * reports failure. Codes 1 and 4 also trigger a refresh when the owner's raw ad still holds items.
 */
package com.sdk.api;

import android.view.View;

import com.sdk.imp.internal.loader.AdData;

class AdStateRunnable implements Runnable {
    final BannerAdView owner;
    final int action;
    final View view;
    final int position;
    final AdData ad;
    final int errorCode;
    AdStateRunnable(BannerAdView owner, int action, View view, int position, AdData ad, int errorCode) {
        this.owner = owner;
        this.action = action;
        this.view = view;
        this.position = position;
        this.ad = ad;
        this.errorCode = errorCode;
    }

    public void run() {
        // Action 0 replaces every child of the banner with the given view before attaching the ad
        // to it.
        if (action == 0) {
            owner.removeAllViews();
            owner.addView(view);
            // onAdShown fires here only for controllers where isPrepareWebView is true. Action 3
            // covers the opposite case, so each kind reports shown from exactly one action.
            if (owner.adController != null && owner.adController.isPrepareWebView()) {
                owner.bannerListener.onAdShown(owner, position);
            }
            owner.attachView(owner, ad);
            if (owner.prepareListener != null) {
                owner.prepareListener.onPrepared();
            }
        } else if (action == 1) {
            if (owner.prepareListener != null) {
                owner.prepareListener.onPrepareFailed(errorCode);
            }

            // The refresh happens only when rawAd exists and getCount is above zero. An empty or
            // missing raw ad stops after the failure report.
            if (owner.rawAd != null && owner.rawAd.getCount() > 0) {
                BannerAdView.refreshAd(owner);
            }
        } else if (action == 2) {
            owner.bannerListener.onAdLoaded(owner);
        } else if (action == 3) {
            if (owner.adController != null && !owner.adController.isPrepareWebView()) {
                owner.bannerListener.onAdShown(owner, position);
            }
        } else if (action == 4) {
            owner.bannerListener.onAdFailed(owner, errorCode);

            if (owner.rawAd != null && owner.rawAd.getCount() > 0) {
                BannerAdView.refreshAd(owner);
            }
        }
    }
}
