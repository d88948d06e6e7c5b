package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.`object`.Track

internal class ConfirmActionListener(
    private val track: Track,
    private val position: Int,
    private val dialog: ActionDialogFragment
) : DialogManager.ClickCallback() {
    override fun onClicked(context: Context, di: DialogInterface?, i: Int) {
        // The button index is ignored; any click removes the track from the favorites, using the
        // track and position given at construction.
        ActionDialogUtils.toggleCollection(track, position, dialog)
    }
}
