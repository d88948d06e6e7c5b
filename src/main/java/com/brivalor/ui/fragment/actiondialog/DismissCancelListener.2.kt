package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager

class DismissCancelListener internal constructor(private val fragment: ActionDialogFragment): DialogManager.CancelCallback() {
    override fun onCancelled(context: Context, di: DialogInterface?) {
        // Cancelling the dialog also closes the fragment.
        fragment.dismiss()
    }
}
