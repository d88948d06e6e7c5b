package com.brivalor.service.media3.metadata

import app.playlist.model.Chain
import app.playlist.model.Playlist
import app.playlist.model.Track
import com.brivalor.service.media.PodcastPlayer
import com.brivalor.service.media.PodcastPlayerPresenter
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track as ServiceTrack

/**
 * The podcast player's queue as the media session shows it: an episode by its title and channel,
 * a music part as its song, with the playing entry as the current index. The presenter's total
 * gives the duration of the episode in play.
 */
class PodcastMetadataProvider(
    private val player: PodcastPlayer,
    private val presenter: PodcastPlayerPresenter,
) : Chain {

    override fun next(): Playlist {
        val items = player.getQueue()
        if (items.isEmpty()) {
            return Playlist.empty()
        }
        val currentIndex = player.getCurrentIndex()
        val tracks = items.mapIndexedNotNull { index, item ->
            when (val track = item.track) {
                is PlayableEpisode -> {
                    val episode = track.episode
                    val durationMs = if (index == currentIndex && presenter.items.isNotEmpty()) {
                        presenter.getTotalDuration()
                    } else {
                        episode?.duration ?: track.duration
                    }
                    Track.Builder(episode?.id ?: track.id.toString())
                        .setTitle(episode?.title ?: "")
                        .setArtist(episode?.channel?.title ?: "")
                        .setAlbum(episode?.channel?.title ?: "")
                        .setTrackNumber(index + 1)
                        .setTotalTrackCount(items.size)
                        .setDurationUs(durationMs * 1000)
                        .build()
                }
                is ServiceTrack -> track.toMetadataTrack(index + 1, items.size)
                else -> null
            }
        }
        return Playlist(tracks, currentIndex)
    }
}
