/*
 * Collects settings rows into items in call order, and each add method returns the builder so
 * calls can be chained. The group methods wrap each CheckUpdateItem in its own GroupItem that also
 * holds the whole member list, so a click on any member reports both the member and its siblings.
 */
package com.brivalor.settings.builder

import com.brivalor.settings.builder.item.CategoryItem
import com.brivalor.settings.builder.item.CheckUpdateItem
import com.brivalor.settings.builder.item.GroupItem
import com.brivalor.settings.builder.item.SettingItem
import com.brivalor.settings.builder.item.SpaceItem
import com.brivalor.settings.builder.item.SummaryItem

class SettingsBuilder {
    val items = ArrayList<SettingItem<*>>()

    fun addCategory(categoryText: String): SettingsBuilder {
        items += CategoryItem(categoryText)
        return this
    }

    /**
     * All GroupItems made here share the caller's list instance, so later changes to that list are
     * seen on every member's click; an empty list adds nothing.
     */
    fun addGroupMembers(
        onGroupMemberClickListener: GroupItem.GroupMemberClickListener<CheckUpdateItem>,
        settingCheckUpdateItems: ArrayList<CheckUpdateItem>
    ): SettingsBuilder {
        for (item in settingCheckUpdateItems) {
            items += GroupItem(
                settingItem = item,
                memberItemList = settingCheckUpdateItems,
                onGroupMemberClickListener = onGroupMemberClickListener
            )
        }
        return this
    }

    fun addGroup(
        onGroupMemberClickListener: GroupItem.GroupMemberClickListener<CheckUpdateItem>,
        vararg settingCheckUpdateItem: CheckUpdateItem
    ): SettingsBuilder {
        // The varargs are copied into one new list that only this group's items share.
        val memberItemList = ArrayList(settingCheckUpdateItem.asList())
        for (item in memberItemList) {
            items += GroupItem(item, memberItemList, onGroupMemberClickListener)
        }
        return this
    }

    fun addSpace(height: Float): SettingsBuilder {
        items += SpaceItem(height)
        return this
    }

    /**
     * Uses the no-op listener, so tapping this summary does nothing.
     */
    fun addSummary(summary: String): SettingsBuilder {
        items += SummaryItem(summary, NoOpItemClickListener())
        return this
    }

    fun addClickableSummary(
        summary: String,
        onItemClickListener: SettingItem.OnItemClickListener<SummaryItem>
    ): SettingsBuilder {
        items += SummaryItem(summary, onItemClickListener)
        return this
    }

    class NoOpItemClickListener : SettingItem.OnItemClickListener<SummaryItem> {
        override fun onItemClick(item: SummaryItem) {}
    }
}
