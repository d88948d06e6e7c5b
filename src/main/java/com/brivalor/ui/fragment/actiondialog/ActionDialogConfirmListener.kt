/*
 * Handles confirmation of a dialog by ending channel following through the app controller and then
 * handing the playlist given at construction to ActionDialogUtils to play.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.ui.KKApp

class ActionDialogConfirmListener internal constructor(private val playlist: CplPlaylist) : DialogManager.ClickCallback() {

    /**
     * Following the channel is stopped before the playlist starts playing.
     */
    override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
        KKApp.channelController.stopFollow()
        ActionDialogUtils.playPlaylist(playlist)
    }
}
