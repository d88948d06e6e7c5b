/*
 * Dismisses the given action dialog on any click; the button index and DialogInterface are not
 * read.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager

internal class DismissClickListener(
    private val dialog: ActionDialogFragment
) : DialogManager.ClickCallback() {
    override fun onClicked(context: Context, di: DialogInterface?, i: Int) {
        dialog.dismiss()
    }
}
