package com.brivalor.domain.model.entity.playlist

import com.google.gson.annotations.SerializedName

open class BaseUserPlaylistEntity {
    @SerializedName("playlists")
    val playlists: List<PlaylistResponse.Playlist>? = null
}
