/*
 * Fetches the playlist of a podcast episode and turns its mixed entries into typed items. The id
 * set through setEpisodeId goes into the v2 playlist path. The reply's data.playlist array is kept
 * as raw JSON objects, so parseEntity can read each entry's type before choosing a class to decode
 * it as. Entries of type audio become Audio and entries of type song become Music, and the result
 * keeps the reply's order.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import java.io.Serializable

class PodcastEpisodePlaylistApi(

) : ApiRequest<PodcastEpisodePlaylistApi, List<PodcastEpisodePlaylistApi.PlaylistItem>>() {

    override fun getHttpMethod(): Int = 0
    override fun getEncryptionMode(): Int = -1
    override fun getDomainType(): String = "podcast"

    private var episodeId: String? = null

    fun setEpisodeId(id: String): PodcastEpisodePlaylistApi {
        this.episodeId = id
        return this
    }

    override fun getRequestPath(): String {
        return "${requestUrl}/v2/episodes/$episodeId/playlist"
    }

    override fun parseEntity(gson: Gson, json: String?): List<PlaylistItem> {

        val result = mutableListOf<PlaylistItem>()

        val entity =
            gson.fromJson(
                json,
                DataEntity::class.java
            )

        // Each playlist item is decoded by its "type" field; unknown types are skipped.
        entity?.data?.playlist?.forEach {
            val type = it["type"].asString
            when (type) {
                "audio" -> {
                    result.add(gson.fromJson(it, Audio::class.java))
                }
                "song" -> {
                    result.add(gson.fromJson(it, Music::class.java))
                }
            }
        }

        // The list is empty when the reply has no playlist entries or when none of them has a
        // known type.
        return result
    }

    override fun addHeaders(headers: MutableMap<String, String>?) {
        headers?.put("Authorization", "Sid $sessionIdValue")
    }

    /**
     * Common supertype that lets Audio and Music share one result list; callers check the runtime
     * class or the type field to tell them apart.
     */
    open class PlaylistItem(
        @SerializedName("type")
        open var type: String
    ): Serializable

    /**
     * The JSON field duration_ms maps to duration, so the value stays in milliseconds. The empty
     * type passed to the constructor is not what decoding leaves behind, because Gson fills the
     * inherited type field from the entry itself.
     */
    data class Audio(
        @SerializedName("title")
        var title: String,
        @SerializedName("url")
        var url: String,
        @SerializedName("duration_ms")
        var duration: Long
    ): PlaylistItem(type = "")

    /**
     * Holds only the song's numeric id; any other song fields in the entry are not decoded.
     */
    data class Music(
        @SerializedName("id")
        var id: Long
    ): PlaylistItem(type = "")

    data class DataEntity(
        @SerializedName("data")
        var data: PlyalistEntity
    )

    /**
     * The entries stay as JsonObject so that parseEntity can inspect type before it picks Audio or
     * Music.
     */
    data class PlyalistEntity(
        @SerializedName("playlist")
        var playlist: List<JsonObject>
    )
}
