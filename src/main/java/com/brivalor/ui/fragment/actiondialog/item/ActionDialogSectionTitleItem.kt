/*
 * Shows a section heading in an action dialog using the regular title layout: createView keeps the
 * dialog, inflates the layout and fills the title from InitData.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.tortenia.brivalor.android.AppResources

class ActionDialogSectionTitleItem(var initdata: InitData) : ActionItem<ActionDialogSectionTitleItem>() {

    data class InitData(
        val title: String = ""
    )

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        actionDialog = dialog
        actionView = inflater.inflate(AppResources.Layout2.item_action_dialog_section_title, container, false)
        /**
         * Runs after actionView is assigned, since setTitle looks up its text view inside it;
         * setTitle has no view to search before createView.
         */
        setTitle(initdata.title)
        return actionView
    }

    fun setTitle(title: String) {
        actionView.apply {
            actionView.findViewById<TextView>(AppResources.Id.view_text_title).text = title
        }
    }

    override fun performAction() { /** ignore */ }
}
