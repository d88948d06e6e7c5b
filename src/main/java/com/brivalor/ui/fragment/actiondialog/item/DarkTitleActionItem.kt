/*
 * Builds a text-only row on the dark title layout, where both tap handling and the accessibility
 * label are optional.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.tortenia.brivalor.android.R

class DarkTitleActionItem(initdata: InitData) : ActionItem<DarkTitleActionItem>() {
    data class InitData(
        val title: String = "",
        val onItemClickListener: ActionItem.ItemClickListener<DarkTitleActionItem>? = null,
        val contentDescription: String? = null
    )
    var initData: InitData = initdata

    override fun performAction() {
        initData.onItemClickListener?.onItemClick(this, actionDialog)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        actionDialog = dialog
        actionView = inflater.inflate(R.layout.item_action_dialog_title_dark, container, false)
        // Without a listener no click handler is attached, and performAction would do nothing
        // anyway because of its null-safe call.
        if (initData.onItemClickListener != null) {
            actionView.setOnClickListener { performAction() }
        }
        // Only a non-null value overrides the layout's own description, and an empty string would
        // still be applied.
        if (initData.contentDescription != null) {
            actionView.contentDescription = initData.contentDescription
        }
        setTitle(initData.title)
        return actionView
    }

    /**
     * Can also retitle the row after creation, but it looks the text view up inside actionView, so
     * createView must have run first.
     */
    fun setTitle(title: String) {
        actionView.findViewById<TextView>(R.id.view_text_title).text = title
    }
}
