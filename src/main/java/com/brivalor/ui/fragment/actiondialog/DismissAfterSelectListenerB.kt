/*
 * Handles a click on a simple dialog item by running the callback's action on the dialog, then
 * closing it.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem

class DismissAfterSelectListenerB(private val callback: ActionDialogFactory.DialogCallback): ActionItem.ItemClickListener<ActionDialogSimpleItem> {
	override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
		// Dismissal comes after the action, so the callback still receives an open dialog.
		callback.onAction(dialog)
		dialog.dismiss()
	}
}
