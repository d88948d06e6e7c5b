/*
 * Builds and records analytics events for the collections screens, one method per user action.
 * Each method fills a fresh EventLogBuilder with an event name, object type and id, optional
 * source and collection fields and version "1.1", then passes the built event to
 * EventLogController.recordEvent. The class keeps no state, so its methods can be called in any
 * order. Zero-based list positions are logged one-based.
 */
package com.brivalor.mylibrary.view.behavior

import app.card.PodcastEpisode
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp

class MyCollectionsEventLogger {
    /**
     * The only method here that sets the system tab, taken from KKApp.referrerUrl when it is
     * called; the destination object is fixed to "queue".
     */
    fun trackAddAll() {
        EventLogController.recordEvent(
            EventLogBuilder(eventName = "Add all")
                .setScreenName(screenName = "My collections")
                .setSystemTab(systemTab = KKApp.referrerUrl)
                .setObjectType(objectType = "destination")
                .setObjectId(objectId = "queue")
                .setSourceType(sourceType = "local playlist")
                .setVersion(version = "1.1")
                .build()
        )
    }

    /**
     * The index is zero-based while the logged order is one-based, so index 0 is recorded as "1".
     */
    fun trackPlayEpisode(
        id: String,
        index: Int
    ) {
        // Source type and id are fixed to collected episodes, so this only fits episodes played
        // from that list.
        EventLogController.recordEvent(
            EventLogBuilder("Play")
                .setScreenName("My collections")
                .setObjectType("episode")
                .setObjectId(id)
                .setObjectOrder((index + 1).toString())
                .setSourceType("local playlist")
                .setSourceId("collected episode")
                .setVersion("1.1")
                .build()
        )
    }

    fun trackPlayAll() {
        // The object id is an empty string; the event is identified only by its object type and
        // the fixed source.
        EventLogController.recordEvent(
            EventLogBuilder("Play all")
                .setScreenName("My collections")
                .setObjectType("local playlist")
                .setObjectId("")
                .setSourceType("local playlist")
                .setSourceId("collected episode")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Unlike trackPlayEpisode, the caller supplies source type and id; the order is again index +
     * 1, so index 4 becomes "5".
     */
    fun trackPlaySong(songId: String, index: Int, sourceType: String, sourceId: String) {
        EventLogController.recordEvent(EventLogBuilder("Play")
            .setScreenName("My collections")
            .setObjectType("song")
            .setObjectId(songId)
            .setSourceType(sourceType)
            .setSourceId(sourceId)
            .setObjectOrder((index + 1).toString())
            .setVersion("1.1")
            .build()
        )
    }

    fun trackPlayAllFromSource(sourceType: String, sourceId: String) {
        // Object type and id are both empty, so only the caller's source type and id say what was
        // played.
        EventLogController.recordEvent(EventLogBuilder("Play all")
            .setScreenName("My collections")
            .setObjectType("")
            .setObjectId("")
            .setSourceType(sourceType)
            .setSourceId(sourceId)
            .setVersion("1.1")
            .build()
        )
    }

    fun trackAlbumClick(albumId: String) {
        // Click events for albums and playlists carry no order or source fields.
        EventLogController.recordEvent(EventLogBuilder("Click")
            .setScreenName("My collections")
            .setObjectType("album")
            .setObjectId(albumId)
            .setVersion("1.1")
            .build())
    }

    fun trackPlaylistClick(playlistId: String) {
        EventLogController.recordEvent(EventLogBuilder("Click")
            .setScreenName("My collections")
            .setObjectType("playlist")
            .setObjectId(playlistId)
            .setVersion("1.1")
            .build())
    }

    fun trackTabSwitch(tabName: String) {
        // The tab name itself is stored as the object id.
        EventLogController.recordEvent(EventLogBuilder("Switch")
            .setScreenName("My collections")
            .setObjectType("tab")
            .setObjectId(tabName)
            .setVersion("1.1")
            .build())
    }

    fun trackEpisodeCollectIconClick(episodeInfo: PodcastEpisode) {
        // The object id stays empty; the episode is identified through the collection id, with its
        // channel id as source id and the collection type chosen by hasPlaylist.
        EventLogController.recordEvent(EventLogBuilder("Click")
            .setScreenName("My collections")
            .setObjectType("collect icon")
            .setObjectId("")
            .setSourceType("local-library-collected-episode")
            .setSourceId(episodeInfo.channelId)
            .setCollectionType(if (episodeInfo.hasPlaylist) "episode with music" else "episode")
            .setCollectionId(episodeInfo.id)
            .setVersion("1.1")
            .build())
    }

    fun trackOfflineEpisodeMoreClick(episodeInfo: PodcastEpisode) {
        // Uses its own screen name, puts the episode id into the source id and sets no collection
        // fields.
        EventLogController.recordEvent(EventLogBuilder("Click")
            .setScreenName("Local library offline podcast more")
            .setObjectType("collect icon")
            .setObjectId("")
            .setSourceType("local-library-offline-episode")
            .setSourceId(episodeInfo.id)
            .setVersion("1.1")
            .build())
    }

    fun trackSongCollectIconClick(track: Track) {
        // The source id is the track's album id and the collection id is the track id.
        EventLogController.recordEvent(EventLogBuilder("Click")
            .setScreenName("My collections")
            .setObjectType("collect icon")
            .setObjectId("")
            .setSourceType("local-library-collected-songs")
            .setSourceId(track.album.id)
            .setCollectionType("song")
            .setCollectionId(track.id)
            .setVersion("1.1")
            .build())
    }
}
