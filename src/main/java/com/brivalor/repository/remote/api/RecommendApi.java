/*
 * Declares recommendation calls: daily discovery, daily category, sparkle, song-based playlists,
 * tell-us-what-you-like artists, recommended artist playlists, and a progress report. Four of the
 * seven pass the caller's clientJsonParam string as the remote_config query value.
 * RecommendApiDefaults fills omitted headers with sidHeaders(), except for fetchProgress.
 * ProgressBody is the small value object that fetchProgress posts.
 */
package com.brivalor.repository.remote.api;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

import annotations.remote.DomainUrl;
import api.dto.DailyCategoryEntity;
import api.dto.DailyDiscoveryEntity;
import api.dto.ProgressEntity;
import api.dto.RecentPlayEntity;
import api.dto.RecommendedArtistPlaylistsEntity;
import api.dto.SparkleEntity;
import api.dto.TuwylArtists;
import com.google.gson.annotations.SerializedName;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;

@DomainUrl(domainUrlType = ApiService.RECOMMEND)
public interface RecommendApi {
    /**
     * 取得 Daily Discovery 資料
     *
     * @param headers         自定義 header
     * @param clientJsonParam client json param
     * @return 推薦資料
     */
    @GET("/v1/recommendations/daily-discovery")
    @NotNull
    Flow<DailyDiscoveryEntity> fetchDailyDiscovery(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("remote_config") @NotNull String clientJsonParam
    );

    /**
     * Mask bits follow parameter order, with 1 for the first argument after the receiver, and a
     * non-null trailing object throws. The only argument other than headers that any helper here
     * fills in is the tell-us limit; clientJsonParam, keyWord, artistIds, offset and limit of the
     * song-based call must be supplied.
     */
    final class RecommendApiDefaults {
        /**
         * Category results arrive wrapped in Retrofit's Response, so the caller gets the status
         * code and headers and reads the body itself. The discovery helper below emits the body
         * entity directly.
         */
        public static /* synthetic */ Flow fetchDailyCategory$default(RecommendApi recommendApi, Map map, String clientJsonParam, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchDailyCategory");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return recommendApi.fetchDailyCategory(map, clientJsonParam);
        }

        /**
         * Has the same shape as fetchDailyCategory$default, but calls
         * /v1/recommendations/daily-discovery and emits a DailyDiscoveryEntity.
         */
        public static /* synthetic */ Flow fetchDailyDiscovery$default(RecommendApi recommendApi, Map map, String clientJsonParam, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchDailyDiscovery");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return recommendApi.fetchDailyDiscovery(map, clientJsonParam);
        }

        /**
         * ProgressBody is the first parameter, so the header fallback sits on bit 2. For example,
         * with mask 2 a ProgressBody(30) is posted to /v1/recommendations/progress.
         */
        public static /* synthetic */ Flow fetchProgress$default(RecommendApi recommendApi, ProgressBody progressBody, Map map, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchProgress");
            }
            if ((mask & 2) != 0) {
                // This falls back to sidJsonHeaders() rather than sidHeaders(). The body has
                // no default, so bit 1 changes nothing.
                map = RequestHeaders.INSTANCE.sidJsonHeaders();
            }
            return recommendApi.fetchProgress(progressBody, map);
        }

        /**
         * ArtistIds goes into the artist_ids query, is percent-encoded by Retrofit, and has no
         * fallback.
         */
        public static /* synthetic */ Flow fetchRecommendedArtists$default(RecommendApi recommendApi, Map map, String artistIds, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchRecommendedArtists");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return recommendApi.fetchRecommendedArtists(map, artistIds);
        }

        /**
         * Only the headers fall back, and offset and limit are ints, so both are sent on every
         * call. For offset 20 and limit 10, the query carries offset=20&limit=10 plus
         * remote_config.
         */
        public static /* synthetic */ Flow fetchSongBased$default(RecommendApi recommendApi, Map map, int offset, int limit, String clientJsonParam, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchSongBased");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return recommendApi.fetchSongBased(map, offset, limit, clientJsonParam);
        }

        /**
         * Uses the same header fallback and remote_config parameter as the daily helpers.
         */
        public static /* synthetic */ Flow fetchSparkle$default(RecommendApi recommendApi, Map map, String clientJsonParam, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchSparkle");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return recommendApi.fetchSparkle(map, clientJsonParam);
        }

