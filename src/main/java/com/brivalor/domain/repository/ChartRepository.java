/*
 * Declares chart reads as Flows: badge lists paired with an Integer (by page type) or a String (by
 * correlation id), the chart categories, and chart info that emits only Unit.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import chart.ChartCategoryInfo;
import model.UserBadge;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public interface ChartRepository {
    @NotNull
    Flow<Pair<Integer, List<UserBadge>>> getChartPage(@NotNull String chartId, @Nullable2 Integer pageType);

    @NotNull
    Flow<Pair<String, List<UserBadge>>> getChartSongs(@NotNull String chartId, @Nullable2 String correlationId);

    @NotNull
    Flow<ChartCategoryInfo> getChartCategories();

    @NotNull
    Flow<Unit> getChartInfo(@NotNull String chartId);
}
