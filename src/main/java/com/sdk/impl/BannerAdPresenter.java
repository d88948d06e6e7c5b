/*
 * Shows one banner ad per load call by building a BannerAdView from the ad data, attaching two
 * callback listeners and starting it with reload. Banner events are mapped onto the presenter's
 * listener: loaded and clicked go out as onImpression with the banner, shown and prepared as
 * onShown, and the two failure paths as onError. An optional placeholder view, read at callback
 * time, is made visible when the webview is prepared and hidden on any failure except
 * onAdPrepareFailed. Release destroys the banner and drops it, so isReady turns false.
 */
package com.sdk.impl;

import android.content.Context;
import android.view.View;
import com.sdk.imp.internal.loader.AdData;

public class BannerAdPresenter extends AdPresenter {

    private View placeholderView = null;
    private com.sdk.api.BannerAdView bannerView;


    public BannerAdPresenter(Context context, String posId, AdPresenterListener listener) {
        super(context, posId, listener);
    }

    @Override
    public void load(AdData adData) {
        // The view is stored in the inherited adView field and in the typed bannerView field that
        // isReady and release use.
        com.sdk.api.BannerAdView bannerAdView = new com.sdk.api.BannerAdView(context);
        adView = bannerAdView;
        bannerView = bannerAdView;
        bannerView.setPosId(posId);
        bannerView.setNeedPrepareView(adData.isShown());
        bannerView.setCommonRawAd(adData);
        bannerView.setBannerAdListener(new BannerEventListener());
        bannerView.setPrepareWebviewListener(new BannerWebviewListener());
        // reload runs last, after both listeners are attached, so callbacks raised by this load
        // reach them.
        bannerView.reload();
    }

    @Override
    public boolean isReady() {
        // True as soon as load has built a view, until release; it does not wait for any banner
        // callback.
        return bannerView != null;
    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {
        if (bannerView != null) {
            bannerView.destroy();
            // Clearing the field makes a second release a no-op and makes isReady report false.
            bannerView = null;
        }
    }

    @Override
    public void pause() {

    }

    /**
     * May be called before or after load, since the listeners read the field when they fire; null
     * means no visibility changes.
     */
    public void setPlaceholder(View placeholderView) {
        this.placeholderView = placeholderView;
    }

    private class BannerEventListener implements com.sdk.api.BannerAdView.BannerAdListener {

        @Override
        public void onAdLoaded(com.sdk.api.BannerAdView banner) {
            if (listener != null) {
                listener.onImpression(banner);
            }
        }

        @Override
        public void onAdFailed(com.sdk.api.BannerAdView banner, int errorCode) {
            // The placeholder is hidden before the error is reported, so a failed banner leaves no
            // empty slot.
            if (placeholderView != null) {
                placeholderView.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onError(errorCode);
            }
        }

        @Override
        public void onAdClicked(com.sdk.api.BannerAdView banner) {
            // A click is reported the same way as a load, as onImpression with the banner.
            if (listener != null) {
                listener.onImpression(banner);
            }
        }

        @Override
        public void onAdShown(com.sdk.api.BannerAdView banner, int position) {
            if (listener != null) {
                listener.onShown();
            }
        }

        /** The banner was already handed over in onAdLoaded; the impression is logged by the banner. */
        @Override
        public void onImpression(com.sdk.api.BannerAdView banner) {
        }

        /**
         * onShown can arrive from three paths here: onAdShown, onAdPrepared and the webview's
         * onPrepared.
         */
        @Override
        public void onAdPrepared(com.sdk.api.BannerAdView banner) {
            if (listener != null) {
                listener.onShown();
            }
        }

        @Override
        public void onAdPrepareFailed(com.sdk.api.BannerAdView banner, int errorCode) {
            if (listener != null) {
                listener.onError(errorCode);
            }
        }
    }

    private class BannerWebviewListener implements com.sdk.api.BannerAdView.PrepareWebviewListener {
        @Override
        public void onPrepared() {
            // The placeholder becomes visible only once the webview reports it is prepared.
            if (placeholderView != null) {
                placeholderView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onShown();
            }
        }

        @Override
        public void onPrepareFailed(int errorCode) {
            if (placeholderView != null) {
                placeholderView.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onError(errorCode);
            }
        }
    }
}