        /**
         * Takes headers (bit 1), keyWord (bit 2, no fallback) and limit (bit 4).
         */
        public static /* synthetic */ Flow fetchTellUsArtist$default(RecommendApi recommendApi, Map map, String keyWord, int limit, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchTellUsArtist");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            // With mask 5, the keyword is sent to /v2/tell-us-what-u-like/artist with limit=100.
            if ((mask & 4) != 0) {
                limit = 100;
            }
            return recommendApi.fetchTellUsArtist(map, keyWord, limit);
        }
    }

    /**
     * Immutable request body for fetchProgress holding one int. Equality, hashing and the string
     * form all derive from that value, so two bodies with the same progress are interchangeable.
     */
    final class ProgressBody {
        /**
         * Gson writes this field under the name progress, whatever the Java field is called.
         */
        @SerializedName("progress")
        private final int progress;

        public ProgressBody(int progress) {
            this.progress = progress;
        }

        /**
         * Builds a copy in which bit 1 of mask keeps the source's progress and otherwise uses the
         * passed value. For example, copyDefaults(new ProgressBody(5), 0, 1, null) yields
         * ProgressBody(5), while mask 0 yields ProgressBody(0). Obj is not read.
         */
        public static /* synthetic */ ProgressBody copyDefaults(ProgressBody progressBody, int progress, int mask, Object obj) {
            if ((mask & 1) != 0) {
                progress = progressBody.progress;
            }
            return progressBody.copy(progress);
        }

        /**
         * Returns progress as the first positional component, used by Kotlin destructuring.
         */
        public final int component1() {
            return this.progress;
        }

        /**
         * Returns a new instance on every call, even when progress is unchanged.
         */
        @NotNull
        public final ProgressBody copy(int progress) {
            return new ProgressBody(progress);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // ProgressBody is final, so the instanceof check admits no subclasses.
            if (!(obj instanceof ProgressBody)) {
                return false;
            }
            ProgressBody progressBody = (ProgressBody) obj;
            return this.progress == progressBody.progress;
        }

        public final int getProgress() {
            return this.progress;
        }

        /**
         * Uses the int itself as the hash, which matches equals comparing only progress.
         */
        @Override
        public int hashCode() {
            return this.progress;
        }

        /**
         * For example, this produces ProgressBody(progress=42).
         */
        @Override
        @NotNull
        public String toString() {
            return "ProgressBody(progress=" + this.progress + ")";
        }
    }

    /**
     * 取得 Daily Category 資料
     *
     * @param headers         自定義 header
     * @param clientJsonParam client json param
     * @return 推薦資料
     */
    @GET("/v1/recommendations/daily-category")
    @NotNull
    Flow<Response<DailyCategoryEntity>> fetchDailyCategory(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("remote_config") @NotNull String clientJsonParam
    );

    /**
     * 取得 Tell Us What You Like 所需資料
     *
     * @param headers     自定義 header
     * @param keyWord  篩選條件
     * @param limit      回傳限制
     *
     * @return 推薦資料
     */
    @GET("/v2/tell-us-what-u-like/artist")
    @NotNull
    Flow<TuwylArtists> fetchTellUsArtist(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("keyword") @NotNull String keyWord,
            @Query("limit") int limit
    );

    /**
     * 取得 Sparkle 資料
     *
     * @param headers         自定義 header
     * @param clientJsonParam client json param
     * @return 推薦資料
     */
    @GET("/v1/recommendations/sparkle")
    @NotNull
    Flow<SparkleEntity> fetchSparkle(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("remote_config") @NotNull String clientJsonParam
    );

    /**
     * 取得 續播歌單 資料
     *
     * @param headers 自定義 header
     * @param offset  回傳資料的起始位置
     * @param limit   回傳資料的數量
     * @return 續播歌單 entity
     */
    @GET("/v2/recommendations/song-based-playlist")
    @NotNull
    Flow<RecentPlayEntity> fetchSongBased(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("remote_config") @NotNull String clientJsonParam
    );

    /**
     * 回報聽取進度
     *
     * @param headers      自定義 headers
     * @param progressBody  參數
     * @return progress status
     */
    @POST("/v1/recommendations/progress")
    @NotNull
    Flow<ProgressEntity> fetchProgress(
            @Body @NotNull ProgressBody progressBody,
            @HeaderMap @NotNull Map<String, String> headers
    );

    /**
     * 取得推薦歌手
     *
     * @param headers 自定義 header
     * @param artistIds 歌手 ID
     * @return 推薦歌手 entity
     */
    @GET("/v1/recommendations/recommend-artist-playlist")
    @NotNull
    Flow<RecommendedArtistPlaylistsEntity> fetchRecommendedArtists(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("artist_ids") @NotNull String artistIds
    );
}
