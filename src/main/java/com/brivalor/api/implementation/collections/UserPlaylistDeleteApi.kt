/*
 * Describes a request to delete user playlists that sends their ids as a playlist_ids query
 * parameter instead of in the path. Any reply counts as success.
 */
package com.brivalor.api.implementation.collections

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest

class UserPlaylistDeleteApi : ApiRequest<UserPlaylistDeleteApi, Boolean>() {

    @get:JvmName("requestPathValue")

    private val requestPath: String
        get() = requestUrl + "/user_playlist_delete.php"
    private var playlistIds = ""

    override fun getHttpMethod(): Int = 0

    override fun getRequestPath(): String = requestPath

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "ds"

    override fun parseEntity(gson: Gson, result: String): Boolean = true

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        // Keeps the base parameters and adds the ids, so an unset list sends an empty value.
        super.addExtraParams(paramMap)
        paramMap["playlist_ids"] = playlistIds
    }

    fun setPlaylistIds(playlistIds: ArrayList<String>): UserPlaylistDeleteApi {
        // The default separator is ", ", so ["3","8"] becomes "3, 8", and there is no cap on the
        // count.
        this.playlistIds = playlistIds.joinToString()
        return this
    }
}
