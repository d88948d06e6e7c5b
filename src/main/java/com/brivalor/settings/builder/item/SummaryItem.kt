/*
 * Shows a line of summary text and forwards taps on the row to the listener with this item.
 * SettingsBuilder supplies a do-nothing listener for plain, non-clickable summaries.
 */
package com.brivalor.settings.builder.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tortenia.brivalor.android.AppResources

class SummaryItem(
    val summary: String,
    val onItemClickListener: SettingItem.OnItemClickListener<SummaryItem>
) : SettingItem<SummaryItem>() {
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        itemView = inflater.inflate(AppResources.Layout2.item_setting_summary, container, false)
        itemView.findViewById<TextView>(AppResources.Id.text_summary)!!.text = summary
        itemView.setOnClickListener {
            onClick()
        }

        return itemView
    }

    override fun onClick() {
        onItemClickListener.onItemClick(this)
    }
}
