/*
 * Declares two per-id Flows: getUserStats emits a CommonOptionsResult and getUserSummary emits a
 * CardContent.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import app.config.CardContent;
import app.config.CommonOptionsResult;

import kotlinx.coroutines.flow.Flow;

public interface StatisticsRepository {
    @NotNull
    Flow<CommonOptionsResult> getUserStats(@NotNull String id);

    @NotNull
    Flow<CardContent> getUserSummary(@NotNull String id);
}
