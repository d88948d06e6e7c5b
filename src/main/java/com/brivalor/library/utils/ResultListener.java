/*
 * Callback from KeyedLatchWaiter: onFinished on a full countdown, otherwise onCancelled.
 */
package com.brivalor.library.utils;

public interface ResultListener {
	void onFinished();

	void onCancelled();
}
