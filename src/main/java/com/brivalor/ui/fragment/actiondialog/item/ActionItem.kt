/*
 * Base for dialog entries, where createView builds a row view and performAction carries out the
 * entry's action.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment

abstract class ActionItem<ItemType: ActionItem<ItemType>> {

    /**
     * This stays unset until a subclass's createView assigns it, and reading it before then
     * throws.
     */
    protected lateinit var actionView: View
    protected lateinit var actionDialog: ActionDialogFragment

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View

    abstract fun performAction()

    fun interface ItemClickListener<ItemType> {
        fun onItemClick(item: ItemType, dialog: ActionDialogFragment)
    }
}
