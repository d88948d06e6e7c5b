/*
 * Dismisses the given action dialog when the managed dialog is cancelled, ignoring the
 * DialogInterface passed in.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager

internal class DismissCancelListener(
    private val dialog: ActionDialogFragment
) : DialogManager.CancelCallback() {
    override fun onCancelled(context: Context, di: DialogInterface?) {
        dialog.dismiss()
    }
}
