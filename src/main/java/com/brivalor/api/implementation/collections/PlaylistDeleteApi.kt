/*
 * Describes a request that deletes several playlists by joining their ids into one path segment.
 * parseEntity always returns true.
 */
package com.brivalor.api.implementation.collections

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest

class PlaylistDeleteApi : ApiRequest<PlaylistDeleteApi, Boolean>() {

    @get:JvmName("requestPathValue")

    private val requestPath: String
        get() = requestUrl + "/collection/playlists/$playlistIds/delete"
    private var playlistIds = ""

    override fun getHttpMethod(): Int = 0

    override fun getRequestPath(): String = requestPath

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "ds"

    override fun parseEntity(gson: Gson, result: String): Boolean = true

    fun setPlaylistIdList(playlistIdList: List<String>): PlaylistDeleteApi {
        // For example, ["7","9"] becomes "7,9". More than 50 ids are cut to the first 50, followed
        // by joinToString's "..." marker.
        playlistIds = playlistIdList.joinToString(separator = ",", limit = MAX_PLAYLIST_COUNT)
        return this
    }

    companion object {
        const val MAX_PLAYLIST_COUNT = 50
    }
}
