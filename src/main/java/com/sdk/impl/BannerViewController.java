/*
 * Loads a queue of AdData for one placement through AdRequest and shows the first ad whose Base64
 * payload decodes, reporting the outcome to a BannerListener. load() arms a Timer, then uses ads
 * already queued by addAd or fetches up to 10 through requestListener. showNextAd pops ads and
 * calls prepareAd until one is posted for display, logging each rejected ad. The created view
 * returns through AdViewListener.onViewCreated into onViewReady, which sizes it and calls
 * onAdDisplayed. onViewReady and DelayedCallback both return early once the shared loading flag is
 * false, and each clears it before reporting.
 */
package com.sdk.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.sdk.api.AdConstants;
import com.sdk.api.AdSdk;
import com.sdk.api.CloseType;
import com.sdk.imp.view.HtmlAdView;
import com.sdk.imp.view.widget.click.ClickableAdView;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.impl.AdRequest;
import com.sdk.impl.AdResponse;
import com.sdk.utils.DisplayUtils;
import com.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

public class BannerViewController {

    /**
     * In this class, onClosed and onAdDisplayed are called directly, and onFailed is reached
     * through DelayedCallback.
     */
    public interface BannerListener {
        void onLoadFailed(int errorCode);

        void onFailed(int errorCode);

        void onClosed();

        void onClicked();

        void onAdDisplayed(View view, int cacheMinute, AdData adData);
    }


        /**
         * Created on the first load that finds the queue empty and reused after that, so the ad
         * limit and listener are set only once.
         */
        private  AdRequest adRequest;

    private HtmlAdView webView;

    Context context;

    /**
     * Pending ads: showNextAd removes from the front, while addAd and request results append at
     * the back.
     */
    private List<AdData> ads = new ArrayList<>();

    private Map<String, String> params = new HashMap<>();

    /**
     * Request mode passed to AdRequest on every load; setMode keeps it at 1, 2 or 3.
     */
    private int mode = 1;
    private boolean shown = false;
    AdViewListener currentAdListener;

    BannerListener listener;

    /**
     * Replaced on each load and cleared only through the synchronized cancelTimer.
     */
    private Timer timer;

    /**
     * Set by load() and cleared by whichever completion path runs first; it blocks a second load
     * and any later callback.
     */
    boolean loading = false;
    /**
     * Default is 600000 ms, ten minutes.
     */
    private int timeoutMillis = 60000 * 10;

    String placementId;

    /**
     * When true, a successful request calls showNextAd at once and tryShowNext does nothing. When
     * false, the timer is cancelled as soon as ads arrive, and showing waits for tryShowNext.
     */
    private boolean prepareWebView = false;

    private AdRequest.AdRequestListener requestListener;

    /**
     * html and htmlReady are written by prepareAd just before it posts ShowBannerRunnable.
     */
    String html = "";

    boolean htmlReady = false;

    private ClickableAdView clickView;



    /**
     * Bound to one ad; prepareAd stores a new instance in currentAdListener before posting, and
     * onViewReady reads its ad to size the view.
     */
    public class AdViewListener implements ViewCallbacks.ViewCallback {

        AdData ad;

        public AdViewListener(AdData ad) {
            this.ad = ad;
        }

        /**
         * Logs the close only while a listener is set, so nothing is logged after destroy().
         */
        @Override
        public void onClose() {
            if (listener != null) {
                listener.onClosed();
                if (ad != null) {
                    AdEventLogger.logClose(ad.getPlacementId());
                }
            }
        }

