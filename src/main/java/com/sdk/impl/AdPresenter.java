package com.sdk.impl;

import android.content.Context;
import android.view.View;

import com.sdk.api.NativeAd;
import com.sdk.imp.internal.loader.AdData;

/**
 * Shows one ad of an AdContainer: a native ad, a banner or a native video. Subclasses load the ad
 * and report to the listener; the container forwards its lifecycle calls here.
 */
public abstract class AdPresenter {

    /** Event codes of AdContainer: impression, error, shown, close, complete. */
    public interface AdPresenterListener {
        void onShown();

        void onError(int errorCode);

        void onImpression(View v);

        void onClose();

        void onComplete();

        /** Clicks are logged by the ad itself; the container has no event for them. */
        default void onAdClicked() {
        }
    }

    protected final Context context;
    protected final String posId;
    protected final AdPresenterListener listener;
    /** The view the presenter shows, once loaded. */
    protected View adView;
    /** The native ad being shown, for presenters of native ads. */
    protected NativeAd ad;

    public AdPresenter(Context context, String posId, AdPresenterListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void load(AdData adData) {
        loadAd(adData);
    }

    protected void loadAd(AdData adData) {
    }

    public boolean isReady() {
        return adView != null || ad != null;
    }

    public boolean isVideoAd() {
        return false;
    }

    public void setVolume(float volume) {
    }

    public void start() {
        resume();
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Pauses the ad when paused is true, else lets it go on. */
    public void setPaused(boolean paused) {
        if (paused) {
            pause();
        } else {
            resume();
        }
    }

    public void destroy() {
        release();
    }

    public void release() {
    }
}
