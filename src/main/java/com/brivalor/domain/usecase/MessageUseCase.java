package com.brivalor.domain.usecase;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

/**
 * Use case interface for message-related operations.
 */
public interface MessageUseCase {
    /**
     * Carries no value, so callers can only react to emission, completion or error.
     */
    @NotNull
    public Flow<Unit> observeMessage(@NotNull String p_token);
}
