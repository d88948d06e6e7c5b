/*
 * Uploads a new user playlist for sharing as a multipart POST. The image bytes go in the raw body,
 * while name, description and track ids travel as one JSON string under the data parameter. The
 * chained setters fill the fields, and addParams reads them when the parameters are built. Gson
 * parses the reply into ShareResult, and only the id of its data object is returned.
 */
package com.brivalor.api.implementation.collections

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.service.`object`.Track
import org.json.JSONArray
import org.json.JSONObject

class UserPlaylistShareApi : ApiRequest<UserPlaylistShareApi, String>() {

    private var name = ""
    private var tracks: List<Track> = ArrayList()
    private var imageData = byteArrayOf()
    private var description = ""

    override fun getHttpMethod(): Int = 1

    override fun getRequestType(): String = "photo"

    override fun getContentType(): String = "multipart/form-data; boundary=---BOUNDARY"

    override fun getRawBody(): ByteArray = imageData

    override fun getRequestPath(): String = requestUrl + "/user_playlist_share.php"

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "ds"

    override fun addParams(paramMap: MutableMap<String, String>) {
        super.addParams(paramMap)

        // Only track ids are sent, in list order. For example, two tracks with ids 7 and 9, name
        // "Road" and no description give an object with name "Road", an empty description and
        // song_ids [7,9].
        val jsonArray = JSONArray()
        for (track in tracks) {
            jsonArray.put(track.id)
        }

        val jsonObject = JSONObject()
        jsonObject.put("name", name)
        jsonObject.put("description", description)
        jsonObject.put("song_ids", jsonArray)

        paramMap["data"] = jsonObject.toString()
    }

    /**
     * A reply without a data object yields an empty string rather than null.
     */
    override fun parseEntity(gson: Gson, result: String): String =
            gson.fromJson(result, ShareResult::class.java).data?.getId() ?: ""

    fun setName(name: String): UserPlaylistShareApi {
        this.name = name
        return this
    }

    fun setTracks(tracks: List<Track>): UserPlaylistShareApi {
        this.tracks = tracks
        return this
    }

    fun setImageData(imageData: ByteArray): UserPlaylistShareApi {
        this.imageData = imageData
        return this
    }

    fun setDescription(description: String): UserPlaylistShareApi {
        this.description = description
        return this
    }

    /**
     * Gson fills these private fields by their serialized names, and a key missing from the reply
     * leaves the initial 0 or empty string.
     */
    class ShareData {
        @SerializedName("song_limit")
        private var songLimit: Int = 0
        @SerializedName("id")
        private var id: String = ""
        @SerializedName("url")
        private var url: String = ""

        fun setSongLimit(songLimit: Int) {
            this.songLimit = songLimit
        }

        fun setId(id: String) {
            this.id = id
        }

        fun setUrl(url: String) {
            this.url = url
        }

        fun getSongLimit(): Int {
            return songLimit
        }

        fun getId(): String {
            return id
        }

        fun getUrl(): String {
            return url
        }
    }

    class ShareResult {

        /**
         * @return The data
         */
        /**
         * @param data The data
         */
        @SerializedName("data")
        var data: ShareData? = null

    }
}
