/*
 * Receives the outcome of one ad request and decides what the loader does next, depending on
 * whether it is loading for display or preloading. A failure or an unusable result moves on to the
 * next request through AdLoader.loadNextAd, unless the pending list is non-null and empty; in that
 * case the loader is failed. A successful display load builds a video view, stores it with the
 * VAST model on the loader and hands it to AdLoader.onLoaded. Preloading instead counts successes
 * and finishes through AdLoader.onPreloaded.
 */
package com.sdk.api;

import android.content.Context;

import com.sdk.impl.AdBannerView;
import com.sdk.impl.AdSettings;
import com.sdk.impl.LoadController;
import com.sdk.impl.VastModel;
import com.sdk.impl.VideoAdView;
import com.sdk.impl.VideoAdView4;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.ConnectionUtils;

import java.util.HashMap;
import java.util.List;

/**
 * AdLoadHandler handles the ad loading process by interfacing with the LoadController.
 */
class AdLoadHandler implements LoadController.LoadCallback {
    final AdLoader adController;
    final AdData adRequest;
    /**
     * Remaining requests. Only a non-null empty list ends the sequence; null is treated like a
     * non-empty list and leads to loadNextAd.
     */
    final List pending;

    AdLoadHandler(AdLoader adController, AdData adRequest, List pending) {
		this.adController = adController;
		this.adRequest = adRequest;
		this.pending = pending;
	}

    /**
     * Called when the adLoad request fails.
     *
     * @param error The error of the failure.
     */
    @Override
    public void onLoadFailed(AdError error) {
        // The abandon task is queued only when the network is available, and it runs on the
        // background executor.
        if(ConnectionUtils.isNetworkAvailable(this.adController.context)){
            String tag = AdLoader.LOG_TAG;
            BackgroundExecutor.execute(new AbandonAdTask(this.adController, this.adRequest));
        }

        switch (this.adController.loadType) {
            case LOAD:
                if (this.pending != null && this.pending.isEmpty()) {
                    String tag = AdLoader.LOG_TAG;
                    this.adController.state = AdLoader.State.ERROR;
                    this.adController.fail(error.getCode());
                } else {
                    String tag = AdLoader.LOG_TAG;
                    error.getCode();
                    AdLoader.loadNextAd(this.adController, this.pending);
                }
                break;
            case PRELOAD:
                // A preload that has already had at least one success finishes as preloaded
                // instead of failing when the list runs out.
                if (this.pending != null && this.pending.isEmpty()) {
                    if (this.adController.retryCount > 0) {
                        AdLoader.onPreloaded(this.adController);
                    } else {
                        this.adController.fail(error.getCode());
                    }
                } else {
                    AdLoader.loadNextAd(this.adController, this.pending);
                }
        }

    }

    /**
     * Called when the adLoad request is successful.
     * @param extras Map of values provided by the loader.
     * @param vastModel VastModel delivered with the loaded ad.
     */
    @Override
    public void onLoaded(HashMap<String, String> extras, VastModel vastModel) {
        // The count is raised before the branch, so the PRELOAD threshold below includes this
        // success. For example, with refreshInterval 2 and a count of 1 beforehand, the count
        // becomes 2 and preloading ends.
        ++this.adController.retryCount;
        AdBannerView bannerView = null;
        switch (this.adController.loadType) {
            case LOAD:

                AdEventRelay eventRelay = new AdEventRelay(this.adController);
                Context cxt = this.adController.context;
                AdLoader loader = this.adController;
                AdData adRes = this.adRequest;
                AdSettings settings = this.adController.settings;
                String filter =  this.adController.appFilter;
                // A view is attempted only when every input is present and the skip count is
                // exactly 3; otherwise bannerView stays null and the failure path below runs.
                if (cxt != null && loader != null && adRes != null && extras != null && adRes.getSkipCount() == 3) {
                    // A duration at least as large as the impression count selects VideoAdView,
                    // and a smaller one selects VideoAdView4. Either leaves bannerView null if its
                    // loadAd returns false.
                    if (adRes.getDuration() >= adRes.getImpressionCount()) {
                        VideoAdView adView = new VideoAdView(cxt, settings);
                        adView.setAdEventListener(eventRelay);
                        if (adView.loadAd(loader, loader.getPlacementId(), adRes, extras, vastModel, filter)) {
                            bannerView = adView;
                        }
                    } else {
                        VideoAdView4 adView = new VideoAdView4(cxt, settings);
                        adView.setAdListener(eventRelay);
                        if (adView.loadAd(loader, loader.getPlacementId(), adRes, extras, vastModel, filter)) {
                            bannerView = adView;
                        }
                    }
                }

                // Both values are stored even when no view was built, so a failed attempt
                // overwrites any earlier view and model.
                this.adController.adView = bannerView;
                this.adController.adHolder = vastModel;
                if (bannerView == null) {
                    String tag = AdLoader.LOG_TAG;
                    if (this.pending != null && this.pending.isEmpty()) {
                        // With no view and nothing left to try, loading ends with code 124.
                        this.adController.fail(124);
                    } else {
                        AdLoader.loadNextAd(this.adController, this.pending);
                    }
                } else {
                    this.adController.state = AdLoader.State.MATERIAL_LOADED;
                    this.adController.adData = this.adRequest;
                    AdLoader loaderRef = this.adController;
                    String placementId = loaderRef.placementId;
                    this.adController.trackingTag = AdConfig.getTrackingTag();
                    int displayMode = 1;
                    // When duration equals the impression count, this gives mode 1 while the view
                    // chosen above is VideoAdView. Duration 30 with count 30 gives VideoAdView and
                    // mode 1; 31 with 30 gives VideoAdView and mode 0; 29 with 30 gives
                    // VideoAdView4 and mode 1.
                    if(this.adRequest.getDuration() > this.adRequest.getImpressionCount()){
                        displayMode  = 0;
                    }
                    AdLoader.onLoaded(this.adController, bannerView, displayMode,  this.adController.adData.getCacheMinutes());
                }
                break;
            case PRELOAD:
                // Preloading stops once the list is empty or enough successes have accumulated;
                // otherwise it fetches the next request.
                if (this.pending != null && this.pending.isEmpty()) {
                    AdLoader.onPreloaded(this.adController);
                } else if (this.adController.retryCount >= this.adController.refreshInterval) {
                    AdLoader.onPreloaded(this.adController);
                } else {
                    AdLoader.loadNextAd(this.adController, this.pending);
                }
        }

    }
}
