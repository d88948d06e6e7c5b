/*
 * Transcript entry that Gson maps from content, start_at_ms and end_at_ms JSON fields, and that
 * Java serialization can store.
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists; content starts empty and
 * both times start at -1.
 */
data class TranscriptInfo(
        @SerializedName("content")
        var content: String = "",
        @SerializedName("start_at_ms")
        var startAtMs: Long = -1,
        @SerializedName("end_at_ms")
        var endAtMs: Long = -1
) : Serializable {
    override fun toString(): String = "PodcastTranscriptInfo(content=$content, startAtMs=$startAtMs, endAtMs=$endAtMs)"
}
