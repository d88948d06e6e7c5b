package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager

class DismissClickListener internal constructor(private val fragment: ActionDialogFragment): DialogManager.ClickCallback() {
    override fun onClicked(context: Context, di: DialogInterface?, i: Int) {
        // Any button closes the fragment; the index is ignored.
        fragment.dismiss()
    }
}
