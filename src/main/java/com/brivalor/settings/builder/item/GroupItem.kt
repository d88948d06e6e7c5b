/*
 * Wraps one member item of a group. It reuses the member's own view but replaces that view's click
 * listener, so a tap calls the group listener with the member and the full member list instead of
 * the member's own onClick.
 */
package com.brivalor.settings.builder.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class GroupItem<ItemType : SettingItem<ItemType>>(
    private val settingItem: ItemType,
    private val memberItemList: ArrayList<ItemType>,
    private val onGroupMemberClickListener: GroupMemberClickListener<ItemType>
) : SettingItem<ItemType>() {
    interface GroupMemberClickListener<MemberType : SettingItem<MemberType>> {
        fun onMemberClick(member: MemberType, members: ArrayList<MemberType>)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        itemView = settingItem.createView(inflater, container)
        itemView.setOnClickListener {
            onClick()
        }
        return itemView
    }

    override fun onClick() {
        onGroupMemberClickListener.onMemberClick(settingItem, memberItemList)
    }
}
