/*
 * Filters one of four in-memory lists (tracks, playlists, albums or podcast episodes) by a
 * case-insensitive substring and hands the matches to a SearchFilterCallback. Callers pick the
 * list kind and supply its items through setSources before filtering. performFiltering then runs
 * on the Filter's worker thread and matches on the fields of that kind. publishResults casts the
 * matches back to that kind and passes them to one listener method. Both phases read filterType,
 * so a setSources call between them changes which branch publishResults takes.
 */
package com.brivalor.searchfilter

import android.widget.Filter
import app.card.PodcastEpisode
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserPlaylist

class SearchFilter(private val listener: SearchFilterCallback) : Filter() {

    /**
     * Type codes for setSources; any value other than 1 to 3 is handled like TRACKS.
     */
    object FilterType {
        const val TRACKS = 0
        const val PLAYLISTS = 1
        const val ALBUMS = 2
        const val EPISODES = 3
    }

    private var filterType = FilterType.TRACKS
    private var tracks = arrayListOf<Track>()
    private var playlists = arrayListOf<UserPlaylist>()
    private var albums = arrayListOf<Album>()
    private var episodes: List<PodcastEpisode> = emptyList()

    /**
     * Replaces all four sources at once, so any list not passed is reset to empty; the lists are
     * kept by reference.
     */
    fun setSources(
        filterType: Int = FilterType.TRACKS,
        tracks: ArrayList<Track> = arrayListOf(),
        playlists: ArrayList<UserPlaylist> = arrayListOf(),
        albums: ArrayList<Album> = arrayListOf(),
        episodes: List<PodcastEpisode> = emptyList()
    ) {
        this.filterType = filterType
        this.tracks = tracks
        this.playlists = playlists
        this.albums = albums
        this.episodes = episodes
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        // A null constraint becomes an empty string, which every name contains, so every item of
        // the chosen kind matches.
        val filterString = constraint?.toString() ?: ""
        val list = arrayListOf<Any>()

        if (filterType == FilterType.PLAYLISTS) {
            playlists.forEach { playlist ->
                if (playlist.name.contains(filterString, ignoreCase = true)) {
                    list.add(playlist)
                }
            }
        } else if (filterType == FilterType.ALBUMS) {
            // An album matches on its own name or on its artist's name.
            albums.forEach { album ->
                if (album.name.contains(filterString, ignoreCase = true) or album.artist.artistName.contains(filterString, ignoreCase = true)) {
                    list.add(album)
                }
            }
        } else if (filterType == FilterType.EPISODES) {
            // An episode matches on its title, its channel's title or the channel author's name; a
            // null author counts as no match.
            episodes.forEach { episode ->
                if (episode.title.contains(filterString, ignoreCase = true) ||
                    episode.channel.title.contains(filterString, ignoreCase = true) ||
                    episode.channel.author?.name?.contains(filterString, ignoreCase = true) == true
                ) {
                    list.add(episode)
                }
            }
        } else {
            // Any unknown filterType falls through to tracks, which match on track, album or
            // artist name; e.g. "rock" matches a track whose album is "Rock Hits".
            tracks.forEach { track ->
                if (track.name.contains(filterString, ignoreCase = true) or track.album.name.contains(filterString, ignoreCase = true) or track.artistName.contains(filterString, ignoreCase = true)) {
                    list.add(track)
                }
            }
        }
        results.count = list.size
        results.values = list

        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // A null result or a non-collection value gives the listener an empty list, and
        // filterIsInstance drops items of any other type.
        val filteredList = results?.values as? Collection<*>
        if (filterType == FilterType.PLAYLISTS) {
            listener.onAlbumsLoaded(filteredList?.filterIsInstance(UserPlaylist::class.java) ?: emptyList())
        } else if (filterType == FilterType.ALBUMS) {
            listener.onMediaItemsLoaded(filteredList?.filterIsInstance(Album::class.java) ?: emptyList())
        } else if (filterType == FilterType.EPISODES) {
            listener.onPlaylistsLoaded(filteredList?.filterIsInstance(PodcastEpisode::class.java) ?: emptyList())
        } else {
            listener.onTracksLoaded(filteredList?.filterIsInstance(Track::class.java) ?: emptyList())
        }
    }
}
