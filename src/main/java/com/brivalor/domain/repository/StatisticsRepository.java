package com.brivalor.domain.repository;

import app.annotation3.NonNull2;
import app.config.CardContent;
import app.config.CommonOptionsResult;

import kotlinx.coroutines.flow.Flow;

public interface StatisticsRepository {
    /**
     * Both calls take the same String id but emit different result types.
     */
    @NonNull2
    Flow<CommonOptionsResult> getUserStats(@NonNull2 String id);

    @NonNull2
    Flow<CardContent> getUserSummary(@NonNull2 String id);
}
