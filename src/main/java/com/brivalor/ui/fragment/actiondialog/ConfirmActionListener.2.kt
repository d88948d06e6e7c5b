package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.`object`.Track

class ConfirmActionListener internal constructor(private val track: Track, private val position: Int, private val fragment: ActionDialogFragment) : DialogManager.ClickCallback() {
    override fun onClicked(context: Context, di: DialogInterface?, i: Int) {
        // The button index is ignored; any click deletes the track at position.
        ActionDialogUtils.deleteTrack(track, position, fragment)
    }
}
