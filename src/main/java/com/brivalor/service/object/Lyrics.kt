/*
 * Holds a song's lyric text fields and a list of timed lines, built from a LyricsEntity with null
 * strings turned into empty ones. Blank lines are stripped from both ends after loading, clone
 * copies each line, and toLrcString renders one timestamped line per entry.
 */
package com.brivalor.service.`object`

import song.LyricsEntity
import java.util.concurrent.TimeUnit

class Lyrics() : Cloneable {
    constructor(entity: LyricsEntity) : this() {
        original = entity.original ?: ""
        translation = entity.translation ?: ""
        romaji = entity.romaji ?: ""
        writer = entity.writer ?: ""

        entity.lines?.forEach { entry ->
            lines.add(LyricsContent().apply {
                startTime = entry.startTime
                endTime = entry.endTime
                type = entry.type
                text = entry.text ?: ""
            })
        }
        // A line counts as blank only with empty text and both times zero; trimming stops at the
        // first line that is not blank.
        trimLeadingBlankLines()
        trimTrailingBlankLines()
    }

    @JvmField
    var translation: String = ""
    @JvmField
    var original: String = ""
    @JvmField
    var romaji: String = ""
    @JvmField
    var writer: String = ""
    @JvmField
    var lines: ArrayList<LyricsContent> = arrayListOf()

    // Formats milliseconds as mm:ss.cc
    private fun formatTime(timeMillis: Long): String {
        // 83,456 ms gives 1 minute, 83 % 60 = 23 s and 456 / 10 = 45 centis, so 01:23.45; minutes
        // are not wrapped at an hour.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeMillis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeMillis) % 60
        val centis = (timeMillis % 1000) / 10

        return String.format("%02d:%02d.%02d", minutes, seconds, centis)
    }

    private fun isBlankLine(line: LyricsContent) = line.text.isEmpty() && line.startTime == 0L && line.endTime == 0L

    private fun trimTrailingBlankLines() {
        var i = lines.size - 1
        while (i >= 0 && isBlankLine(lines[i])) {
            lines.removeAt(i)
            i--
        }
    }

    private fun trimLeadingBlankLines() {
        var i = 0
        val size = lines.size
        // The index stays at 0 as each removal shifts the next line forward; once the list
        // empties, getOrNull returns null and the loop ends.
        while (i < size) {
            val line = lines.getOrNull(i)
            if (line == null || !isBlankLine(line)) {
                return
            }
            lines.removeAt(i)
        }
    }

    public override fun clone(): Any {
        val clone = Lyrics()
        clone.translation = translation
        clone.original = original
        clone.romaji = romaji
        clone.writer = writer
        lines.forEach { line ->
            clone.lines.add(line.clone() as LyricsContent)
        }
        return clone
    }

    fun toLrcString(): String {
        val builder = StringBuilder()
        lines.forEach { entry ->
            val line = String.format("[%s %s]<type=%d>%s\n", formatTime(entry.startTime), formatTime(entry.endTime), entry.type, entry.text)
            builder.append(line)
        }
        // Drops the newline after the last line; no lines yields an empty string.
        if (builder.length > 0) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }
}
