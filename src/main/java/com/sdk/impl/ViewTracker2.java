package com.sdk.impl;

import android.content.Context;
import android.view.View;

import com.sdk.api.NativeAd;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.utils.internal.ViewVisibility;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Tells a native ad once that its view has come on screen. The view is checked at the impression
 * delay until enough of it shows; with force set, it counts as seen as soon as tracking starts.
 * The view is held weakly, and losing it stops the tracking.
 */
public class ViewTracker2 {
    private final Context context;
    private final WeakReference<View> viewRef;
    private final NativeAd.ViewListener listener;
    private final boolean force;
    private Timer timer;
    private boolean viewed;

    public ViewTracker2(Context context, View view, NativeAd.ViewListener listener, boolean force) {
        this.context = context;
        this.viewRef = new WeakReference<>(view);
        this.listener = listener;
        this.force = force;
    }

    public synchronized void start() {
        if (force) {
            notifyViewed();
        } else if (!viewed) {
            schedule();
        }
    }

    public synchronized void pause() {
        cancel();
    }

    public synchronized void resume() {
        if (!viewed) {
            schedule();
        }
    }

    public synchronized void stop(String reason) {
        cancel();
    }

    private void schedule() {
        cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                check();
            }
        }, 0, AdConfig.getImpressionDelay(100));
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void check() {
        View view = viewRef.get();
        if (view == null) {
            stop("view.released");
        } else if (ViewVisibility.isViewVisible(context, view, AdConfig.getIntSetting("impression_height", 50))) {
            notifyViewed();
        }
    }

    private synchronized void notifyViewed() {
        if (viewed) {
            return;
        }
        viewed = true;
        cancel();
        listener.onViewed();
    }
}
