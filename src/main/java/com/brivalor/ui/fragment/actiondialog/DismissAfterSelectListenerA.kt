/*
 * Click handler for a simple dialog item that hands the dialog to the callback and then dismisses
 * it.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem

class DismissAfterSelectListenerA(private val callback: ActionDialogFactory.DialogCallback): ActionItem.ItemClickListener<ActionDialogSimpleItem> {
	override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
		// The callback runs before dismiss, so it gets the dialog while it is still showing.
		callback.onAction(dialog)
		dialog.dismiss()
	}
}
