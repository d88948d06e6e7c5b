package com.brivalor.domain.usecase;

import com.brivalor.service.controller.PlaybackService;

import kotlinx.coroutines.flow.i0_2;
import kotlinx.coroutines.flow.t0_2;
import kotlinx.coroutines.r0_2;
import org.jetbrains.annotations.NotNull;
import result.Result;

/**
 * Use case interface for controlling media playback operations.
 */
public interface PlayerControlUseCase {
    /**
     * Observes the current player state.
     */
    @NotNull
    public t0_2<Result<String>> observeState();

    /**
     * Pauses the currently playing media.
     */
    public void pause();

    /**
     * Observes playback events.
     */
    @NotNull
    public i0_2<PlaybackService.PlaybackState> observeEvents();

    /**
     * Stops the currently playing media.
     */
    public void stop();

    /**
     * Attaches a coroutine scope for playback operations.
     */
    public void attach(@NotNull r0_2 scope);

    /**
     * Starts playback of the specified media item.
     */
    public void play(@NotNull String id, @NotNull String tag, boolean flag);
}
