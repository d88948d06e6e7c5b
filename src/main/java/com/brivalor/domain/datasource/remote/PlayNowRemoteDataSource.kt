package com.brivalor.domain.datasource.remote

import app.home.ArtistPlaylistInfo
import app.home.DailyDiscoveryInfo
import app.home.DailyPlaylistInfo
import app.home.PlayContentType
import app.home.ProgressInfo
import app.home.SongBasedInfo
import app.home.SongBasedItemInfo
import com.brivalor.repository.remote.api.RecommendApi
import com.brivalor.repository.remote.util.RequestHeaders
import com.brivalor.service.`object`.Photo
import com.brivalor.service.`object`.PhotoUrl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The For You recommendations. No remote config values are sent ("{}").
 */
class PlayNowRemoteDataSource(
    private val recommendApi: RecommendApi
) {
    /**
     * The flag is true when the server answered with its fallback list.
     */
    fun fetchDailyDiscovery(): Flow<Pair<Boolean, List<DailyDiscoveryInfo>>> {
        return recommendApi.fetchDailyDiscovery(RequestHeaders.sidHeaders(), REMOTE_CONFIG).map { entity ->
            val data = entity.data
            (data.isFallback == 1) to data.items.map {
                DailyDiscoveryInfo(
                    it.id,
                    data.i18n.title,
                    data.i18n.content,
                    PhotoUrl(it.photo).getUrl(),
                    it.subPhotos.map { photo -> PhotoUrl(photo).getUrl() },
                    data.isFallback != 1
                )
            }
        }
    }

    fun fetchDailyCategory(): Flow<Pair<String, List<DailyPlaylistInfo>>> {
        return recommendApi.fetchDailyCategory(RequestHeaders.sidHeaders(), REMOTE_CONFIG).map { response ->
            val data = response.body()?.data
            data?.title?.title.orEmpty() to data?.items.orEmpty().map {
                DailyPlaylistInfo(it.name, it.artists.joinToString(", "), PhotoUrl(it.photo).getUrl(), it.id)
            }
        }
    }

    fun fetchSongBased(offset: Int, limit: Int): Flow<Pair<String, SongBasedInfo>> {
        return recommendApi.fetchSongBased(RequestHeaders.sidHeaders(), offset, limit, REMOTE_CONFIG).map { entity ->
            val data = entity.data
            data.i18n.title to SongBasedInfo(data.count, offset, data.items.map {
                SongBasedItemInfo(
                    "",
                    it.songName ?: it.adTitle.orEmpty(),
                    "",
                    it.artists.orEmpty().joinToString(", "),
                    Photo(it.photo),
                    it.id,
                    if (it.type == TYPE_AD) PlayContentType.AD else PlayContentType.PLAYLIST,
                    offset / limit + 1,
                    it.uri,
                    it.tracking
                )
            })
        }
    }

    /**
     * The sparkle seeds as (encrypted song id, list id, category name), with the section title and
     * text.
     */
    fun fetchSparkle(): Flow<Pair<Pair<String, String>, List<Triple<String, Long, String>>>> {
        return recommendApi.fetchSparkle(RequestHeaders.sidHeaders(), REMOTE_CONFIG).map { entity ->
            (entity.data.i18nEntity.title to entity.data.i18nEntity.content) to entity.data.items.map {
                Triple(it.encryptId, it.songId, it.categoryName)
            }
        }
    }

    fun fetchProgress(progress: Int): Flow<ProgressInfo> {
        return recommendApi.fetchProgress(RecommendApi.ProgressBody(progress), RequestHeaders.sidJsonHeaders()).map {
            ProgressInfo(it.data.progress)
        }
    }

    fun fetchRecommendedArtists(artistIds: String): Flow<List<ArtistPlaylistInfo>> {
        return recommendApi.fetchRecommendedArtists(RequestHeaders.sidHeaders(), artistIds).map { entity ->
            entity.data.items.map {
                ArtistPlaylistInfo(it.id, it.artistName, it.artists.joinToString(", "), PhotoUrl(it.cover).getUrl(), it.background, it.uri, it.artistId, it.baseOn)
            }
        }
    }

    companion object {
        private const val REMOTE_CONFIG = "{}"
        private const val TYPE_AD = "ad"
    }
}
