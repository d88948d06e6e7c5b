/*
 * Describes a request that creates one playlist, with the playlist id placed in the URL path.
 * parseEntity always reports true without reading the reply.
 */
package com.brivalor.api.implementation.collections

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest

class PlaylistCreateApi : ApiRequest<PlaylistCreateApi, Boolean>() {

    /**
     * This is read at call time, so setPlaylistId has to run first; with no id the path is
     * /collection/playlists//create.
     */
    @get:JvmName("requestPathValue")
    private val requestPath
        get() = requestUrl + "/collection/playlists/$playlistId/create"
    private var playlistId = ""

    override fun getHttpMethod(): Int = 0

    override fun getRequestPath(): String = requestPath

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "ds"

    override fun parseEntity(gson: Gson, result: String): Boolean = true

    fun setPlaylistId(playlistId: String): PlaylistCreateApi {
        this.playlistId = playlistId
        return this
    }
}
