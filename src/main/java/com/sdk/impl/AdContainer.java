/*
 * Hosts one ad in a layout inflated at construction and drives it through a presenter chosen for
 * each AdData. bindAd replaces any earlier presenter, picks native, banner or video from the
 * data's state and loads it. The lifecycle methods forward to that presenter and do nothing while
 * it is null. Presenter callbacks reach AdCallbackBridge, which turns them into numbered events;
 * notifyEvent posts each one to the main thread as a ViewActionTask while a listener is set.
 * Separately, loadNext walks a list of AdData one item at a time, preloading videos and images,
 * and reports a count through LoadFinishListener when the list runs out.
 */
package com.sdk.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sdk.api.AdError;
import com.sdk.api.ResourceIds;
import com.sdk.imp.image.ImageLoader;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.ThreadUtils;

import java.util.List;
import java.util.Objects;

public class AdContainer {
    /**
     * Each presenter and AbandonAdRunnable receive this id when they are built, so setAdId must be
     * called before bindAd.
     */
    String adId;

    AdListener listener;
    private AdPresenter presenter;
    ReadyListener readyListener;
    Context context;
    View view;
    RelativeLayout container = null;

    enum AdType {
        Unknown, Native, Banner, Video
    }

    /**
     * bindAd sets this only when it creates a presenter; an unknown state leaves the previous type
     * in place.
     */
    AdType adType = AdType.Unknown;
    /**
     * loadNext callbacks raise this and nothing resets it, so walking a second list adds to the
     * earlier total.
     */
    private int failedCount = 0;

    private LoadFinishListener loadListener = null;

    public AdContainer(Context context) {
        super();
        this.context = context;
        // The layout is inflated with no parent. container is the RelativeLayout inside it, and
        // view is what a banner presenter gets as its placeholder.
        view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.common_ad_layout, null);
        container = (RelativeLayout) view.findViewById(ResourceIds.IdRes2.common_ad_container);
    }

    public void setVolume(float volume) {
        if (presenter != null) {
            presenter.setVolume(volume);
        }
    }

    public void setLoadFinishListener(LoadFinishListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener= readyListener;
    }

    public void setLineSpaceListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The previous presenter is destroyed first, so only one presenter is live at a time. State 1
     * gives native, 2 gives banner and 3 gives video. Any other state sends an error event (type
     * 2, code 108) when a listener is set, reports an ABANDON close in the background, and leaves
     * presenter null, so isReady returns false and start does nothing.
     */
    public void bindAd(final AdData adData) {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (adData.getState() == 1) {
            adType = AdType.Native;
            presenter = new NativeAdPresenter(context, adId, new AdCallbackBridge());
        } else if (adData.getState() == 2) {
            adType = AdType.Banner;
            // autoClose is read here, at bind time, so setAutoClose must be called before bindAd
            // to take effect.
            adData.setShown(autoClose);
            presenter = new BannerAdPresenter(context, adId, new AdCallbackBridge());
            ((BannerAdPresenter) presenter).setPlaceholder(view);
        } else if (adData.getState() == 3) {
            adType = AdType.Video;
            presenter = new NativeVideoAdView(context, adId, new AdCallbackBridge());
        } else {
            adData.getState();
            if (listener != null) {
                ThreadUtils.runOnMainThread(new ViewActionTask(this, 2, null, 108));
            }
            BackgroundExecutor.execute(new AbandonAdRunnable(this, adData));
        }

        if (presenter != null) {
            presenter.load(adData);
        }
    }

    public interface AdListener {
        void onImpression(View v);

        void onError(int errorCode);

        void onComplete();

        void onClose();
    }
    public interface ReadyListener {

        void onReady();
    }
    /**
     * Maps presenter callbacks to event types: 1 impression (with the view), 2 error (with its
     * code), 3 shown, 4 close, 5 complete.
     */
    private class AdCallbackBridge implements AdPresenter.AdPresenterListener {
        @Override
        public void onShown() {
            notifyEvent(AdContainer.this, 3, null, 0);
        }

        @Override
        public void onError(int errorCode) {
            notifyEvent(AdContainer.this, 2, null, errorCode);
        }

        @Override
        public void onImpression(View v) {
            Objects.toString(v);
            notifyEvent(AdContainer.this, 1, v, 0);
        }

        @Override
        public void onClose() {
            notifyEvent(AdContainer.this, 4, null, 0);
        }

        @Override
        public void onComplete() {
            notifyEvent(AdContainer.this, 5, null, 0);
        }
    }

    /**
     * The listener is checked at posting time; with no listener set, the event is dropped rather
     * than queued.
     */
    static void notifyEvent(AdContainer adContainer, final int type, final View v2, final int errorCode) {
        if (adContainer.listener != null) {
            ThreadUtils.runOnMainThread(new ViewActionTask(adContainer, type, v2, errorCode));
        }
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Consumes the list. Each call removes the first item, and the next call is made from that
     * item's load callback, so items load one after another. A null or empty list ends the walk by
     * passing failedCount to onAllLoaded.
     */
    public void loadNext(final List<AdData> dataList){
        if (dataList == null || dataList.isEmpty()) {
            int failed = failedCount;
            if (loadListener != null) {
                loadListener.onAllLoaded(failed);
            }
            return;
        }

        final AdData adData = dataList.remove(0);

        // State 3 preloads through a NativeVideoAdView built only for this purpose. An error or an
        // impression moves on to the next item, and an impression also adds one to failedCount.
        if (adData.getState() == 3) {
            adData.getContent();
            NativeVideoAdView adView = new NativeVideoAdView(context, adId, new AdPresenter.AdPresenterListener() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onShown() {

                }

                @Override
                public void onError(int errorCode) {
                    adData.getContent();
                    loadNext(dataList);
                }

                @Override
                public void onImpression(View v) {
                    adData.getContent();
                    failedCount ++;
                    loadNext(dataList);
                }

                @Override
                public void onClose() {

                }
            });
            adView.load(adData);
        } else if (adData.getState() == 1) {
            // State 1 loads its play URL through ImageLoader. Success adds one to failedCount,
            // failure just moves on, and an empty URL skips the item.
            String url = adData.getPlayUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.load(context, url, false, new ImageLoader.ImageLoadListener() {
                    @Override
                    public void onLoaded(String url, String path, boolean isGif) {
                        failedCount ++;
                        loadNext(dataList);
                    }

                    @Override
                    public void onFailed(String url, AdError error) {
                        loadNext(dataList);
                    }
                });
            } else {
                loadNext(dataList);
            }
        } else {
            // Other states need no preloading, so the walk recurses at once on the same call
            // stack.
            adData.getContent();
            loadNext(dataList);
        }
    }

    private boolean autoClose = false;

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public boolean isReady() {
        return presenter != null && presenter.isReady();
    }

    public void start() {
        if (presenter != null) {
            presenter.start();
        }
    }

    /**
     * The presenter is destroyed but the field still points to it, so later lifecycle calls still
     * forward to it. Clearing the listener makes notifyEvent drop later events.
     */
    public void destroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        if (listener != null) {
            listener = null;
        }
    }

    public void setPaused(boolean paused) {
        if (presenter != null) {
            presenter.setPaused(paused);
        }
    }

    public void resume() {
        if (presenter != null) {
            presenter.resume();
        }
    }

    public interface LoadFinishListener {
        void onAllLoaded(int failedCount);
    }
}
