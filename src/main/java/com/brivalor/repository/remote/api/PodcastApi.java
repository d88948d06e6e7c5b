/*
 * Declares podcast endpoints for channel lookups, episode lists, followings, featured lists,
 * charts, articles, categories, transcripts and playlists, each returning a Flow of the decoded
 * entity. Every method takes a header map as its first argument. The static helpers in
 * PodcastApiDefaults let callers leave out that map, and in a few cases paging values, by filling
 * in defaults chosen by a bit mask before calling the interface method. Paths start with "/", so
 * Retrofit resolves them against the host root of the base URL rather than appending to its path.
 */
package com.brivalor.repository.remote.api;

import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import annotations.remote.DomainUrl;
import app.podcast.entity.PodcastArticleDataEntity;
import app.podcast.entity.PodcastCategoryDataEntity;
import app.podcast.entity.PodcastChannelChartDataEntity;
import app.podcast.entity.PodcastChannelDataEntity;
import app.podcast.entity.PodcastChannelDataWithPageEntity;
import app.podcast.entity.PodcastChannelEpisodesEntity;
import app.podcast.entity.PodcastChannelInfoDataEntity;
import app.podcast.entity.PodcastEpisodeCollectionDataEntity;
import app.podcast.entity.PodcastEpisodeDataEntity;
import app.podcast.entity.PodcastEpisodeInfoEntity;
import app.podcast.entity.PodcastFeaturedDataEntity;
import app.podcast.entity.PodcastPlaylistDataEntity;
import app.podcast.entity.TranscriptDataEntity;
import discover.entity.PodcastEpisodesSavedEntity;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;

/**
 * Uses the same ApiService.PODCAST domain type as MeteringApi.
 */
@DomainUrl(domainUrlType = ApiService.PODCAST)
public interface PodcastApi {
    /**
     * Holds one static helper per interface method. Each takes the receiver, the arguments in
     * declaration order, a mask in which the bit for the n-th argument (1, 2, 4, 8 and so on)
     * marks that argument as omitted, and a trailing object that must be null or the helper throws
     * UnsupportedOperationException.
     */
    final class PodcastApiDefaults {
        public static /* synthetic */ Flow fetchPodcastChannelFollowings$default(PodcastApi podcastApi, Map map, String offset, int limit, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastChannelFollowings");
            }
            if ((mask & 1) != 0) {
                // Omitted headers fall back to RequestHeaders.sidHeaders(). Every helper in
                // this class uses this same fallback for bit 1.
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            // With offset null, no offset parameter is sent at all.
            if ((mask & 2) != 0) {
                offset = null;
            }
            if ((mask & 4) != 0) {
                limit = 50;
            }
            return podcastApi.fetchPodcastChannelFollowings(map, offset, limit);
        }

        /**
         * Bit 2 sets limit to 10, so mask 3 requests GET /v1/articles?limit=10 with the sid
         * headers.
         */
        public static /* synthetic */ Flow fetchPodcastArticles$default(PodcastApi podcastApi, Map map, int limit, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastArticles");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            if ((mask & 2) != 0) {
                limit = 10;
            }
            return podcastApi.fetchPodcastArticles(map, limit);
        }

