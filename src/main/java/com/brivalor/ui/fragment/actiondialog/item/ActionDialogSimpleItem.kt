/*
 * Builds a clickable action dialog row with an optional leading icon, a title and an optional icon
 * after the title. Clicking the row calls performAction, which hands this item and its dialog to
 * the listener from InitData. createView must run first, as every setter searches actionView.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.tortenia.brivalor.android.AppResources

class ActionDialogSimpleItem(var initdata: InitData) : ActionItem<ActionDialogSimpleItem>() {

    /**
     * An iconId of -1 hides the leading icon; a null titleEndIconId skips the title icon.
     */
    data class InitData(
        val iconId: Int = -1,
        val title: String = "",
        val onItemClickListener: ItemClickListener<ActionDialogSimpleItem>,
        val contentDescription: String? = null,
        val titleEndIconId: Int? = null
    )

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        actionDialog = dialog
        actionView = inflater.inflate(AppResources.Layout2.item_action_dialog_simple, container, false)
        actionView.apply {
            val item = this@ActionDialogSimpleItem
            // Inside apply, this is the view, so the captured item routes the click to the item's
            // own performAction.
            setOnClickListener { item.performAction() }
            // A null description keeps whatever the layout defines.
            initdata.contentDescription?.let {
                contentDescription = it
            }
            setAddToPlaylistIcon(initdata.iconId)
            setTitle(initdata.title)
            initdata.titleEndIconId?.let {
                setIcon(it)
            }
        }
        return actionView
    }

    private fun setIcon(iconId: Int) {
        actionView.findViewById<ImageView>(AppResources.Id.view_icon_title).apply {
            setImageResource(iconId)
            visibility = View.VISIBLE
        }
    }

    fun setAddToPlaylistIcon(iconId: Int) {
        actionView.findViewById<ImageView>(AppResources.Id.view_add_to_playlist).apply {
            // For example, -1 sets GONE and returns; any other id is loaded without changing
            // visibility.
            if (iconId == -1) {
                visibility = View.GONE
                return
            }
            setImageResource(iconId)
        }
    }

    fun setTitle(title: String) {
        actionView.apply {
            actionView.findViewById<TextView>(AppResources.Id.view_text_title).text = title
        }
    }

    override fun performAction() {
        // actionDialog is the dialog passed to createView.
        initdata.onItemClickListener.onItemClick(this, actionDialog)
    }
}
