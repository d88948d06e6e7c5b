/*
 * Updates an existing user playlist with a multipart POST. The URL carries the playlist id, the
 * raw body holds the image bytes, and the data parameter holds name, description and song ids as
 * JSON. setPlaylist copies everything except the image from a UserPlaylist, setImageData adds the
 * image, and any reply counts as success.
 */
package com.brivalor.api.implementation.collections

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.Track
import org.json.JSONArray
import org.json.JSONObject

class UserPlaylistUpdateApi : ApiRequest<UserPlaylistUpdateApi, Boolean>() {

    /**
     * This is built on each read, so the id stored by setPlaylist is used even though the fields
     * are declared later. For example, id "p1" gives requestUrl + "/v1/playlists/p1/update".
     */
    @get:JvmName("requestPathValue")
    private val requestPath: String
        get() = requestUrl.run {
            "${this}/v1/playlists/$playlistId/update"
        }

    override fun getHttpMethod(): Int = 1

    override fun getRequestType(): String = "photo"

    override fun getContentType(): String = "multipart/form-data; boundary=---BOUNDARY"

    override fun getRequestPath(): String = requestPath

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "ds"

    override fun parseEntity(gson: Gson, result: String): Boolean = true

    override fun getRawBody(): ByteArray = imageData

    override fun addParams(paramMap: MutableMap<String, String>) {
        super.addParams(paramMap)

        val jsonArray = JSONArray()
        for (track in songs) {
            jsonArray.put(track.id)
        }

        val jsonObject = JSONObject().also {
            it.put("name", name)
            it.put("description", description)
            it.put("song_ids", jsonArray)
        }

        paramMap["data"] = jsonObject.toString()
    }

    private var playlistId = ""
    private var name = ""
    private var songs: List<Track> = ArrayList()
    private var imageData = byteArrayOf()
    private var description = ""

    fun setImageData(imageData: ByteArray): UserPlaylistUpdateApi {
        this.imageData = imageData
        return this
    }

    fun setPlaylist(userPlaylist: UserPlaylist): UserPlaylistUpdateApi {
        playlistId = userPlaylist.playlistId
        name = userPlaylist.name
        // The playlist's content field becomes the description that is sent.
        description = userPlaylist.content
        songs = userPlaylist.tracks

        return this
    }

}
