/*
 * Maps the app's music content models into Engage SDK playlist and track entities. Each method
 * fills one SDK builder: the cover URL passes through a shared helper that sets a square
 * COVER_SIZE poster, and the playback link is parsed into a Uri. The object holds no state, so its
 * methods can be called in any order.
 */
package com.brivalor.service.publish

import android.net.Uri
import com.google.android.engage.audio.datamodel.MusicTrackEntity
import com.google.android.engage.audio.datamodel.PlaylistEntity
import com.google.android.engage.common.datamodel.Image
import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.service.`object`.Track
import app.home.SongBasedItemInfo
import app.home.DailyDiscoveryInfo
import app.lanrivex.openapi.OpenApiChartInfo

object EngageEntityMapper {
    private const val COVER_SIZE = 1000

    /**
     * Width and height are always set to COVER_SIZE, whatever image the URL serves; most callers
     * also request that size through getUrl.
     */
    private fun buildPosterImage(url: String): Image =
        Image.Builder()
            .setImageUri(Uri.parse(url))
            .setImageWidthInPixel(COVER_SIZE)
            .setImageHeightInPixel(COVER_SIZE)
            .build()

    /**
     * The card's fields map across: subtitle becomes the name, label the description, and
     * description the playback URI. With no covers, the poster URL falls back to an empty string.
     */
    fun toChartEntity(chart: DiscoverCard): PlaylistEntity {
        return PlaylistEntity.Builder()
            .setName(chart.subtitle)
            .setDescription(chart.label)
            .addPosterImage(buildPosterImage(chart.covers.firstOrNull()?.getUrl(COVER_SIZE) ?: ""))
            .setPlayBackUri(Uri.parse(chart.description))
            .build()
    }

    fun toPlaylistEntity(playlist: DailyDiscoveryInfo): PlaylistEntity {
        return PlaylistEntity.Builder()
            .setName(playlist.title)
            .addPosterImage(buildPosterImage(playlist.photo))
            .setPlayBackUri(Uri.parse("brivalor://song-list/" + playlist.id))
            .build()
    }

    fun toChartInfoEntity(chartInfo: OpenApiChartInfo): PlaylistEntity {
        return PlaylistEntity.Builder()
            .setName(chartInfo.title)
            .addPosterImage(buildPosterImage(chartInfo.imagesUrl))
            .setPlayBackUri(Uri.parse(chartInfo.url))
            .build()
    }

    fun toPlaylistEntityFromPlaylist(playlist: SongBasedItemInfo): PlaylistEntity {
        return PlaylistEntity.Builder()
            .setName(playlist.title)
            .addPosterImage(buildPosterImage(playlist.photo.getUrl(COVER_SIZE)))
            .setPlayBackUri(Uri.parse(playlist.uri))
            .build()
    }

    /**
     * A track is marked as downloaded on the device only when its status equals 3; every other
     * status reports false.
     */
    fun toMusicTrackEntity(track: Track): MusicTrackEntity {
        return MusicTrackEntity.Builder()
            .setName(track.name)
            .addPosterImage(buildPosterImage(track.album.photo.getUrl(COVER_SIZE)))
            .setPlayBackUri(Uri.parse(track.regularUrl))
            .addArtist(track.artistName)
            .setDurationMillis(track.durationMs)
            .setAlbum(track.album.name)
            .setExplicitContent(track.isExplicit)
            .setDownloadedOnDevice(track.status == 3)
            .build()
    }
}
