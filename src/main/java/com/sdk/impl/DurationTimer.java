package com.sdk.impl;

import android.content.Context;

import com.sdk.utils.DisplayUtils;
import com.sdk.utils.internal.ReceiverUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * {@code DurationTimer} counts down a number of seconds, ticking once per
 * second on a background timer thread, and notifies its
 * {@code TimeoutListener} when the count reaches zero.
 * The listener is only notified when the countdown finishes, not when the
 * timer is released by its creator.
 * The timer pauses while the screen is off and resumes when the screen
 * turns back on.
 */
public class DurationTimer implements ReceiverUtils.ScreenListener {
    /**
     * Created lazily by startTimer() and set back to null whenever the countdown stops, so a null
     * value means no ticks are scheduled.
     */
    private Timer timer;

    /**
     * Callback notified when the countdown has elapsed.
     * Call {@link DurationTimer#release()} to drop the listener.
     */
    public interface TimeoutListener {
        /**
         * Called when the countdown reaches zero.
         */
        void onTimeout();
    }

    /**
     * Seconds left until the listener is notified.
     */
    private int remainingSeconds = 0;
    /**
     * Held weakly so this timer does not keep the listener alive. A null field means the timer was
     * released, and every public entry point returns early on it.
     */
    private WeakReference<TimeoutListener> listener;
    private Context context;
    private boolean active;
    /**
     * Set only by pause(). It stops a screen-on event from restarting a countdown the caller
     * paused.
     */
    private boolean paused = false;
    /**
     * Set once the listener has been notified. Screen-on and resume() never restart a finished
     * countdown.
     */
    private boolean finished = false;


    /**
     * Constructs a timer with a provided duration and a timeout
     * listener which the user must handle.
     *
     * @param durationSec
     *            The countdown duration in seconds.
     * @param listener
     *            The callback to be invoked by the timer.
     */
    public DurationTimer(Context ctx, int durationSec, TimeoutListener listener) {
        this.context = ctx;
        this.remainingSeconds = durationSec;
        // With zero or a negative duration the listener is never stored and no screen listener is
        // registered, so pause, resume and screen events do nothing. The first tick after start()
        // then releases the timer.
        if (durationSec > 0) {
            this.listener = new WeakReference<>(listener);
            active = true;
            ReceiverUtils.addListener(this);
        }
    }

    /**
     * Cancels and restarts the timer.
     */
    synchronized private void startTimer() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();

            // The first run is immediate (delay 0) and later runs come every 1000 ms. tick()
            // checks the count before it is decremented, so with durationSec 3 the listener fires
            // on the fourth run, about 3 s after start.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    tick(DurationTimer.this);
                    remainingSeconds--;
                    // Once tick() has released the timer, active is false, and the task cancels
                    // its own Timer so no further runs occur.
                    if (!active) {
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
            }, 0, 1000);
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    /**
     * Runs under this timer's monitor, the same lock as startTimer() and stopTimer(). If the
     * listener has been garbage-collected, the timer is released without any notification.
     */
    static void tick(DurationTimer milestoneTimer) {
        synchronized (milestoneTimer) {
            try {
                if (milestoneTimer.listener == null) {
                    milestoneTimer.release();
                } else {
                    TimeoutListener tmpListener = milestoneTimer.listener.get();
                    if (tmpListener == null) {
                        milestoneTimer.release();
                    }
                    if (milestoneTimer.remainingSeconds <= 0) {
                        try {
                            if (tmpListener != null) {
                                tmpListener.onTimeout();
                            }
                        } finally {
                            //finish
                            milestoneTimer.release();
                            // Set after release() so that a later resume() or screen-on cannot start a
                            // new countdown.
                            milestoneTimer.finished = true;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does nothing once the listener is null, which is why release() calls it before clearing the
     * listener.
     */
    synchronized private void stopTimer() {
        try {
            if (listener == null) return;
            if (active) {
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
                active = false;
            }
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    @Override
    public void onScreenOff() {
        if (listener == null) return;
        stopTimer();
    }

    @Override
    public void onScreenOn() {
        if (listener == null) return;

        // Screen-on restarts only a countdown that the caller has not paused and that has not
        // finished.
        if (!paused && !finished) {
            // The listener is checked again under the lock because release() may run between the
            // unsynchronized check above and this point.
            synchronized (this) {
                if (listener == null) {
                    return;
                } else if (!active) {
                    active = true;
                    startTimer();
                }
            }
        }
    }

    /**
     * Starts ticking at once, then stops again if the screen is already off. stopTimer() clears
     * active, so the next onScreenOn() restarts the countdown.
     */
    public void start() {
        startTimer();
        if (!finished) {
            if (!DisplayUtils.isScreenOn(context)) {
                stopTimer();
            }
        }
    }

    /**
     * Stops the {@code DurationTimer} and releases the {@code TimeoutListener}.
     */
    public void release() {
        // Must run before the listener is cleared, since stopTimer() returns early once the
        // listener is null.
        stopTimer();
        listener = null;
        // Unregisters from screen events so the receiver no longer holds this timer.
        ReceiverUtils.removeListener(this);
    }

    /**
     * Pauses the {@code DurationTimer}.
     */
    public void pause() {
        if (listener == null) return;
        // Set before stopping so that a screen-on event in between does not restart the timer.
        paused = true;
        stopTimer();
    }

    /**
     * Resume the {@code DurationTimer} .
     */
    public void resume() {
        if (listener == null) return;
        paused = false;
        if (!finished) {
            synchronized (this) {
                if (listener == null) {
                    return;
                } else if (!active) {
                    active = true;
                    startTimer();
                }
            }
        }
    }


}
