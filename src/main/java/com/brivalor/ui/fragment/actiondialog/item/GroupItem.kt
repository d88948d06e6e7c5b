/*
 * Shows one representative entry as a group. createView reuses that entry's view, and a click
 * sends the entry and its member list to the group listener instead of the entry's own listener.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment

class GroupItem<ItemType : ActionItem<ItemType>>(initdata: InitData<ItemType>) : ActionItem<ItemType>() {
    // group action item
    var initData = initdata

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        actionDialog = dialog
        // If the wrapped item's createView set a click listener on this view, the next line
        // replaces it, so only the group handler fires.
        actionView = initData.actionItem.createView(inflater, container, dialog)

        actionView.setOnClickListener { handleClick(this, it) }

        return actionView
    }

    override fun performAction() {
        initData.onGroupMemberClickListener.onMemberClick(initData.actionItem, initData.memberItemList, actionDialog)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleClick(item: GroupItem<ItemType>, view: View) {
        item.performAction()
    }

    fun interface GroupMemberClickListener<MemberType : ActionItem<MemberType>> {
        fun onMemberClick(item: MemberType, memberItemList: ArrayList<MemberType>, dialog: ActionDialogFragment)
    }

    data class InitData<T : ActionItem<T>>(
            val actionItem: T,
            val memberItemList: ArrayList<T>,
            val onGroupMemberClickListener: GroupMemberClickListener<T>
    )
}
