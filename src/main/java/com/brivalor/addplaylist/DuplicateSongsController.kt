/*
 * Checks a selection of tracks against a target playlist's size cap and its existing track ids.
 * Accepted tracks are inserted at the top or bottom as the user setting asks, and each call
 * reports its outcome through exactly one Listener callback. The listener must be set before any
 * of the public methods runs.
 */
package com.brivalor.addplaylist

import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.UserPreferences

abstract class DuplicateSongsController(
    private val settingsPreferences: UserPreferences
) {

    interface Listener {
        fun onTracksAdded()
        fun onLimitExceeded(limit: Int)
        fun onDuplicateSongs()
        fun onNoNewTracks()
    }

    /**
     * Reading it before assignment throws, so each public method needs it set first.
     */
    lateinit var listener: Listener

    protected abstract val maxTracks: Int

    private fun insertTracks(playlist: MutableList<Track>, tracks: List<Track>) {
        if (settingsPreferences.isNewSongAtTop) playlist.addAll(0, tracks) else playlist.addAll(tracks)
    }

    fun addTracks(playlist: MutableList<Track>, selectedTracks: List<Track>) {
        insertTracks(playlist, selectedTracks)
        listener.onTracksAdded()
    }

    fun checkAndAddTracks(playlist: MutableList<Track>, selectedTracks: List<Track>) {
        // The cap counts the raw selection, duplicates included. For example, 4990 existing tracks
        // plus 20 selected gives 5010, which is over 5000, so nothing is inserted even if some
        // selected tracks are already present.
        if (playlist.size + selectedTracks.size > maxTracks) {
            listener.onLimitExceeded(maxTracks)
            return
        }

        val (originalTracks, newTracks) = playlist.toHashSet() to selectedTracks.toSet()

        // If the selection shrinks under toSet, it already contained equal tracks, and that counts
        // as duplicated before any id comparison.
        var isDuplicated = newTracks.size < selectedTracks.size

        loop@ for (newTrack in newTracks) {
            if (originalTracks.isEmpty()) {
                continue
            }

            for (oldTrack in originalTracks) {
                if (oldTrack.id == newTrack.id) {
                    isDuplicated = true
                    break@loop
                }
            }
        }

        if (!isDuplicated) {
            insertTracks(playlist, selectedTracks)
            listener.onTracksAdded()
            return
        }

        listener.onDuplicateSongs()
    }

    fun addNonDuplicateTracks(playlist: MutableList<Track>, selectedTracks: List<Track>) {
        // Selected tracks are deduplicated by equality, and then any track whose id matches an
        // existing track is dropped. The limit is not rechecked here.
        val (originalTracks, newTracks) = playlist.toHashSet() to selectedTracks.toSet()

        val distinctTracks = mutableListOf<Track>()

        loop@ for (newTrack in newTracks) {
            if (originalTracks.isEmpty()) {
                distinctTracks.add(newTrack)
                continue
            }
            for (oldTrack in originalTracks) {
                if (oldTrack.id == newTrack.id) {
                    continue@loop
                }
            }
            distinctTracks.add(newTrack)
        }

        if (distinctTracks.isNotEmpty()) {
            insertTracks(playlist, distinctTracks)
            listener.onTracksAdded()
        } else {
            listener.onNoNewTracks()
        }
    }

    companion object {
        const val MAX_TRACKS = 5000
        const val EXCEED_LIMIT_COUNT = 200
    }
}
