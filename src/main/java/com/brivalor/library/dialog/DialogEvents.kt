package com.brivalor.library.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Screens that show queued dialogs themselves register here.
 */
class DialogEvents {

    private val listeners = ArrayList<DialogEventListener>()

    interface DialogEventListener {
        fun onShowDialog(dialog: DialogObjectBase<*>)
        fun onCancelDialog()
        fun onDismissDialog()
        fun currentAlertDialog(): AlertDialog?
        fun currentDialogFragment(): DialogFragment?
    }

    fun addListener(listener: DialogEventListener) {
        listeners.add(listener)
    }
}