        /**
         * Keeps the created view so destroy() can release it: either the HtmlAdView itself or a
         * ClickableAdView child of a FrameLayout, which also gets a click handler. The ad's state
         * and cache minutes then go to onViewReady.
         */
        @Override
        public void onViewCreated(View view) {
            if (view == null) {
                return;
            }
            Objects.toString(view);
            if (view instanceof HtmlAdView) {
                webView = (HtmlAdView) view;
            } else if (view instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) view;
                // With several ClickableAdView children, each overwrites clickView, so the last
                // one is kept.
                for(int i=0;i<frameLayout.getChildCount();i++) {
                    View child = frameLayout.getChildAt(i);
                    if (child != null) {
                        if (child instanceof ClickableAdView) {
                            ClickableAdView clickableAdView = (ClickableAdView) child;
                            clickView = clickableAdView;
                            if (ad != null) {
                                clickableAdView.setOnClickListener(new ActionClickListener(this, clickableAdView));
                            }
                        }
                    }
                }
            }
            final int state = ad.getState();
            final int cacheMinutes = ad.getCacheMinutes();
            onViewReady(BannerViewController.this, state, view, cacheMinutes, ad);
        }
    }

    /**
     * Stops the timeout, then reports the code on another thread through DelayedCallback; the
     * report is dropped if loading is already false.
     */
    static void postCallback(BannerViewController controller, int code) {
        controller.cancelTimer();
        ThreadUtils.execute(new DelayedCallback(controller, code));
    }

    /**
     * Runs after a successful request. When prepareWebView is off, the timeout stops here because
     * showing is left to tryShowNext.
     */
    static void scheduleAdLoad(BannerViewController controller) {
        List<AdData> adsArray = controller.ads;
        if (adsArray != null && !adsArray.isEmpty()) {
            if (!controller.prepareWebView) {
                controller.cancelTimer();
            }

            ThreadUtils.execute(new ReadyNotifier(controller));
        }
    }

    private void notifyListener(int code) {
        cancelTimer();
        ThreadUtils.execute(new DelayedCallback(this, code));
    }

    public BannerViewController(Context context) {
        this.context = context;
        this.requestListener = new AdRequest.AdRequestListener() {
            @Override
            public void onSuccess(AdResponse response) {
                // The flag is read once, before scheduleAdLoad, and that value decides both the
                // show call and the logged attribute.
                boolean prepare = prepareWebView;
                boolean needPrepareWebView = prepare;
                // Appends to any ads still queued, so the queue can grow past one response.
                ads.addAll(response.getAds());
                if (ads.size() > 0) {
                    scheduleAdLoad(BannerViewController.this);
                }
                if (needPrepareWebView) {
                    showNextAd();
                }
                // Logs the size of this response, not the size of the queue.
                int count = response.getAds().size();
                Map<String, String> attrib = new HashMap<>();
                attrib.put("need_prepare_webview", needPrepareWebView ? "1" : "0");
                attrib.put("ad_count", "" + count);
                AdEventLogger.logEvent(AdConstants.EventType.BannerViewController_onAdLoaded, null, placementId, 0, 0, attrib);
            }

            @Override
            public void onFailure(AdResponse response) {
                // 124 is used when no response object is supplied.
                int code = 124;
                if (response != null) {
                    code = response.getErrorCode();
                }
                postCallback(BannerViewController.this, code);
                Map<String, String> attrib = new HashMap<>();
                attrib.put("need_prepare_webview", prepareWebView ? "1" : "0");
                AdEventLogger.logEvent(AdConstants.EventType.BannerViewController_onFailed, null, placementId, 0, 0, attrib);
            }
        };
    }

    public void setMode(int mode) {
        if (mode == 1
                || mode == 3
                || mode == 2) {
            this.mode = mode;
        }
    }

    /**
     * Zero or negative values are ignored.
     */
    public void setTimeoutMillis(int timeoutMillis) {
        if (timeoutMillis > 0) {
            this.timeoutMillis = timeoutMillis;
        }
    }

    public void addAd(AdData ad) {
        if (ad != null) {
            ads.add(ad);
        }
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Calls made while a load is pending are ignored. For example, with two ads added and
     * prepareWebView true, the timer keeps running, ReadyNotifier is queued and showNextAd takes
     * the first ad without any network request.
     */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        // Uses the same monitor as cancelTimer, so a concurrent cancel cannot slip in between
        // dropping the old timer and storing the new one.
        synchronized (this) {
            cancelTimer();
            timer = new Timer();
            final TimeoutTask timerTask = new TimeoutTask(this);
            timer.schedule(timerTask, timeoutMillis);
        }
        // A null or empty placement fails with 129 before any request.
        if (TextUtils.isEmpty(placementId)) {
            notifyListener(129);
            return;
        }
        if (!ads.isEmpty()) {
            boolean prepare = prepareWebView;
            if (!prepare) {
                cancelTimer();
            }
            ThreadUtils.execute(new ReadyNotifier(this));
            if (prepare) {
                showNextAd();
            }
            return;
        }

        if (adRequest == null) {
            adRequest = new AdRequest(placementId);
            adRequest.setMaxAdsToLoad(10);
            adRequest.setListener(requestListener);
        }
        adRequest.setRequestMode(mode);
        // Extra params reach the request only when there are some.
        if (params != null && !params.isEmpty()) {
            adRequest.setExtraParams(params);
        }
        adRequest.load();
        Map<String, String> attrib = new HashMap<>();
        AdEventLogger.logEvent(AdConstants.EventType.BannerViewController_loadAd, null, placementId, 0, 0,  attrib);
    }

    public boolean isPrepareWebView() {
        return prepareWebView;
    }

    /**
     * Removes ads from the front until prepareAd accepts one, logging each rejected ad as
     * abandoned. For example, with two rejected ads the third call finds the queue empty and
     * reports 124. A null entry ends the call without logging or reporting.
     */
    private void showNextAd() {
        List<AdData> adsArray = ads;
        if (adsArray != null && !adsArray.isEmpty()) {
            AdData ad = ads.remove(0);
            if (ad != null) {
                boolean shown = prepareAd(ad);
                if (!shown) {
                    AdEventLogger.logAbandon(placementId, ad, CloseType.ABANDON);
                    showNextAd();
                }
            }
            return;
        }
        notifyListener(124);
    }

    public void tryShowNext() {
        if (prepareWebView) {
            return;
        }
        showNextAd();
    }

    /**
     * After the views are released, the listeners are nulled, so a pending DelayedCallback finds
     * no listener. The queue and adRequest stay as they are.
     */
    public void destroy() {
        cancelTimer();
        if (webView != null) {
            webView.destroy();
        }
        if (clickView != null) {
            clickView.destroy();
        }
        requestListener = null;
        currentAdListener = null;
        listener = null;
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Merges into the existing params; a key already present takes the new value.
     */
    public void addParams(Map<String, String> params) {
        if (this.params != null && params != null && !params.isEmpty()) {
            this.params.putAll(params);
        }
    }

    public void setPrepareWebView(boolean prepareWebView) {
        this.prepareWebView = prepareWebView;
    }

    /**
     * Rejects, after logging its request URL and state, any ad not in state 2 or with an empty
     * subtitle. The subtitle of an accepted ad is Base64-decoded, and a decode exception or empty
     * result rejects it. Returns true only once the display runnable is posted to the handler.
     */
    public boolean prepareAd(AdData ad) {
        if (ad.getState() != 2 || ad.getSubtitle().isEmpty()) {
            final String title = ad.getTitle();
            final String requestUrl = ad.getRequestUrl();
            final int state = ad.getState();
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("need_prepare_webview", prepareWebView ? "1" : "0");
            attributes.put("ad_extension", ad.getRequestUrl());
            attributes.put("showType", ad.getState() +"");
            AdEventLogger.logEvent(AdConstants.EventType.BannerViewController_loadBannerFromAd, ad, placementId, 0, 0, attributes);
            return false;
        }
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("need_prepare_webview", prepareWebView ? "1" : "0");
        attributes.put("html", ad.getSubtitle());
        AdEventLogger.logEvent(AdConstants.EventType.BannerViewController_parseHtmlData, ad, placementId, 0, 0, attributes);
        if (context == null) {
            return false;
        }
        if (!TextUtils.isEmpty(ad.getSubtitle())) {
            byte[] data = null;
            try {
                // Flag 0 is Base64.DEFAULT.
                data = Base64.decode(ad.getSubtitle(), 0);
            } catch (Exception e) {
                data = null;
            }
            if (data != null && data.length != 0) {
                // In debug mode the SDK's tracking HTML replaces the payload and htmlReady is
                // forced true. Otherwise htmlReady holds only when the click count is 5.
                if (AdSdk.isDebugMode()) {
                    this.html = AdSdk.trackingHtml;
                    this.htmlReady = true;
                } else {
                    // Decodes the bytes with the platform default charset.
                    this.html = new String(data);
                    this.htmlReady = ad.getClickCount() == 5;
                    if (AdSdk.getGdprApplies()) {
                        final String storedConsentString = "";
                        if (!TextUtils.isEmpty(storedConsentString)) {
                            this.html = "";
                        }
                    }
                }
                // Replaced before posting so that onViewReady sizes this ad and not an earlier
                // one.
                currentAdListener = new AdViewListener(ad);
                ShowBannerRunnable showBannerRunnable = new ShowBannerRunnable(this);
                ThreadUtils.getHandler().post(showBannerRunnable);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Safe to call repeatedly; purge drops the cancelled task from the timer queue.
     */
    final synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }


    static void failWithCode(BannerViewController controller, int code) {
        controller.cancelTimer();
        ThreadUtils.execute(new PresenterNotifyTask(controller, code));
    }

    /**
     * Works only while a load is pending, and clears loading so later callbacks are dropped. State
     * 0, or an exception while sizing, fails with 125. Nothing is reported when no listener is
     * set.
     */
    static void onViewReady(BannerViewController controller, int state, View view, int cacheMinutes, AdData ad) {
        final BannerViewController presenter = controller;
        presenter.cancelTimer();
        if (!presenter.loading) {
            return;
        }
        presenter.loading = false;
        if (presenter.listener != null) {
            if (state != 0) {
                boolean sized = true;
                try {
                    // scale the view down to fit the screen, keeping its aspect ratio
                    AdData adData = presenter.currentAdListener.ad;
                    // Width comes from getDuration and height from getImpressionCount, both in dp.
                    // If either is not positive, the view keeps its layout params and is still
                    // shown.
                    int imageWidth = DisplayUtils.dpToPx(adData.getDuration(), presenter.context);
                    int imageHeight = DisplayUtils.dpToPx(adData.getImpressionCount(), presenter.context);
                    FrameLayout.LayoutParams newLayoutParams = null;
                    if (imageWidth > 0 && imageHeight > 0) {
                        newLayoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                    }
                    if (newLayoutParams != null) {
                        final DisplayMetrics displayMetrics = presenter.context.getResources().getDisplayMetrics();
                        if (displayMetrics.widthPixels < newLayoutParams.width || displayMetrics.heightPixels < newLayoutParams.height) {
                            // Compares aspect ratios by cross-multiplying. For a 1080x1920 screen
                            // and a 1200x600 ad, 1920*1200 > 1080*600, so width becomes 1080, rate
                            // 0.9 and height 540.
                            if (displayMetrics.heightPixels * newLayoutParams.width > displayMetrics.widthPixels * newLayoutParams.height) {
                                newLayoutParams.width = displayMetrics.widthPixels;
                                float rate = displayMetrics.widthPixels / (float) imageWidth;
                                newLayoutParams.height = (int) (imageHeight * rate);
                            } else {
                                newLayoutParams.height = displayMetrics.heightPixels;
                                float rate = displayMetrics.heightPixels / (float) imageHeight;
                                newLayoutParams.width = (int) (imageWidth * rate);
                            }
                        }
                        view.setLayoutParams(newLayoutParams);
                    }
                } catch (Exception e) {
                    sized = false;
                }
                if (sized) {
                    presenter.shown = true;
                    presenter.listener.onAdDisplayed(view, cacheMinutes, ad);
                    return;
                }
            }
            failWithCode(presenter, 125);
        }
    }

}
