package com.brivalor.ui.util

import com.brivalor.service.`object`.Track

/**
 * Reads the song_pathname of a KBL playlist file, the form Track.getDisplayName writes: a streamed
 * song is stored under its track id, a local file (status 0) under its name.
 */
object SongPathnameParser {

    /**
     * A numeric pathname is the track id. Anything else is a local file: it gets status 0 and a
     * negative id, so KBLParser matches it by name.
     */
    fun parseInto(pathname: String, track: Track) {
        val id = pathname.trim().toLongOrNull()
        if (id != null) {
            track.id = id
        } else {
            track.id = -1
            track.status = 0
        }
    }
}