        /**
         * There are four optional arguments: headers (1), offset (2), limit (4) and show (8).
         * Offset falls back to an empty string, which is still added to the query as a parameter
         * with no value, while show falls back to null and is left out entirely. With mask 15 the
         * request is GET /v1/featured?offset=&limit=12.
         */
        public static /* synthetic */ Flow fetchPodcastFeaturedList$default(PodcastApi podcastApi, Map map, String offset, int limit, String show, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastFeaturedList");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            if ((mask & 2) != 0) {
                offset = "";
            }
            if ((mask & 4) != 0) {
                limit = 12;
            }
            if ((mask & 8) != 0) {
                show = null;
            }
            return podcastApi.fetchPodcastFeaturedList(map, offset, limit, show);
        }

        /**
         * Only the headers can fall back, so id must be supplied; it is substituted into DELETE
         * /v1/me/followings/{id}. The flow carries Unit, so it gives no payload, and podcastFollow
         * is the PUT counterpart on the same path.
         */
        public static /* synthetic */ Flow podcastUnFollow$default(PodcastApi podcastApi, Map map, String id, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: podcastUnFollow");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.podcastUnFollow(map, id);
        }

        /**
         * Bit 2 sets limit to 16. Because limit is a primitive int, it is sent on every call to
         * /v1/channels/categories.
         */
        public static /* synthetic */ Flow fetchPodcastCategories$default(PodcastApi podcastApi, Map map, int limit, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastCategories");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            if ((mask & 2) != 0) {
                limit = 16;
            }
            return podcastApi.fetchPodcastCategories(map, limit);
        }

        /**
         * Resolves GET /v2/episodes/{id}/playlist, the only v2 path in this interface. The episode
         * id has no fallback.
         */
        public static /* synthetic */ Flow fetchEpisodePlayList$default(PodcastApi podcastApi, Map map, String id, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchEpisodePlayList");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchEpisodePlayList(map, id);
        }

        public static /* synthetic */ Flow fetchPodcastChannelInfo$default(PodcastApi podcastApi, Map map, String id, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastChannelInfo");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchPodcastChannelInfo(map, id);
        }

        /**
         * Calls the same GET /v1/me/episodes/saved with the same ids query as
         * fetchPodcastsCollected, but decodes the response into PodcastEpisodeCollectionDataEntity
         * instead of PodcastEpisodesSavedEntity. Choose between the two by the result shape you
         * need.
         */
        public static /* synthetic */ Flow fetchEpisodeSaved$default(PodcastApi podcastApi, Map map, String ids, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchEpisodeSaved");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchEpisodeSaved(map, ids);
        }

        /**
         * The method has no argument besides the headers, so only bit 1 is read. It requests new
         * episodes of followed channels from /v1/me/followings/new-episodes.
         */
        public static /* synthetic */ Flow fetchPodcastNewestEpisode$default(PodcastApi podcastApi, Map map, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastNewestEpisode");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchPodcastNewestEpisode(map);
        }

        /**
         * Sends PUT /v1/me/followings/{id} with the channel id as the path segment. Like
         * podcastUnFollow, it yields Unit.
         */
        public static /* synthetic */ Flow podcastFollow$default(PodcastApi podcastApi, Map map, String id, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: podcastFollow");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.podcastFollow(map, id);
        }

        /**
         * Only bit 1 is read. The call requests GET /v1/chart/daily-channels.
         */
        public static /* synthetic */ Flow fetchPodcastChannelChart$default(PodcastApi podcastApi, Map map, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastChannelChart");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchPodcastChannelChart(map);
        }

        /**
         * Only the headers have a fallback here. Id, offset, limit and order are passed through as
         * given, so bits 2 to 16 have no effect and callers must supply all four; offset and order
         * are non-null, so both are sent on every request to /v1/channels/{id}/episodes.
         */
        public static /* synthetic */ Flow fetchPodcastChannelEpisodes$default(PodcastApi podcastApi, Map map, String id, String offset, int limit, String order, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastChannelEpisodes");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchPodcastChannelEpisodes(map, id, offset, limit, order);
        }

        /**
         * Ids goes into the query with encoded = true, so Retrofit does not percent-encode it and
         * the string must arrive already encoded. This differs from fetchPodcastEpisodeList, where
         * Retrofit encodes the ids string.
         */
        public static /* synthetic */ Flow fetchPodcastChannels$default(PodcastApi podcastApi, Map map, String ids, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastChannels");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchPodcastChannels(map, ids);
        }

        /**
         * Calls GET /v1/episodes/{id}. The transcript and playlist helpers call sub-paths under an
         * episode id.
         */
        public static /* synthetic */ Flow fetchEpisodeInfo$default(PodcastApi podcastApi, Map map, String id, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchEpisodeInfo");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchEpisodeInfo(map, id);
        }

        /**
         * Calls GET /v1/episodes/{id}/transcript and decodes the result into TranscriptDataEntity.
         */
        public static /* synthetic */ Flow fetchEpisodeTranscript$default(PodcastApi podcastApi, Map map, String id, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchEpisodeTranscript");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchEpisodeTranscript(map, id);
        }

        public static /* synthetic */ Flow fetchPodcastEpisodeList$default(PodcastApi podcastApi, Map map, String ids, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastEpisodeList");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchPodcastEpisodeList(map, ids);
        }

        /**
         * Uses the saved-episodes path shared with fetchEpisodeSaved and decodes into
         * PodcastEpisodesSavedEntity.
         */
        public static /* synthetic */ Flow fetchPodcastsCollected$default(PodcastApi podcastApi, Map map, String ids, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPodcastsCollected");
            }
            if ((mask & 1) != 0) {
                map = RequestHeaders.INSTANCE.sidHeaders();
            }
            return podcastApi.fetchPodcastsCollected(map, ids);
        }
    }

    /**
     * 以 ID 取得頻道資訊
     *
     * @param headers 自定義 header
     * @param id      Channel ID
     * @return 對應的頻道資訊
     */
    @GET("/v1/channels/{id}")
    @NotNull
    Flow<PodcastChannelInfoDataEntity> fetchPodcastChannelInfo(
            @HeaderMap @NotNull Map<String, String> headers,
            @Path("id") @NotNull String id
    );

    /**
     * 以 ID 查詢該頻道底下的 Episodes
     *
     * @param headers 自定義 header
     * @param id      Channel ID
     * @return 對應的 Episodes 資訊
     */
    @GET("/v1/channels/{id}/episodes")
    @NotNull
    Flow<PodcastChannelEpisodesEntity> fetchPodcastChannelEpisodes(
            @HeaderMap @NotNull Map<String, String> headers,
            @Path("id") @NotNull String id,
            @Query("offset") @NotNull String offset,
            @Query("limit") int limit,
            @Query("order") @NotNull String order
    );

    /**
     * 取得頻道清單
     *
     * @param headers 自定義 header
     * @param ids     包含多個頻道 ID 的字串
     * @return 對應的頻道資訊
     */
    @GET("/v1/channels")
    @NotNull
    Flow<PodcastChannelDataEntity> fetchPodcastChannels(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query(value = "ids", encoded = true) @NotNull String ids
    );

    /**
     * 取得單集清單
     *
     * @param headers 自定義 header
     * @param ids     包含多個單集 ID 的字串
     * @return 對應的單集清單資訊
     */
    @GET("/v1/episodes")
    @NotNull
    Flow<PodcastEpisodeDataEntity> fetchPodcastEpisodeList(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("ids") @NotNull String ids
    );

    /**
     * 取得追蹤頻道最新的單集清單
     *
     * @param headers 自定義 header
     * @return 對應的單集清單資訊
     */
    @GET("/v1/me/followings/new-episodes")
    @NotNull
    Flow<PodcastEpisodeDataEntity> fetchPodcastNewestEpisode(
            @HeaderMap @NotNull Map<String, String> headers
    );

    /**
     * 取得使用者目前的收藏事項
     *
     * @param headers 自定義 header
     * @param ids     包含多個單集 ID 的字串
     * @return 對應的單集資料
     */
    @GET("/v1/me/episodes/saved")
    @NotNull
    Flow<PodcastEpisodesSavedEntity> fetchPodcastsCollected(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("ids") @NotNull String ids
    );

    /**
     * 取得使用者已收藏的單集
     *
     * @param headers 自定義 header
     * @param ids     包含多個單集 ID 的字串
     * @return 對應的收藏單集資料
     */
    @GET("/v1/me/episodes/saved")
    @NotNull
    Flow<PodcastEpisodeCollectionDataEntity> fetchEpisodeSaved(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("ids") @NotNull String ids
    );

    /**
     * 取得頻道類別
     *
     * @param headers 自定義 header
     * @param limit   限制回傳數量
     * @return 對應的類別清單
     */
    @GET("/v1/channels/categories")
    @NotNull
    Flow<PodcastCategoryDataEntity> fetchPodcastCategories(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("limit") int limit
    );
