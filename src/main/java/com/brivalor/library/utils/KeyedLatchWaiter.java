/*
 * Waits in the background until a latch counts down to zero, then reports onFinished, or
 * onCancelled on timeout, release or interrupt. Registered keys hold back plain countDown calls:
 * they can lower the count only to the number of outstanding keys, and removeKey releases the
 * rest. Each waitFor cancels any earlier wait and starts over with a new count.
 */
package com.brivalor.library.utils;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class KeyedLatchWaiter {

	/**
	 * The total timeout grows with the count, so waitFor(3) waits up to 45 seconds.
	 */
	private final int timeoutSeconds = 15;

	private ArrayList<Object> keys = new ArrayList<Object>();

	private ResultListener finished;
	/**
	 * True marks the current wait as abandoned, set by releaseAll or by an interrupt, so the
	 * listener gets onCancelled.
	 */
	private boolean pending;
	private CountDownLatch latch;
	private CoroutineAsyncTask<Void, Void, Boolean> currentTask;

	private void reset(int count)
	{
		if (currentTask != null)
		{
			currentTask.cancel();
		}
		// Releasing the old latch before replacing it lets an earlier background await return
		// instead of running into its timeout.
		releaseAll();
		latch = new CountDownLatch(count);
		pending = false;
	}

	public void releaseAll()
	{
		if (isPending() == false)
		{
			return;
		}
		pending = true;
		keys.clear();

		// keys was cleared just above, so each countDown lowers the latch and the loop ends at
		// zero.
		while (isPending()) {
			countDown();
		}
	}

	public void addKey(Object key)
	{
		if (keys.contains(key) == false)
		{
			keys.add(key);
		}
	}

	public void countDown()
	{
		// Example: waitFor(3) with keys a and b. One countDown goes 3 to 2; another is ignored,
		// since 2 is not above 2; removeKey(a) goes to 1; removeKey(b) empties keys and reaches 0.
		if (keys.isEmpty() || latch.getCount() > keys.size()) {
			latch.countDown();
		}
	}

	public boolean isPending()
	{
		return (latch != null && latch.getCount() > 0);
	}

	public void setListener(ResultListener finished)
	{
		this.finished = finished;
	}

	public void waitFor(final int count)
	{
		reset(count);
		currentTask = new CoroutineAsyncTask<Void, Void, Boolean>() {
			@Override
			public Boolean doInBackground(Void... params) {
				boolean isCountDownZero = false;
				try {
					isCountDownZero = latch.await(count * timeoutSeconds, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					pending = true;
				}
				return isCountDownZero;
			}

			@Override
			public void onPostExecute(Boolean isCountDownZero) {
				if (finished != null) {
					// A timeout shows up as await returning false.
					if (pending || !isCountDownZero) {
						finished.onCancelled();
					}
					else
					{
						finished.onFinished();
					}
				}
				keys.clear();
			}
		};

		currentTask.execute();
	}

	public void removeKey(Object key)
	{
		if (keys.contains(key))
		{
			keys.remove(key);
			countDown();
		}
	}

}
