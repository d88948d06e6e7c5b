/*
 * Holds a playlist in app-side types, with every field defaulted to empty so it can be built with
 * no arguments.
 */
package app.playlist

import android.util.LongSparseArray
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.Track

/**
 * trackTrackings keeps one tracking string per long key, separate from the list-wide tracking
 * value.
 */
data class SongBasedPlaylistResult(
    var listId: String = "",
    var title: String = "",
    var description: String = "",
    val photos: ArrayList<PhotoUrl> = arrayListOf(),
    val tracks: ArrayList<Track> = arrayListOf(),
    val tracking: String = "",
    val trackTrackings: LongSparseArray<String> = LongSparseArray<String>()
)
