/*
 * Builds the browse results for the "SEARCH" parent. search either replays builders cached for the
 * exact query string or asks MediaBrowserManager to search. On success, collectResults turns the
 * top results, songs, recommended playlists and podcast channels into description builders keyed
 * by media ID. publishResults then builds media items from them and hands them to notifyChildren.
 * The cache is kept for the life of the object.
 */
package com.brivalor.feature.mediabrowser.mediaitem

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.brivalor.feature.mediabrowser.MediaBrowserManager
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.service.R
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.Playlist
import com.brivalor.ui.KKApp
import app.card.PodcastChannelInfo
import search.SearchResult

class MediaItemSearch(
    private val context: Context,
    private val mediaBrowserManager: MediaBrowserManager,
    callback: MediaBrowseCallback
) : MediaItemStateHolder(callback) {
    private val parentId = "SEARCH"
    /**
     * Keyed by the raw query string, so "abc" and "abc " are separate entries. Only successful
     * searches are stored, so a failed query searches again next time.
     */
    private val searchResults =
        mutableMapOf<String, MutableMap<String, MediaDescriptionCompat.Builder>>()

    /**
     * Sections are added in the order top, songs, playlists, podcasts into an insertion-ordered
     * map. If the same ID appears twice, the later section overwrites the builder but keeps the
     * first position. For example, a song that is both a top result and in songs stays first but
     * shows the track subtitle instead of the top-result one.
     */
    private fun collectResults(
        result: SearchResult,
        collected: MutableMap<String, MediaDescriptionCompat.Builder>
    ) {
        // top
        result.topResults.takeIf { it.isNotEmpty() }?.forEach { info ->
            val subtitle =
                context.getString(R.string.top_result, result.originQuery)
            // Kinds other than these three are skipped without adding an item.
            when (info.kind) {
                "song" -> {
                    val songId = MediaItemUtils.joinMediaId(
                        "SEARCH/SONG",
                        info.song.id.toString()
                    )
                    collected[songId] = buildTrackItem(songId, info.song, subtitle)
                }

                "playlist" -> {
                    val playlistId = MediaItemUtils.joinMediaId(
                        "SEARCH/PLAY_LIST",
                        info.playlist.playlistId
                    )
                    collected[playlistId] =
                        buildPlaylistItem(playlistId, info.playlist, subtitle)
                }

                "podcast_channel" -> {
                    // Channels use the PODCAST/CHANNEL prefix rather than a SEARCH one;
                    // publishResults relies on this prefix to make them browsable.
                    val channelId = MediaItemUtils.joinMediaId(
                        "PODCAST/CHANNEL",
                        info.podcastChannel.id
                    )
                    collected[channelId] =
                        buildPodcastItem(channelId, info.podcastChannel, subtitle)
                }
            }
        }
        // song
        result.songs.takeIf { it.isNotEmpty() }?.forEach { song ->
            val songId = MediaItemUtils.joinMediaId("SEARCH/SONG", song.id.toString())
            val subtitle = context.getString(R.string.track)
            collected[songId] = buildTrackItem(songId, song, subtitle)
        }
        // playlist
        result.recommendations.takeIf { it.isNotEmpty() }?.forEach { playlist ->
            val playlistId =
                MediaItemUtils.joinMediaId("SEARCH/PLAY_LIST", playlist.playlistId)
            val subtitle = context.getString(R.string.playlists)
            collected[playlistId] = buildPlaylistItem(playlistId, playlist, subtitle)
        }
        // podcast
        result.podcastChannels.takeIf { it.isNotEmpty() }?.forEach { podcastChannel ->
            val channelId =
                MediaItemUtils.joinMediaId("PODCAST/CHANNEL", podcastChannel.id)
            val subtitle = context.getString(R.string.podcast_channel)
            collected[channelId] = buildPodcastItem(channelId, podcastChannel, subtitle)
        }
    }

    private fun buildPlaylistItem(
        mediaId: String,
        userPlaylist: Playlist,
        subtitle: String
    ): MediaDescriptionCompat.Builder {
        // Artwork falls back in order: the cover photo, then the first song's album photo, then
        // the bundled default drawable when both are missing.
        val url = if (userPlaylist.coverPhoto.url.isNotEmpty()) {
            userPlaylist.coverPhoto.url
        } else {
            userPlaylist.songs.firstOrNull()?.album?.photo?.url
        }
        val iconUri = MediaItemUtils.resourceUri(
            context,
            R.drawable.bg_auto_default_image
        )
        val resourceUri = url?.run { MediaItemUtils.toAlbumArtUri(this) } ?: iconUri
        return MediaItemUtils.createDescriptionBuilderWithHints(
            mediaId, subtitle, userPlaylist.name, userPlaylist.content, resourceUri
        )
    }

    private fun buildPodcastItem(
        mediaId: String,
        podcastChannel: PodcastChannelInfo,
        subtitle: String
    ): MediaDescriptionCompat.Builder {
        val url = podcastChannel.image
        val iconUri = MediaItemUtils.resourceUri(
            context,
            R.drawable.bg_auto_default_podcast
        )
        val resourceUri = url
            ?.run { MediaItemUtils.toAlbumArtUri(this) } ?: iconUri
        val title = podcastChannel.title
        // A channel without an author gets an empty second line rather than null.
        val content = podcastChannel.author?.name ?: ""
        return MediaItemUtils.createDescriptionBuilderWithHints(
            mediaId,
            subtitle,
            title,
            content,
            resourceUri
        )
    }

    private fun buildTrackItem(
        mediaId: String,
        track: Track,
        subtitle: String
    ): MediaDescriptionCompat.Builder {
        val url = track.album?.photo?.url
        val artistName = track.album?.artist?.artistName ?: ""
        val iconUri = MediaItemUtils.resourceUri(
            context,
            R.drawable.bg_auto_default_image
        )
        val resourceUri = url?.run { MediaItemUtils.toAlbumArtUri(this) } ?: iconUri
        return MediaItemUtils.createDescriptionBuilderWithHints(
            mediaId, subtitle, track.name, artistName, resourceUri
        )
    }

    private fun publishResults(
        searchResults: Map<String, MediaDescriptionCompat.Builder>
    ) {
        // podcast channels are browsable, all other results are playable
        val mediaItems = searchResults.values.map { builder ->
            val description = builder.build()
            val mediaId = description.mediaId
            // The prefix test matches the IDs made in collectResults; changing either prefix alone
            // would turn channels into playable items.
            if (mediaId?.startsWith("PODCAST/CHANNEL") == true) {
                MediaBrowserCompat.MediaItem(
                    description,
                    MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                )
            } else {
                MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
            }
        }
        notifyChildren(parentId, mediaItems)
    }

    override fun reset() {
        super.reset()
        // Besides the base reset, this object is also removed from KKApp.listeners.
        KKApp.listeners.remove(this)
    }

    fun search(query: String) {
        // A blank query publishes an empty list straight away, without marking the holder as
        // preparing or touching the cache.
        if (query.isBlank()) {
            publishResults(emptyMap())
            return
        }

        // This runs before the cache check, so a cache hit is also marked preparing and then
        // published in the same call.
        markPreparing()

        // If the same query is searched again before the first reply arrives, both calls reach the
        // manager and the later success overwrites the cache entry.
        if (searchResults[query] == null) {
            mediaBrowserManager.search(query, KKApp.featureFlags, object : MediaBrowserManager.SearchListener {
                // The error code goes to onItemLoaded for the SEARCH parent, and nothing is
                // published or cached.
                override fun onFail(error: Int) = onItemLoaded(parentId, error)

                override fun onSuccess(searchResult: SearchResult) {
                    val childResults =
                        mutableMapOf<String, MediaDescriptionCompat.Builder>()
                    collectResults(searchResult, childResults)
                    searchResults[query] = childResults

                    publishResults(childResults)
                }
            })
        } else {
            searchResults[query]?.run { publishResults(this) }
        }
    }
}
