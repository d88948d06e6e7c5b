/*
 * Click handler for a cancel item that only dismisses the dialog and runs no other action.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem

class DismissOnlyItemListener: ActionItem.ItemClickListener<CancelItem> {
	override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
		dialog.dismiss()
	}
}
