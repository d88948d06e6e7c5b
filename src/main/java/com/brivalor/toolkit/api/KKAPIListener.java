package com.brivalor.toolkit.api;

/**
 * Told when a KKAPIBase request ends: onAPIComplete on success, onAPIError with the error code
 * otherwise.
 */
public abstract class KKAPIListener {
	public abstract void onAPIComplete();

	public void onAPIError(int errorCode) {
	}
}
