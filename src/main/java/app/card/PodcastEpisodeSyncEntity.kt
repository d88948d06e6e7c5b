/*
 * Carries one episode's playback progress as a Gson body keyed by episode_id and channel_id, with
 * progress and duration under millisecond-suffixed keys and played_at alongside.
 */
package app.card

import com.google.gson.annotations.SerializedName

data class PodcastEpisodeSyncEntity(
        @SerializedName("episode_id")
        var episodeId: String,
        @SerializedName("channel_id")
        var channelId: String,
        @SerializedName("progress_ms")
        var progress: Long,
        @SerializedName("duration_ms")
        var durationMs: Long,
        @SerializedName("played_at")
        var playedAt: Long
) {
    override fun toString(): String = "PodcastEpisodeSyncEntity(episodeId=$episodeId, channelId=$channelId, progress=$progress, durationMs=$durationMs, playedAt=$playedAt)"
}
