/*
 * Shows a dark section heading in an action dialog: createView keeps the dialog, inflates the dark
 * title layout and writes InitData.title into it, and the row ignores actions.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.tortenia.brivalor.android.AppResources

class ActionDialogDarkSectionTitleItem(var initdata: InitData) : ActionItem<ActionDialogDarkSectionTitleItem>() {

    data class InitData(
        val title: String = ""
    )

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        actionDialog = dialog
        actionView = inflater.inflate(AppResources.Layout2.item_action_dialog_section_title_dark, container, false)
        /**
         * Has to follow the inflate above, because setTitle searches actionView for its text view.
         */
        setTitle(initdata.title)
        return actionView
    }

    fun setTitle(title: String) {
        actionView.apply {
            actionView.findViewById<TextView>(AppResources.Id.view_text_title).text = title
        }
    }

    /**
     * createView attaches no click listener, so the heading stays inert.
     */
    override fun performAction() { /** ignore */ }
}
