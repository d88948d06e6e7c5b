/*
 * Fetches the data for one video through VideoRelatedDataApi and forwards the result to a single
 * Listener: a SyncRecord on success, or the error code on failure. The listener field is read when
 * the callback runs, so it can be set or replaced after fetchVideo is called.
 */
package com.brivalor.video.model;

import app.sync.SyncRecord;
import com.brivalor.api.implementation.video.VideoRelatedDataApi;
import app.api.ApiCallbacks;

public class VideoModel {

    private VideoRelatedDataApi api;
    private Listener listener;

    public VideoModel(VideoRelatedDataApi api) {
        this.api = api;
    }

    public void fetchVideo(String videoId) {
        api.withVideoId(videoId)
            .setSuccessListener(new ApiCallbacks.SuccessCallback<SyncRecord>() {
                @Override
                public void onSuccess(SyncRecord syncRecord) {
                    // With no listener set, the result is dropped.
                    if (listener != null) {
                        listener.onSuccess3(syncRecord);
                    }
                }
            })
            .setErrorListener(new ApiCallbacks.ErrorCallback() {
                @Override
                public void onError(int errorCode, String message) {
                    // Only the error code reaches the listener; the message text goes no further.
                    if (listener != null) {
                        listener.onError(errorCode);
                    }
                }
            }).start();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSuccess3(SyncRecord syncRecord);

        void onError(int errorCode);
    }
}
