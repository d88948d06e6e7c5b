/*
 * Shows a list of theme colors as selectable rows on top of LoadMoreAdapter, which asks this class
 * for the item count, view holders and row binding. The selected theme is kept as a color value
 * and turned into a row position whenever the theme or the list changes, so binding only compares
 * positions.
 */
package com.brivalor.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.profile.view.ProfileThemeViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.R
import profileedit.ProfileEditListener

class ProfileThemeAdapter(
    itemList: List<Int>,
    private val profileThemeListener: ProfileEditListener
) : LoadMoreAdapter(itemList) {
    private var itemList: List<Int> = itemList
    /**
     * Setting this recomputes selectedPosition from the current list but notifies no rows, so the
     * highlight changes only when rows are rebound.
     */
    var selectedTheme: Int = 0
        set(value) {
            field = value
            // indexOf gives -1 when the color is absent, the same value as
            // RecyclerView.NO_POSITION, so no row is highlighted; for a list [A, B] and value B
            // the position is 1.
            selectedPosition = itemList.indexOf(value)
        }
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    // Replaces the theme list and looks up the selected theme's position in it
    fun updateItemList(itemList: List<Int>) {
        this.itemList = itemList
        selectedPosition = itemList.indexOf(selectedTheme)
    }

    override fun getDataCount(): Int {
        return itemList.size
    }

    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        val holder = holder as ProfileThemeViewHolder
        // The highlight is decided by position, so if a color appears twice only its first index
        // is highlighted.
        holder.bind(itemList[position], profileThemeListener, selectedPosition == position)
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.listview_item_profile_theme,
            group,
            false
        )
        return ProfileThemeViewHolder(view)
    }
}
