/*
 * Turns each action state from the add-to-playlist view model into a UI effect: limit and
 * duplicate states open dialogs through the app-wide dialog queue, two states queue fixed dialogs,
 * Finish closes the hosting activity and Toast shows a long toast.
 */
package com.brivalor.addplaylist

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp

class AddPlaylistActionHandler {

    fun handle(context: Context?, actionState: AddPlaylistViewModel.ActionState) {
        when (actionState) {
            is AddPlaylistViewModel.ActionState.ExceedTracksLimit -> AddPlaylistDialogs(KKApp.dialogQueue).showPlaylistLimitDialog(actionState.limit)
            is AddPlaylistViewModel.ActionState.HasDuplicateSongs -> {
                AddPlaylistDialogs(KKApp.dialogQueue).showDuplicateSongsDialog(
                    actionState.controller,
                    actionState.playlist,
                    actionState.newTracks
                )
            }
            is AddPlaylistViewModel.ActionState.PlaylistCreated -> {
                KKApp.dialogQueue.addDialog(DialogFactory.createPlaylistNotExistDialog())
            }
            is AddPlaylistViewModel.ActionState.LoginRequired -> {
                KKApp.dialogQueue.addDialog(DialogFactory.createNetworkConnectionLostDialog(null))
            }
            is AddPlaylistViewModel.ActionState.Finish -> {
                // The context may be null or not an Activity, and then nothing is finished. A
                // result is set only when both an intent and an activity exist, so Finish() with
                // no intent closes the screen without RESULT_OK.
                val activity = context as? Activity
                if (actionState.result != null && activity != null) {
                    activity.setResult(Activity.RESULT_OK, actionState.result)
                }
                activity?.finish()
            }
            is AddPlaylistViewModel.ActionState.Toast -> {
                if (context != null) {
                    Toast.makeText(context, actionState.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
