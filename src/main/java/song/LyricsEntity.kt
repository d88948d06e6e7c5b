package song

import com.google.gson.annotations.SerializedName

/**
 * Lyrics of a song as stored in the lyrics cache: the texts in each language and the timed lines.
 * A line carries the same keys that LyricsContent writes.
 */
data class LyricsEntity(
    @SerializedName("original")
    var original: String? = null,
    @SerializedName("translation")
    var translation: String? = null,
    @SerializedName("romaji")
    var romaji: String? = null,
    @SerializedName("writer")
    var writer: String? = null,
    @SerializedName("lines")
    var lines: List<Line>? = null
) {
    data class Line(
        @SerializedName("start_time")
        var startTime: Long = 0,
        @SerializedName("end_time")
        var endTime: Long = 0,
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("content")
        var text: String? = null
    )
}
