package com.brivalor.domain.repository;

import kotlinx.coroutines.flow.Flow;
import app.lanrivex.openapi.OpenApiChartInfo;
import app.lanrivex.openapi.OpenApiTokenInfo;

import java.util.List;

public interface MetricsRepository {
    @ub.l_2
    Flow<OpenApiTokenInfo> observeSummary();

    /**
     * start comes before end. Both are Strings, so reversed bounds still compile.
     */
    @ub.l_2
    Flow<List<OpenApiChartInfo>> observeEntries(
            @ub.l_2 String start,
            @ub.l_2 String end
    );
}
