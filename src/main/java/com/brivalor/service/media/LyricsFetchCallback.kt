/*
 * Handles fetched lyrics. A prefetch only logs a warning naming the track's id and name, while a
 * normal fetch stores the lyrics on the player and then emits event code 100.
 */
package com.brivalor.service.media

import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.Track

// Callback for fetching lyrics completed
internal class LyricsFetchCallback(
    private val isPrefetch: Boolean,
    private val track: Track,
    private val player: BRIVALORMediaPlayer
) : (Lyrics) -> Unit {

    override fun invoke(lyrics: Lyrics) {
        onLyricsFetched(lyrics)
    }

    fun onLyricsFetched(lyrics: Lyrics) {
        KKDebug.info("[fetchLyrics] onFetch")
        if (isPrefetch) {
            KKDebug.warning("BRIVALORMediaPlayer", "It is only Prefetch, track id = " + track.id + ", track name = " + track.name)
        } else {
            player.setLyrics(lyrics)
            // The payload is read back through getLyrics, so listeners receive what the player
            // holds after the set above.
            player.notifyEvent(100, player.getLyrics())
        }
    }
}
