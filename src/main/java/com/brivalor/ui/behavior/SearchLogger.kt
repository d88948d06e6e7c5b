/*
 * Builds one analytics event for each search-screen user action and passes it straight to
 * EventLogController.recordEvent. Some methods start from a bare ContentClickEventLogBuilder and
 * set every field themselves. The others start from one of the builder's factory methods and add
 * only a source type and a click target. Fields taken from KKApp.referrerUrl carry whatever tab
 * label is stored there when the method runs, and TabNavigationController rewrites that label on
 * each tab change. The class keeps no state, so its methods can be called in any order.
 */
package com.brivalor.ui.behavior

import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import app.eventlog.builders.ContentClickEventLogBuilder
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.ContentItem
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.KKApp

class SearchLogger {

    /**
     * The system tab is read at call time, so the event carries the label KKApp.referrerUrl holds
     * when the tap happens.
     */
    fun logSearchBarTap() {
        val eventLog = ContentClickEventLogBuilder()
            .setAction("Click")
            .setScreenName("Search")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("search bar")
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(eventLog)
    }

    fun logSearchSongClick(track: Track) {
        val eventLog = ContentClickEventLogBuilder.createSearch("Click")
            .setSourceType("search-song")
            .clickCollectIcon(track)
            .build()
        EventLogController.recordEvent(eventLog)
    }

    /**
     * The result's position becomes the object id as text and the typed query becomes the source
     * id. For index 3 and query "jazz", the event carries object id "3" and source id "jazz".
     */
    fun logSearchResultView(queryText: String, index: Int) {
        val eventLog = ContentClickEventLogBuilder()
            .setAction("View")
            .setScreenName("Search")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("result")
            .setObjectId(index.toString())
            .setSourceType("search term")
            .setSourceId(queryText)
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(eventLog)
    }

    /**
     * Here the screen name and source type come from the caller. The source id is the track's
     * album id, and the play position is sent as text.
     */
    fun logSongPlay(screenName: String, sourceType: String, track: Track, order: Int) {
        val eventLog = ContentClickEventLogBuilder()
            .setAction("Play")
            .setScreenName(screenName)
            .setObjectType("song")
            .setObjectId(track.id.toString())
            .setSourceType(sourceType)
            .setSourceId(track.album.id.toString())
            .setObjectOrder(order.toString())
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(eventLog)
    }

    /**
     * This method, logSearchSongClick, logRecentSongClick and logListSongClick share one shape: a
     * factory, a source type string and clickCollectIcon. They differ only in the factory used and
     * the source type attached.
     */
    fun logAcrSongClick(track: Track) {
        val eventLog = ContentClickEventLogBuilder.createSearchAcr()
            .setSourceType("search-acr")
            .clickCollectIcon(track)
            .build()
        EventLogController.recordEvent(eventLog)
    }

    fun logRecentSongClick(track: Track) {
        val eventLog = ContentClickEventLogBuilder.createRecentSearchMore()
            .setSourceType("search-song-recently")
            .clickCollectIcon(track)
            .build()
        EventLogController.recordEvent(eventLog)
    }

    /**
     * The click method is chosen by the item's runtime type. Any other type, a Track included,
     * yields null, so nothing is built or recorded.
     */
    fun logItemClick(item: Any) {
        val builder = ContentClickEventLogBuilder.createRecentSearchMore()
        val eventLog = when (item) {
            is Artist -> builder.clickArtist(item)
            is Album -> builder.clickAlbum(item)
            is UserPlaylist -> builder.clickPlaylist(item)
            is PodcastChannelInfo -> builder.clickPodcast(item)
            is PodcastEpisode -> builder.clickEpisode(item)
            else -> null
        }
        eventLog?.build()?.also { EventLogController.recordEvent(it) }
    }

    /**
     * Categories are recorded through clickCategory, using the same search-list factory and source
     * type as the list song, artist, album and playlist clicks.
     */
    fun logCategoryClick(category: ContentItem) {
        val eventLog = ContentClickEventLogBuilder.createSearchList()
            .setSourceType("search-list")
            .clickCategory(category)
            .build()
        EventLogController.recordEvent(eventLog)
    }

    /**
     * This differs from logList only in calling setSuggestionSource where logList calls
     * setDirectSource.
     */
    fun logSearchListSearch(searchTerm: String) {
        val eventLog = ContentClickEventLogBuilder()
            .setScreenName("Search list")
            .searchTerm(searchTerm)
            .setSuggestionSource()
            .build()
        EventLogController.recordEvent(eventLog)
    }

    fun logListSongClick(track: Track) {
        val eventLog = ContentClickEventLogBuilder.createSearchList()
            .setSourceType("search-list")
            .clickCollectIcon(track)
            .build()
        EventLogController.recordEvent(eventLog)
    }

    fun logArtistClick(artist: Artist) {
        val eventLog = ContentClickEventLogBuilder.createSearchList()
            .setSourceType("search-list")
            .clickArtist(artist)
            .build()
        EventLogController.recordEvent(eventLog)
    }

    fun logList(searchTerm: String) {
        val eventLog = ContentClickEventLogBuilder()
            .setScreenName("Search list")
            .searchTerm(searchTerm)
            .setDirectSource()
            .build()
        EventLogController.recordEvent(eventLog)
    }

    fun logAlbumClick(album: Album) {
        val eventLog = ContentClickEventLogBuilder.createSearchList()
            .setSourceType("search-list")
            .clickAlbum(album)
            .build()
        EventLogController.recordEvent(eventLog)
    }

    fun logPlaylistClick(playlist: UserPlaylist) {
        val eventLog = ContentClickEventLogBuilder.createSearchList()
            .setSourceType("search-list")
            .clickPlaylist(playlist)
            .build()
        EventLogController.recordEvent(eventLog)
    }
}
