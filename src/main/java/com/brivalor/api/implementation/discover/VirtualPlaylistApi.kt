/*
 * Builds the request for one song list, addressed by an encrypted id, and turns its JSON reply
 * into a flat result with title, cover, source, tracks and per-song tracking strings keyed by song
 * id. Callers set the id through setEncryptedId before the path is built. parseEntity then reads
 * data.playlist, converts each raw song with Gson and ArtistRoleFormatter, and fills the result.
 */
package com.brivalor.api.implementation.discover

import androidx.collection.SparseArrayCompat
import app.format.ArtistRoleFormatter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.SongEntity
import com.brivalor.api.implementation.discover.entity.PlaylistResponse
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.Track

class VirtualPlaylistApi(pageUri: String?) : DiscoverBaseRequest<VirtualPlaylistApi, VirtualPlaylistApi.VirtualPlaylistResult>(pageUri) {
    data class VirtualPlaylistResult(
        @SerializedName("title") var title: String = "",
        @SerializedName("content") var content: String = "",
        @SerializedName("sourceType") var sourceType: String = "",
        @SerializedName("tracking") var tracking: String = "",
        @SerializedName("source") var source: JsonObject = JsonObject(),
        @SerializedName("photo") var photo: PhotoUrl = PhotoUrl(),
        @SerializedName("background") var background: String = "",
        @SerializedName("tracks") var tracks: ArrayList<Track> = ArrayList(),
        @SerializedName("trackings") var trackings: SparseArrayCompat<String> = SparseArrayCompat()
    )

    /**
     * Stays empty until setEncryptedId runs, in which case the path ends in "/v1/song-list/" with
     * no id.
     */
    private var encryptedId = ""

    override fun getRequestPath(): String {
        return requestUrl + "/v1/song-list/" + encryptedId
    }

    fun setEncryptedId(encryptedId: String): VirtualPlaylistApi {
        this.encryptedId = encryptedId
        return this
    }

    override fun getDomainType(): String {
        return "ds_recommended"
    }

    override fun getMaxRetries(): Int {
        // Returns 0, so this request asks for no retries.
        return 0
    }

    /**
     * If the reply or its data parses to null, a result with every field at its default is
     * returned: empty strings and empty collections.
     */
    override fun parseEntity(gson: Gson, result: String): VirtualPlaylistResult {
        val entity = gson.fromJson(result, PlaylistResponse::class.java)

        val virtualPlaylistResult = VirtualPlaylistResult()
        entity?.data?.let { data ->
            data.playlist.let {
                virtualPlaylistResult.title = it.title
                virtualPlaylistResult.content = it.content
                virtualPlaylistResult.photo = PhotoUrl(it.coverPhotoInfo)
                // A missing background becomes an empty string.
                virtualPlaylistResult.background = it.background ?: ""
                virtualPlaylistResult.source = data.source
                // Tracking keeps its empty default unless extras and its tracking are both
                // present.
                it.extras?.tracking?.let { tracking ->
                    virtualPlaylistResult.tracking = tracking
                }
                it.songs.forEach { track ->
                    val songEntity = gson.fromJson(track, SongEntity::class.java)
                    // Songs that parse to null are skipped. Tracking is stored only when extras is
                    // a JsonObject whose "tracking" is a primitive, e.g. song 5 with
                    // {"tracking":"x"} puts 5→"x". A repeated songId overwrites the earlier entry.
                    songEntity?.let { songEntity ->
                        virtualPlaylistResult.tracks.add(ArtistRoleFormatter.createTrack(songEntity))
                        (songEntity.extras as? JsonObject)?.get("tracking")?.takeIf { it.isJsonPrimitive }?.asString?.let { tracking ->
                            virtualPlaylistResult.trackings.put(songEntity.songId, tracking)
                        }
                    }
                }
            }
        }
        return virtualPlaylistResult
    }
}
