package com.brivalor.repository.remote.api;

import java.util.Map;

import annotations.remote.DomainUrl;
import api.entity.BroadcastHistoryEntity;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This shares the LANRIVEX host with UserPhotoApi.
 */
@DomainUrl(domainUrlType = ApiService.LANRIVEX)
public interface BroadcastHistoryApi {
    /**
     *
     * @param id channel id
     * @param limit number of history entries to fetch
     */
    @GET("/v3/channels/{id}/broadcast-history")
    @NotNull
    Flow<BroadcastHistoryEntity> fetchBroadcastHistory(
            @NotNull @Path("id") String id,
            @Nullable @Query("limit") Integer limit,
            @NotNull @HeaderMap Map<String, String> headers
    );

    // Default-argument helpers: each set bit in mask replaces that parameter with its default.
    final class DefaultImpls {
        /**
         * Bit 2 sends limit as null, which Retrofit drops, so the request carries no limit. Bit 4
         * swaps in the listen-with headers. id has no default.
         */
        public static Flow<BroadcastHistoryEntity> fetchBroadcastHistory$default(BroadcastHistoryApi api, String id,
                Integer limit, Map<String, String> headers, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchBroadcastHistory");
            }
            return api.fetchBroadcastHistory(id, (mask & 2) != 0 ? null : limit,
                    (mask & 4) != 0 ? RequestHeaders.INSTANCE.plainSessionHeaders() : headers);
        }
    }
}
