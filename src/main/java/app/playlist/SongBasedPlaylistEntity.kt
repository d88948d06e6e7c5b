/*
 * These are Gson-mapped shapes of a playlist response, in which an outer object wraps a single
 * "playlist" object holding metadata, cover photos and optional songs.
 */
package app.playlist

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.ExtrasEntity
import com.brivalor.api.commonentity.PhotoInfo

data class SongBasedPlaylistEntity(@SerializedName("playlist") var playlistEntity: PlaylistEntity?) {

    /**
     * Property names differ from the JSON keys, so listId is read from "songlist_id" and photos
     * from "cover_photo_infos". Only extras and songs are var with null defaults.
     */
    data class PlaylistEntity(
        @SerializedName("extras") var extras: ExtrasEntity? = null,
        @SerializedName("url") val url: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("content") val content: String?,
        @SerializedName("cover_photo_infos") val photos: ArrayList<PhotoInfo>,
        @SerializedName("songlist_id") val listId: String?,
        @SerializedName("songs") var songs: ArrayList<SongInfo>? = null
    )
}
