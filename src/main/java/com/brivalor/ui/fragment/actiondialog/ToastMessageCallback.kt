/*
 * Shows a non-empty message as a short toast, then dismisses the dialog in every case.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

class ToastMessageCallback(private val context: Context, private val dialog: ActionDialogFragment) : (String) -> Unit {
	override fun invoke(message: String) {
		// An empty message shows no toast but still reaches the dismissal below.
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
		}
		dialog.dismiss()
	}
}
