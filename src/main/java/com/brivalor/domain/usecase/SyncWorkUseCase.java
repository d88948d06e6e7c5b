package com.brivalor.domain.usecase;

import androidx.work.ListenableWorker;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case interface for sync work operations.
 */
public interface SyncWorkUseCase {
    /**
     * This is a Kotlin suspend signature. Java callers pass a Continuation and get back either the
     * ListenableWorker.Result or the coroutine suspension marker, which is why the return type is
     * Object.
     */
    @Nullable
    public Object runCleanup(@NotNull Continuation<? super ListenableWorker.Result> continuation);

    /**
     * Determines whether sync should be executed.
     *
     * @return Boolean indicating whether sync should proceed
     */
    @Nullable
    public Object shouldSync(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Has the same suspend shape as runCleanup and runSync.
     */
    @Nullable
    public Object runRetry(@NotNull Continuation<? super ListenableWorker.Result> continuation);

    /**
     * Returns whether sync operations are currently running.
     *
     * @return true if sync is in progress, false otherwise
     */
    public boolean isRunning();

    /**
     * Cancels ongoing sync operations.
     */
    public void cancel();

    /**
     * Executes the synchronization logic.
     */
    @Nullable
    public Object runSync(@NotNull Continuation<? super ListenableWorker.Result> continuation);
}
