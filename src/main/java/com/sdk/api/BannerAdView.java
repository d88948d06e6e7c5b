/*
 * A RelativeLayout that loads a banner through a BannerViewController and receives the results in
 * the inner LoaderEventListener. It forwards them to a BannerAdListener by posting AdStateRunnable
 * tasks through ThreadUtils. Each displayed ad gets a fresh AdViewTracker, driven by a small state
 * machine: markStarted or attachment to a window moves it to STARTED, markImpressed moves it to
 * IMPRESSED while the view is visible, and detaching stops it. Separately, attachView walks a view
 * tree and starts an ImpressionTracker for it, and refreshAd arms a DurationTimer from the ad's
 * close delay. reset releases the tracker and timer; loadAd and attachView call it themselves
 * before starting over.
 */
package com.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sdk.impl.AdEvent;
import com.sdk.impl.AdViewTracker;
import com.sdk.impl.BannerViewController;
import com.sdk.impl.DurationTimer;
import com.sdk.impl.ImpressionTracker;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.imp.picks.PicksAdLoadCallback;
import com.sdk.imp.view.HtmlAdView;
import com.sdk.imp.view.widget.click.ClickableAdView;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class BannerAdView extends RelativeLayout implements PicksAdLoadCallback {
    public static final String TAG = "UsBannerView";
    /**
     * Tracker lifecycle stage; it changes only through changeState, except that onAdDisplayed
     * forces it back to INIT for a new ad.
     */
    protected ViewState state = ViewState.INIT;
    /**
     * Set by markStarted and never cleared here; onAttachedToWindow uses it to retry the STARTED
     * transition once the view is attached.
     */
    protected boolean started = false;
    /**
     * Mirrors the last onVisibilityChanged result; the IMPRESSED transition is refused while it is
     * false.
     */
    protected boolean visible = false;
    /**
     * Replaced with a fresh tracker for every displayed ad; stays null if the constructor returns
     * early.
     */
    @NonNull
    protected AdViewTracker adRenderer;
    /**
     * Last ad delivered by onAdDisplayed; it feeds getPrice, getAssetInfo, refreshAd and the event
     * logs.
     */
    AdData rawAd;
    /**
     * Load timeout in milliseconds, handed to the controller as setTimeoutMillis; 15000 by
     * default, and setLoadAdTimeout only accepts values above 100.
     */
    int loadAdTimeout = 15 * 1000;
    boolean loadingFlag = false;
    boolean needPrepareView = false;
    BannerAdListener bannerListener;
    String posId;
    BannerViewController adController;
    PrepareWebviewListener prepareListener;
    /**
     * Wall-clock time of the last loadAd call; each listener callback logs the milliseconds
     * elapsed since then.
     */
    long loadStartTime;

    private Map<String, String> extraParams = new HashMap<>();
    private String posExtraInfo = "";
    private int requestMode = 1;
    boolean adLoaded = false;
    /**
     * Every view of the tree passed to attachView, collected recursively; reset empties it.
     */
    private Set<View> attachedViews = new HashSet<>();
    private Callback viewCallback;
    private ImpressionTracker renderer;
    private DurationTimer.TimeoutListener refreshCallback;
    private DurationTimer refreshTimer;
    /**
     * Web view found in the displayed ad view by findWebView and handed to the tracker on the
     * STARTED transition; when none is found it keeps its earlier value, which may be null.
     */
    private WebView webView;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        WebViewDatabase instance;
        // If the WebView database can't be obtained, the constructor returns early and leaves
        // adController and adRenderer null; loadAd then reports failure 129, and isAdReady returns
        // false.
        try {
            instance = WebViewDatabase.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (instance == null) {
            return;
        }
        adController = new BannerViewController(context);
        adRenderer = AdViewTracker.create();
    }

    // Moves INIT -> STARTED -> IMPRESSED, and to STOPPED from any active state.
    private void changeState(@NonNull ViewState newState) {
        // Each case commits only when its guard holds; otherwise control falls out of the switch
        // with the state unchanged. For example, markImpressed does nothing on a view still in
        // INIT or one that is not visible.
        switch(newState) {
            case INIT:
                break;
            case STARTED:
                if (state == BannerAdView.ViewState.INIT && started) {
                    // The tracker is pointed at the current webView and reset before the state is
                    // recorded as STARTED.
                    adRenderer.startWebView(webView);
                    adRenderer.reset();
                    state = newState;
                    return;
                }
                break;
            case IMPRESSED:
                if (state == BannerAdView.ViewState.STARTED && visible) {
                    adRenderer.sendEvent(AdEvent.AD_IMPRESSED);
                    state = newState;
                    return;
                }
                break;
            case STOPPED:
                // Stopping from INIT or STOPPED is ignored, and a tracker can't return to INIT, so
                // stopTracking runs at most once per tracker.
                if (state != BannerAdView.ViewState.INIT && state != BannerAdView.ViewState.STOPPED) {
                    adRenderer.stopTracking();
                    state = newState;
                    return;
                }
                break;
        }
        Objects.toString(state);
        newState.toString();
    }

    /**
     * Queues an AdStateRunnable carrying only the event and code; the adView argument is not
     * passed on, so the runnable gets a null view, zero extra and no ad. Nothing is queued when no
     * listener is set.
     */
    static void postEvent(BannerAdView bannerView, int event, View adView, int code) {
        if (bannerView.bannerListener != null) {
            ThreadUtils.post(new AdStateRunnable(bannerView, event, null, 0, null, code));
        }

    }

    /**
     * Like postEvent, but it also carries the ad view, the extra value and the ad, as the loaded
     * event needs.
     */
    static void postLoadedEvent(BannerAdView bannerView, int event, View adView, int code, int extra, AdData ad) {
        if (bannerView.bannerListener != null) {
            ThreadUtils.post(new AdStateRunnable(bannerView, event, adView, extra, ad, code));
        }

    }

    /**
     * An HtmlAdView is used directly. For a FrameLayout, each direct ClickableAdView child is
     * checked and the last one wins. Any other view, or null, leaves webView as it was.
     */
    static void findWebView(BannerAdView bannerView, View adView) {
        if (adView != null) {
            if (adView instanceof HtmlAdView) {
                bannerView.webView = (HtmlAdView)adView;
            } else {
                int index;
                if (adView instanceof FrameLayout) {
                    FrameLayout frame = (FrameLayout)adView;

                    for(index = 0; index < frame.getChildCount(); ++index) {
                        View child = frame.getChildAt(index);
                        if (child != null && child instanceof ClickableAdView) {
                            bannerView.webView = (ClickableAdView)child;
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the view and, depth first, every descendant of each ViewGroup; the Set drops a view
     * that is reached twice.
     */
    private void collectViews(Set<View> views, View view) {
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;

            for(int index = 0; index < group.getChildCount(); ++index) {
                collectViews(views, group.getChildAt(index));
            }
        }

    }

    /**
     * Does nothing unless the current ad has a positive close delay. Any earlier timer is released
     * first, so only one refresh timer runs. A new DurationTimer over getCloseDelay() then reports
     * to a LoaderCallbackBridge.
     */
    static void refreshAd(BannerAdView bannerView) {
        AdData ad = bannerView.rawAd;
        if (ad != null && ad.getCloseDelay() > 0) {
            if (bannerView.refreshTimer != null) {
                bannerView.refreshTimer.release();
                bannerView.refreshTimer = null;
            }

            bannerView.refreshCallback = new LoaderCallbackBridge(bannerView);
            bannerView.refreshTimer = new DurationTimer(AdSdk.getAppContext(), ad.getCloseDelay(), bannerView.refreshCallback);
            bannerView.refreshTimer.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attachment runs a TimeoutRunnable on the background executor.
        BackgroundExecutor.execute(new TimeoutRunnable(this));
        // A view marked started before it was attached gets its STARTED transition here;
        // changeState still refuses the transition unless the state is INIT.
        if (started) {
            changeState(BannerAdView.ViewState.STARTED);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Tracking stops before the framework's own detach work runs.
        changeState(BannerAdView.ViewState.STOPPED);
        super.onDetachedFromWindow();
    }

    public void markStarted() {
        this.toString();
        // started must be set before changeState, because the STARTED guard checks it.
        started = true;
        changeState(BannerAdView.ViewState.STARTED);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE counts; INVISIBLE and GONE both clear the flag.
        visible = visibility == View.VISIBLE;
    }

    public boolean isAdReady() {
        if (adController != null) {
            // Readiness comes from the controller's isShown.
            return adController.isShown();
        }
        return false;
    }

    public void loadAd() {
        if (adController != null && !TextUtils.isEmpty(posId)) {
            // Clears the loaded flag and, through reset, releases the previous impression tracker
            // and refresh timer before the new request starts.
            adLoaded = false;
            reset();
            // Start time for the elapsed milliseconds that each listener callback logs.
            loadStartTime = System.currentTimeMillis();
            adController.setPlacementId(posId);
            adController.setTimeoutMillis(loadAdTimeout);
            adController.setPrepareWebView(needPrepareView);
            adController.setMode(requestMode);
            // A new LoaderEventListener is set on every load.
            adController.setListener(new LoaderEventListener());
            // Extra parameters are forwarded only when some have been set.
            if (extraParams != null && !extraParams.isEmpty()) {
                adController.addParams(extraParams);
            }
            adController.load();
            HashMap<String, String> map = new HashMap<>();
            AdEventLogger.log(AdConstants.EventType.BannerView_loadAd, null, posId, 0, 0L, map);
        } else {
            // Without a controller or a placement id, the load fails at once with code 129 through
            // the listener, if one is set; nothing is logged.
            if (bannerListener != null) {
                ThreadUtils.post(new AdStateRunnable(this, BannerAdView.LoaderEventListener.EVENT_FAILED, null, 0, null, 129));
            }

        }
    }

    public void markImpressed() {
        changeState(BannerAdView.ViewState.IMPRESSED);
    }

    public void pause() {
        if (renderer != null) {
            renderer.pause();
        }

        if (refreshTimer != null) {
            refreshTimer.pause();
        }

    }

    public void reload() {
        // Same as loadAd, including its reset.
        loadAd();
    }

    /**
     * Releases the impression tracker and refresh timer, forgets the attached views and drops both
     * callbacks; the tracker and timer fields still hold the released objects afterwards.
     */
    public void reset() {
        if (renderer != null) {
            renderer.release("unregisterView");
        }

        if (refreshTimer != null) {
            refreshTimer.release();
        }

        if (attachedViews != null) {
            attachedViews.clear();
        }

        viewCallback = null;
        refreshCallback = null;
    }

    public void resume() {
        if (renderer != null) {
            renderer.resume();
        }

        if (refreshTimer != null) {
            refreshTimer.resume();
        }

    }

    public void destroy() {
        // reset runs first, so the trackers and timers stop before the children and the controller
        // go away.
        reset();
        removeAllViews();
        if (adController != null) {
            adController.destroy();
        }

    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerListener = listener;
    }

    public void setCommonRawAd(AdData ad) {
        // Without a controller, the ad is ignored.
        if (adController != null) {
            adController.addAd(ad);
        }

    }

    /**
     * Merges into earlier parameters, and new values replace those with the same key. Null or
     * empty maps are ignored, and nothing here clears the map.
     */
    public void setExtraParameters(Map<String, String> params) {
        if (extraParams != null && params != null && !params.isEmpty()) {
            extraParams.putAll(params);
        }

    }

    public void setLoadAdTimeout(int timeout) {
        // Values of 100 ms or less are ignored, so 100 keeps the current timeout while 101
        // replaces it.
        if (timeout > 100) {
            loadAdTimeout = timeout;
        }

    }

    public void setNeedPrepareView(boolean needPrepare) {
        needPrepareView = needPrepare;
    }

    public void setPosId(String id) {
        posId = id;
    }

    public void setPrepareWebviewListener(BannerAdView.PrepareWebviewListener listener) {
        prepareListener = listener;
    }

    public void setRequestMode(int mode) {
        requestMode = mode;
    }

    public void attachView(View view, AdData ad) {
        // Any previous tracker and view set are released before the new tree is collected.
        reset();
        collectViews(attachedViews, view);
        // The impression handler is bound to this banner and the given ad; the new tracker watches
        // this banner with the handler as its callback.
        viewCallback = new AdImpressionHandler(this, ad);
        renderer = new ImpressionTracker(AdSdk.getAppContext(), this, viewCallback);
        renderer.start();
    }

    public boolean getNeedPrepareView() {
        return needPrepareView;
    }

    public String getPosExtraInfo() {
        return posExtraInfo;
    }

    public float getPrice() {
        if (rawAd != null) {
            // The price is the ad's getProgress value, or 0 when no ad has been displayed.
            return rawAd.getProgress();
        }
        return 0f;
    }

    public String getAssetInfo() {
        if (rawAd != null) {
            return rawAd.getBannerUrl();
        }
        return "";
    }

    public interface PrepareWebviewListener {
        void onPrepared();

        void onPrepareFailed(int errorCode);
    }

    /**
     * Stages used by changeState; STOPPED can only follow STARTED or IMPRESSED.
     */
    protected enum ViewState {
        INIT,
        STARTED,
        IMPRESSED,
        STOPPED
    }

    public interface BannerAdListener {
        void onAdLoaded(BannerAdView view);

        void onAdPrepared(BannerAdView view);

        void onAdPrepareFailed(BannerAdView view, int errorCode);

        void onAdFailed(BannerAdView view, int errorCode);

        void onAdClicked(BannerAdView view);

        void onAdShown(BannerAdView view, int position);

        void onImpression(BannerAdView view);
    }
    public interface Callback {
        void onDone();
    }

    /**
     * Receives controller callbacks, posts the matching event to the banner listener, then logs it
     * with the time since loadAd. The constants are the event codes that the posted runnables
     * carry.
     */
    private class LoaderEventListener implements BannerViewController.BannerListener {
        public static final int EVENT_LOADED = 0;
        public static final int EVENT_FAILED = 1;
        public static final int EVENT_CLICKED = 2;
        public static final int EVENT_PREPARED = 3;
        public static final int EVENT_PREPARE_FAILED = 4;

        @Override
        public void onAdDisplayed(View view, int extra, AdData ad) {
            Objects.toString(view);
            // rawAd is updated before the event is posted, so getPrice and getAssetInfo answer for
            // the new ad.
            rawAd = ad;
            posExtraInfo = AdConfig.getPosExtraInfo();
            postLoadedEvent(BannerAdView.this, EVENT_LOADED, view, 0, extra, ad);
            // A new ad ends the previous ad's tracking and starts again from INIT with its own
            // tracker. This runs here, on the main thread, because loadAd may run on the timer's.
            changeState(BannerAdView.ViewState.STOPPED);
            adRenderer = AdViewTracker.create();
            state = BannerAdView.ViewState.INIT;
            // The web view is found before markStarted, so the STARTED transition hands the new
            // ad's view to the new tracker.
            findWebView(BannerAdView.this, view);
            markStarted();
            HashMap<String, String> map = new HashMap<>();
            // The logged duration is the milliseconds from loadAd to display.
            AdEventLogger.log(AdConstants.EventType.BannerView_onLoaded, rawAd, posId, 0, System.currentTimeMillis() - loadStartTime , map);
        }

        @Override
        public void onClicked() {
            // The controller's onClicked reaches the banner listener as EVENT_PREPARED and is
            // logged as BannerView_onAdPrepared.
            postEvent(BannerAdView.this, EVENT_PREPARED, null, 0);
            HashMap<String, String> map = new HashMap<>();
            AdEventLogger.log(AdConstants.EventType.BannerView_onAdPrepared, rawAd, posId, 0, System.currentTimeMillis() - loadStartTime , map);
        }

        @Override
        public void onClosed() {
            // onClosed reaches the banner listener as EVENT_CLICKED and is logged as
            // BannerView_onClicked.
            postEvent(BannerAdView.this, EVENT_CLICKED, null, 0);
            HashMap<String, String> map = new HashMap<>();
            AdEventLogger.log(AdConstants.EventType.BannerView_onClicked, rawAd, posId, 0, System.currentTimeMillis() - loadStartTime , map);
        }

        @Override
        public void onFailed(int errorCode) {
            // onFailed is reported as EVENT_PREPARE_FAILED with the controller's error code.
            postEvent(BannerAdView.this, EVENT_PREPARE_FAILED, null, errorCode);
            HashMap<String, String> map = new HashMap<>();
            AdEventLogger.log(AdConstants.EventType.BannerView_onAdPrepareFail, rawAd, posId, errorCode, System.currentTimeMillis() - loadStartTime , map);
        }

        @Override
        public void onLoadFailed(int errorCode) {
            // A failed load is reported as EVENT_FAILED and logged without an ad, since none was
            // delivered.
            postEvent(BannerAdView.this, EVENT_FAILED, null, errorCode);
            HashMap<String, String> map = new HashMap<>();
            AdEventLogger.log(AdConstants.EventType.BannerView_onFailed, null, posId, errorCode, System.currentTimeMillis() - loadStartTime , map);
        }
    }
}
