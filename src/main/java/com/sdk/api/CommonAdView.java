/*
 * A RelativeLayout that requests ads with an AdRequest, queues them in pendingAds and renders them
 * through an AdContainer, reporting to either a load listener or a preload listener. load and
 * preload both check the network and the placement id, refuse a second request while one is in
 * flight, and start the request. The response callback then either binds the first queued ad
 * (LOAD) or hands the whole queue to the container (PRELOAD). When a bound ad fails, the next
 * queued ad is tried until the queue is empty. Events reach the listeners as CommonAdViewTask or
 * DispatchTask runnables posted through ThreadUtils.
 */
package com.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sdk.impl.AdContainer;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.impl.AdRequest;
import com.sdk.impl.AdResponse;
import com.sdk.utils.ConnectionUtils;
import com.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CommonAdView extends RelativeLayout {
    public static final String TAG = "CommonAdView";
    /**
     * Load and preload events share values, with success 1 and failure 2 in both sets, so the
     * callbacks below pass a bare 2 for either kind of failure.
     */
    public static final int EVENT_LOAD_SUCCESS = 1;
    public static final int EVENT_LOAD_FAIL = 2;
    public static final int EVENT_PRELOAD_SUCCESS = 1;
    public static final int EVENT_PRELOAD_FAIL = 2;
    public static final int EVENT_READY = 3;
    public static final int EVENT_CLOSED = 4;
    public static final int EVENT_CLICKED = 5;

    private AdContainer adCore;
    private AdRequest adLoader;
    private Context context;
    private AdRequest.AdRequestListener loaderCallback;
    /**
     * True while a request is in flight, during which a second load or preload fails with 119; the
     * request callbacks clear it.
     */
    private boolean loading = false;
    /**
     * Chooses which listener gets a request's result, and whether one ad is bound or the whole
     * queue is preloaded.
     */
    private LoadMode loadMode = LoadMode.LOAD;
    /**
     * Ads received but not yet bound; loadNextAd takes them from the front.
     */
    private List<AdData> pendingAds = new ArrayList<>();
    String posId;
    CommonAdLoadListener loadListener;
    CommonAdPreLoadListener preLoadListener;
    private AdData currentAd = null;
    /**
     * Maximum number of ads asked for per request.
     */
    private int adNum = 10;
    private HashMap<String, String> extraParams = new HashMap<>();
    private int requestMode = 1;
    boolean videoOnlyWifi = false;
    WebViewReadyListener webViewReadyListener;

    enum LoadMode {
        LOAD,
        PRELOAD
    }

    public CommonAdView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * With queued ads, sets a ProgressRelay to hear when the container finishes, and passes the
     * container a copy of the queue, so later changes to pendingAds don't touch that list. An
     * empty or null queue becomes preload failure 124, posted only if a preload listener is set.
     */
    static void loadPendingAds(CommonAdView adView) {
        if (adView.pendingAds != null && !adView.pendingAds.isEmpty()) {
            adView.adCore.setLoadFinishListener(new ProgressRelay(adView));
            adView.adCore.loadNext(new ArrayList<>(adView.pendingAds));
        } else if (adView.preLoadListener != null) {
            ThreadUtils.post(new DispatchTask(adView, 2, 0, 124));
        }

    }

    /**
     * Queues a CommonAdViewTask only when a load listener is set; the view argument is not passed
     * on.
     */
    private void postEvent(int event, View view, int code) {
        if (loadListener != null) {
            ThreadUtils.post(new CommonAdViewTask(this, event, null, code));
        }

    }

    /**
     * Queues a DispatchTask with the event, extra and code, in that constructor order; nothing is
     * queued without a preload listener.
     */
    static void postPreLoadEvent(CommonAdView adView, int event, int code, int extra) {
        if (adView.preLoadListener != null) {
            ThreadUtils.post(new DispatchTask(adView, event, extra, code));
        }

    }

    static void postAdEvent(CommonAdView adView, int event, View view, int code) {
        if (adView.loadListener != null) {
            ThreadUtils.post(new CommonAdViewTask(adView, event, view, code));
        }

    }

    /**
     * The network is checked first, so an offline call with no placement id reports 115, not 129.
     */
    private boolean checkPrerequisites() {
        if (!ConnectionUtils.isNetworkAvailable(context)) {
            postEvent(EVENT_LOAD_FAIL, (View) null, 115);
            return false;
        } else if (!TextUtils.isEmpty(posId)) {
            return true;
        } else {
            postEvent(EVENT_LOAD_FAIL, (View) null, 129);
            return false;
        }
    }

    /**
     * Binds the head of the queue as currentAd, or fails with 124 when the queue is empty. With
     * three queued ads, it binds the first and leaves two for onError to fall back on.
     */
    private void loadNextAd() {
        if (pendingAds == null || pendingAds.isEmpty()) {
            postEvent(EVENT_LOAD_FAIL, (View) null, 124);
            return;
        }
        currentAd = pendingAds.remove(0);
        // The video-only-on-Wi-Fi flag is passed to the ad through setClicked before the ad is
        // bound.
        currentAd.setClicked(videoOnlyWifi);
        adCore.bindAd(currentAd);
    }

    private void initCallbacks() {
        loaderCallback = new AdRequest.AdRequestListener() {
            @Override
            public void onFailure(AdResponse response) {
                // loading is cleared first, so the listener can start a new request right away.
                loading = false;
                int errorCode;
                if (response != null) {
                    errorCode = response.getErrorCode();
                    Objects.toString(loadMode);
                } else {
                    // A missing response gets error code 124.
                    errorCode = 124;
                }

                switch (loadMode) {
                    case PRELOAD:
                        postPreLoadEvent(CommonAdView.this, 2, errorCode, 0);
                        break;
                    case LOAD:
                        postAdEvent(CommonAdView.this, 2, (View) null, errorCode);
                        break;
                }

            }

            @Override
            public void onSuccess(AdResponse response) {
                loading = false;
                if (response != null) {
                    // New ads are appended after any still queued from earlier responses.
                    pendingAds.addAll(response.getAds());
                    pendingAds.size();
                    Objects.toString(loadMode);
                    // If the response holds no ads and none are pending, the listener gets failure
                    // 124.
                    if (pendingAds.size() > 0) {
                        switch (loadMode) {
                            case PRELOAD:
                                loadPendingAds(CommonAdView.this);
                                break;
                            case LOAD:
                                loadNextAd();
                                break;
                        }
                    } else {
                        switch (loadMode) {
                            case PRELOAD:
                                postPreLoadEvent(CommonAdView.this, 2, 124, 0);
                                break;
                            case LOAD:
                                postAdEvent(CommonAdView.this, 2, (View) null, 124);
                                break;
                        }
                    }
                } else {
                    // A null response goes down the failure path, which reports 124.
                    onFailure(response);
                }

            }
        };
    }

    private void startLoad() {
        // The request object is built once, with the posId current at the first load, and later
        // loads reuse it.
        if (adLoader == null) {
            adLoader = new AdRequest(posId);
            adLoader.setListener(loaderCallback);
        }

        adLoader.setMaxAdsToLoad(adNum);
        adLoader.setRequestMode(requestMode);
        // The request is flagged as a preload only when preloading.
        if (loadMode == LoadMode.PRELOAD) {
            adLoader.setPreload(true);
        }

        // Extra parameters are set only when some have been added.
        if (extraParams != null && !extraParams.isEmpty()) {
            adLoader.setExtraParams(extraParams);
        }

        adLoader.load();
    }

    public boolean isReady() {
        // Readiness comes from the container; false when there is no container.
        return adCore != null ? adCore.isReady() : false;
    }

    public String getAssetInfo() {
        return (currentAd != null ? currentAd.getBannerUrl() : "");
    }

    public String getPkg() {
        if (currentAd != null) {
            // The package comes from the current ad's content, or "" before any ad is bound.
            return currentAd.getContent();
        }
        return "";
    }

    public String getPosId() {
        if (currentAd != null) {
            // Returns the current ad's template id, or "0" before any ad is bound, rather than the
            // placement id given to setPosId.
            return currentAd.getTemplateId();
        }
        return "0";
    }

    public float getPrice() {
        return (currentAd != null ? currentAd.getProgress() : 0.0F);
    }

    public void load() {
        if (checkPrerequisites()) {
            // A call while a request is in flight fails with 119 instead of starting another.
            if (loading) {
                postEvent(EVENT_LOAD_FAIL, (View) null, 119);
            } else {
                loading = true;
                loadMode = LoadMode.LOAD;
                // A fresh LoaderCallback is installed on the container before the request, so
                // binding results from this load reach the load listener.
                adCore.setLineSpaceListener(new LoaderCallback());
                AdEventLogger.log(AdConstants.EventType.BS_LOAD, null, posId, 0, 0L, null);
                startLoad();
            }
        }
    }

    /**
     * Uses the caller's list as the queue and skips the network, placement and in-flight checks.
     * It installs both container callbacks before binding the first ad, and the caller's list then
     * shrinks as ads are taken from it.
     */
    public void loadWithAds(ArrayList<AdData> ads) {
        loading = true;
        loadMode = LoadMode.LOAD;
        adCore.setLineSpaceListener(new LoaderCallback());
        adCore.setReadyListener(new ReadyCallback());
        pendingAds = ads;
        loadNextAd();
    }

    public void destroy() {
        if (adCore != null) {
            adCore.destroy();
        }

        // Once the load listener is dropped, later events are no longer queued for it.
        if (loadListener != null) {
            loadListener = null;
        }

    }

    public void pause() {
        if (adCore != null) {
            adCore.start();
        }

    }

    public void setAdNum(int num) {
        adNum = num;
    }

    public void setAppVolume(float volume) {
        if (adCore != null) {
            adCore.setVolume(volume);
        }

    }

    public void setBannerNeedPrepareView(boolean needPrepare) {
        adCore.setAutoClose(needPrepare);
    }

    public void setCommonAdLoadListener(CommonAdLoadListener listener) {
        loadListener = listener;
    }

    public void setCommonAdPreLoadListener(CommonAdPreLoadListener listener) {
        preLoadListener = listener;
    }

    public void setDefaultMute(boolean mute) {
        if (adCore != null) {
            adCore.setPaused(mute);
        }

    }

    public void setExtraParameters(Map<String, String> params) {
        if (extraParams != null && params != null && !params.isEmpty()) {
            extraParams.putAll(params);
        }

    }

    public void setPosId(String id) {
        posId = id;
        // The id is also given to the container.
        adCore.setAdId(id);
    }

    public void setRequestMode(int mode) {
        requestMode = mode;
    }

    public void setVideoOnlyWifi(boolean onlyWifi) {
        videoOnlyWifi = onlyWifi;
    }

    public void setWebViewReadyListener(WebViewReadyListener listener) {
        webViewReadyListener = listener;
    }

    public void resume() {
        if (adCore != null) {
            adCore.resume();
        }

    }

    public interface CommonAdPreLoadListener {
        void onPreLoadSuccess(int code);

        void onPreLoadFailed(int code);
    }

    public interface WebViewReadyListener {
        void onReady();
    }

    /**
     * Same checks as load, but the result goes to the preload listener, and no container callback
     * is installed and no event is logged.
     */
    public void preload() {
        if (checkPrerequisites()) {
            if (loading) {
                postEvent(EVENT_LOAD_FAIL, (View) null, 119);
            } else {
                loading = true;
                loadMode = LoadMode.PRELOAD;
                startLoad();
            }
        }
    }

    /**
     * The context is kept for the network check. The container and the request callbacks exist
     * before any load, so startLoad always has a listener to attach.
     */
    public CommonAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        adCore = new AdContainer(context);
        initCallbacks();
    }

    public interface CommonAdLoadListener {
        void onAdLoadFailed(CommonAdView view, int errorCode);

        void onAdLoaded(CommonAdView view);

        void onAdClosed();

        void onAdClicked();
    }

    /**
     * Maps container events to load-listener events: onClose to EVENT_CLOSED, onComplete to
     * EVENT_CLICKED, and onImpression to EVENT_LOAD_SUCCESS with the rendered view.
     */
    private class LoaderCallback implements AdContainer.AdListener {
        @Override
        public void onClose() {
            postAdEvent(CommonAdView.this, EVENT_CLOSED, (View) null, 0);
        }

        @Override
        public void onComplete() {
            postAdEvent(CommonAdView.this, EVENT_CLICKED, (View) null, 0);
        }

        @Override
        public void onError(int errorCode) {
            // A failed ad falls back to the next queued one; the container's error code reaches
            // the listener only when the queue is empty.
            if (pendingAds != null && !pendingAds.isEmpty()) {
                loadNextAd();
            } else {
                postAdEvent(CommonAdView.this, EVENT_LOAD_FAIL, (View) null, errorCode);
            }

        }

        @Override
        public void onImpression(View view) {
            postAdEvent(CommonAdView.this, EVENT_LOAD_SUCCESS, view, 0);
        }
    }

    private class ReadyCallback implements AdContainer.ReadyListener {
        @Override
        public void onReady() {
            // Readiness reaches the WebViewReadyListener as EVENT_READY.
            postAdEvent(CommonAdView.this, EVENT_READY, (View) null, 0);
        }
    }
}
