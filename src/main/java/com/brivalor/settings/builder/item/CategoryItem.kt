/*
 * Renders a section header row that shows the title text. The row gets a click listener, but
 * onClick is empty, so tapping the header has no effect.
 */
package com.brivalor.settings.builder.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tortenia.brivalor.android.AppResources

class CategoryItem(val title: String) : SettingItem<CategoryItem>() {
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        itemView = inflater.inflate(AppResources.Layout2.item_setting_category, container, false)
        itemView.findViewById<TextView>(AppResources.Id.text_title)!!.text = title
        itemView.setOnClickListener {
            onClick()
        }

        return itemView
    }

    override fun onClick() {
    }
}
