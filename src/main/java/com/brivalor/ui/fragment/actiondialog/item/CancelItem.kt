/*
 * Cancel entry for the action dialog. createView inflates its row, keeps the dialog and sends
 * clicks to performAction, which passes this item and that dialog to the listener held in
 * InitData.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.tortenia.brivalor.android.R

class CancelItem(
        var initdata: InitData
) : ActionItem<CancelItem>() {
    override fun createView(
            inflater: LayoutInflater,
            container: ViewGroup,
            dialog: ActionDialogFragment
    ): View {
        // This is stored first because performAction reads it, so calling performAction before
        // createView throws on the unset lateinit.
        actionDialog = dialog
        actionView = inflater.inflate(R.layout.item_action_dialog_cancel, container, false)

        actionView.setOnClickListener { handleClick(this, it) }

        return actionView
    }

    override fun performAction() {
        initdata.onItemClickListener.onItemClick(this, actionDialog)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleClick(item: CancelItem, view: View) {
        item.performAction()
    }

    data class InitData(
            val onItemClickListener: ItemClickListener<CancelItem>
    )
}
