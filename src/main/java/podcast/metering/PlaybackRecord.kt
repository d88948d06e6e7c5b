/*
 * Mutable Gson-serialized record of one media playback, holding timestamps, lengths, ids, type and
 * status. Every field has a zero, empty or fixed default, so callers can build an instance and set
 * fields one by one.
 */
package podcast.metering

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

class PlaybackRecord : Serializable {
    @SerializedName("episode_played_at")
    var episodePlayedAt: Long = 0
    @SerializedName("episode_length_ms")
    var episodeLengthMs: Long = 0
    @SerializedName("media_played_at")
    var mediaPlayedAt: Long = 0
    @SerializedName("media_length_ms")
    var mediaLengthMs: Long = 0
    @SerializedName("media_started_at_ms")
    var mediaStartedAtMs: Long = 0
    @SerializedName("media_ended_at_ms")
    var mediaEndedAtMs: Long = 0
    @SerializedName("media_played_length_ms")
    var mediaPlayedLengthMs: Long = 0
    @SerializedName("channel_id")
    var channelId: String = ""
    @SerializedName("episode_id")
    var episodeId: String = ""
    @SerializedName("episode_type")
    var episodeType: String = ""
    /**
     * Fixed for each instance at construction: a random UUID with the current epoch milliseconds
     * appended, so each record gets its own session id.
     */
    @SerializedName("session_id")
    val sessionId: String = UUID.randomUUID().toString() + System.currentTimeMillis()
    @SerializedName("play_status")
    var playStatus: Int = 1
    @SerializedName("media_type")
    var mediaType: String = ""
    @SerializedName("media_id")
    var mediaId: String = ""
}
