/*
 * Makes sure a track has a usable stream URL before running a callback, fetching fresh URLs from
 * the song API when needed. It also builds display names and assigns ids from string song ids. The
 * callback runs at once or after a successful fetch. It never runs for a null track, an empty
 * result or an API error, and an error shows a session error dialog.
 */
package com.brivalor.ui.util

import android.webkit.URLUtil
import app.media.Song1Result
import com.brivalor.api.implementation.track.SongApi
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.SessionErrorHelper
import com.brivalor.ui.KKApp

object TrackUrlHelper {

    @JvmStatic
    fun refreshTrackUrls(isRegular: Boolean, track: Track?, runnable: Runnable) {
        if (track != null) {
            // Only the URL for the requested mode is checked, and null, empty or non-http(s)
            // values count as unusable.
            val canUse = if (isRegular) URLUtil.isNetworkUrl(track.regularUrl) else URLUtil.isNetworkUrl(track.introUrl)
            if (!canUse) {
                SongApi(0)
                        .withTrackIds(listOf(track.id))
                        .setSuccessListener { onTrackUrlsFetched(track, runnable, it) }
                        .setErrorListener { apiId, errorMsg -> onTrackUrlsError(apiId, errorMsg) }
                        .start()
            } else {
                runnable.run()
            }
        }

    }

    private fun onTrackUrlsFetched(track: Track, runnable: Runnable, result: Song1Result) {
        val fetchedTrack = result.tracks.firstOrNull()
        if (fetchedTrack != null) {
            // Both URLs are overwritten from the first returned track, even though only one was
            // checked.
            track.introUrl = fetchedTrack.introUrl
            track.regularUrl = fetchedTrack.regularUrl
            runnable.run()
        }

    }

    private fun onTrackUrlsError(apiId: Int, errorMsg: String) {
        SessionErrorHelper.createShowDialogRunnable().run()
    }

    @JvmStatic
    fun getTrackDisplayName(track: Track?, defaultName: String): String {
        return track?.let {
            when {
                // For example artist "A" and album "B" give "A - B", and when both names are empty
                // the result is defaultName.
                track.album.name.isNotEmpty() && track.artistName.isNotEmpty() -> track.artistName + " - " + track.album.name
                track.album.name.isNotEmpty() -> track.album.name
                track.artistName.isNotEmpty() -> track.artistName
                else -> defaultName
            }
        } ?: defaultName
    }

    @JvmStatic
    fun setTrackSongId(songIdString: String, track: Track) {
        try {
            // On success, encryptedId and status are left as they were.
            track.id = java.lang.Long.parseLong(songIdString)
        } catch (e: NumberFormatException) {
            // For a non-numeric id, a generated unique id is used, or -1 without a user database.
            // The original string is kept in encryptedId.
            track.id = KKApp.getUserDatabase()?.generateUniqueSongId() ?: -1L
            track.encryptedId = songIdString
            track.status = 0
        }
    }
}
