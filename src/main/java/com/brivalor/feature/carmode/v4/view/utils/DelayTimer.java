/*
 * Calls a listener once after a fixed delay, posting one Runnable to a Handler, with the running
 * flag keeping start from queuing a second copy. Once the callback has fired, running stays true,
 * so start is ignored and restart re-arms it until stop is called.
 */
package com.brivalor.feature.carmode.v4.view.utils;

import android.os.Handler;

public class DelayTimer {
	private final Handler handler;
	private OnFinishListener listener;
	private long delayMillis;
	private boolean running;
	private final Runnable finishTask = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onFinish();
			}
		}
	};

	public interface OnFinishListener {
		void onFinish();
	}

	public DelayTimer(long delayMillis, OnFinishListener listener) {
		this.delayMillis = delayMillis;
		this.listener = listener;
		// The no-argument Handler binds to the constructing thread's Looper, so the timer must be
		// built on a thread that has one, and onFinish runs there.
		handler = new Handler();
	}

	// Resets the countdown, but only while the timer is running.
	public synchronized void restart() {
		if (running) {
			stop();
			start();
		}
	}

	public synchronized void start() {
		if (!running) {
			running = true;
			handler.postDelayed(finishTask, delayMillis);
		}
	}

	public synchronized void stop() {
		// Removing the callback before clearing the flag means a stopped timer never fires later.
		handler.removeCallbacks(finishTask);
		running = false;
	}
}
