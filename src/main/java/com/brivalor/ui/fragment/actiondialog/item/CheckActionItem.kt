/*
 * Builds one checkable row of an action dialog, with a title and a check icon, and passes taps to
 * the listener in InitData. createView stores the dialog and the inflated view, wires the click,
 * then applies the starting checked state and title. The setters and isCheckIconVisible look up
 * children of that same view, so they need createView to have run first. The checked state is held
 * only as the icon's visibility, with no separate field.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment

class CheckActionItem(var initdata: InitData) : ActionItem<CheckActionItem>() {

    data class InitData(
        val isChecked: Boolean = false,
        val title: String = "",
        val onItemClickListener: ItemClickListener<CheckActionItem>
    )

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        actionDialog = dialog
        actionView = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.item_action_dialog_single_check, container, false)

        actionView.setOnClickListener { onItemClicked(this, it) }

        /**
         * These helpers search inside actionView, so they must run after the inflate above.
         */
        setChecked(initdata.isChecked)
        setTitle(initdata.title)

        return actionView
    }

    override fun performAction() {
        initdata.onItemClickListener.onItemClick(this, actionDialog)
    }

    private fun onItemClicked(item: CheckActionItem, view: View) {
        item.performAction()
    }

    /**
     * Reads the state back from the icon's visibility, so it reflects later setChecked calls
     * rather than initdata.isChecked.
     */
    fun isCheckIconVisible(): Boolean =
        actionView.findViewById<ImageView>(com.tortenia.brivalor.android.AppResources.Id.view_check_icon).visibility == View.VISIBLE

    /**
     * INVISIBLE keeps the icon's space in the layout, so the row keeps the same layout when
     * unchecked.
     */
    fun setChecked(newCheckedValue: Boolean) {
        if (newCheckedValue)
            actionView.findViewById<ImageView>(com.tortenia.brivalor.android.AppResources.Id.view_check_icon).visibility = View.VISIBLE
        else if (!newCheckedValue)
            actionView.findViewById<ImageView>(com.tortenia.brivalor.android.AppResources.Id.view_check_icon).visibility = View.INVISIBLE
    }

    fun setTitle(title: String) {
        val displayName = actionView.findViewById<TextView>(com.tortenia.brivalor.android.AppResources.Id.view_text_title)
        displayName.text = title
    }
}
