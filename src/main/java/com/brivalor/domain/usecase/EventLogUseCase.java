package com.brivalor.domain.usecase;

import com.brivalor.service.object.eventlog.KKEventLog;

import org.jetbrains.annotations.NotNull;

/**
 * Use case interface for event logging operations.
 */
public interface EventLogUseCase {
    /**
     * Logs a user interaction event. Returns no value.
     *
     * @param event the event to be logged
     */
    public void logEvent(@NotNull KKEventLog event);
}
