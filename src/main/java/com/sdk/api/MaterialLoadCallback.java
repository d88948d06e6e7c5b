/*
 * Receives the result of loading one candidate's material for a PicksAdController and picks the
 * next step from the controller's load mode ordinal. On failure it logs an abandon event in the
 * background when the device is online. It then either fails the controller or moves on by calling
 * loadMaterial with the candidates list. On success in mode 0 it builds a video view, stores it on
 * the controller and reports it ready. In mode 1 it counts pages and keeps preloading until
 * candidates run out or pageIndex reaches the controller's sequence.
 */
package com.sdk.api;

import android.content.Context;

import com.sdk.impl.AdBannerView;
import com.sdk.impl.AdSettings;
import com.sdk.impl.LoadController;
import com.sdk.impl.VastModel;
import com.sdk.impl.VideoAdView2;
import com.sdk.impl.VideoAdView3;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.ConnectionUtils;

import java.util.HashMap;
import java.util.List;

class MaterialLoadCallback implements LoadController.LoadCallback
{
    final PicksAdController owner;
    final AdData loaded;
    /**
     * An empty list means no fallback remains. A null list takes the other branch and is handed on
     * to loadMaterial.
     */
    final List candidates;

    MaterialLoadCallback(PicksAdController owner, AdData loaded, List candidates)
    {
        this.owner = owner;
        this.loaded = loaded;
        this.candidates = candidates;
    }

    @Override
    public void onLoadFailed(AdError error)
    {

        // The abandon log is queued on BackgroundExecutor only when a connection is reported, so
        // offline failures leave no abandon record.
        if (ConnectionUtils.isConnected(this.owner.context) == true)
        {
            BackgroundExecutor.execute(new AbandonTask(this.owner, this.loaded));
        }

        // Only ordinals 0 and 1 are handled; any other mode takes no further step.
        switch (owner.loadMode.ordinal())
        {
            case 0:
            {
                // Mode 0: once candidates are exhausted, the controller is set to ERROR and failed
                // with this error's code. Otherwise the next candidate is tried.
                if (this.candidates != null && this.candidates.isEmpty() == true)
                {
                    owner.state = PicksAdController.LoadState.ERROR;
                    owner.failLoad(error.getCode());
                }
                else
                {
                    int logCode = error.getCode();
                    PicksAdController.loadMaterial(owner, candidates);
                }
                break;
            }

            case 1:
            {
                // Mode 1: with candidates exhausted, any page already loaded counts as a
                // successful preload. For example, pageIndex 2 leads to onPreloadReady, while 0
                // leads to failLoad. The state is not set to ERROR here.
                if (this.candidates != null && this.candidates.isEmpty() == true)
                {
                    if (owner.pageIndex > 0)
                    {
                        PicksAdController.onPreloadReady(owner);
                    }
                    else
                    {
                        owner.failLoad(error.getCode());
                    }
                }
                else
                {
                    PicksAdController.loadMaterial(owner, candidates);
                }

                break;
            }
        }
    }

    @Override
    public void onLoaded(HashMap<String, String> renderParameters, VastModel model)
    {
        // Counted before either branch, so a mode 0 success also advances pageIndex.
        ++owner.pageIndex;

        switch (owner.loadMode.ordinal())
        {
            case 0:
            {
                ViewEventBridge bridge = new ViewEventBridge(owner);
                Context context = owner.context;
                PicksAdController host = owner;
                AdData data = loaded;
                AdSettings configAdSettings = host.config;
                String packageFilter = owner.packageFilter;
                AdBannerView adView = null;
                // The do/while(false) lets any break jump to the shared code below with adView
                // still null.
                do
                {
                    if (context == null || host == null || data == null || renderParameters == null) break;

                    int size = data.getState();
                    // Only data in state 3 gets a view; any other state falls through as no view.
                    if (size != 3) break;

                    // Wide or square media uses VideoAdView2, for example 1280x720 or 500x500,
                    // while 720x1280 uses VideoAdView3.
                    if (data.getWidth() >= data.getHeight())
                    {
                        VideoAdView2 primaryView = new VideoAdView2(context, configAdSettings);

                        primaryView.setListener(bridge);

                        // A bind that returns false leaves adView null, which is handled as a
                        // failure below.
                        if (primaryView.bindAd(host, host.getPosId(), data, renderParameters, model, packageFilter) == true)
                        {
                            adView = primaryView;
                        }

                        break;
                    }

                    VideoAdView3 backupView = new VideoAdView3(context, configAdSettings);

                    backupView.setAdListener(bridge);
                    if (backupView.loadAd(host, host.getPosId(), data, renderParameters, model, packageFilter) == true)
                    {
                        adView = backupView;
                    }

                }
                while (false);

                // Written even when null, so a failed bind also replaces any earlier view and
                // model on the controller.
                owner.adView = adView;
                owner.pickListener = model;

                // Without a view, exhausted candidates fail the load with 124; otherwise the next
                // candidate is tried.
                if (adView == null)
                {
                    if (this.candidates != null && this.candidates.isEmpty() == true)
                    {
                        owner.failLoad(124);
                    }
                    else
                    {
                        PicksAdController.loadMaterial(owner, candidates);
                    }

                    break;
                }

                owner.state = PicksAdController.LoadState.MATERIAL_LOADED;
                owner.material = loaded;
                owner.extraInfo = AdConfig.getRequestId();

                // Index 0 only for strictly wider media. A 500x500 ad got VideoAdView2 above but
                // reports index 1 here.
                int index = loaded.getWidth() > loaded.getHeight() ? 0 : 1;
                PicksAdController.onLoadReady(owner, adView, index, owner.material.getDisplayMode());
                break;
            }

            case 1:
            {
                // Mode 1: preloading ends when candidates run out or the page limit is met. With
                // sequence 3, the third success raises pageIndex to 3 and reports ready.
                if (this.candidates != null && this.candidates.isEmpty() == true)
                {
                    PicksAdController.onPreloadReady(owner);
                }
                else
                {
                    // stop loading further pages once the limit is reached
                    if (owner.pageIndex >= owner.sequence)
                    {
                        PicksAdController.onPreloadReady(owner);
                        return;
                    }
                    PicksAdController.loadMaterial(owner, candidates);
                }

                break;
            }
        }
    }
}
