/*
 * Base for settings rows: createView must assign itemView before anything reads it, and onClick
 * defines what a tap does.
 */
package com.brivalor.settings.builder.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class SettingItem<ItemType : SettingItem<ItemType>> {

    protected lateinit var itemView: View
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup): View
    abstract fun onClick()

    interface OnItemClickListener<ItemType> {
        fun onItemClick(item: ItemType)
    }

}
