package com.brivalor.service.media3.metadata

import app.playlist.model.Chain
import app.playlist.model.Playlist
import app.playlist.model.Track
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.service.media.BRIVALORMediaPlayer
import com.brivalor.service.`object`.Track as ServiceTrack

/**
 * The music player's queue as the media session shows it: one metadata track per queue entry,
 * with the playing entry as the current index.
 */
class PlayerMetadataSource(
    private val player: BRIVALORMediaPlayer,
    private val playlistUseCase: CurrentPlaylistUseCase,
) : Chain {

    override fun next(): Playlist {
        val items = player.getCurrentTrackWithIndexList()
        if (items.isEmpty()) {
            return Playlist.empty()
        }
        val tracks = items.mapIndexed { index, item ->
            playlistUseCase.getTrackFromItem(item).toMetadataTrack(index + 1, items.size)
        }
        return Playlist(tracks, player.getCurrentIndex())
    }
}

/**
 * The session's metadata of a song: title, artist, album, position in the list, duration in
 * microseconds, and a liked rating for a favorite.
 */
internal fun ServiceTrack.toMetadataTrack(trackNumber: Int, totalTrackCount: Int): Track =
    Track.Builder(id.toString())
        .setTitle(name)
        .setArtist(album.artist.artistName)
        .setAlbum(album.name)
        .setAlbumArtist(album.artist.artistName)
        .setTrackNumber(trackNumber)
        .setTotalTrackCount(totalTrackCount)
        .setDurationUs(duration * 1000)
        .setRating(if (isFavorite) 1 else 0)
        .build()
