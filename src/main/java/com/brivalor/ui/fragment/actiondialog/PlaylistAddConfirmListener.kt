/*
 * Dialog click callback that deletes the given playlist through the user controller and refreshes
 * CPLController. It then notifies the change listener or, when none was supplied, relaunches the
 * current activity with its own intent.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.controller.CPLController
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.ui.KKApp

class PlaylistAddConfirmListener internal constructor(private val playlist: CplPlaylist, private val listener: ActionDialogFactory.PlaylistChangeListener?) : DialogManager.ClickCallback() {
    override fun onClicked(context: Context, di: DialogInterface?, i: Int) {
        KKApp.userController?.deletePlaylist(playlist.playlistId)
        CPLController.refresh()
        // The local copy lets the nullable property smart-cast. A listener takes precedence, and
        // the activity relaunch is skipped.
        val l = listener
        if (l != null) {
            l.onPlaylistChanged()
            return
        }
        KKApp.activity?.let {
            val intent = it.intent
            it.startActivityForResult(intent, 10)
        }
    }
}
