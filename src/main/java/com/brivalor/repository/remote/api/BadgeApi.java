/*
 * Retrofit interface for the BADGE host that reads the signed-in user's badge status, pages
 * through one user's badges and sends a badge share event, each returned as a Kotlin Flow. Every
 * request takes a header map. The nested DefaultImpls helpers fill in omitted arguments from a bit
 * mask, with sidHeaders from RequestHeaders as the header default.
 */
package com.brivalor.repository.remote.api;

import java.util.Map;

import annotations.remote.DomainUrl;
import com.brivalor.api.base.ServerStatusEntity;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;
import app.daldavik.FansBadgeInfoEntity;
import app.daldavik.DaldaVikApiEntity;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The paths below are relative to the host selected by ApiService.BADGE.
 */
@DomainUrl(domainUrlType = ApiService.BADGE)
public interface BadgeApi {
    @GET("/v1/me")
    @NotNull
    Flow<FansBadgeInfoEntity> fetchFansBadgeStatus(@NotNull @HeaderMap Map<String, String> headers);

    /**
     * msno is substituted into the path. When offset is null, Retrofit leaves the offset query
     * parameter out of the URL.
     */
    @GET("/v1/users/{msno}/badges")
    @NotNull
    Flow<DaldaVikApiEntity> fetchDaldaVik(
            @NotNull @Path(value = "msno") String msno,
            @NotNull @Query(value = "type") String type,
            @Nullable @Query(value = "offset") String offset,
            @Query(value = "limit") int limit,
            @HeaderMap @NotNull Map<String, String> headers
    );

    @PATCH("/v1/members/me/badges/{id}/share")
    @NotNull
    Flow<ServerStatusEntity> patchShareEvent(
            @NotNull @Path("id") String id,
            @NotNull @HeaderMap Map<String, String> headers
    );

    // Default-argument helpers: each set bit in mask replaces that parameter with its default.
    final class DefaultImpls {
        /**
         * Only bit 1 is checked here, and it replaces headers with sidHeaders. A non-null marker
         * means a super call, which these static helpers reject.
         */
        public static Flow<FansBadgeInfoEntity> fetchFansBadgeStatus$default(BadgeApi api, Map<String, String> headers,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchFansBadgeStatus");
            }
            return api.fetchFansBadgeStatus((mask & 1) != 0 ? RequestHeaders.INSTANCE.sidHeaders() : headers);
        }

        public static Flow<DaldaVikApiEntity> fetchDaldaVik$default(BadgeApi api, String msno, String type, String offset,
                int limit, Map<String, String> headers, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchDaldaVik");
            }
            // Bits follow parameter position after api: 1 is msno, which has no default; 2 sets
            // type to "fan"; 4 sets offset to null; 8 sets limit to 10; 0x10 swaps in sidHeaders.
            // For example, mask 0x1E sends type=fan, no offset and limit=10 with sidHeaders,
            // keeping only msno from the caller.
            return api.fetchDaldaVik(msno, (mask & 2) != 0 ? "fan" : type, (mask & 4) != 0 ? null : offset,
                    (mask & 8) != 0 ? 10 : limit,
                    (mask & 0x10) != 0 ? RequestHeaders.INSTANCE.sidHeaders() : headers);
        }

        public static Flow<ServerStatusEntity> patchShareEvent$default(BadgeApi api, String id, Map<String, String> headers,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: patchShareEvent");
            }
            // id takes bit 1 and has no default, so headers sits at bit 2 here; mask 2 swaps in
            // sidHeaders.
            return api.patchShareEvent(id, (mask & 2) != 0 ? RequestHeaders.INSTANCE.sidHeaders() : headers);
        }
    }
}
