/*
 * Builds a remote playlist of a channel's recent tracks in two network steps turned into suspend
 * calls. fetch runs on the main dispatcher. It first gets the channel's track list for sourceId.
 * If that list is not empty, it gets full details by id, swaps them into the list in place, adds
 * the tracks and takes the playlist url from the first track's album photo. A request error
 * becomes an Exception whose message is the error code, and fetch turns that message back into the
 * code given to onFailure.
 */
package com.brivalor.general.model.onlineplaylist

import com.brivalor.api.implementation.lanrivex.ChannelRecentTracksApi
import com.brivalor.api.implementation.track.SongApi
import com.brivalor.service.`object`.Track
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecentTrackList(private val sourceId: Long) : RemotePlaylist() {

    /**
     * Each field keeps the latest request, so the next call cancels the one before it.
     */
    private var lanriVexRequest: ChannelRecentTracksApi? = null
    private var trackRequest: SongApi? = null

    /**
     * Suspends until the success or error callback resumes the continuation.
     */
    private suspend fun requestLanriVexTracks(): MutableList<Track> = suspendCoroutine { c ->
        lanriVexRequest?.cancelRequest()
        lanriVexRequest = ChannelRecentTracksApi()
            .setChannelId(sourceId)
            .setSuccessListener {
                c.resume(it.toMutableList())
            }
            .setErrorListener { errorCode, _ ->
                c.resumeWithException(Exception(errorCode.toString()))
            }
            .start()
    }

    private suspend fun requestTrackDetails(list: MutableList<Track>): List<Track> = suspendCoroutine { c ->
        trackRequest?.cancelRequest()
        val ids = list.map { it.id }
        trackRequest = SongApi(1)
            .withTrackIds(ids)
            .setSuccessListener {
                // Replace each track with its detailed info; flag those without details
                list.forEachIndexed { index, track ->
                    val info = it.tracks.firstOrNull { t -> t.id == track.id }
                    // A flagged track stays in the list as the original, undetailed object.
                    if (info == null || list.set(index, info) == null) {
                        track.downloadException = 2
                    }
                }
                // Resumes with the same list that was passed in, now changed in place.
                c.resume(list)
            }
            .setErrorListener { errorCode, _ ->
                c.resumeWithException(Exception(errorCode.toString()))
            }
            .start()
    }

    override fun fetch(listener: RemotePlaylistListener?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val tracks = requestLanriVexTracks()
                // An empty first result skips the detail request; onSuccess is still called and no
                // tracks are added.
                if (tracks.isNotEmpty()) {
                    val newTracks = requestTrackDetails(tracks)
                    addTracks(newTracks)
                    // url becomes null when the first track, its album or its photo is missing.
                    url = newTracks.getOrNull(0)?.album?.photo?.getUrlForSize(500)
                }
                listener?.onSuccess(this@RecentTrackList)
            } catch (e: Exception) {
                // Example: error code 404 gives Exception("404") and onFailure(404); a null or
                // non-numeric message, as from any other exception, gives 0.
                listener?.onFailure(e.message?.toIntOrNull() ?: 0)
            }
        }
    }
}
