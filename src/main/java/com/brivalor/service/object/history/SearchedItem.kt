/*
 * A closed set of search results, one wrapper per content kind. Because the class is sealed, a
 * when expression over it can cover every case without an else branch.
 */
package com.brivalor.service.`object`.history

import app.card.PodcastChannelInfo
import app.card.PodcastEpisode

import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.Track

import java.io.Serializable

sealed class SearchedItem : Serializable {
    /**
     * As a data class, each wrapper compares equal to another wrapper of the same kind when the
     * wrapped objects are equal.
     */
    data class SearchedTrack(val track: Track) : SearchedItem()
    data class SearchedAlbum(val album: Album) : SearchedItem()
    data class SearchedUserPlaylist(val userPlaylist: UserPlaylist) : SearchedItem()
    data class SearchedArtist(val artist: Artist) : SearchedItem()
    data class SearchedPodcastChannel(val podcastChannel: PodcastChannelInfo) : SearchedItem()
    data class SearchedPodcastEpisode(val podcastEpisode: PodcastEpisode) : SearchedItem()
}
