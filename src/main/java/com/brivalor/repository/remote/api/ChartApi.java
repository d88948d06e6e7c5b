/*
 * Retrofit interface for the OPEN_API host that fetches chart data for a territory as a Flow of
 * ChartResponse, with a DefaultImpls helper that supplies a default limit.
 */
package com.brivalor.repository.remote.api;

import java.util.Map;

import annotations.remote.DomainUrl;
import annotations.remote.RequestPolicy;
import annotations.remote.Required;
import app.chart.openapi.ChartResponse;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.ParameterPlacement;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

@DomainUrl(domainUrlType = ApiService.OPEN_API)
public interface ChartApi {
    @RequestPolicy(policy = ParameterPlacement.NONE)
    @Required(isRequired = false)
    @GET("/v1.1/charts")
    @NotNull
    Flow<ChartResponse> fetchChart(@NotNull @Query("territory") String territory, @Query("limit") int limit, @NotNull @HeaderMap Map<String, String> headers);

    // Default-argument helpers: each set bit in mask replaces that parameter with its default.
    final class DefaultImpls {
        public static Flow<ChartResponse> fetchChart$default(ChartApi api, String territory, int limit,
                Map<String, String> headers, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchChart");
            }
            // Only bit 2 (limit) has a default, which is 1. territory and headers always pass
            // through from the caller. For example, mask 2 with limit 50 requests limit=1.
            return api.fetchChart(territory, (mask & 2) != 0 ? 1 : limit, headers);
        }
    }
}
