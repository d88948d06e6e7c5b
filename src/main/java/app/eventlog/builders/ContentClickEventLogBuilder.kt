/*
 * Builds click and search event log entries by setting action, object type and object id on a
 * KKEventLogBuilder. Each method returns the same builder, so calls can be chained. The companion
 * factories preset the screen name, and sometimes the action, tab name or version, for search
 * screens. A click or search method then names what was acted on. Search type and source type are
 * written straight into eventLog under their own keys.
 */
package app.eventlog.builders

import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.ContentItem
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.eventlog.KKEventLogBuilder

class ContentClickEventLogBuilder : KKEventLogBuilder<ContentClickEventLogBuilder>() {
    object SearchSources {
        const val HISTORY = "history"
        const val SUGGESTION = "suggestion"
        const val DIRECT = "direct"
    }

    /**
     * Every instance starts at version "1.1" before any factory or chained call runs. A later
     * setVersion call, as in two of the factories, writes the same value again.
     */
    init {
        setVersion("1.1")
    }

    fun clickAlbum(album: Album): ContentClickEventLogBuilder {
        setAction("Click")
        setObjectType("album")
        setObjectId(album.id.toString())
        return this
    }

    fun clickArtist(artist: Artist): ContentClickEventLogBuilder {
        setAction("Click")
        setObjectType("artist")
        setObjectId(artist.artistId.toString())
        return this
    }

    fun clickCategory(category: ContentItem): ContentClickEventLogBuilder {
        setAction("Click")
        // Only "genre" and "mood" set an object type. Any other category type leaves the object
        // type as it was, but the id below is still written.
        when (category.type) {
            "genre" -> setObjectType("genre")
            "mood" -> setObjectType("mood")
        }
        setObjectId(category.id)
        return this
    }

    fun clickPlaylist(playlist: UserPlaylist): ContentClickEventLogBuilder {
        setAction("Click")
        setObjectType("playlist")
        setObjectId(playlist.playlistId)
        return this
    }

    fun clickPodcast(channel: PodcastChannelInfo): ContentClickEventLogBuilder {
        setAction("Click")
        setObjectType("podcast")
        setObjectId(channel.id)
        return this
    }

    fun clickEpisode(episodeInfo: PodcastEpisode): ContentClickEventLogBuilder {
        setAction("Click")
        setObjectType("episode")
        setObjectId(episodeInfo.id)
        return this
    }

    fun clickCollectIcon(track: Track): ContentClickEventLogBuilder {
        setAction("Click")
        setObjectType("collect icon")
        // The object id is set to an empty string. The track is identified instead by its album
        // id, stored as source id, and its own id, stored as song id.
        setObjectId("")
        setSourceId(track.album.id)
        setSongId(track.id)
        return this
    }

    fun setDirectSource(): ContentClickEventLogBuilder {
        setSearchSourceType(SearchSources.DIRECT)
        return this
    }

    fun setSuggestionSource(): ContentClickEventLogBuilder {
        setSearchSourceType(SearchSources.SUGGESTION)
        return this
    }

    /**
     * This replaces any action set earlier with "Search". An eventName passed to createSearch is
     * overwritten if this is called after it.
     */
    fun searchTerm(searchTerm: String): ContentClickEventLogBuilder {
        setAction("Search")
        setObjectType("search term")
        setObjectId(searchTerm)
        return this
    }

    fun setSearchType(searchType: String): ContentClickEventLogBuilder {
        eventLog.putString("search type", searchType)
        return this
    }

    /**
     * Despite the parameter name, the value goes under the "source type" key. setDirectSource and
     * setSuggestionSource both pass their constants through here.
     */
    fun setSearchSourceType(searchType: String): ContentClickEventLogBuilder {
        eventLog.putString("source type", searchType)
        return this
    }

    companion object {
        @JvmStatic
        fun createSearchAcr(): ContentClickEventLogBuilder {
            return ContentClickEventLogBuilder().setScreenName("Search acr")
        }

        @JvmStatic
        fun createSearch(eventName: String): ContentClickEventLogBuilder {
            // The action set here stays only until a click or search method is chained, because
            // those methods call setAction again.
            return ContentClickEventLogBuilder().setScreenName("Search").setAction(eventName)
        }

        @JvmStatic
        fun createSearchWithTab(tabName: String, eventName: String): ContentClickEventLogBuilder {
            return ContentClickEventLogBuilder().setScreenName("Search").setAction(eventName).setTabName(tabName)
        }

        @JvmStatic
        fun createRecentSearchMore(): ContentClickEventLogBuilder {
            return ContentClickEventLogBuilder().setScreenName("Recent search more").setVersion("1.1")
        }

        @JvmStatic
        fun createSearchList(): ContentClickEventLogBuilder {
            return ContentClickEventLogBuilder().setScreenName("Search list").setVersion("1.1")
        }
    }
}
