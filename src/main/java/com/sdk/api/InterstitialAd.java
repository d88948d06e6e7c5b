/*
 * Wraps one CommonAdView as an app-facing interstitial. load() builds a fresh view from the stored
 * settings (placement id, request mode, wifi-only video, prepare-view flag, extra parameters) and
 * starts it; its callback stores that view and tells the AdEventListener. The held view is the
 * shared state: isReady, price, package and asset info read it, notifyError clears it, and show()
 * hands it to InterstitialActivity and then clears it, so each loaded ad is shown at most once.
 * Settings stored by the setters are read only when load() or show() next runs.
 */
package com.sdk.api;

import android.content.Context;

import androidx.annotation.ColorInt;

import com.sdk.impl.InterstitialActivity;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAd
{
    public InterstitialAd(Context context, String posId)
    {
        this.context = context;
        this.posId = posId;
    }

    private Context context;
    private AdEventListener listener;
    private CommonAdView ad;
    private boolean bannerNeedPrepareView = false;
    /**
     * Close delay handed to InterstitialActivity at show time; default 5.
     */
    private int closeDelay = 5;

    private HashMap<String, String> extraParams = new HashMap<>();

    /**
     * Request id taken from AdConfig on the last successful load. It stays empty until then and is
     * not cleared when a later load fails.
     */
    private String requestTime = "";

    public void destroy()
    {
        if (ad != null)
        {
            ad.destroy();
        }
    }

    public String getAssetInfo()
    {
        return ad != null ? ad.getAssetInfo() : "";
    }

    public String getPkg()
    {
        return ad != null ? ad.getPkg() : "";
    }

    public String getRequestId()
    {
        return requestTime;
    }

    public float getPrice()
    {
        return ad != null ? ad.getPrice() : 0.0f;
    }

    public boolean isReady()
    {
        return ad != null && ad.isReady();
    }

    /**
     * Passed to each new view on load; default 1.
     */
    private int requestMode = 1;

    /**
     * If a ready ad is already held, the listener is told it loaded again and no request is made.
     * Otherwise a new view is requested, and any older held ad stays in place until that view
     * reports back.
     */
    public void load()
    {
        if (this.ad != null && this.ad.isReady())
        {
            if (listener != null)
            {
                listener.onAdLoaded();
            }
            return;
        }

        CommonAdView adView = new CommonAdView(this.context);

        adView.setPosId(this.posId);

        // The ad count is fixed at 10 for every request.
        adView.setAdNum(10);
        adView.setRequestMode(requestMode);

        // video only wifi
        adView.setVideoOnlyWifi(videoOnlyWifi);

        adView.setBannerNeedPrepareView(bannerNeedPrepareView);

        // Extra parameters reach the view only when at least one has been added.
        if (this.extraParams != null && !this.extraParams.isEmpty())
        {
            adView.setExtraParameters(this.extraParams);
        }

        adView.setCommonAdLoadListener(new CommonAdView.CommonAdLoadListener()
        {
            @Override
            public void onAdLoaded(CommonAdView adView)
            {
                // The view is stored before the null check. A null success therefore clears the
                // held ad, then fails with -1 through onAdLoadFailed and notifyError.
                ad = adView;
                requestTime = AdConfig.getRequestId();
                if (adView != null)
                {
                    ThreadUtils.prepare();
                    notifyLoaded(InterstitialAd.this);
                }
                else
                {
                    onAdLoadFailed(null, -1);
                }
            }

            @Override
            public void onAdLoadFailed(CommonAdView adView, int errorCode)
            {
                notifyError(InterstitialAd.this, errorCode);
            }

            // Close and click are not handled on the load path; show() passes the app listener
            // straight to InterstitialActivity instead.
            @Override
            public void onAdClosed()
            {

            }

            @Override
            public void onAdClicked()
            {

            }
        });
        adView.load();
    }

    /**
     * Applies only to the ad held right now. With no ad loaded it does nothing, and the volume is
     * not remembered for later loads.
     */
    public void setAppVolume(float volume)
    {
        if (this.ad != null)
        {
            this.ad.setAppVolume(volume);

        }
    }

    /**
     * Drops the held ad, so isReady turns false, before the error code is reported.
     */
    static void notifyError(InterstitialAd interstitialAd, int errorCode)
    {
        interstitialAd.ad = null;
        if (interstitialAd.listener != null)
        {
            interstitialAd.listener.onAdFailed(errorCode);
        }
    }

    static void notifyLoaded(InterstitialAd interstitialAd)
    {
        if (interstitialAd.listener != null)
        {
            interstitialAd.listener.onAdLoaded();
        }
    }


    public void setBannerNeedPrepareView(boolean bannerNeedPrepareView)
    {
        this.bannerNeedPrepareView = bannerNeedPrepareView;
    }

    /**
     * Merges into the accumulated map, with later values overwriting equal keys. Null or empty
     * maps are ignored, and nothing here clears the map.
     */
    public void addExtraParameters(Map<String, String> extParamsMap)
    {
        if (extParamsMap != null && !extParamsMap.isEmpty() && this.extraParams != null)
        {
            this.extraParams.putAll(extParamsMap);
        }
    }

    public void setListener(AdEventListener listener)
    {
        this.listener = listener;
    }

    public void setRequestMode(int requestModeValue)
    {
        this.requestMode = requestModeValue;
    }

    public void setCloseDelay(int closeDelay)
    {
        this.closeDelay = closeDelay;
    }

    private String posId;

    /**
     * Colour 0 is fully transparent as an ARGB int.
     */
    public void show()
    {
        show(0);
    }

    /**
     * Does nothing when no ad is held. Otherwise the ad is cleared right after starting the
     * activity, so a second show() does nothing until load() succeeds again.
     */
    public void show(@ColorInt int bgColor)
    {
        if (this.ad != null)
        {
            InterstitialActivity.start(this.context, this.ad, this.listener, this.closeDelay, bgColor);
            this.ad = null;
        }
    }

    boolean videoOnlyWifi = false;

    public void setVideoOnlyWifi(boolean videoOnlyWifi)
    {
        this.videoOnlyWifi = videoOnlyWifi;
    }
}
