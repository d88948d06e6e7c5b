/*
 * Bundles a track list with play parameters, an optional history entry and a name; every field has
 * a default, so an empty instance needs no arguments.
 */
package model

import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.history.HistoryItem
import com.brivalor.service.`object`.history.UserPlaylistHistoryItem

data class PlaylistFilterData(
        var tracks: ArrayList<Track> = arrayListOf(),
        val playlistParams: PlayParams = PlayParams(),
        val playlistHistoryData: HistoryItem? = null,
        val playlistName: String = ""
) {

        /**
         * Builds from a user playlist: its songs become the tracks, its name the name, and it is
         * wrapped as a user-playlist history item.
         */
        constructor(userPlaylist: Playlist, playlistParams: PlayParams) : this(userPlaylist.songs, playlistParams, UserPlaylistHistoryItem(userPlaylist.toUserPlaylist()), userPlaylist.name)
}
