/*
 * Builds a dark-styled action dialog row with a leading icon, a title and an optional icon after
 * the title, and passes taps to the listener in InitData. createView stores the dialog and the
 * inflated view, wires the click, then applies the content description, icon, title and end icon
 * from InitData. The public setters change the same view afterwards and need createView to have
 * run first.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment

class SimpleDarkActionItem(var initdata: InitData) : ActionItem<SimpleDarkActionItem>() {

    data class InitData(
        val iconId: Int = -1,
        val title: String = "",
        val onItemClickListener: ItemClickListener<SimpleDarkActionItem>,
        val contentDescription: String? = null,
        val titleEndIconId: Int? = null)

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        actionDialog = dialog
        actionView = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.item_action_dialog_simple_dark, container, false)

        actionView.setOnClickListener { onItemClicked(this, it) }
        /**
         * A null contentDescription leaves whatever the inflated layout already has.
         */
        initdata.contentDescription?.let { actionView.contentDescription = it }

        setAddToPlaylistIcon(initdata.iconId)
        setTitle(initdata.title)
        /**
         * The end icon is set only when titleEndIconId is non-null; otherwise view_icon_title
         * keeps its visibility from the layout.
         */
        initdata.titleEndIconId?.let { showIcon(it) }

        return actionView
    }

    override fun performAction() {
        initdata.onItemClickListener.onItemClick(this, actionDialog)
    }

    private fun onItemClicked(item: SimpleDarkActionItem, view: View) {
        item.performAction()
    }

    fun setAddToPlaylistIcon(iconId: Int) {
        val icon = actionView.findViewById<ImageView>(com.tortenia.brivalor.android.AppResources.Id.view_add_to_playlist)
        icon.setImageResource(iconId)
    }

    fun setTitle(title: String) {
        val displayName = actionView.findViewById<TextView>(com.tortenia.brivalor.android.AppResources.Id.view_text_title)
        displayName.text = title
    }

    private fun showIcon(iconResId: Int) {
        val icon = actionView.findViewById<ImageView>(com.tortenia.brivalor.android.AppResources.Id.view_icon_title)
        icon.setImageResource(iconResId)
        // Nothing else in this class changes this visibility, so once shown the icon stays visible
        // for this view.
        icon.visibility = View.VISIBLE
    }
}
