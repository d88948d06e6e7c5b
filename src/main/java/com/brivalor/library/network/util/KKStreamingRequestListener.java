/*
 * Receives a streaming download's progress and outcome; every method is an empty default, so
 * subclasses override only what they need.
 */
package com.brivalor.library.network.util;

public abstract class KKStreamingRequestListener {
	public void onBytesReceived(int bytesReceived, int totalLength) {}

	public void onRangeRequestNotSupported() {}

	public void onNoSpaceError() {}

	public void onNetworkError() {}

	public void onComplete() {}
}
