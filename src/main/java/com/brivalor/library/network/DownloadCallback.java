/*
 * Abstract callback whose download hooks all default to empty bodies, so a subclass overrides only
 * the events it needs.
 */
package com.brivalor.library.network;

public abstract class DownloadCallback {
    public void onProgress(int current, int length) {}
    public void onComplete(String downloadFilePath) {}
    public void onError(String message) {}
    public void onFailure() {}
}
