package com.brivalor.service.media3.command;

import com.google.common.util.concurrent.ListenableFuture;

import org.jetbrains.annotations.NotNull;

/**
 * Each call to apply returns a future whose result type is left open, so callers can rely only on
 * its completion or failure.
 */
public interface CommandExecutor {

    /**
     * Applies the command.
     *
     * @return the ListenableFuture associated with the result of the command.
     */
    @NotNull
    ListenableFuture<?> apply();
}
