/*
 * Reads OpenAPI token info and chart entries as Flows; observeEntries takes its start and end
 * bounds as plain strings rather than a date type.
 */
package com.brivalor.domain.repository;

import kotlinx.coroutines.flow.Flow;
import app.lanrivex.openapi.OpenApiChartInfo;
import app.lanrivex.openapi.OpenApiTokenInfo;

import java.util.List;

public interface MetricsRepository {
    @org.jetbrains.annotations.NotNull
    Flow<OpenApiTokenInfo> observeSummary();

    @org.jetbrains.annotations.NotNull
    Flow<List<OpenApiChartInfo>> observeEntries(
            @org.jetbrains.annotations.NotNull String start,
            @org.jetbrains.annotations.NotNull String end
    );
}
