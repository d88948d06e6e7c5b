/*
 * Behaves like the dark title row but inflates the regular title layout; the title, the optional
 * listener and the optional description come from InitData.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.tortenia.brivalor.android.R

class TitleActionItem(initdata: InitData) : ActionItem<TitleActionItem>() {
    data class InitData(
        val title: String = "",
        val onItemClickListener: ActionItem.ItemClickListener<TitleActionItem>? = null,
        val contentDescription: String? = null
    )
    /**
     * Replacing it later changes which listener a tap reaches, but the shown title and description
     * stay until setTitle or a new createView.
     */
    var initData: InitData = initdata

    override fun performAction() {
        initData.onItemClickListener?.onItemClick(this, actionDialog)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        actionDialog = dialog
        actionView = inflater.inflate(R.layout.item_action_dialog_title, container, false)
        if (initData.onItemClickListener != null) {
            actionView.setOnClickListener { performAction() }
        }
        if (initData.contentDescription != null) {
            actionView.contentDescription = initData.contentDescription
        }
        // Uses the same path as later retitling, and with the default empty title the text ends up
        // blank.
        setTitle(initData.title)
        return actionView
    }

    fun setTitle(title: String) {
        actionView.findViewById<TextView>(R.id.view_text_title).text = title
    }
}
