/*
 * Gathers the ids of tracks found in any user playlist, the collected tracks and the downloaded
 * tracks into three LongSparseArray lookups, then keeps every track from getAllTracks whose id is
 * in none of them. Matching tracks are removed through the user controller and the dialog is told,
 * or a toast reports there were none; the dialog is dismissed in both cases.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import android.util.LongSparseArray
import android.widget.Toast
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.R
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp

/**
 * Removes library tracks that are in no playlist and are neither favorited nor downloaded.
 */
internal class ClearSongsClickListener(
    private val dialog: ActionDialogFragment
) : DialogManager.ClickCallback() {
    override fun onClicked(context: Context, di: DialogInterface?, i: Int) {
        val invalidTracks = ArrayList<Track>()
        val listTracksMap = LongSparseArray<Track>()
        val favoriteTracksMap = LongSparseArray<Track>()
        val downloadTracksMap = LongSparseArray<Track>()
        // With no user controller the list stays empty, so the none toast is shown.
        KKApp.userController?.let { userController ->
            for (playList in userController.playlists) {
                for (track in playList)
                    // A track that appears in several playlists is stored once, and the first copy
                    // is kept.
                    if (listTracksMap.indexOfKey(track.id) < 0) {
                        listTracksMap.put(track.id, track)
                    }
            }
            for (track in userController.getCollectedTracks()) {
                favoriteTracksMap.put(track.id, track)
            }
            for (track in userController.getDownloadedTracks()) {
                downloadTracksMap.put(track.id, track)
            }
            for (track in userController.getAllTracks()) {
                // Lookups go by id only, so a different Track object with the same id still counts
                // as kept.
                if (listTracksMap.indexOfKey(track.id) >= 0 ||
                    favoriteTracksMap.indexOfKey(track.id) >= 0 ||
                    downloadTracksMap.indexOfKey(track.id) >= 0
                ) {
                    continue
                }
                invalidTracks.add(track)
            }
        }

        if (invalidTracks.isEmpty()) {
            Toast.makeText(
                context,
                context.getString(R.string.clear_songs_none),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            KKApp.userController?.removeTracks(invalidTracks)
            ActionDialogUtils.onSongsCleared(dialog)
            Toast.makeText(
                context,
                context.getString(R.string.clear_songs_result, invalidTracks.size),
                Toast.LENGTH_SHORT
            ).show()
        }
        dialog.dismiss()
    }
}
