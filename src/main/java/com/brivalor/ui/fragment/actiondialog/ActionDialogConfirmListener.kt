package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.`object`.Playlist
import com.brivalor.ui.KKApp

class ActionDialogConfirmListener internal constructor(private val playlist: Playlist) : DialogManager.ClickCallback() {

    /**
     * The channel controller is told about the confirmation before the share flow starts.
     */
    override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
        KKApp.channelController.onDialogConfirmed()
        ShareHelper.sharePlaylist(playlist)
    }
}
