/*
 * Declares the single call that reports how long a user really listened to podcast content,
 * posting a PodcastMeteringEntity as the request body to an address given per call. Callers that
 * leave out the headers or the address go through MeteringApiDefaults.records$default, which fills
 * them in and then calls records.
 */
package com.brivalor.repository.remote.api;

import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;
import podcast.metering.PodcastMeteringEntity;

@DomainUrl(domainUrlType = ApiService.PODCAST)
public interface MeteringApi {
    final class MeteringApiDefaults {
        /**
         * Mask bits follow parameter order after the receiver: 1 is the entity, 2 the headers and
         * 4 the address, and the entity has no fallback. For mask 6, both sidHeaders() and the
         * fixed report address are filled in. A non-null trailing obj throws.
         */
        public static /* synthetic */ Flow records$default(MeteringApi meteringApi, PodcastMeteringEntity podcastMeteringEntity, Map map, String url, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: records");
            }
            if ((mask & 2) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            if ((mask & 4) != 0) {
                url = "https://api-podcast-metering.example/v1/metering/report";
            }
            return meteringApi.records(podcastMeteringEntity, map, url);
        }
    }

    /**
     * 回報使用者真實聽取長度資訊
     *
     * @param headers  自定義 header，默認為帶上 sid 的 map
     * @param url      要請求的後台 host
     * @param podcastMeteringEntity podcast 回報聽取長度
     * @return success or not
     */
    @CipherType(cipherType = 1)
    @POST
    @NotNull
    Flow<Unit> records(
            @Body @NotNull PodcastMeteringEntity podcastMeteringEntity,
            @HeaderMap @NotNull Map<String, String> headers,
            @Url @NotNull String url
    );
}
