/*
 * Dark-layout cancel entry. createView inflates the dark row and sends its clicks through
 * performAction, which hands this item and the stored dialog to the InitData listener.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.tortenia.brivalor.android.R

class DarkCancelItem(
    var initdata: InitData
) : ActionItem<DarkCancelItem>() {
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup,
        dialog: ActionDialogFragment
    ): View {
        actionDialog = dialog
        actionView = inflater.inflate(R.layout.item_action_dialog_cancel_dark, container, false)

        // The clicked view is ignored, and handleClick only forwards to performAction, so a tap
        // and a direct call behave the same.
        actionView.setOnClickListener { handleClick(this, it) }

        return actionView
    }

    override fun performAction() {
        initdata.onItemClickListener.onItemClick(this, actionDialog)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleClick(item: DarkCancelItem, view: View) {
        item.performAction()
    }

    data class InitData(
        val onItemClickListener: ItemClickListener<DarkCancelItem>
    )
}
