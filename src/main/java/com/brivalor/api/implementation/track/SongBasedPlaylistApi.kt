/*
 * Requests a playlist built around one song and turns the JSON reply into a result object.
 * addParams sends the song id, a key value, the URL-encoded GMT offset and, if set, an algorithm.
 * parseEntity walks the nested entity classes down to the playlist, copying its id, title, content
 * and photos. It then parses each song element into a track and records any string tracking value
 * by track id. No retries are made.
 */
package com.brivalor.api.implementation.track

import android.util.LongSparseArray
import app.converter.ModelConverter
import app.format.ArtistRoleFormatter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.commonentity.ExtrasEntity
import com.brivalor.api.commonentity.PhotoInfo
import com.brivalor.api.commonentity.SongEntity
import com.brivalor.service.`object`.Photo
import com.brivalor.service.`object`.Track
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone

class SongBasedPlaylistApi(var songId: String, var algorithm: String?) :
    ApiRequest<SongBasedPlaylistApi, SongBasedPlaylistApi.SongBasedPlaylistResult>() {
    // Formats the default time zone's raw offset as "GMT+hh:mm" or "GMT-hh:mm".
    private fun getTimeZone(): String {
        val tz = TimeZone.getDefault()
        val offset = tz.rawOffset
        val absOffset = Math.abs(offset)
        // Hours come from whole 3,600,000 ms units and minutes from the remaining 60,000 ms units,
        // e.g. a raw offset of 19800000 gives "GMT+05:30" and -12600000 gives "GMT-03:30"; the raw
        // offset leaves out daylight saving.
        return String.format(
            Locale.US,
            "GMT%s%02d:%02d",
            if (offset >= 0) "+" else "-",
            absOffset / 3600000,
            absOffset / 60000 % 60
        )
    }

    override fun getRequestPath(): String = "${requestUrl}/v1/song-based-playlist"

    override fun parseEntity(gson: Gson, result: String): SongBasedPlaylistResult {
        val entity = gson.fromJson(result, SongBasedEntity::class.java)
        return SongBasedPlaylistResult().apply {
            listId = entity.data.playlistEntity.listId
            title = entity.data.playlistEntity.title
            description = entity.data.playlistEntity.content
            for (photo in entity.data.playlistEntity.photos) {
                photos.add(Photo(photo))
            }
            // Songs stay raw JsonElements until here, so each is converted on its own; an element
            // Gson maps to null is skipped instead of added.
            for (songElement in entity.data.playlistEntity.songs) {
                val trackEntity = gson.fromJson(
                    songElement,
                    SongEntity::class.java
                )
                // A tracking entry is stored only when extras is a JSON object whose "tracking"
                // member is a primitive; a later track with the same id replaces the earlier
                // entry.
                trackEntity?.let {
                    val track = ArtistRoleFormatter.createTrack(trackEntity)
                    tracks.add(track)
                    (trackEntity.extras as? JsonObject)?.get("tracking")?.takeIf { it.isJsonPrimitive }?.asString?.let { tr ->
                        trackTrackings.put(track.id, tr)
                    }
                }
            }
        }
    }

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "ds"

    override fun addParams(parameterMap: MutableMap<String, String>) {
        parameterMap["song_id"] = songId
        parameterMap["kkid"] = privateKeyValue
        // Encoding turns the sign and colon into escapes, e.g. "GMT+05:30" becomes
        // "GMT%2B05%3A30", so a plus is not read as a space.
        parameterMap["timezone"] = URLEncoder.encode(getTimeZone(), "utf-8")
        algorithm?.let {
            parameterMap["algorithm"] = it
        }
    }

    override fun getMaxRetries(): Int = 0

    /**
     * trackTrackings maps each track id to its tracking string, filled only for tracks that carry
     * one.
     */
    data class SongBasedPlaylistResult(
        var listId: String = "",
        var title: String = "",
        var description: String = "",
        val photos: ArrayList<Photo> = arrayListOf(),
        val tracks: ArrayList<Track> = arrayListOf(),
        val tracking: String = "",
        val trackTrackings: LongSparseArray<String> = LongSparseArray()
    )

    data class SongBasedEntity(
        @SerializedName("data") var data: DataEntity
    )

    data class DataEntity(
        @SerializedName("playlist") var playlistEntity: PlaylistEntity
    )

    data class PlaylistEntity(
        @SerializedName("extras") var extras: ExtrasEntity? = null,
        @SerializedName("url") val url: String,
        @SerializedName("title") val title: String,
        @SerializedName("content") val content: String,
        @SerializedName("cover_photo_infos") val photos: ArrayList<PhotoInfo>,
        @SerializedName("songlist_id") val listId: String,
        @SerializedName("songs") var songs: ArrayList<JsonElement>
    )
}
