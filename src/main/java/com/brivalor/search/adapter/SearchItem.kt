/*
 * Wraps each kind of row a search list can hold (a suggestion, a preview, a section header or a
 * recent search) in one serializable sealed type. Accessors return a row's payload, or null when
 * the row is another kind.
 */
package com.brivalor.search.adapter

import com.brivalor.service.`object`.history.SearchedItem
import java.io.Serializable
import model.KindData
import model.SearchSection
import model.SearchSuggestion

sealed class SearchItem : Serializable {

    data class Suggestion(val suggestion: SearchSuggestion) : SearchItem()

    data class Preview(val preview: KindData) : SearchItem()

    data class SectionHeader(val title: SearchSection) : SearchItem()

    data class RecentSearch(val recentSearch: SearchedItem) : SearchItem()

    /**
     * A row that is not a RecentSearch gives null before let runs, and null fails the is check. So
     * every history accessor returns null both for another row kind and for another history
     * subtype.
     */
    fun asAlbum() = (this as? RecentSearch)?.recentSearch.let {
        if (it is SearchedItem.SearchedAlbum) {
            it.album
        } else {
            null
        }
    }

    fun asArtist() = (this as? RecentSearch)?.recentSearch.let {
        if (it is SearchedItem.SearchedArtist) {
            it.artist
        } else {
            null
        }
    }

    fun asPodcastChannel() = (this as? RecentSearch)?.recentSearch.let {
        if (it is SearchedItem.SearchedPodcastChannel) {
            it.podcastChannel
        } else {
            null
        }
    }

    fun asPodcastEpisode() = (this as? RecentSearch)?.recentSearch.let {
        if (it is SearchedItem.SearchedPodcastEpisode) {
            it.podcastEpisode
        } else {
            null
        }
    }

    /**
     * The non-history accessors need only the safe cast, since each variant holds exactly one
     * payload.
     */
    fun asPreview() = (this as? Preview)?.preview

    fun asTitle() = (this as? SectionHeader)?.title

    fun asSuggestion() = (this as? Suggestion)?.suggestion

    fun asTrack() = (this as? RecentSearch)?.recentSearch.let {
        if (it is SearchedItem.SearchedTrack) {
            it.track
        } else {
            null
        }
    }

    fun asPlaylist() = (this as? RecentSearch)?.recentSearch.let {
        if (it is SearchedItem.SearchedUserPlaylist) {
            it.userPlaylist
        } else {
            null
        }
    }
}
