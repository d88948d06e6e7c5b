/*
 * Used as a (String) -> Unit callback: shows a short toast of the message unless it is empty, then
 * always dismisses the dialog.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

internal class ToastDismissCallback(
    private val context: Context,
    private val dialog: ActionDialogFragment
) : (String) -> Unit {
    override fun invoke(p1: String) = showMessage(p1)

    private fun showMessage(message: String) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        dialog.dismiss()
    }
}
