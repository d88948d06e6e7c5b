/*
 * Native ad object handed to the app. load() starts a PicksLoader on a background thread. The
 * loader's listener keeps the first ad of the response as the held AdData and reports through
 * notifyLoad, which posts the app's LoadCallback to the main thread. Once views are bound, every
 * view in the bound set sends clicks here, and a ViewTracker2 on the root view reports visibility
 * through ViewTrackTask. The getters map app-facing names onto AdData accessors with different
 * names, returning empty, zero or null while no ad is held.
 */
package com.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import com.sdk.impl.ViewTracker2;
import com.sdk.imp.click.ClickHandler;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.imp.picks.PicksAdLoadCallback;
import com.sdk.imp.picks.PicksLoader;
import com.sdk.imp.picks.PicksResponse;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NativeAd implements View.OnClickListener, PicksAdLoadCallback
{
    public static final String TAG = "NativeAd";

    /**
     * Set when the loader is first created, not by load(). If addExtraParameters or setBindAppId
     * ran earlier, the LOADED and LOADFAIL durations count from then.
     */
    private long loadStartTime;

    public interface ClickFilter
    {
        boolean canClick();
    }

    public interface InteractionListener
    {
        void onClose();

        void onClick();
    }

    public interface ViewListener
    {
        void onViewed();
    }

    public interface LoadCallback
    {
        void onLoaded(NativeAd ad);

        void onFailed(int errorCode);
    }

    /**
     * Codes handed to LoadTask: successCode after an impression, failCode after a click completes.
     */
    int successCode = 1;
    int failCode = 2;

    protected AdData ad;
    /**
     * Guards only the removal from the response list; the ad field itself is assigned outside it.
     */
    protected Object lock = new Object();

    /**
     * Once set by load() or attachAdData, a further load() reports 119 instead of requesting
     * again.
     */
    private boolean loadStarted = false;

    /**
     * Every view that currently has this object as its click listener; unregisterView detaches and
     * empties it.
     */
    private Set<View> registeredViews = new HashSet<>();

    protected String placementId;

    /**
     * Filled by the bind...WithParams methods and sent with the view log; nothing here clears it.
     */
    HashMap<String, String> trackingParams = new HashMap<>();

    private HashMap<String, String> extraParams = new HashMap<>();

    public NativeAd(String adPos)
    {
        this.placementId = adPos;
    }

    private View registeredView;
    InteractionListener clickListener;
    private ViewListener impressionListener;

    private PicksLoader picksLoader;
    private LoadCallback loadListener;

    private boolean clickOverride = false;

    private ViewTracker2 viewTracker;
    boolean impressionSent = false;

    private ClickFilter clickFilter;

    /**
     * A null view throws. Every view in the set, which includes the root when bindView collected
     * it, gets this as click listener. Impression tracking starts only if an ad is already held,
     * so binding before the load finishes tracks clicks but not views. Exceptions from tracker
     * setup are caught so the click binding still stands.
     */
    private void registerView(View view, Set<View> pathSet)
    {
        if (view == null)
        {
            throw new IllegalArgumentException("registerViewForInteraction: must provide a view");
        }
        if (pathSet != null && pathSet.size() > 0)
        {
            for (View child : pathSet)
            {
                child.setOnClickListener(this);
            }
        }

        this.registeredView = view;
        if (ad != null)
        {
            // A fresh ViewTrackTask per bind; unregisterView drops it.
            impressionListener = new ViewTrackTask(this);

            try
            {
                // priority 56 always forces tracking
                this.viewTracker = new ViewTracker2(AdSdk.getAppContext(), this.registeredView, this.impressionListener,
                        this.forceTracking || ad.getPriority() == 56);
                this.viewTracker.start();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Depth-first walk that adds the view and all its descendants. A layout holding a TextView and
     * a LinearLayout with one ImageView adds four views.
     */
    private void collectViews(Set<View> set, View view)
    {
        set.add(view);
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                collectViews(set, group.getChildAt(i));
            }
        }
    }

    public String getLoadTime()
    {
        return loadTime;
    }

    public String getTitle()
    {
        return this.ad == null ? null : this.ad.getTemplateId();
    }

    public float getRating()
    {
        return this.ad == null ? 0 : this.ad.getProgress();
    }

    public double getPriceValue()
    {
        return this.ad == null ? 0 : this.ad.getPrice();
    }

    public AdData getAdData()
    {
        return this.ad;
    }

    public String getDescription()
    {
        return this.ad == null ? "" : this.ad.getTitle();
    }

    /**
     * Passes an empty string to ClickHandler and posts a LoadTask with failCode once the click
     * completes. It logs no click itself; onClick does that.
     */
    public void performClick()
    {
        ClickHandler.handleClick(AdSdk.getAppContext(), this.placementId, ad, "", new ClickHandler.ClickCallback()
        {
            @Override
            public void onComplete()
            {
                LoadTask task = new LoadTask(NativeAd.this, NativeAd.this.failCode);
                ThreadUtils.getMainHandler().post(task);
            }
        });
    }

    /**
     * Manual counterpart of ViewTrackTask. The LoadTask is posted on every call, but once
     * impressionSent is set, neither path logs another view.
     */
    public void recordImpression()
    {
        LoadTask task = new LoadTask(this, this.successCode);
        ThreadUtils.getMainHandler().post(task);

        if (ad != null && !impressionSent)
        {
            impressionSent = true;
            String deeplink = ad.getContent();
            AdEventLogger.logInteraction("view", ad, placementId, "", trackingParams);
        }
    }

    public boolean isVideoAd()
    {
        return ad == null ? false : ad.isCacheValid();
    }

    public boolean isDirectDownload()
    {
        return ad == null ? false : ad.getStatus() == 1;
    }

    public boolean isTemplate()
    {
        return ad == null ? false : ad.hasLoaded();
    }

    /**
     * Only the first call queues a background start; later calls report 119 at once. The LOAD
     * event is logged on every call.
     */
    public void load()
    {
        if (loadStarted == false)
        {
            BackgroundExecutor.execute(new LoadPicksTask(this));
        }
        else
        {
            notifyLoad(119);
        }

        AdEventLogger.logEvent(AdConstants.EventType.LOAD, null, placementId, 0, 0, null);

        loadStarted = true;
    }

    /**
     * Reports the current ad: code 0 if one is held, 114 otherwise.
     */
    public void finishLoad()
    {
        notifyLoad(ad == null ? 114 : 0);
    }

    public void pauseTracking()
    {
        if (viewTracker != null)
        {
            viewTracker.pause();
        }
    }

    public void resumeTracking()
    {
        if (viewTracker != null)
        {
            viewTracker.resume();
        }
    }

    /**
     * Clears any previous binding, then makes the root and all its descendants clickable.
     */
    public void bindView(View view)
    {
        unregisterView();
        collectViews(registeredViews, view);
        registerView(view, registeredViews);
    }

    public void bindViewWithParams(View view, Map<String, String> params)
    {
        if (params != null && !params.isEmpty())
        {
            trackingParams.putAll(params);
        }
        bindView(view);
    }

    /**
     * Only the given views, plus whatever remains from before, get click listeners; the root is
     * tracked for impressions but is clickable only if it is in viewSet. viewSet must not be null.
     */
    public void bindViewGroup(View view, Set<View> viewSet)
    {
        unregisterView();
        registeredViews.addAll(viewSet);
        registerView(view, registeredViews);
    }

    public void bindViewGroupWithParams(View view, Set<View> viewSet, Map<String, String> params)
    {
        if (params != null && !params.isEmpty())
        {
            trackingParams.putAll(params);
        }
        bindViewGroup(view, viewSet);
    }

    public void setClickOverride(boolean clickOverride)
    {
        this.clickOverride = clickOverride;
    }

    public void setClickFilter(ClickFilter clickFilter)
    {
        this.clickFilter = clickFilter;
    }

    public void setAdData(AdData material)
    {
        attachAdData(material);
    }

    private boolean forceTracking = false;

    public void setForceTracking(boolean forceTracking)
    {
        this.forceTracking = forceTracking;
    }

    /**
     * Creating the loader here, if none exists yet, starts the load clock and logs
     * LOAD_PICKS_AD_START. The whole accumulated map is then pushed to the loader.
     */
    public void addExtraParameters(Map<String, String> extParamsMap)
    {
        if (extParamsMap != null && !extParamsMap.isEmpty() && this.extraParams != null)
        {
            this.extraParams.putAll(extParamsMap);
            getPicksLoader().setExtraParams(this.extraParams);
        }
    }

    public void setClickListener(InteractionListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public void unbindView()
    {
        unregisterView();
        registeredViews.clear();
    }

    public void setLoadListener(LoadCallback loadListener)
    {
        this.loadListener = loadListener;
    }

    /**
     * Stored under "bindapp", replacing any earlier value; null or empty ids are ignored.
     */
    public void setBindAppId(String bindappId)
    {
        if (bindappId != null && !bindappId.isEmpty() && this.extraParams != null)
        {
            this.extraParams.put("bindapp", bindappId);
            getPicksLoader().setExtraParams(this.extraParams);
        }
    }

    /**
     * The loader and its listener are created once per NativeAd, and every later call returns the
     * same instance.
     */
    protected PicksLoader getPicksLoader()
    {
        if (this.picksLoader != null)
        {
            return this.picksLoader;
        }

        picksLoader = new PicksLoader(this.placementId);
        this.loadStartTime = System.currentTimeMillis();
        AdEventLogger.logEvent(AdConstants.EventType.LOAD_PICKS_AD_START, null, placementId, 0, 0, null);

        picksLoader.setListener(new PicksLoader.AdRequestListener()
        {
            @Override
            public void onLoaded(PicksResponse response)
            {
                List<AdData> list = response.getAds();
                AdData data;
                // take the first ad of the response
                synchronized (lock)
                {
                    if (list != null && list.size() > 0)
                    {
                        data = list.remove(0);
                    }
                    else
                    {
                        data = null;
                    }
                }
                ad = data;

                // Refreshed on each successful response and returned by getLoadTime.
                loadTime = AdConfig.getRequestId();
                // A null or empty ad list is reported as 114.
                notifyLoad(ad == null ? 114 : 0);
            }

            @Override
            public void onFailed(PicksResponse response)
            {
                response.getCode();
                notifyLoad(response.getCode());
            }
        });
        return this.picksLoader;
    }

    /**
     * Sets the ad without notifying the load listener or starting tracking. Bind views afterwards
     * to get impression tracking. Later load() calls report instead of requesting.
     */
    protected void attachAdData(AdData ad)
    {
        loadStarted = true;
        this.ad = ad;
    }

    /**
     * Requests directly with minSize, skipping the loadStarted check and the LOAD event.
     */
    public void loadPicks(int minSize)
    {
        PicksLoader loader = this.getPicksLoader();
        loader.request(minSize);
    }

    /**
     * The app's outcome depends only on whether an ad is held when the posted runnable runs, not
     * on code. With an ad held, onLoaded is called even for 119, so a second load() after a
     * success posts onLoaded again. Without one, onFailed gets the code. Ad data is logged right
     * away whenever an ad is held.
     */
    protected void notifyLoad(final int code)
    {
        if (this.ad == null)
        {
            new StringBuilder().append("code:").append(code);
        }
        else
        {
            String str = this.ad.getTitle();
        }

        if (this.ad != null)
        {
            AdEventLogger.logAdData(this.placementId, this.ad, null);
        }

        if (loadListener != null)
        {
            Runnable run = new Runnable()
            {
                @Override
                public void run()
                {
                    if (ad != null)
                    {
                        loadListener.onLoaded(NativeAd.this);
                        // The duration is measured from when the loader was created.
                        AdEventLogger.logEvent(AdConstants.EventType.LOADED, null, placementId, 0, System.currentTimeMillis() - loadStartTime, null);
                    }
                    else
                    {
                        loadListener.onFailed(code);
                        AdEventLogger.logEvent(AdConstants.EventType.LOADFAIL, null, placementId, 0, System.currentTimeMillis() - loadStartTime, null);
                    }
                }
            };
            ThreadUtils.getMainHandler().post(run);
        }
    }

    /**
     * Stops the tracker and detaches click listeners from every bound view. The held ad and
     * trackingParams are kept.
     */
    public void unregisterView()
    {
        if (viewTracker != null)
        {
            viewTracker.stop("unregisterView");
        }

        for (View v : registeredViews)
        {
            v.setOnClickListener(null);
        }

        registeredViews.clear();
        impressionListener = null;
    }

    public String getSubtitle()
    {
        return this.ad == null ? "" : this.ad.getName();
    }

    public int getAdType()
    {
        return this.ad == null ? 0 : this.ad.getSortIndex();
    }

    public int getAdStyle()
    {
        return this.ad == null ? 0 : this.ad.getState();
    }

    public String getCallToAction()
    {
        return this.ad != null ? this.ad.getBannerUrl() : "";
    }

    public String getBrand()
    {
        return this.ad == null ? "" : this.ad.getFileUrl();
    }

    public String getImageUrl()
    {
        return this.ad != null ? this.ad.getPlacementId() : null;
    }

    public String getIconUrl()
    {
        return this.ad == null ? "" : this.ad.getPlayUrl();
    }

    public long getDuration()
    {
        return ad == null ? 0 : ad.getLoadTime();
    }

    public String getLogoUrl()
    {
        return this.ad != null ? this.ad.getTrackingUrl() : null;
    }

    public String getClickUrl()
    {
        return this.ad == null ? null : this.ad.getSubtitle();
    }

    public String getTrackingUrl()
    {
        return this.ad == null ? "" : this.ad.getClickUrl();
    }

    public String getPlacementKey()
    {
        return this.ad == null ? null : "";
    }

    public int getAdStatus()
    {
        return this.ad == null ? 0 : ad.getStatus();
    }

    public String getDeeplink()
    {
        return this.ad == null ? "" : this.ad.getContent();
    }

    public String getCreative()
    {
        return this.ad == null ? "" : this.ad.getImageUrl();
    }

    /**
     * A ClickFilter that returns false drops the click entirely, with no listener call and no log.
     */
    @Override
    public void onClick(View v)
    {
        if (this.clickFilter != null && !this.clickFilter.canClick())
        {
            return;
        }

        // With clickOverride set, only the click listener is told and performClick is skipped.
        // Both paths log "click" with the ad's template id in the placement slot, and skip that
        // log while no ad is held.
        if (clickOverride)
        {
            if (this.clickListener != null)
            {
                this.clickListener.onClick();
            }

            AdData data = this.getAdData();
            if (data != null)
            {
                AdEventLogger.logInteraction("click", data, data.getTemplateId(), null, null);
            }

        }
        else
        {
            performClick();

            AdData data = this.getAdData();
            if (data != null)
            {
                AdEventLogger.logInteraction("click", data, data.getTemplateId(), null, null);
            }

        }
    }

    /**
     * Request id from the last successful response; empty until then.
     */
    private String loadTime = "";
}
