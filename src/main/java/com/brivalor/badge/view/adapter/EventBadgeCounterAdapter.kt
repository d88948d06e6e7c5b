/*
 * Lists BadgeCounterItem entries in a load-more list, one BadgeCounterBinding row per item, with
 * the row count taken straight from the given list.
 */
package com.brivalor.badge.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.BadgeCounterItem
import com.brivalor.badge.view.viewholder.BadgeCounterViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.databinding.BadgeCounterBinding

class EventBadgeCounterAdapter (
    private val badgeCounters: List<BadgeCounterItem> = ArrayList(),
    private val listener: BadgeCounterViewHolder.BadgeCounterListener
) : LoadMoreAdapter(badgeCounters) {

    override fun getDataCount(): Int = badgeCounters.size

    /**
     * The second argument is a 1-based rank: position 0 is bound as 1, and position 4 as 5. The
     * hard cast relies on createItemViewHolder below.
     */
    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as BadgeCounterViewHolder).bind(badgeCounters[position], position + 1, listener)
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = BadgeCounterViewHolder(BadgeCounterBinding.inflate(inflater,parent,false))
}
