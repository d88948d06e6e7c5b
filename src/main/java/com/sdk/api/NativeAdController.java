/*
 * Drives a single native video ad through loading, view registration, playback, click handling and
 * event logging. load() starts a BackgroundTask. The lazily built AdRequest's listener takes the
 * first returned AdData and hands it to prepareAd. NativeAdLoadListener then builds the
 * VastVideoPlayer, stores it in renderer and calls notifyResult, which posts either onLoaded or
 * onError to the main thread. After loading, registerView* attaches click handling and a
 * ViewTracker2 that reports views back through ViewActionListener. Clicks route through
 * ClickHandler or the ActionListener, and CallbackRunnable delivers them on the main thread.
 */
package com.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.impl.LoadController;
import com.sdk.impl.VastVideoPlayer;
import com.sdk.impl.ViewTracker2;
import com.sdk.imp.click.ClickHandler;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.impl.AdRequest;
import com.sdk.imp.picks.PicksAdLoadCallback;
import com.sdk.impl.AdResponse;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unused")
public class NativeAdController implements View.OnClickListener, PicksAdLoadCallback, AdController {
    public static final String AD_TYPE = "NativeAd";
    protected String placementId;
    /**
     * Lock held while the first ad is removed from a response's ad list in the request listener.
     */
    protected Object lock = new Object();
    Context context;
    /**
     * Action codes that CallbackRunnable compares against to pick an ActionListener method.
     */
    int actionClick = 1;
    int actionClose = 2;
    protected AdData ad;
    VastVideoPlayer renderer;
    View view;
    ActionListener clickListener;
    ResultListener callback;
    AdEventListener adListener;
    /**
     * Once true, load() reports 119 instead of requesting again. setLoadedAd also sets it.
     */
    private boolean loaded = false;
    /**
     * Views that currently have this controller as their click listener. clearRegisteredViews
     * detaches them and empties the set.
     */
    private Set<View> registeredViews = new HashSet<>();
    /**
     * Extra tracking values sent with the "view" event. Caller maps are merged into it and it is
     * never cleared, so keys persist across registrations.
     */
    HashMap<String, String> trackingParams = new HashMap<>();
    private HashMap<String, String> bindParams = new HashMap<>();
    /**
     * Limits the "view" tracking event to one per playback cycle. load() and startRendering reset
     * it.
     */
    boolean impressionSent = false;
    private boolean forceTracking = false;
    private ViewTracker2 viewTracker;
    /**
     * Created on first use by getLoader(), so any setter that calls getLoader() also creates it.
     */
    private AdRequest loader;
    private NativeAd.ViewListener viewListener;
    private boolean delegateClick = false;
    private ClickGuard clickGuard;
    private long loadStartTime;
    /**
     * Stays empty until a request succeeds and copies the session id from AdConfig.
     */
    private String sessionId = "";

    public NativeAdController(String placementId, Context context) {
        this.placementId = placementId;
        this.context = context;
    }

    /**
     * Throws IllegalArgumentException on a null view. It dereferences ad, so an ad must already be
     * set. Tracking is forced when forceTracking is on or the ad's priority equals 56.
     */
    private void registerViewForInteraction(View view, Set<View> clickableViews) {
        if (view == null) {
            throw new IllegalArgumentException("registerViewForInteraction: must provide a view");
        }
        if (clickableViews != null && clickableViews.size() > 0) {
            for (View pickView : clickableViews) {
                pickView.setOnClickListener(this);
            }
        }
        this.view = view;
        viewListener = new ViewActionListener(this);
        viewTracker = new ViewTracker2(AdSdk.getAppContext(), this.view, viewListener, this.forceTracking || ad.getPriority() == 56);
        viewTracker.start();
    }

    // Prepares the video of the picked ad; the listener reports the load result.
    static void prepareAd(NativeAdController controller, AdData adData) {
        // On success the listener installs renderer and notifies. On failure it clears ad and
        // notifies with the error code.
        LoadController.load(controller, controller.context, adData, new NativeAdLoadListener(controller, adData));
    }

