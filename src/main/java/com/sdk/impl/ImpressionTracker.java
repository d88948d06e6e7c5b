/*
 * Detects when an ad view first becomes visible on screen and reports it once through the
 * callback's onDone. A java.util.Timer runs checkVisibility every pollIntervalMs, starting at
 * once, on the timer's own thread. The first visible check fires onDone, sets impressionLogged and
 * calls release, which stops the timer, drops both weak references and unregisters the screen
 * listener. The tracking flag links stopTimer and restartTimer so that each acts only on a change
 * of state. Screen-off and pause stop polling, and screen-on and resume restart it unless the
 * tracker is paused or has logged. After release, onScreenOff, onScreenOn, pause and resume return
 * early.
 */
package com.sdk.impl;

import android.content.Context;
import android.view.View;

import com.sdk.api.BannerAdView;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.utils.DisplayUtils;
import com.sdk.utils.internal.ReceiverUtils;
import com.sdk.utils.internal.ViewVisibility;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ImpressionTracker implements ReceiverUtils.ScreenListener {
    private Timer timer;
    private Context context;
    private boolean tracking;
    private boolean paused;
    private boolean impressionLogged = false;
    /**
     * Weak references keep the tracker from holding the view or callback alive; once either is
     * collected, the next check releases the tracker.
     */
    private WeakReference<BannerAdView.Callback> listenerRef;
    private WeakReference<View> viewRef;

    private final int pollIntervalMs; // milliseconds

    public ImpressionTracker(Context context, View view, BannerAdView.Callback listener) {
        this.paused = false;
        // Only the application context is kept, so the tracker holds no reference to the caller's
        // context object.
        this.context = context.getApplicationContext();
        this.viewRef = new WeakReference<View>(view);
        this.listenerRef = new WeakReference<BannerAdView.Callback>(listener);
        // Starts true so that the first stopTimer call, from start() or onScreenOff, actually
        // cancels the timer.
        this.tracking = true;
        this.pollIntervalMs = AdConfig.getImpressionDelay(100);
        // Registers for screen on and off callbacks; release removes the registration again.
        ReceiverUtils.addListener(this);
    }

    private synchronized void startTimer() {
        try {
            // Any earlier timer is cancelled first so that two timers never poll at once; the new
            // one checks immediately, then every pollIntervalMs.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkVisibility();
                    // When checkVisibility released the tracker, stopTimer has already set
                    // tracking false and normally cleared timer, so this only cancels a timer that
                    // is still set.
                    if (!tracking) {
                        try {
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                                timer = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }, 0, pollIntervalMs);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    private synchronized void stopTimer() {
        try {
            if (viewRef == null || listenerRef == null) {
                return;
            }

            // A second stop does nothing; clearing timer to null lets startTimer create a fresh
            // Timer later.
            if (!tracking) {
                return;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }

            tracking = false;
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    private synchronized void restartTimer() {
        if (viewRef == null || listenerRef == null) {
            return;
        }

        // Restarts only after a stop, so a screen-on or resume during polling never creates a
        // second timer.
        if (tracking) {
            return;
        }

        tracking = true;
        startTimer();
    }

    private void checkVisibility() {
        if (viewRef == null || listenerRef == null) {
            return;
        }
        try {
            final BannerAdView.Callback listener = listenerRef.get();
            final View view = viewRef.get();
            // A collected view or callback ends tracking for good through release.
            if (view == null || listener == null) {
                release("view.released");
                return;
            } else {
                // onDone can fire at most once, because release right after it nulls both
                // references and later checks return early.
                if (ViewVisibility.isViewVisible(context, view, AdConfig.getIntSetting("impression_height", 50))) {
                    listener.onDone();
                    impressionLogged = true;
                    release("view.onscreen");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScreenOff() {
        if (viewRef == null || listenerRef == null) {
            return;
        }

        stopTimer();
    }

    @Override
    public void onScreenOn() {


        if (viewRef == null || listenerRef == null) {
            return;
        }

        // if pause() have been called, don't start the view tracking.
        // impression already logged, not need to start new tracking
        if (paused == false && impressionLogged == false) {
            restartTimer();
        }
    }

    public void pause() {
        if (viewRef == null || listenerRef == null) {
            return;
        }

        paused = true;
        stopTimer();

    }

    public void resume() {
        if (viewRef == null || listenerRef == null) {
            return;
        }

        paused = false;

        if (impressionLogged == false) {
            restartTimer();
        }
    }

    /**
     * Release object references and remove listeners
     */
    public void release(String reason) {
        stopTimer();
        this.viewRef = null;
        this.listenerRef = null;
        ReceiverUtils.removeListener(this);
    }

    public void start() {
        // The timer starts first and is stopped at once if the screen is off; onScreenOn then
        // restarts it unless the tracker is paused.
        startTimer();
        if (impressionLogged == false) {
            if (DisplayUtils.isScreenOn(context) == false) {
                stopTimer();
            }
        }
    }
}
