/*
 * Feeds a fixed array of strings to a ListView-style widget as radio-button rows, one row per
 * element in array order. There is a single view type and nothing is cached, so getCount, getItem
 * and getView each read straight from data.
 */
package com.brivalor.settings.adapter

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.RadioButton
import com.tortenia.brivalor.android.AppResources

class RadioListAdapter(val context: Context, val data: Array<String>) : ListAdapter {
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data.get(position)
    }

    /**
     * Ids are the positions themselves, so index 2 gets id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Each call inflates a new RadioButton with attachToRoot false, so parent only supplies layout
     * params; the row text is the string at position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemView = LayoutInflater.from(context).inflate(AppResources.Layout2.layout_setting_dialog_radio, parent,false) as RadioButton

        itemView.text = data.get(position)

        return itemView
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun isEnabled(position: Int): Boolean {
        return true
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {

    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {

    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun isEmpty(): Boolean {
        return false
    }


}
