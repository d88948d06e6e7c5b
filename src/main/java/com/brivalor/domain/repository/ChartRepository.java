package com.brivalor.domain.repository;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;
import chart.ChartCategoryInfo;
import model.UserBadge;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public interface ChartRepository {
    /**
     * Each result pairs a value with badges: an Integer for getChartPage and a String for
     * getChartSongs. The second arguments may be null.
     */
    @NonNull2
    Flow<Pair<Integer, List<UserBadge>>> getChartPage(@NonNull2 String chartId, @Nullable2 Integer pageType);

    @NonNull2
    Flow<Pair<String, List<UserBadge>>> getChartSongs(@NonNull2 String chartId, @Nullable2 String correlationId);

    @NonNull2
    Flow<ChartCategoryInfo> getChartCategories();

    @NonNull2
    Flow<Unit> getChartInfo(@NonNull2 String chartId);
}