    /**
     * Adds the view and, depth-first, every descendant. For example, a layout with two child
     * TextViews yields three views.
     */
    private void collectClickableViews(Set<View> set, View view) {
        set.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                collectClickableViews(set, vg.getChildAt(i));
            }
        }
    }

    public String getTitle() {
        return (ad == null) ? "" : ad.getClickUrl();
    }

    public String getSubtitle() {
        return (ad == null) ? null : "";
    }

    public int getStyle() {
        return ad == null ? 0 : ad.getStatus();
    }

    public String getBody() {
        return (ad == null) ? "" : ad.getContent();
    }

    public String getIconUrl() {
        return (ad == null) ? "" : ad.getImageUrl();
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getImageUrl() {
        return ad == null ? null : ad.getTemplateId();
    }

    public float getStarRating() {
        return ad == null ? 0 : ad.getProgress();
    }

    public double getPrice() {
        return ad == null ? 0.0 : ad.getPrice();
    }

    public AdData getAd() {
        return ad;
    }

    public String getAdvertiser() {
        return (ad == null) ? "" : ad.getTitle();
    }

    /**
     * The callback fires after ClickHandler completes and posts an actionClose runnable, so
     * onPrimaryAction runs on the main thread.
     */
    public void reportClick() {
        ClickHandler.handleClick(AdSdk.getAppContext(), this.placementId, this.ad, "", new ClickHandler.ClickCallback() {
            @Override
            public void onComplete() {
                CallbackRunnable callbackRunnable = new CallbackRunnable(NativeAdController.this, actionClose);
                ThreadUtils.getMainHandler().post(callbackRunnable);
            }
        });
    }

    /**
     * Posts actionClick, which makes the ActionListener's onSecondaryAction run on the main
     * thread.
     */
    public void dispatchDefaultAction() {
        CallbackRunnable callbackRunnable = new CallbackRunnable(NativeAdController.this, actionClick);
        ThreadUtils.getMainHandler().post(callbackRunnable);
    }

    public boolean isPlayable() {
        return ad == null ? false : ad.isCacheValid();
    }

    public boolean isVideoAd() {
        return ad == null ? false : ad.getStatus() == 1;
    }

    public boolean hasLoaded() {
        return ad == null ? false : ad.hasLoaded();
    }

    /**
     * Only the first call (or the first after nothing set loaded) runs the background load. Later
     * calls go straight to notifyResult(119). The LOAD event is logged in both cases before loaded
     * is set.
     */
    public void load() {
        impressionSent = false;
        if (!loaded) {
            BackgroundExecutor.execute(new BackgroundTask(this));
        } else {
            notifyResult(119);
        }
        AdEventLogger.logEvent(AdConstants.EventType.LOAD, null, placementId, 0, 0, null);
        loaded = true;
    }

    public void checkReady() {
        // Code 114 when there is no ad, otherwise 0. notifyResult still calls onError unless a
        // renderer exists too.
        notifyResult(ad == null ? 114 : 0);
    }

    public void resumeTracking() {
        if (viewTracker != null) {
            viewTracker.resume();
        }
    }

    public void pauseTracking() {
        if (viewTracker != null) {
            viewTracker.pause();
        }
    }

    public void pausePlayback() {
        if (renderer != null)
            renderer.pause();
    }

    public void startRendering() {
        if (renderer != null) {
            // Resetting impressionSent lets the replayed playback log another "view" event.
            impressionSent = false;
            renderer.replay();
        }
    }

    /**
     * Drops any earlier registration first, then makes the whole view tree clickable.
     */
    public void registerView(View view) {
        clearRegisteredViews();
        collectClickableViews(registeredViews, view);
        registerViewForInteraction(view, registeredViews);
    }

    public void registerViewWithParams(View view, Map<String, String> trackParams) {
        if (trackParams != null && !trackParams.isEmpty()) {
            trackingParams.putAll(trackParams);
        }
        registerView(view);
    }

    /**
     * Only the given set becomes clickable, and it must be non-null because addAll dereferences
     * it.
     */
    public void registerViews(View view, Set<View> clickableViews) {
        clearRegisteredViews();
        registeredViews.addAll(clickableViews);
        registerViewForInteraction(view, registeredViews);
    }

    public void registerViewsWithParams(View view, Set<View> clickableViews, Map<String, String> trackParams) {
        if (trackParams != null && !trackParams.isEmpty()) {
            trackingParams.putAll(trackParams);
        }
        registerViews(view, clickableViews);
    }

    public void resumeVideo() {
        if (renderer != null) {
            renderer.resume();
        }
    }

    /**
     * Stop comes before release, and nulling renderer turns later playback calls into no-ops.
     */
    public void destroy() {
        clearRegisteredViews();
        registeredViews.clear();

        if (renderer != null) {
            renderer.stop();
            renderer.release();
            renderer = null;
        }
    }

    public void setDelegateClick(boolean delegateToUser) {
        this.delegateClick = delegateToUser;
    }

    public void setVolume(float volume) {
        if (renderer != null) {
            renderer.setVolume(volume, volume);
        }
    }

    /**
     * The first call creates the request, stamps loadStartTime (the base for LOADED and LOADFAIL
     * durations), logs the start and installs the listener. Later calls return the same instance.
     */
    protected AdRequest getLoader() {
        if (loader == null) {
            loader = new AdRequest(placementId);
            loadStartTime = System.currentTimeMillis();
            AdEventLogger.logEvent(AdConstants.EventType.LOAD_PICKS_AD_START, null, placementId, 0, 0, null);
            loader.setListener(new AdRequest.AdRequestListener() {
                @Override
                public void onFailure(AdResponse result) {
                    result.getErrorCode();
                    notifyResult(result.getErrorCode());
                }

                @Override
                public void onSuccess(AdResponse result) {
                    List<AdData> ads = result.getAds();
                    AdData first;
                    synchronized (lock) {
                        // The first ad is removed from the response list under the lock. An empty
                        // or null list leaves first null, which leads to notifyResult(114).
                        if (ads != null && ads.size() > 0) {
                            first = ads.remove(0);
                        } else {
                            first = null;
                        }
                    }
                    ad = first;
                    sessionId = AdConfig.getSessionId();
                    AdData loadedAd = ad;
                    if (loadedAd == null) {
                        notifyResult(114);
                    } else {
                        prepareAd(NativeAdController.this, loadedAd);
                    }
                }
            });
        }
        return loader;
    }

    public void setClickGuard(ClickGuard clickGuard) {
        this.clickGuard = clickGuard;
    }

    public void setAd(AdData loadedAd) {
        setLoadedAd(loadedAd);
    }

    /**
     * The outcome is decided when the posted runnable runs, not from code. It calls onLoaded only
     * if both ad and renderer are non-null, otherwise onError(code). For example, code 0 with no
     * renderer yet becomes onError(0). Without a callback nothing is posted.
     */
    protected void notifyResult(final int code) {
        if (ad == null)
            new StringBuilder().append("code:").append(code);
        else
            ad.getTitle();
        if (ad != null)
            AdEventLogger.logAdEvent(placementId, ad, null);

        if (callback != null) {
            Runnable publicRunnable = new Runnable() {
                @Override
                public void run() {
                    if (ad != null && renderer != null) {
                        callback.onLoaded(NativeAdController.this);
                        AdEventLogger.logEvent(AdConstants.EventType.LOADED, null, placementId, 0, System.currentTimeMillis() - loadStartTime, null);
                    } else {
                        callback.onError(code);
                        AdEventLogger.logEvent(AdConstants.EventType.LOADFAIL, null, placementId, 0, System.currentTimeMillis() - loadStartTime, null);
                    }
                }
            };
            ThreadUtils.getMainHandler().post(publicRunnable);
        }
    }

    public void setForceTracking(boolean forceTracking) {
        this.forceTracking = forceTracking;
    }

    public void setExtraParams(Map<String, String> params) {
        // bindParams accumulates across calls and is passed whole to the loader each time.
        if (params != null && !params.isEmpty() && bindParams != null) {
            bindParams.putAll(params);
            getLoader().setExtraParams(bindParams);
        }
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void setBindApp(String bindApp) {
        if (bindApp != null && !bindApp.isEmpty() && bindParams != null) {
            // Stored under the key "bindapp" in the same map that setExtraParams feeds.
            bindParams.put("bindapp", bindApp);
            getLoader().setExtraParams(bindParams);
        }
    }

    /**
     * Setting loaded makes a later load() report 119 rather than fetch.
     */
    public void setLoadedAd(AdData loadedAd) {
        loaded = true;
        ad = loadedAd;
    }

    public void setLoaderMode(int mode) {
        getLoader().setRequestMode(mode);
    }

    /**
     * A guard returning false drops the click before any logging. Both branches log a "click"
     * tracking event with getAd().getTemplateId(), so an ad must be set. With delegateClick,
     * onPrimaryAction runs immediately on the calling thread. Otherwise it runs after ClickHandler
     * completes.
     */
    public void onClick(View view) {
        if (clickGuard != null && !clickGuard.allowClick()) {
            return;
        }
        if (this.delegateClick) {
            if (this.clickListener != null) {
                this.clickListener.onPrimaryAction();
            }
            AdData adObject = getAd();
            AdEventLogger.logTrackingEvent("click", adObject, adObject.getTemplateId(), null, null);
        } else {
            reportClick();
            AdData adObject = getAd();
            AdEventLogger.logTrackingEvent("click", adObject, adObject.getTemplateId(), null, null);
        }
    }

    public String getLandingUrl() {
        return (ad == null) ? "" : ad.getName();
    }

    public void setClickListener(ActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getDuration() {
        return ad == null ? 0 : ad.getSortIndex();
    }

    public void stopVideo() {
        if (renderer != null)
            renderer.stop();
    }

    public int getProgress() {
        return (ad == null) ? 0 : ad.getState();
    }

    public String getCategory() {
        return (ad == null) ? "" : ad.getBannerUrl();
    }

    public String getDescriptionText() {
        return (ad == null) ? "" : ad.getFileUrl();
    }

    /**
     * The tracker is stopped with the reason "unregisterView" before click listeners are removed
     * from each registered view.
     */
    public void clearRegisteredViews() {
        if (viewTracker != null) {
            viewTracker.stop("unregisterView");
        }
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
        viewListener = null;
    }

    public String getCoverUrl() {
        return ad == null ? null : ad.getPlacementId();
    }

    public String getSummary() {
        return (ad == null) ? "" : ad.getPlayUrl();
    }

    public long getTimestamp() {
        return (ad == null) ? 0 : ad.getLoadTime();
    }

    public String getCreativeId() {
        return ad == null ? null : ad.getTrackingUrl();
    }

    public VideoSize2 getMediaView() {
        return (renderer != null) ? renderer.getVideoSize() : null;
    }

    public void reportEvent(AdConstants.EventType eventType, int code, long duration) {
        AdEventLogger.logEvent(eventType, ad, placementId, code, duration, null);
    }

    /**
     * duration is recorded in the map as video_length, while start is passed as logEvent's
     * duration argument.
     */
    public void reportEventWithMedia(AdConstants.EventType eventType, int code, long start, long duration, String url) {
        HashMap<String, String> mediaMap = new HashMap<>();
        mediaMap.put("video_length", String.valueOf(duration));
        mediaMap.put("video_url", url);
        AdEventLogger.logEvent(eventType, ad, placementId, code, start, mediaMap);
    }

    public String getPackageName() {
        return ad == null ? null : ad.getSubtitle();
    }

    /**
     * Consulted on every click. Returning false suppresses handling and logging.
     */
    public interface ClickGuard {
        boolean allowClick();
    }

    public interface AdEventListener {
        void onVideoComplete();

        void onVideoPause();

        void onVideoProgress(float progress);

        void onVideoResume();

        void onAdImpression();
    }

    public interface ActionListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    /**
     * Both methods are called on the main thread through notifyResult.
     */
    public interface ResultListener {
        void onLoaded(NativeAdController loader);

        void onError(int code);
    }
}
