/*
 * One Gson-mapped entry with a nested artist and album, converted two ways. toPlaybackInfo
 * flattens it into a channel program with empty-string and zero fallbacks, and toTrackObject
 * builds a service track that embeds the album conversion.
 */
package api.entity

import app.channel.ChannelProgram
import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.Track

data class DataItem(@SerializedName("duration") val duration: Long? = null,
                         @SerializedName("explicit") val explicit: Boolean? = null,
                         @SerializedName("artist") val artist: Artist? = null,
                         @SerializedName("album") val album: Album? = null,
                         @SerializedName("name") val name: String? = null,
                         @SerializedName("available") val available: Boolean? = null,
                         @SerializedName("started_at") val startedAt: Long? = null,
                         @SerializedName("id") val id: String? = null,
                         @SerializedName("url") val url: String? = null
                         ) {
    fun toPlaybackInfo(): ChannelProgram {
        // A null album or artist gives empty ids and names, and a missing startedAt becomes 0, so
        // every argument passed is non-null.
        return ChannelProgram(
                songId = id ?: "",
                songName = name ?: "",
                albumId = album?.id ?: "",
                albumName = album?.name ?: "",
                coverUrl = album?.coverUrl ?: "",
                artistId = artist?.id ?: "",
                artistName = artist?.name ?: "",
                startedAt = startedAt ?: 0
        )
    }

    fun toTrackObject(): Track {
        val track = Track()
        track.encryptedId = this.id
        // The album is assigned only when the entry has one; otherwise the track keeps whatever
        // album Track() starts with.
        this.album?.let { track.album = it.toAlbumInfo() }
        track.introUrl = this.url
        track.isExplicit = this.explicit ?: false
        track.duration = this.duration ?: 0
        return track
    }
}
