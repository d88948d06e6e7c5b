package com.brivalor.library.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Screens that show queued dialogs themselves register here: the screen that registers last is
 * the one the dialog queue shows its dialogs on.
 */
class DialogEvents(private val queue: DialogManager<DialogObjectBase<*>>) {

    interface DialogEventListener {
        fun onShowDialog(dialog: DialogObjectBase<*>)
        fun onCancelDialog()
        fun onDismissDialog()
        fun currentAlertDialog(): AlertDialog?
        fun currentDialogFragment(): DialogFragment?
    }

    fun addListener(listener: DialogEventListener) {
        queue.attach(object : DialogManager.DialogListener {
            override fun onShow(dialog: DialogObjectBase<*>) = listener.onShowDialog(dialog)

            override fun onHide() = listener.onDismissDialog()

            override fun getDialog(): AlertDialog? = listener.currentAlertDialog()

            // An empty queue closes what is left on screen.
            override fun onEmpty() = listener.onCancelDialog()
        })
    }
}