/**
 * 取得目前追蹤的 podcast 頻道
 *
 * @param headers 自定義 header
 * @param offset  從哪個位置開始取
 * @param limit   回傳筆數限制
 * @return 對應的 PodcastChannelDataWithPageEntity
 */
@GET("/v1/me/followings")
@NotNull
Flow<PodcastChannelDataWithPageEntity> fetchPodcastChannelFollowings(
        @HeaderMap @NotNull Map<String, String> headers,
        @Query("offset") @Nullable String offset,
        @Query("limit") int limit
);
    /**
     * 取得文章
     *
     * @param headers 自定義 header
     * @param limit   限制回傳數量
     * @return 對應的文章清單
     */
    @GET("/v1/articles")
    @NotNull
    Flow<PodcastArticleDataEntity> fetchPodcastArticles(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("limit") int limit
    );

    /**
     * 取得精選清單
     *
     * @param headers 自定義 header
     * @param offset  從哪個位置開始取
     * @param limit   回傳筆數限制
     * @param show    show 參數
     * @return 對應的 PodcastFeaturedDataEntity
     */
    @GET("/v1/featured")
    @NotNull
    Flow<PodcastFeaturedDataEntity> fetchPodcastFeaturedList(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query("offset") @NotNull String offset,
            @Query("limit") int limit,
            @Query("show") @Nullable String show
    );

    /**
     * 取得熱門頻道清單
     *
     * @param headers 自定義 header
     * @return 對應的 PodcastChannelChartDataEntity
     */
    @GET("/v1/chart/daily-channels")
    @NotNull
    Flow<PodcastChannelChartDataEntity> fetchPodcastChannelChart(
            @HeaderMap @NotNull Map<String, String> headers
    );

    /**
     * 以 ID 取得單集資訊
     *
     * @param headers 自定義 header
     * @param id      單集 ID
     * @return 對應的單集資訊
     */
    @GET("/v1/episodes/{id}")
    @NotNull
    Flow<PodcastEpisodeInfoEntity> fetchEpisodeInfo(
            @HeaderMap @NotNull Map<String, String> headers,
            @Path("id") @NotNull String id
    );

    /**
     * 追蹤 Podcast 頻道
     *
     * @param headers 自定義 header
     * @param id      要追蹤的 channel id
     * @return 回傳成功或失敗
     */
    @PUT("/v1/me/followings/{id}")
    @NotNull
    Flow<Unit> podcastFollow(
            @HeaderMap @NotNull Map<String, String> headers,
            @Path("id") @NotNull String id
    );

    /**
     * 取消追蹤 Podcast 頻道
     *
     * @param headers 自定義 header
     * @param id      要取消追蹤的 channel id
     * @return 回傳成功或失敗
     */
    @DELETE("/v1/me/followings/{id}")
    @NotNull
    Flow<Unit> podcastUnFollow(
            @HeaderMap @NotNull Map<String, String> headers,
            @Path("id") @NotNull String id
    );

    /**
     * 取得單集的逐字稿
     *
     * @param headers 自定義 header
     * @param id      要取得逐字稿的單集 id
     * @return 對應的單集的逐字稿資訊
     */
    @GET("/v1/episodes/{id}/transcript")
    @NotNull
    Flow<TranscriptDataEntity> fetchEpisodeTranscript(
            @HeaderMap @NotNull Map<String, String> headers,
            @Path("id") @NotNull String id
    );

    /**
     * 取得單集的播放清單
     *
     * @param headers 自定義 header
     * @param id      單集 ID
     * @return 對應的單集播放清單資訊
     */
    @GET("/v2/episodes/{id}/playlist")
    @NotNull
    Flow<PodcastPlaylistDataEntity> fetchEpisodePlayList(
            @HeaderMap @NotNull Map<String, String> headers,
            @Path("id") @NotNull String id
    );

}
