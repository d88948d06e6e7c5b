package com.brivalor.service.media3.command;

import com.google.common.util.concurrent.ListenableFuture;

import com.brivalor.service.media.PlaybackListenerAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * onPlayRequest answers asynchronously: the future tells whether the request was handled, while
 * the playback outcome goes to the listener passed in.
 */
public interface MediaSessionCallback {

    /**
     * Called when the media is ready for playback.
     */
    void onReady();

    /**
     * Called to report an error that occurred during playback.
     *
     * @param error the error that occurred.
     */
    void onError(@NotNull Throwable error);

    /**
     * Called when playback is requested.
     *
     * @param callback the listener that receives the playback result.
     *
     * @return the ListenableFuture telling whether the request was handled.
     */
    @NotNull
    ListenableFuture<Boolean> onPlayRequest(@NotNull PlaybackListenerAdapter callback);
}
