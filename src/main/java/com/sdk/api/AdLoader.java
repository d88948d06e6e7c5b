/*
 * Loads one ad for a placement and exposes its data, view, click handling and playback controls.
 * startLoad and startPreload check connectivity and parameters, then requestAd arms a timeout
 * Timer and sends an AdRequest. The returned ads are filtered by isPlayable and an optional app
 * filter, and loadNextAd hands the first remaining ad to LoadController. Results come back through
 * the static onLoaded and onPreloaded or through fail. Each of these cancels the timer, respects
 * the cancelled flag, reports an event with the elapsed time and posts the listener callback
 * through ThreadUtils. loadType decides which listener and which event apply, so it must be set
 * before fail can be reached.
 */
package com.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.impl.AdBannerView;
import com.sdk.impl.AdSettings;
import com.sdk.impl.LoadController;
import com.sdk.impl.VastModel;
import com.sdk.impl.VastTracker;
import com.sdk.imp.cache.CacheHelper;
import com.sdk.imp.click.ClickHandler;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.impl.AdRequest;
import com.sdk.impl.AdResponse;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.ConnectionUtils;
import com.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoader implements View.OnClickListener, AdController {

    static final String LOG_TAG = "g0";
    Context context;
    String placementId;
    AdEventListener listener;
    /**
     * Optional gate checked by onClick; when null, every click is handled.
     */
    private ClickGuard clickGuard;
    String appFilter;
    /**
     * Views that have this loader as their click listener. Each register call clears and rebuilds
     * this set, so only the latest registration stays wired.
     */
    private Set<View> registeredViews = new HashSet<>();
    /**
     * Merged by setExtraParams and sent with each AdRequest. When rewardMode is 3000, requestAd
     * also puts reward=1 here, and that entry stays for later requests.
     */
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * Filled by the register-with-extras methods through putAll, so a later map overwrites the
     * values of repeated keys.
     */
    private HashMap<String, String> clickExtras = new HashMap<>();

    int retryCount = 0;
    /**
     * Replaced only by non-negative values passed to setRefreshInterval.
     */
    int refreshInterval = 1;

    private boolean autoPlay = false;

    private boolean skipEnabled = false;

    private boolean closeable = true;

    boolean interactionLocked = false;

    private boolean rewardGiven = false;

    private boolean skipAllowed = false;

    private boolean needsVideo = false;

    private boolean openLandingPage = false;

    private int rewardMode = 0;

    AdSettings settings = new AdSettings();

    /**
     * Sent as the request's page size on each requestAd.
     */
    private int pageSize = 20;

    private float aspectRatio = 0;
    AdData adData;
    AdBannerView adView;
    LoadListener loadListener;
    PreloadListener preloadListener;

    /**
     * When true, fail, onLoaded and onPreloaded still cancel the timer but skip state changes,
     * events and listener callbacks; startLoad and startPreload reset it to false.
     */
    boolean cancelled = false;
    VastModel adHolder;
    /**
     * Armed by requestAd with AdSdk.getConnectTimeout() and cleared by cancelTimeout on each
     * outcome path.
     */
    private Timer timeoutTimer;

    String trackingTag = "";
    /**
     * Picks the listener and the failure event that fail uses; the start methods set it before any
     * fail call.
     */
    LoadType loadType = LoadType.LOAD;
    /**
     * Compared by priority through State.isBefore; requestAd goes ahead only while this is IDLE.
     */
    State state = State.IDLE;
    private int maxAdsToLoad = 1;
    /**
     * Start times for the three reported durations: load, preload and the ad pick request.
     */
    private long loadStartTime, preloadStartTime, pickStartTime;

    public AdLoader(Context context, String placementId, AdEventListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        // Turns off the draw, splash, feed, native and interstitial settings; the banner and
        // reward settings are left untouched.
        resetTrackingFlags();
        // Registers an expiry of 3600 for this placement in AdConfig.
        AdConfig.setPosIdExpireTime(placementId, 3600L);
        // The cache check runs on a background thread, and only when CacheHelper is not yet ready;
        // the constructor does not wait for it.
        if (!CacheHelper.ready) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    CacheHelper.isAvailable(AdLoader.this.context);
                }
            });
        }
    }

    private void resetTrackingFlags() {
        settings.drawSetting.enabled = false;
        settings.splashSetting.enabled = false;
        settings.feedSetting.enabled = false;
        settings.nativeSetting.enabled = false;
        settings.interstitialSetting.enabled = false;
    }

    /**
     * Called when preloading finishes. Mirrors onLoaded, but reports BS_PRELOAD_SUCCESS with the
     * time since preloadStartTime and posts DataDeliveryRunnable for the preload listener.
     */
    static void onPreloaded(AdLoader adLoader) {
        adLoader.cancelTimeout();
        if (!adLoader.cancelled) {
            adLoader.state = State.READY;
            adLoader.reportEvent(AdConstants.EventType.BS_PRELOAD_SUCCESS, 0, System.currentTimeMillis() - adLoader.preloadStartTime);

            if (adLoader.preloadListener != null) {
                ThreadUtils.post(new DataDeliveryRunnable(adLoader));
            }
        }
    }

    /**
     * Purges and cancels the pending Timer, then nulls it, so a second call does nothing. Runs
     * first in fail, onLoaded and onPreloaded, and also before requestAd creates a new timer, so
     * the loader never keeps an older timer alongside a new one.
     */
    final synchronized void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.purge();
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    // Keeps ads whose "app" list names the app filter or holds no non-empty entry.
    static ArrayList filterByApp(AdLoader adLoader, ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        outer:
        while (it.hasNext()) {
            AdData adData = (AdData) it.next();
            adData.getImageUrl3();
            String requestUrl = adData.getRequestUrl();
            String str = adLoader.appFilter;
            // An ad passes untouched when the filter or its request URL is empty. Otherwise the
            // URL is parsed as a JSON object whose "app" value is itself a JSON array string.
            // Example with filter "a": ["a","b"] keeps the ad, ["b"] removes it, and [""] or []
            // keeps it.
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(requestUrl)) {
                try {
                    String apps = new JSONObject(requestUrl).optString("app", "");
                    if (TextUtils.isEmpty(apps)) {
                        continue;
                    }
                    JSONArray appArray = new JSONArray(apps);
                    if (appArray.length() <= 0) {
                        continue;
                    }
                    int i = 0;
                    while (true) {
                        if (i >= appArray.length()) {
                            continue outer;
                        }
                        if (!TextUtils.isEmpty((String) appArray.get(i))) {
                            break;
                        }
                        i++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the array has a non-empty entry or the first parse threw; a
                // non-string entry also lands here through the cast above. If parsing throws here
                // too, for example when requestUrl is not JSON, nothing matches and the ad is
                // removed.
                try {
                    String apps = new JSONObject(requestUrl).optString("app", "");
                    JSONArray appArray = new JSONArray(apps);
                    for (int i = 0; i < appArray.length(); i++) {
                        Objects.toString(appArray.get(i));
                        if (str.equals(appArray.get(i))) {
                            continue outer;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Removal goes through the iterator, so the caller's list changes in place and
                // that same list is returned.
                it.remove();
            }
        }
        return arrayList;
    }

    /**
     * Fails with 129 when placementId is empty or context is null; callers stop when this returns
     * false.
     */
    private boolean validateParams() {
        if (TextUtils.isEmpty(placementId) || context == null) {
            fail(129);
            return false;
        }
        return true;
    }

    /**
     * Removes each ad that fails isPlayable from the given list in place. For each removed ad it
     * schedules an AbandonAdTask through BackgroundExecutor.executeLater.
     */
    static ArrayList removeUnavailable(AdLoader adLoader, ArrayList arrayList) {
        LoadType type = adLoader.loadType;
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            AdData adData = (AdData) iterator.next();
            if (!adLoader.isPlayable(adData)) {
                adData.getTitle();
                BackgroundExecutor.executeLater(new AbandonAdTask(adLoader, adData));
                iterator.remove();
            }
        }
        return arrayList;
    }

    /**
     * Ends a load or preload with an error code. The timer is cancelled before the cancelled
     * check, so even a cancelled loader stops its timeout. loadType selects the listener and the
     * failure event; elapsed time is measured from loadStartTime or preloadStartTime.
     */
    final void fail(final int code) {
        cancelTimeout();
        if (cancelled) {
            return;
        }
        FailListener target = null;
        switch (loadType) {
            case LOAD:
                target = loadListener;
                reportEvent(AdConstants.EventType.BS_LOAD_FAIL, code, System.currentTimeMillis() - loadStartTime);
                break;
            case PRELOAD:
                target = preloadListener;
                reportEvent(AdConstants.EventType.BS_PRELOAD_FAIL, code, System.currentTimeMillis() - preloadStartTime);
                break;
            default:
                break;

        }
        final FailListener target2 = target;
        if (target2 != null) {
            // onFailure is handed to ThreadUtils.post rather than called inline.
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (target2 != null) {
                        target2.onFailure(code);
                    }
                }
            });
        }
    }

    /**
     * Throws IllegalArgumentException when view is null. Each view in the set gets this loader as
     * its click listener, except the skip, mute/unmute, replay layout and replay button ids, so
     * taps on those controls don't reach onClick through this path.
     */
    private void registerClickListeners(View view, Set<View> set) {
        if (view == null) {
            throw new IllegalArgumentException("registerViewForInteraction: must provide a view");
        }
        if (set!=null && set.size() > 0) {
            for (View aSet : set) {
                int id = aSet.getId();
                if (id != ResourceIds.IdRes2.brand_button_skip && id != ResourceIds.IdRes2.brand_vc_button_mute_unmute && id != ResourceIds.IdRes2.brand_vc_replay_layout && id != ResourceIds.IdRes2.brand_vc_replay_button) {
                    aSet.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Called when the ad's material finishes loading. It cancels the timeout and then, unless
     * cancelled, marks the loader READY. It reports BS_LOAD_SUCCESS with the time since
     * loadStartTime and posts ListenerNotifyTask, carrying both ints, for the load listener.
     */
    static void onLoaded(AdLoader adLoader, View view, int i, int i1) {
        adLoader.cancelTimeout();
        if (!adLoader.cancelled) {
            adLoader.state = State.READY;
            adLoader.reportEvent(AdConstants.EventType.BS_LOAD_SUCCESS, 0, System.currentTimeMillis() - adLoader.loadStartTime);

            if (adLoader.loadListener != null) {
                ThreadUtils.post(new ListenerNotifyTask(adLoader, i, i1));
            }
        }
    }

    /**
     * Takes the first ad off the list, which changes the list, and loads its material through
     * LoadController; the shortened list goes along with the AdLoadHandler. A null or empty list
     * fails with 124.
     */
    static void loadNextAd(AdLoader adLoader, List list) {
        adLoader.state = State.LOADING_MATERIAL;

        if (list == null || list.isEmpty()) {
            adLoader.fail(124);
        } else {
            AdData adData = (AdData) list.remove(0);

            LoadController.load(adLoader, adLoader.context, adData, new AdLoadHandler(adLoader, adData, list));
        }
    }

    /**
     * Adds the view and, depth-first and recursively, every descendant of a ViewGroup, so one root
     * registers its whole subtree.
     */
    private void collectViews(Set<View> set, View view) {
        set.add(view);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                collectViews(set, viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Sends the ad pick request. The connection and state checks can fail before any timer exists,
     * and cancelTimeout runs before the new Timer is created so an older one is not left running.
     */
    private void requestAd() {
        if (!ConnectionUtils.isConnected(context)) {
            fail(115);
        } else {
            // isBefore(state, IDLE) holds for any priority above 0, so only IDLE goes ahead;
            // READY, for example (5 > 0), fails with 119.
            if (State.isBefore(state, State.IDLE)) {
                fail(119);
                return;
            }
            state = State.LOADING_AD;
            pickStartTime = System.currentTimeMillis();
            reportEvent(AdConstants.EventType.LOAD_PICKS_AD_START, 0, 0);
            cancelTimeout();
            timeoutTimer = new Timer();
            // AdTimeoutTask fires once after AdSdk.getConnectTimeout() milliseconds unless an
            // outcome path cancels the timer first.
            timeoutTimer.schedule(new AdTimeoutTask(this), AdSdk.getConnectTimeout());
            AdRequest request = new AdRequest(placementId);
            request.setMaxAdsToLoad(maxAdsToLoad);
            request.setPageSize(pageSize);
            // The reward key is written into extraParams itself, so it stays for later requests
            // even after rewardMode changes.
            if (rewardMode == 3000) {
                if (extraParams != null) {
                    extraParams.put("reward", "1");
                }
            }
            if (extraParams != null && !extraParams.isEmpty()) {
                request.setExtraParams(extraParams);
            }

            if (loadType == LoadType.PRELOAD) {
                request.setPreload(true);
            }
            request.setListener(new AdRequest.AdRequestListener() {
                @Override
                public void onSuccess(AdResponse adResponse) {
                    final String LOG_TAG1 = LOG_TAG;
                    state = State.AD_LOADED;
                    // Copies the response's ads so the filtering below does not change the
                    // response's own list.
                    ArrayList arrayList = new ArrayList<>(adResponse.getAds());
                    if (arrayList.isEmpty()) {
                        fail(124);
                        return;
                    }
                    reportEvent(AdConstants.EventType.LOAD_PICKS_AD_SUCCESS, 0, System.currentTimeMillis() - pickStartTime);
                    final String LOG_TAG2 = LOG_TAG;
                    arrayList.size();
                    // Unplayable ads are dropped first, then, if a filter is set, ads that don't
                    // match it. An empty result reports LOAD_PICKS_AD_FAIL with 108 and fails with
                    // 120.
                    ArrayList list = removeUnavailable(AdLoader.this, arrayList);

                    if (appFilter != null && !appFilter.isEmpty()) {
                        list = filterByApp(AdLoader.this, list);
                    }
                    if (list.isEmpty()) {
                        reportEvent(AdConstants.EventType.LOAD_PICKS_AD_FAIL, 108, System.currentTimeMillis() - AdLoader.this.pickStartTime);
                        final String LOG_TAG3 = LOG_TAG;
                        fail(120);
                        return;
                    }
                    loadNextAd(AdLoader.this, list);
                }

                @Override
                public void onFailure(AdResponse adResponse) {
                    final String LOG_TAG1 = LOG_TAG;
                    adResponse.getErrorCode();
                    // The response's error code is both reported here and passed on to the
                    // listener through fail.
                    state = State.ERROR;
                    reportEvent(AdConstants.EventType.LOAD_PICKS_AD_FAIL, adResponse.getErrorCode(), System.currentTimeMillis() - pickStartTime);
                    fail(adResponse.getErrorCode());
                }
            });
            request.load();
        }
    }

    /**
     * An ad qualifies only with getState() 1 and getSkipCount() 3, and both branches need
     * non-empty button text. When getDuration() >= getImpressionCount(), skipAllowed must be
     * false; otherwise needsVideo must be false. Example: duration 10, impression count 5 and
     * button "Go" is playable unless skipAllowed is set.
     */
    private boolean isPlayable(AdData adData) {
        boolean z = true;
        if (adData == null) {
            return false;
        }
        if (adData.getState() == 1 && adData.getSkipCount() == 3) {
            if (adData.getDuration() >= adData.getImpressionCount()) {
                if (TextUtils.isEmpty(adData.getButtonText()) || skipAllowed) {
                    z = false;
                }
                return z;
            }
            return !TextUtils.isEmpty(adData.getButtonText()) && !needsVideo;
        }
        return false;
    }

    /**
     * Cancels the timeout and drops all three listeners first, so later fail, onLoaded or
     * onPreloaded calls find no listener and post nothing. It then destroys the view and unhooks
     * the registered views.
     */
    public void release() {
        cancelTimeout();
        listener = null;
        loadListener = null;
        preloadListener = null;

        if (adView != null) {
            adView.onDestroy();
            adView = null;
        }

        clearRegisteredViews();
        registeredViews.clear();
    }

    /**
     * Needs loaded ad data with a valid cache, interaction not locked and a live connection; false
     * if any of these fails.
     */
    public boolean canShow() {
        return adData != null && adData.isCacheValid() && !interactionLocked && ConnectionUtils.isConnected(context);
    }

    /**
     * Starts a full load: the pick request through requestAd, then material loading. appFilter is
     * not cleared here, so a filter set by an earlier start...WithFilter call still applies.
     */
    public void startLoad(LoadListener loadListener1) {

        loadType = LoadType.LOAD;
        // Clears a timeout from a previous attempt; preload clears it as well.
        cancelled = false;
        loadListener = loadListener1;
        loadStartTime = System.currentTimeMillis();
        // This check runs after `loadType` and `loadListener` are set, so a 115 failure reaches
        // this call's listener.
        if (!ConnectionUtils.isConnected(context)) {
            fail(115);
            return;
        }
        reportEvent(AdConstants.EventType.BS_LOAD, 0, 0);
        // requestAd checks the connection again; validateParams fails with 129 before any request
        // is made.
        if (validateParams()) {
            requestAd();
        }
    }

    public void startLoadWithFilter(LoadListener loadListener, String str) {
        appFilter = str;
        startLoad(loadListener);
    }

    /**
     * Loads material for an ad that is already chosen, skipping requestAd and its timeout timer.
     * placementId is replaced by the ad's template id before validateParams runs, and cancelled is
     * left as it is. A null adData1 throws NullPointerException at the getTemplateId call.
     */
    public void startLoadAd(AdData adData1, LoadListener loadListener) {
        adData = adData1;
        loadType = LoadType.LOAD;
        this.loadListener = loadListener;
        placementId = adData.getTemplateId();
        loadStartTime = System.currentTimeMillis();
        if (!ConnectionUtils.isConnected(context)) {
            fail(115);
            return;
        }
        reportEvent(AdConstants.EventType.BS_LOAD, 0, 0);
        if (validateParams()) {
            LoadController.load(this, context, adData, new AdLoadHandler(this, adData, null));
        }
    }

    /**
     * Same flow as startLoad but with the PRELOAD type, so fail reports BS_PRELOAD_FAIL and
     * notifies the preload listener; requestAd also marks the request as a preload.
     */
    public void startPreload(PreloadListener preloadListener1) {
        loadType = LoadType.PRELOAD;
        cancelled = false;
        preloadListener = preloadListener1;
        preloadStartTime = System.currentTimeMillis();
        // As in `startLoad`, the new listener is stored before the connection check.
        if (!ConnectionUtils.isConnected(context)) {
            fail(115);
            return;
        }
        reportEvent(AdConstants.EventType.BS_PRELOAD, 0, 0);
        if (validateParams()) {
            requestAd();
        }
    }

    public void startPreloadWithFilter(PreloadListener preloadListener1, String str) {
        appFilter = str;
        startPreload(preloadListener1);
    }

    /**
     * Replaces earlier registrations with exactly the given set. The root view is only checked for
     * null and is wired only if the set contains it; a null set throws from addAll.
     */
    public void registerViews(View view, Set<View> set) {
        clearRegisteredViews();
        registeredViews.addAll(set);
        registerClickListeners(view, registeredViews);
    }

    /**
     * Extras build up across calls; after merging them, the view and its whole subtree are
     * registered.
     */
    public void registerView(View view, Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            clickExtras.putAll(map);
        }
        registerSingleView(view);
    }

    public void registerViewsWithExtras(View view, Set<View> set, Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            clickExtras.putAll(map);
        }
        registerViews(view, set);
    }

    /**
     * Replaces earlier registrations with the view and all its descendants. Views with the
     * excluded control ids stay in the set but get no listener.
     */
    public void registerSingleView(View view) {
        clearRegisteredViews();
        collectViews(registeredViews, view);
        registerClickListeners(view, registeredViews);
    }

    /**
     * A null listener undoes the wiring, and the set is emptied so the next registration starts
     * fresh.
     */
    public void clearRegisteredViews() {
        for (View rv : registeredViews) {
            rv.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /**
     * Logs through AdEventLogger with empty video_length and video_url; adData is still null if no
     * ad has been set yet.
     */
    public void reportEvent(AdConstants.EventType eventType, int i, long j) {
        final HashMap hashMap = new HashMap();
        hashMap.put("video_length", "");
        hashMap.put("video_url", "");
        AdEventLogger.logEvent(eventType, adData, placementId, i, j, hashMap);
    }

    /**
     * Like reportEvent, but j1 is stored as its decimal string under video_length and str1 under
     * video_url.
     */
    public void reportEventWithMedia(AdConstants.EventType str, int i, long j, long j1, String str1) {
        final HashMap hashMap = new HashMap();
        hashMap.put("video_length", j1 + "");
        hashMap.put("video_url", str1);
        AdEventLogger.logEvent(str, adData, placementId, i, j, hashMap);
    }

    /**
     * Passes the click to ClickHandler with an empty string argument. listener.onAdClicked fires
     * only from the completion callback, and only if a listener is still set then.
     */
    public void trackAndOpen() {
        ClickHandler.handleClick(AdSdk.getAppContext(), placementId, adData, "", new ClickHandler.ClickCallback() {
            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    public void unmuteVideo() {
        if (adView != null) {
            adView.unmute();
        }
    }

    public void muteVideo() {
        if (adView != null) {
            adView.mute();
        }
    }

    public void pauseVideo() {
        if (adView != null) {
            adView.onPause();
        }
    }

    public void resumeVideo() {
        if (adView != null) {
            adView.onResume();
        }
    }

    @Override
    public void onClick(View view) {

        // With openLandingPage, the listener is told at once and ClickHandler is not used;
        // otherwise trackAndOpen takes over. Both paths log the click and need adData set, because
        // getTemplateId is called on it.
        if (clickGuard == null || clickGuard.isClickAllowed()) {
            if (openLandingPage) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                AdEventLogger.logClick("click", adData, adData.getTemplateId(), null, null);
            } else {
                trackAndOpen();
                AdEventLogger.logClick("click", adData, adData.getTemplateId(), null, null);
            }
        }
    }

    /**
     * This getter and the ad-data getters below return an empty string, 0 or null when nothing is
     * loaded, and otherwise pass through the named AdData or view accessor.
     */
    public String getAdId() {
        return adData == null ? "" : adData.getName();
    }

    public String getAdTitle() {
        return adData == null ? "" : adData.getClickUrl();
    }

    public String getAdSummary() {
        return adData == null ? "" : adData.getTitle();
    }

    public String getAdPreviewUrl() {
        return adData != null ? adData.getContent() : "";
    }

    public String getAdCategory() {
        return adData != null ? adData.getImageUrl3() : "";
    }

    /**
     * Writes autoPlay, the value that isAutoPlay returns.
     */
    public void setInteractionPaused(boolean z) {
        autoPlay = z;
    }

    public String getAdPayload() {
        return adData == null ? "" : adData.getRequestUrl();
    }

    public int getAdType() {
        return adData != null ? adData.getState() : 0;
    }

    public int getAdWidth() {
        return adData != null ? adData.getSkipCount() : 0;
    }

    public View getProgressBar() {
        return adView != null ? adView.getProgressBar() : null;
    }

    /**
     * These setters only flip the matching AdSettings flag; the constructor has already turned
     * five of them off.
     */
    public void setInterstitialEnabled(boolean z) {
        settings.interstitialSetting.enabled = z;
    }

    public void setRewardEnabled(boolean z) {
        settings.rewardSetting.enabled = z;
    }

    public void setSplashEnabled(boolean z) {
        settings.splashSetting.enabled = z;
    }

    public void setNativeEnabled(boolean z) {
        settings.nativeSetting.enabled = z;
    }

    public void setFeedEnabled(boolean z) {
        settings.feedSetting.enabled = z;
    }

    public void setDrawEnabled(boolean z) {
        settings.drawSetting.enabled = z;
    }

    public void setBannerEnabled(boolean z) {
        settings.bannerSetting.enabled = z;
    }

    /**
     * Merges into the existing params: a null or empty map changes nothing, and keys already
     * present are overwritten.
     */
    public void setExtraParams(Map<String, String> map) {
        if (map != null && !map.isEmpty() && extraParams != null) {
            extraParams.putAll(map);
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public double getAdDuration() {
        return adData == null ? 0.0 : adData.getPrice();
    }

    public View getAdContainer() {
        return adView == null ? null : adView;
    }

    public View getSecondsView() {
        return adView != null ? adView.getSecondsView() : null;
    }

    public View getCtaButton() {
        return adView != null ? adView.getCtaButton() : null;
    }

    public View getMuteButton() {
        return adView != null ? adView.getMuteButton() : null;
    }

    public void setSettingsMode(int i) {
        settings.version = i;
    }

    /**
     * Negative values are ignored and the previous interval stays.
     */
    public void setRefreshInterval(int i) {
        if (i >= 0) {
            refreshInterval = i;
        }
    }

    public VastModel getAdHolder() {
        return adHolder;
    }

    public VastTracker getTracker() {
        return adView != null ? adView.getTracker() : null;
    }

    public View getSponsoredView() {
        return adView != null ? adView.getSponsoredView() : null;
    }

    public View getAdView() {
        return adView;
    }

    public VideoSize2 getAdController() {
        return adView != null ? adView.getAdData() : null;
    }

    /**
     * Only this setter stores the value that `getAspectRatio` returns.
     */
    public void setAspectRatio(float aspectRatio) {
        // Also applied at once to the current view, if there is one.
        this.aspectRatio = aspectRatio;
        if (adView != null) {
            adView.setAspectRatio(aspectRatio);
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setVolume(float volume) {
        if (adView != null) {
            adView.setVolume(volume);
        }
    }

    /**
     * Takes effect on the next requestAd, which passes it to AdRequest; no range check is done
     * here.
     */
    public void setMaxAdsToLoad(int i) {
        maxAdsToLoad = i;
    }

    /**
     * An existing listener is kept; after release clears it, this can set a new one.
     */
    public void setListenerIfAbsent(AdEventListener adEventListener) {
        if (listener == null) {
            listener = adEventListener;
        }
    }

    public float getProgress() {
        return adData != null ? adData.getProgress() : 0.0F;
    }

    public void setCloseable(boolean closeable1) {
        closeable = closeable1;
    }

    public View getReplayLayout() {
        return adView != null ? adView.getReplayLayout() : null;
    }

    public void setOpenLandingPage(boolean z) {
        openLandingPage = z;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    /**
     * True only for priorities 1 to 4, LOADING_AD through MATERIAL_LOADED: isBefore(state, IDLE)
     * needs a priority above 0, and isBefore(READY, state) needs one below 5.
     */
    public boolean isReadyState() {
        return State.isBefore(state, State.IDLE) && State.isBefore(State.READY, state);
    }

    public boolean isCloseable() {
        return closeable;
    }

    /**
     * Checked on every onClick; null turns the check off.
     */
    public void setClickGuard(ClickGuard clickGuard2) {
        clickGuard = clickGuard2;
    }

    public View getSkipButton() {
        return adView != null ? adView.getSkipButton() : null;
    }

    public void setRewardGiven(boolean b) {
        rewardGiven = b;
    }

    public boolean isRewardGiven() {
        return rewardGiven;
    }

    /**
     * Read by isPlayable in the branch where duration >= impression count, so it must be set
     * before loading to affect filtering.
     */
    public void setSkipAllowed(boolean z) {
        skipAllowed = z;
    }

    /**
     * Read by isPlayable when duration is below impression count.
     */
    public void setNeedsVideo(boolean z) {
        needsVideo = z;
    }

    /**
     * Only the value 3000 has an effect here, in requestAd.
     */
    public void setRewardMode(int i) {
        rewardMode = i;
    }

    public String getAdCallToAction() {
        return adData == null ? "" : adData.getFileUrl();
    }

    public String getAdUrl() {
        return adData == null ? "" : adData.getImageUrl3();
    }

    public String getTrackingTag() {
        return trackingTag;
    }

    public String getPlacementId() {
        return placementId;
    }

    public interface ClickGuard {
        boolean isClickAllowed();
    }

    /**
     * Within this class only onAdClicked is called, from onClick and from trackAndOpen.
     */
    public interface AdEventListener {
        void onAdClicked();

        void onVideoPause();

        void onVideoResume();

        void onReplay();

        void onAdShown();

        void onAdSkipped();

        void onQuartile(float fraction);

        void onClickThrough(String url);

        void onVideoComplete();
    }

    // Load listener interface for AdLoader.
    public interface LoadListener extends FailListener {
        void onLoadSuccess(AdLoader adLoader, int i, int i1);
    }

    // Base listener interface for AdLoader.
    public interface FailListener {
        void onFailure(int i);
    }

    // Preload listener interface for AdLoader.
    public interface PreloadListener extends FailListener {
        void onPreloadFailure(int i);

        void onPreloadSuccess(int count);
    }


    /**
     * Writes skipEnabled, the value that isSkipEnabled returns.
     */
    public void setAutoPlay(boolean z) {
        skipEnabled = z;
    }

    enum LoadType {
        LOAD,
        PRELOAD
    }

    /**
     * Comparisons use the priority numbers through isBefore.
     */
    enum State {
        IDLE(0),
        LOADING_AD(1),
        AD_LOADED(2),
        LOADING_MATERIAL(3),
        MATERIAL_LOADED(4),
        READY(5),
        ERROR(6);

        private int priority;

        private State(int i) {
            priority = i;
        }

        /**
         * True when second is null or first's priority is strictly greater. Example:
         * isBefore(READY, IDLE) is 5 > 0, so true; isBefore(IDLE, IDLE) is false.
         */
        static boolean isBefore(State first, State second) {
            return second == null || first.priority > second.priority;
        }
    }

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
}
