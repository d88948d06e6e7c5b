package com.brivalor.domain.usecase;

import com.brivalor.service.controller.PlaybackService;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;
import app.result.Result2;

/**
 * Use case interface for controlling media playback operations.
 */
public interface PlayerControlUseCase {
    /**
     * Observes the current player state.
     */
    @NotNull
    public StateFlow<Result2<String>> observeState();

    /**
     * Pauses the currently playing media.
     */
    public void pause();

    /**
     * Observes playback events.
     */
    @NotNull
    public SharedFlow<PlaybackService.PlaybackState> observeEvents();

    /**
     * Stops the currently playing media.
     */
    public void stop();

    /**
     * Attaches a coroutine scope for playback operations.
     */
    public void attach(@NotNull CoroutineScope scope);

    /**
     * Starts playback of the specified media item.
     */
    public void play(@NotNull String id, @NotNull String tag, boolean flag);
}
