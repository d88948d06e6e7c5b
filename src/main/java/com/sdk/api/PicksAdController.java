/*
 * Runs one ad load or preload for a position id. start or preload records the mode, callback and
 * start time, checks the network, then calls startLoad. startLoad moves state from IDLE to
 * LOADING_AD, arms a timeout Timer and sends an AdRequest. On success the ads pass through
 * dropUnplayable and, with a package tag, filterByPackage. loadMaterial then hands the first
 * remaining ad to LoadController with a MaterialLoadCallback. Each outcome funnels into
 * onLoadReady, onPreloadReady or failLoad, which cancel the timer, respect the cancelled flag and
 * deliver to the stored callback on the UI thread. The remaining members read from material and
 * adView or write AdSettings flags.
 */
package com.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sdk.impl.AdBannerView;
import com.sdk.impl.AdSettings;
import com.sdk.impl.LoadController;
import com.sdk.impl.VastModel;
import com.sdk.impl.VastTracker;
import com.sdk.imp.cache.CacheHelper;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicksAdController implements AdController {

    public interface LoadCallback {
        void onLoadFail(int errorCode);
    }

    public interface ViewCallback extends LoadCallback {
        void onViewReady(View adView, int bannerId, int shelfId);
    }

    public interface PreloadCallback extends LoadCallback {
        void onPreloadFail(int errorCode);
    }

    public interface PicksEventListener {
        void onVideoComplete();

        void onQuartile(float fraction);

        void onClickThrough(String url);

        void onAdSkipped();

        void onReplay();

        void onAdShown();
    }

    public static final int MODE_LOAD_AD = 1;
    public static final int MODE_PRELOAD_AD = 2;
    Context context;
    String posId;
    /**
     * Set by loadWithTag and preloadWithTag and kept for later loads. When it is non-empty,
     * startLoad applies filterByPackage.
     */
    String packageFilter;
    /**
     * Sent as the request's extra params. startLoad adds "reward"="1" to this map itself when
     * rewardDelay is exactly 3000, and that key then stays for later requests.
     */
    private Map<String, String> extras = new HashMap<>();
    PicksEventListener listener;
    PreloadCallback preloadCallback;
    ViewCallback loadCallback;
    AdBannerView adView;
    /**
     * Assigned here only by loadWithMaterial. reportEvent passes it even when it is null.
     */
    AdData material;
    VastModel pickListener;
    int pageIndex = 0;
    int sequence = 1;
    /**
     * Only withMaxCount changes it, and only to a positive value.
     */
    private int maxCount = 5;
    private boolean rewardOnly = false;
    private boolean preloadFlag = false;
    private boolean autoPlay = true;
    boolean paused = false;
    private boolean autoShow = false;
    private boolean skipValidation = false;
    private boolean muted = false;
    private int rewardDelay = 0;
    AdSettings config = new AdSettings();
    private int pageSize = 20;
    private float aspectRatio = 0f;
    /**
     * Set by LoadTimeoutTask after its own failLoad. While it is true, failLoad, onLoadReady and
     * onPreloadReady do nothing. start and preload reset it, but loadWithMaterial does not.
     */
    boolean cancelled = false;
    String extraInfo = "";
    /**
     * Decides which callback failLoad notifies and which fail event and start time it reports.
     */
    LoadMode loadMode = LoadMode.LOAD;
    /**
     * startLoad proceeds only from IDLE. No method of this class sets it back to IDLE, so a second
     * startLoad on the same controller fails with 119.
     */
    LoadState state = LoadState.IDLE;
    private int adType = 1;
    /**
     * Created in startLoad and cleared by cancelTimer. Both run under this object's monitor
     * because the timer thread also calls cancelTimer.
     */
    private Timer timeoutTimer;
    private long loadStartTime;
    private long preloadStartTime;
    private long loadingAdStartTime;

    enum LoadMode {
        LOAD,
        PRELOAD
    }

    /**
     * The numeric values give the order that isAfter compares, from IDLE at 0 to ERROR at 6.
     */
    enum LoadState {
        IDLE(0),
        LOADING_AD(1),
        AD_LOADED(2),
        LOADING_MATERIAL(3),
        MATERIAL_LOADED(4),
        READY(5),
        ERROR(6);

        private int value;

        LoadState(int value) {
            this.value = value;
        }

        /**
         * Strict comparison of values, with a null target counting as passed. For example,
         * isAfter(READY, IDLE) is 5 > 0, which is true, and isAfter(IDLE, IDLE) is false.
         */
        static boolean isAfter(LoadState current, LoadState target) {
            if (target == null) {
                return true;
            }
            return current.value > target.value;
        }
    }

    /**
     * Each construction sets the position's expire time to 60 * 60 = 3600. If CacheHelper is not
     * ready, it starts its availability check on a background thread without waiting.
     */
    public PicksAdController(Context context, String posId, PicksEventListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        AdConfig.setPosIdExpireTime(posId, 60 * 60);
        if (!CacheHelper.ready) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    CacheHelper.isAvailable(context);
                }
            });
        }
    }

    // 取消超时计时
    final synchronized void cancelTimer() {
        // cancel stops the pending task and purge removes it from the queue. Setting the field to
        // null makes a repeated call a no-op.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }
    }

    /**
     * The timer is cancelled first so the timeout cannot fire after this success. A success that
     * arrives after the timeout is dropped because cancelled is set.
     */
    static void onPreloadReady(PicksAdController controller) {
        controller.cancelTimer();
        if (!controller.cancelled) {
            controller.state = LoadState.READY;
            controller.reportEvent(AdConstants.EventType.BS_PRELOAD_SUCCESS, 0, System.currentTimeMillis() - controller.preloadStartTime);
            if (controller.preloadCallback != null) {
                // The task goes to the UI thread only when a preload callback is registered. It
                // receives just the controller.
                ThreadUtils.runOnUiThread(new ErrorNotifyTask(controller));
            }
        }
    }

    /**
     * LoadTimeoutTask calls this before it sets cancelled, so the timeout failure is itself
     * delivered. The reported duration is measured from the start time of the current mode.
     */
    final void failLoad(final int errorCode) {
        cancelTimer();
        if (cancelled) {
            return;
        }
        LoadCallback callback = null;
        switch (loadMode) {
            case LOAD:
                callback = loadCallback;
                reportEvent(AdConstants.EventType.BS_LOAD_FAIL, errorCode, System.currentTimeMillis() - loadStartTime);
                break;
            case PRELOAD:
                callback = preloadCallback;
                reportEvent(AdConstants.EventType.BS_PRELOAD_FAIL, errorCode, System.currentTimeMillis() - preloadStartTime);
                break;
        }
        if (callback != null) {
            // The callback is captured before posting. A release() after this point therefore does
            // not stop the pending notification.
            final LoadCallback cb = callback;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) {
                        cb.onLoadFail(errorCode);
                    }
                }
            });
        }
    }

    /**
     * Follows the same pattern as onPreloadReady and forwards the view, bannerId and shelfId to
     * ViewCallbackTask on the UI thread.
     */
    static void onLoadReady(PicksAdController cntl, View view, int bannerId, int shelfId) {
        cntl.cancelTimer();
        if (!cntl.cancelled) {
            cntl.state = LoadState.READY;
            cntl.reportEvent(AdConstants.EventType.BS_LOAD_SUCCESS, 0, System.currentTimeMillis() - cntl.loadStartTime);
            if (cntl.loadCallback != null) {
                ThreadUtils.runOnUiThread(new ViewCallbackTask(cntl, view, bannerId, shelfId));
            }
        }
    }

    /**
     * The head of the list is removed and loaded. The shortened list is handed to
     * MaterialLoadCallback together with it, so with three ads the first is loaded and two are
     * passed along. A null or empty list fails with 124.
     */
    static void loadMaterial(PicksAdController controller, List videoList) {
        controller.state = LoadState.LOADING_MATERIAL;
        if (videoList == null || videoList.isEmpty()) {
            controller.failLoad(124);
            return;
        }
        AdData video = (AdData) videoList.remove(0);
        LoadController.load(controller, controller.context, video, new MaterialLoadCallback(controller, video, videoList));
    }

    /**
     * Mutates and returns the same list. Each rejected ad is abandoned at once, and an AbandonTask
     * for it is submitted to the background executor.
     */
    static ArrayList dropUnplayable(PicksAdController controller, ArrayList videoList) {
        LoadMode loadMode = controller.loadMode;
        Iterator iterator = videoList.iterator();
        while (iterator.hasNext()) {
            AdData video = (AdData) iterator.next();
            boolean playable = controller.isPlayable(video);
            if (!playable) {
                video.abandon();
                BackgroundExecutor.submit(new AbandonTask(controller, video));
                iterator.remove();
            }
        }
        return videoList;
    }

    /**
     * Keeps an ad when the tag or its request URL is empty, or when one entry of its "app" array
     * equals the tag. Otherwise the ad is removed, including when the URL is not valid JSON. For
     * example, with app ["", "x.y"], tag "x.z" removes the ad and tag "x.y" keeps it.
     */
    static ArrayList filterByPackage(PicksAdController controller, ArrayList contentList) {
        Iterator it = contentList.iterator();
        nextAd:
        while (it.hasNext()) {
            AdData adData = (AdData) it.next();
            adData.getContent();
            String requestUrl = adData.getRequestUrl();
            String tag = controller.packageFilter;
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(requestUrl)) {
                continue;
            }
            // an ad whose "app" list is missing or holds only empty entries is kept
            try {
                String jsonString = new JSONObject(requestUrl).optString("app", "");
                if (TextUtils.isEmpty(jsonString)) {
                    continue;
                }
                JSONArray jSONArray = new JSONArray(jsonString);
                if (jSONArray.length() <= 0) {
                    continue;
                }
                int i = 0;
                while (true) {
                    if (i >= jSONArray.length()) {
                        continue nextAd;
                    }
                    // A non-empty entry breaks out to the tag match below. If every entry is
                    // empty, the loop runs out and moves on to the next ad, leaving it in place.
                    if (!TextUtils.isEmpty((String) jSONArray.get(i))) {
                        break;
                    }
                    i++;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                // The JSON is parsed again here. A parse failure in the block above still falls
                // through to this one.
                String jsonString3 = new JSONObject(requestUrl).optString("app", "");
                JSONArray pkgArray = new JSONArray(jsonString3);
                for (int i2 = 0; i2 < pkgArray.length(); i2++) {
                    Objects.toString(pkgArray.get(i2));
                    if (tag.equals(pkgArray.get(i2))) {
                        continue nextAd;
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            // Reached only when no entry matched the tag or parsing failed.
            it.remove();
        }
        return contentList;
    }

    /**
     * Fails with 129 through failLoad, so the caller's callback hears of it.
     */
    private boolean canLoad() {
        if (TextUtils.isEmpty(posId) || context == null) {
            failLoad(129);
            return false;
        }

        return true;
    }

    /**
     * An ad passes only when its state is 3 and its subtitle is non-empty. When duration is at
     * least the impression count, skipValidation also rejects it; otherwise muted does.
     */
    private boolean isPlayable(AdData video) {
        if (video == null) {
            return false;
        }
        if (video.getState() != 3) {
            return false;
        }
        if (video.getDuration() >= video.getImpressionCount()) {
            if (!TextUtils.isEmpty(video.getSubtitle()) && !skipValidation) {
                return true;
            }
            return false;
        } else if (TextUtils.isEmpty(video.getSubtitle()) || muted) {
            return false;
        } else {
            return true;
        }
    }

    public void setGameEnabled(boolean game) {
        this.config.game.enabled = game;
    }

    public void setAdReplay(boolean repeat) {
        this.config.bannerSetting.enabled = repeat;
    }

    /**
     * Writes config.rewardSetting. The muted field that isPlayable reads is set by setMuted
     * instead.
     */
    public void setAdMuted(boolean mute) {
        this.config.rewardSetting.enabled = mute;
    }

    public void setNoticeEnabled(boolean notice) {
        this.config.notice.enabled = notice;
    }

    public void setHomeEnabled(boolean home) {
        this.config.home.enabled = home;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    /**
     * Returns the material's state, or 0 when there is no material.
     */
    public int getMaterialType() {
        AdData material = this.material;
        if (material != null) {
            return material.getState();
        }
        return 0;
    }

    public String getMaterialName() {
        AdData material = this.material;
        if (material != null) {
            return material.getTemplateId();
        }
        return "";
    }

    public String getMaterialContent() {
        AdData material = this.material;
        if (material == null) {
            return "";
        }
        return material.getRequestUrl();
    }

    /**
     * Returns adView itself. adView is package-visible and is cleared only in release.
     */
    public View getAdViewBody() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz == null) {
            return null;
        }
        return ad_view_mezz;
    }

    public View getSponsoredView() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            return ad_view_mezz.getSponsoredView();
        }
        return null;
    }

    public View getMuteButton() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            return ad_view_mezz.getMuteButton();
        }
        return null;
    }

    public View getProgressBar() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            return ad_view_mezz.getProgressBar();
        }
        return null;
    }

    public View getSecondsView() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            return ad_view_mezz.getSecondsView();
        }
        return null;
    }

    public View getSkipButton() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            return ad_view_mezz.getSkipButton();
        }
        return null;
    }

    public View getReplayLayout() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            return ad_view_mezz.getReplayLayout();
        }
        return null;
    }

    public View getCtaButton() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            return ad_view_mezz.getCtaButton();
        }
        return null;
    }

    public VastTracker getAdTracker() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz == null) {
            return null;
        }
        return ad_view_mezz.getTracker();
    }

    public float getMaterialScore() {
        AdData material = this.material;
        if (material != null) {
            return material.getProgress();
        }
        return 0.0f;
    }

    public String getMaterialDetail() {
        AdData material = this.material;
        if (material != null) {
            return material.getContent();
        }
        return "";
    }

    public void unmuteAd() {
        AdBannerView adBannerView = this.adView;
        if (adBannerView != null) {
            adBannerView.unmute();
        }
    }

    public String getPosId() {
        return this.posId;
    }

    public VastModel getConfig() {
        return this.pickListener;
    }

    /**
     * True only for LOADING_AD through MATERIAL_LOADED (values 1 to 4). IDLE, READY and ERROR all
     * give false.
     */
    public boolean isIdleAndReady() {
        return LoadState.isAfter(this.state, LoadState.IDLE) && LoadState.isAfter(LoadState.READY, this.state);
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    /**
     * Also checks the network on every call. This class never sets paused.
     */
    public boolean isReadyToShow() {
        AdData material = this.material;
        return material != null && material.isCacheValid() && !this.paused && ConnectionUtils.isNetworkAvailable(this.context);
    }

    public VideoSize2 getAdInfo() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            return ad_view_mezz.getAdData();
        }
        return null;
    }

    public boolean isRewardOnly() {
        return this.rewardOnly;
    }

    public boolean isPreloadFlag() {
        return this.preloadFlag;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public boolean isAutoShow() {
        return this.autoShow;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public void start(final ViewCallback callback) {
        // This check runs after loadMode and loadCallback are assigned. A 115 here is therefore
        // reported through this call's mode and callback.
        this.loadMode = LoadMode.LOAD;
        // Clears a timeout from a previous attempt; preload resets this flag as well.
        this.cancelled = false;
        this.loadCallback = callback;
        // Timing starts before the network check, so a 115 failure reports an almost zero
        // duration.
        this.loadStartTime = System.currentTimeMillis();
        if (!ConnectionUtils.isNetworkAvailable(this.context)) {
            failLoad(115);
            return;
        }
        // BS_LOAD is reported only once the network check has passed.
        reportEvent(AdConstants.EventType.BS_LOAD, 0, 0);
        if (canLoad()) {
            startLoad();
        }
    }

    /**
     * The network is rechecked here because start and preload can pass through canLoad first.
     */
    private void startLoad() {
        if (!ConnectionUtils.isNetworkAvailable(this.context)) {
            failLoad(115);
        } else if (LoadState.isAfter(state, LoadState.IDLE)) {
            failLoad(119);
        } else {
            // The state moves before the timer is armed, so a repeat call made now fails with 119.
            state = LoadState.LOADING_AD;
            loadingAdStartTime = System.currentTimeMillis();
            reportEvent(AdConstants.EventType.LOAD_PICKS_AD_START, 0, 0);
            synchronized (this) {
                cancelTimer();
                timeoutTimer = new Timer();
                // Timer.schedule takes the delay in milliseconds. The previous timer is cancelled
                // first so that only one timeout is pending.
                timeoutTimer.schedule(new LoadTimeoutTask(this), AdSdk.getConnectTimeout());
            }
            AdRequest adRequest = new AdRequest(this.posId);
            adRequest.setAdType(adType);
            adRequest.setPageSize(pageSize);
            // IncentiveAd always sets 3000, so its requests carry this key.
            if (rewardDelay == 3000 && extras != null) {
                extras.put("reward", "1");
            }
            if (extras != null && !extras.isEmpty()) {
                adRequest.setExtraParams(extras);
            }
            if (loadMode == LoadMode.PRELOAD) {
                adRequest.setPreload(true);
            }
            adRequest.setListener(new AdRequest.AdRequestListener() {
                @Override
                public void onSuccess(AdResponse response) {
                    // The state becomes AD_LOADED even when the response turns out to be empty.
                    state = LoadState.AD_LOADED;
                    ArrayList content = new ArrayList(response.getAds());
                    if (content.isEmpty()) {
                        failLoad(124);
                        return;
                    }
                    reportEvent(AdConstants.EventType.LOAD_PICKS_AD_SUCCESS, 0, System.currentTimeMillis() - loadingAdStartTime);
                    content.size();
                    ArrayList filtered = dropUnplayable(PicksAdController.this, content);
                    if (packageFilter != null && !packageFilter.isEmpty()) {
                        filtered = filterByPackage(PicksAdController.this, filtered);
                    }

                    // With five ads where two are unplayable and the tag filter removes the other
                    // three, this reports LOAD_PICKS_AD_FAIL with code 108 and then fails with
                    // 120.
                    if (filtered.isEmpty()) {
                        reportEvent(AdConstants.EventType.LOAD_PICKS_AD_FAIL, 108, System.currentTimeMillis() - loadingAdStartTime);
                        failLoad(120);
                        return;
                    }
                    loadMaterial(PicksAdController.this, filtered);
                }

                @Override
                public void onFailure(AdResponse response) {
                    response.getErrorCode();
                    // The server's error code is used both for the report and for the callback.
                    state = LoadState.ERROR;
                    reportEvent(AdConstants.EventType.LOAD_PICKS_AD_FAIL, response.getErrorCode(), System.currentTimeMillis() - loadingAdStartTime);
                    failLoad(response.getErrorCode());
                }
            });

            adRequest.load();
        }
    }

    /**
     * Mirrors start but uses PRELOAD mode, the preload callback and the preload start time. This
     * makes failLoad report BS_PRELOAD_FAIL and the request carry the preload flag.
     */
    public void preload(PreloadCallback callback) {
        this.loadMode = LoadMode.PRELOAD;
        this.cancelled = false;
        this.preloadCallback = callback;
        this.preloadStartTime = System.currentTimeMillis();
        if (!ConnectionUtils.isNetworkAvailable(this.context)) {
            failLoad(115);
            return;
        }
        reportEvent(AdConstants.EventType.BS_PRELOAD, 0, 0);
        if (canLoad()) {
            startLoad();
        }
    }

    /**
     * Does not touch state or cancelled. A release during a load leaves the request running with
     * no callback to notify.
     */
    public void release() {
        cancelTimer();
        this.listener = null;
        this.loadCallback = null;
        this.preloadCallback = null;
        if (this.adView != null) {
            this.adView.onDestroy();
            this.adView = null;
        }
    }

    /**
     * The tag stays set for every later load and preload on this controller.
     */
    public void loadWithTag(ViewCallback callback, String tag) {
        this.packageFilter = tag;
        start(callback);
    }

    /**
     * Skips the ad request and both filters and loads the given ad directly, with a null remainder
     * list. It replaces posId with the ad's own id, and it neither resets cancelled nor arms the
     * timeout.
     */
    public void loadWithMaterial(AdData video, ViewCallback viewCallback) {
        this.material = video;
        this.loadMode = LoadMode.LOAD;
        this.loadCallback = viewCallback;
        this.posId = video.getPosId();
        this.loadStartTime = System.currentTimeMillis();
        if (!ConnectionUtils.isNetworkAvailable(this.context)) {
            failLoad(115);
            return;
        }
        reportEvent(AdConstants.EventType.BS_LOAD, 0, 0);
        if (canLoad()) {
            LoadController.load(this, this.context, video, new MaterialLoadCallback(this, video, null));
        }
    }

    public void pauseAd() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            ad_view_mezz.onPause();
        }
    }

    public void resumeAd() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            ad_view_mezz.onResume();
        }
    }

    public void muteAd() {
        AdBannerView ad_view_mezz = this.adView;
        if (ad_view_mezz != null) {
            ad_view_mezz.mute();
        }
    }

    public void preloadWithTag(PreloadCallback preloadCallback, String tag) {
        this.packageFilter = tag;
        preload(preloadCallback);
    }

    /**
     * Non-positive counts are ignored. Returns this so calls can be chained.
     */
    public PicksAdController withMaxCount(int count) {
        if (count > 0) {
            this.maxCount = count;
        }
        return this;
    }

    /**
     * The blank video keys give every report the same keys as reportEventWithMedia. t is a
     * duration in milliseconds or 0.
     */
    public void reportEvent(AdConstants.EventType eventType, int code, long t) {
        HashMap<String, String> curMap = new HashMap<>();
        curMap.put("video_length", "");
        curMap.put("video_url", "");
        AdEventLogger.reportEvent(eventType, this.material, posId, code, t, curMap);
    }

    /**
     * start goes into the same argument slot that reportEvent uses for its duration.
     */
    public void reportEventWithMedia(AdConstants.EventType type, final int code, long start, long duration, String url) {
        HashMap<String, String> mediaMap = new HashMap<>();
        mediaMap.put("video_length", String.valueOf(duration));
        mediaMap.put("video_url", url);
        AdEventLogger.reportEvent(type, this.material, posId, code, start, mediaMap);
    }

    public void setAdVolume(float volume) {
        if (this.adView != null) {
            this.adView.setVolume(volume);
        }
    }

    public void markAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void setRewardOnly(boolean rewardOnly2) {
        this.rewardOnly = rewardOnly2;
    }

    public void setPreloadFlag(boolean preload) {
        this.preloadFlag = preload;
    }

    public void setAutoPlay(boolean playFlag) {
        this.autoPlay = playFlag;
    }

    /**
     * Stores the value that getAspectRatio returns. setAdVolume only forwards a volume to the view
     * and stores nothing.
     */
    public void setAspectRatio(float v) {
        this.aspectRatio = v;
        if (this.adView != null) {
            this.adView.setAspectRatio(v);
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setRewardDelay(int rewardDelay) {
        this.rewardDelay = rewardDelay;
    }

    public void putExtras(Map<String, String> altIconMap) {
        if (altIconMap != null && !altIconMap.isEmpty() && this.extras != null) {
            this.extras.putAll(altIconMap);
        }
    }

    public void setSkipValidation(boolean skipValidation2) {
        this.skipValidation = skipValidation2;
    }

    /**
     * Negative values are ignored, but 0 is accepted.
     */
    public void setSequence(int sequence2) {
        if (sequence2 >= 0) {
            this.sequence = sequence2;
        }
    }

    public void setAdTypeValue(int adType2) {
        this.adType = adType2;
    }

    /**
     * A null argument leaves the field unchanged only when it is already null. Otherwise the
     * existing listener is kept regardless of the argument.
     */
    public void setListenerIfAbsent(PicksEventListener listener2) {
        if (this.listener == null) {
            this.listener = listener2;
        }
    }

    public void setAdSkippable(boolean skipable) {
        this.config.drawSetting.enabled = skipable;
    }

    public void setAdClosable(boolean closable) {
        this.config.closable.enabled = closable;
    }

    /**
     * Writes config.adType. The type sent on the AdRequest comes from setAdTypeValue instead.
     */
    public void setAdType(int type) {
        this.config.adType = type;
    }
}
