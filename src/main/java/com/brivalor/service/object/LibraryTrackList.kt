/*
 * Keeps a collection of Track objects in two lists, one in insertion order and one in display
 * order, and records the span of display positions that changed since the last read. Adds,
 * removals, swaps and ordered batch loads all update both lists and widen that span through
 * markDirtyRange. A caller checks hasChanges, then calls consumeChangedTracks to collect the
 * changed positions and reset the span.
 */
package com.brivalor.service.`object`

import androidx.collection.SparseArrayCompat
import java.io.Serializable
import java.util.AbstractMap
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

class LibraryTrackList : Serializable {
    /**
     * Inclusive bounds of changed positions in orderedTracks, where -1 means nothing is pending.
     */
    private var changedFrom = -1
    private var changedTo = -1

    // Widens the pending changed range; the end is clamped once it runs past the list
    private fun markDirtyRange(from: Int, to: Int) {
        changedFrom = if (changedFrom >= 0) min(from, changedFrom) else from
        changedTo = if (changedTo >= 0) {
            if (changedTo >= orderedTracks.size)
                orderedTracks.size - 1
            else
                max(to, changedTo)
        } else {
            to
        }
    }

    val orderedTracks = ArrayList<Track>()
    val tracks = ArrayList<Track>()

    /**
     * The track goes into tracks at index but is appended to orderedTracks, so only the new last
     * display position is marked.
     */
    fun insertTrack(index: Int, track: Track) {
        tracks.add(index, track)
        orderedTracks.add(track)
        markDirtyRange(orderedTracks.size - 1, orderedTracks.size - 1)
    }

    fun addTrack(track: Track) {
        tracks.add(track)
        orderedTracks.add(track)
        markDirtyRange(orderedTracks.size - 1, orderedTracks.size - 1)
    }

    fun containsTrack(track: Track): Boolean {
        return tracks.contains(track)
    }

    fun getTrack(index: Int): Track {
        return tracks[index]
    }

    fun indexOfTrack(track: Track): Int {
        return orderedTracks.indexOf(track)
    }

    /**
     * Keys are display positions: a span of 2..4 over three tracks yields only position 2, because
     * positions past the end are skipped.
     */
    fun consumeChangedTracks(): SparseArrayCompat<Track> {
        val tracks = SparseArrayCompat<Track>()

        for (idx in changedFrom..changedTo) {
            if (idx != -1 && idx < orderedTracks.size) {
                tracks.put(idx, orderedTracks[idx])
            }
        }

        changedFrom = -1
        changedTo = -1

        return tracks
    }

    fun addTracksWithOrder(tracksWithOrder: ArrayList<AbstractMap.SimpleEntry<Int, Track>>) {
        for (i in tracksWithOrder) {
            this.tracks.add(i.value)
        }

        // The stable sort lets tracks keep their given order in tracks while orderedTracks follows
        // the keys; keys 0, 2, 5 mark batch positions 1 and 2.
        val reorderedTracks = tracksWithOrder.sortedBy { it.key }
        var idx = 0
        for (i in reorderedTracks) {
            orderedTracks.add(i.value)
            if (i.key != idx) {
                markDirtyRange(idx, idx)
            }
            idx++
        }
    }

    fun removeTrack(track: Track): Boolean {
        val index = orderedTracks.indexOf(track)
        if (index > -1) {
            orderedTracks.removeAt(index)
            // Every later track shifts down one place, so marking runs to the new end: removing
            // position 1 of 5 marks 1 to 3.
            markDirtyRange(index, orderedTracks.size - 1)
        }
        tracks.remove(track)
        return index > -1
    }

    fun removeTracks(deletedTracks: ArrayList<Track>) {
        for (t in deletedTracks) {
            removeTrack(t)
        }
    }

    fun hasChanges(): Boolean {
        return changedTo > -1 || changedFrom > -1
    }

    fun getTrackCount(): Int {
        return tracks.size
    }

    fun swapTracks(firstIndex: Int, secondIndex: Int) {
        Collections.swap(orderedTracks, firstIndex, secondIndex)
        // Swapping 4 and 1 marks 1 to 4.
        markDirtyRange(firstIndex.coerceAtMost(secondIndex), firstIndex.coerceAtLeast(secondIndex))
    }
}
