/*
 * Checks a playlist name typed into a text dialog. A blank name queues an error dialog. Any other
 * name renames the playlist through the user controller, then notifies the listener or, if there
 * is none, restarts the activity.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.text.TextUtils
import com.brivalor.service.controller.CPLController
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp

/**
 * Handles the text entered to rename a playlist
 */
class PlaylistRenameListener internal constructor(
    private val listener: ActionDialogFactory.PlaylistChangeListener?,
    private val playlist: CplPlaylist
) : DialogFactory.TextInputListener {
    override fun onTextConfirmed(context: Context, text: String) {
        // isEmpty catches "" and the trim check catches whitespace-only input such as "   ".
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createEmptyPlaylistNameDialog())
        } else {
            KKApp.userController?.let {
                // The playlist is looked up again by id, and nothing is renamed when
                // userController is null.
                it.renamePlaylist(it.getPlaylist(playlist.playlistId), text)
            }
            if (listener != null) {
                listener.onPlaylistChanged()
            } else {
                KKApp.activity?.run {
                    // The activity's own intent is started for a result with request code 10.
                    startActivityForResult(intent, 10)
                }
            }
        }
        // Refresh also runs after the empty-name error.
        CPLController.refresh()
    }
}
