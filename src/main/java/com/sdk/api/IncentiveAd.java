/*
 * Wraps one PicksAdController per load or preload and turns its callbacks into events posted on
 * the main handler as ResultDispatchTask. The event codes are 1 for a load failure, 2 for a ready
 * view, and 11 and 12 for preload failures. load builds a fresh controller, configures it and
 * starts it with loadCallback, which stores the returned view and clears loading. show then checks
 * readiness and passes the stored user and reward values to IncentiveVideoPlayActivity. Extras
 * collected through putExtras are copied into each controller when it is created.
 */
package com.sdk.api;

import android.content.Context;
import android.view.View;

import com.sdk.impl.IncentiveVideoPlayActivity;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class IncentiveAd {
    public interface ShowCallback {
        void onShow();
    }

    public interface AdEventListener {
        void onAdClosed();

        void onReward(int percent);

        void onAdError(String msg);

        void onAdShown();

        void onAdClicked();

        void onAdProgress(int progress);
    }

    public interface PreloadListener {
        void onPreloadSuccess(int seq);

        void onPreloadFail(int reason);
    }

    private Context context;
    private PicksAdController controller;
    private View view;
    private String posId;
    private String userId;
    private String rewardName;
    private String rewardValue;
    private String customData;
    /**
     * Set by load and cleared by both loadCallback outcomes. While it is true, load returns early
     * and show returns false. preload never touches it.
     */
    private boolean loading;
    /**
     * Passed through to IncentiveVideoPlayActivity.show as given. It plays no part in isReady().
     */
    private boolean ready = false;
    /**
     * Merged into by putExtras and never cleared here, so every later load or preload receives all
     * keys added so far.
     */
    private HashMap<String, String> extras = new HashMap<>();
    private String extraInfo = "";
    private int adType = 1;
    AdEventListener eventListener;
    PreloadListener preloadListener;
    private ShowCallback showCallback;
    /**
     * Forwarded as the controller's rewardOnly flag, and only in load.
     */
    boolean skipChecks = false;
    /**
     * Both branches clear loading before posting their result, so a new load is accepted once
     * either outcome arrives.
     */
    private PicksAdController.ViewCallback loadCallback = new PicksAdController.ViewCallback() {
        @Override
        public void onLoadFail(int errorCode) {
            loading = false;
            postEvent(IncentiveAd.this, 1, errorCode);
        }

        @Override
        public void onViewReady(View adView, int bannerId, int shelfId) {
            loading = false;
            view = adView;
            String posId1 = posId;
            extraInfo = AdConfig.getPosExtraInfo();
            // Posts event 2 with shelfId as the last argument. The stored view is what later makes
            // isReady() possible.
            ThreadUtils.getMainHandler().post(new ResultDispatchTask(IncentiveAd.this, 2, 0, shelfId));
        }
    };

    /**
     * Throws for a null context or posId, so later methods can use both without checks.
     */
    public IncentiveAd(Context context, String posId) {
        if (context == null || posId == null) {
            throw new RuntimeException("context or posId can not be null.");
        }
        this.context = context;
        this.posId = posId;
    }

    /**
     * The posted task carries 0 as its last argument. Only onViewReady passes a shelf id.
     */
    static void postEvent(IncentiveAd ad, int event, int code) {
        ThreadUtils.getMainHandler().post(new ResultDispatchTask(ad, event, code, 0));
    }

    public void setReady(boolean s) {
        this.ready = s;
    }

    public void setAdType(int type) {
        this.adType = type;
    }

    /**
     * Needs a controller that reports itself ready to show, plus a view. view is assigned only in
     * loadCallback.onViewReady, so preload alone never supplies it.
     */
    public boolean isReady() {
        return context != null && this.controller != null && this.controller.isReadyToShow() && getView() != null;
    }

    public void setUserInfo(String userId1, String customData1, String rewardName1, String rewardValue1) {
        this.userId = userId1;
        this.customData = customData1;
        this.rewardName = rewardName1;
        this.rewardValue = rewardValue1;
    }

    public void setShowCallback(ShowCallback showCallback2) {
        this.showCallback = showCallback2;
    }

    public boolean show() {
        if (!this.loading && isReady() && this.controller != null) {
            return IncentiveVideoPlayActivity.show(this.context, this, this.ready, this.userId, this.customData, this.rewardName, this.rewardValue);
        }
        return false;
    }

    public View getView() {
        return this.view;
    }

    /**
     * Like the other material getters, falls back to "", 0.0f or null until load or preload has
     * created a controller.
     */
    public String getCreativeType() {
        PicksAdController adImpl = this.controller;
        if (adImpl != null) {
            return adImpl.getMaterialName();
        }
        return "";
    }

    public String getDescription() {
        PicksAdController adImpl = this.controller;
        if (adImpl != null) {
            return adImpl.getMaterialDetail();
        }
        return "";
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public float getScore() {
        PicksAdController adImpl = this.controller;
        if (adImpl != null) {
            return adImpl.getMaterialScore();
        }
        return 0.0f;
    }

    public ShowCallback getShowCallback() {
        return this.showCallback;
    }

    public PicksAdController getController() {
        return controller;
    }

    public VideoSize2 getAdInfo() {
        PicksAdController adImpl = this.controller;
        if (adImpl != null) {
            return adImpl.getAdInfo();
        }
        return null;
    }

    /**
     * Each accepted call replaces the controller with a new one. The reward delay of 3000 makes
     * the controller add "reward"="1" to its request extras in startLoad.
     */
    public void load() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        this.controller = new PicksAdController(this.context, this.posId, null);
        this.controller.setRewardDelay(3000);
        this.controller.setHomeEnabled(false);
        this.controller.setAdSkippable(false);
        this.controller.setGameEnabled(false);
        this.controller.setAdReplay(false);
        this.controller.setAdMuted(false);
        this.controller.setNoticeEnabled(false);
        this.controller.setAdTypeValue(this.adType);
        this.controller.setRewardOnly(skipChecks);
        if (this.extras != null && !this.extras.isEmpty()) {
            this.controller.putExtras(this.extras);
        }
        this.controller.start(this.loadCallback);
    }

    /**
     * Unlike load, it neither checks nor sets loading. The new controller replaces any earlier one
     * unconditionally.
     */
    public void preload(int sequence, PreloadListener listener) {
        this.preloadListener = listener;
        this.controller = new PicksAdController(this.context, this.posId, null);
        this.controller.setSequence(sequence);
        this.controller.setRewardDelay(3000);
        if (this.extras != null && !this.extras.isEmpty()) {
            this.controller.putExtras(this.extras);
        }
        // onLoadFail maps to event 11 and onPreloadFail to event 12.
        this.controller.preload(new PicksAdController.PreloadCallback() {
            @Override
            public void onLoadFail(int errorCode) {
                IncentiveAd.postEvent(IncentiveAd.this, 11, errorCode);
            }

            @Override
            public void onPreloadFail(int errorCode) {
                IncentiveAd.postEvent(IncentiveAd.this, 12, errorCode);
            }
        });
    }

    /**
     * Not stored. Before a controller exists the volume is dropped, and a later load creates a
     * controller without it.
     */
    public void setVolume(float volume) {
        if (this.controller != null) {
            this.controller.setAdVolume(volume);
        }
    }

    /**
     * Later keys overwrite earlier ones. The merged map reaches only controllers created after
     * this call.
     */
    public void putExtras(Map<String, String> extras2) {
        if (extras2 != null && !extras2.isEmpty() && this.extras != null) {
            this.extras.putAll(extras2);
        }
    }

    /**
     * The listener is also handed to IncentiveVideoPlayActivity's static setter, so the play
     * activity reports through it as well.
     */
    public void setEventListener(AdEventListener eventListener2) {
        this.eventListener = eventListener2;
        IncentiveVideoPlayActivity.setEventListener(eventListener2);
    }

    public void setSkipChecks(boolean skip) {
        this.skipChecks = skip;
    }
}
