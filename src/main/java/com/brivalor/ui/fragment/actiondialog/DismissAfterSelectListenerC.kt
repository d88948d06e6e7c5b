/*
 * Item click listener that first runs the callback's action with the dialog and only afterwards
 * dismisses that dialog.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem

class DismissAfterSelectListenerC(private val callback: ActionDialogFactory.DialogCallback): ActionItem.ItemClickListener<ActionDialogSimpleItem> {
	override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
		// Calling the callback first means the dialog is still showing when it acts.
		callback.onAction(dialog)
		dialog.dismiss()
	}
}
