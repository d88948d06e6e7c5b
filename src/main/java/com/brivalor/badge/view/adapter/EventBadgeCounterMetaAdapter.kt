/*
 * Lists EventBadgeCounterMeta entries in a load-more list, inflating an
 * ItemBadgeCounterMetaBinding row for each entry and binding it through CounterViewHolder. It
 * takes the listener type declared by BadgeCounterViewHolder, so one listener instance can serve
 * both this adapter and EventBadgeCounterAdapter.
 */
package com.brivalor.badge.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.EventBadgeCounterMeta
import com.brivalor.badge.view.viewholder.CounterViewHolder
import com.brivalor.badge.view.viewholder.BadgeCounterViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.databinding.ItemBadgeCounterMetaBinding

class EventBadgeCounterMetaAdapter (
    private val countersMeta: List<EventBadgeCounterMeta> = ArrayList(),
    private val listener: BadgeCounterViewHolder.BadgeCounterListener
) : LoadMoreAdapter(countersMeta) {
    override fun getDataCount(): Int = countersMeta.size

    /**
     * The hard cast assumes every item holder comes from createItemViewHolder below.
     */
    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as CounterViewHolder).bind(countersMeta[position], listener)
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = CounterViewHolder(ItemBadgeCounterMetaBinding.inflate(inflater,parent,false))
}
