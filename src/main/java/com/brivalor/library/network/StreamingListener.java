package com.brivalor.library.network;

/**
 * Callbacks of a StreamingDownloadTask; each does nothing unless overridden.
 */
public abstract class StreamingListener {
    public void onProgress(long currentSize, long totalSize) {}
    public void onComplete() {}
    public void onNetworkError() {}
    public void onNoSpaceLeft() {}
    public void onRangeRequestNotSupported() {}
    public void onDownloadFailed() {}
    public void onDownloadCancelled() {}
}
