package com.brivalor.badge.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.EventBadgeCounterMeta
import com.brivalor.badge.view.viewholder.EventBadgeCounterMetaViewHolder
import com.brivalor.badge.view.viewholder.EventBadgeCounterViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.databinding.ItemBadgeCounterMetaBinding

/**
 * The list is the one passed to LoadMoreAdapter, and the item count is read from it.
 */
class EventBadgeCounterMetaAdapter (
    private val countersMeta: List<EventBadgeCounterMeta> = ArrayList(),
    private val listener: EventBadgeCounterViewHolder.BadgeCounterListener
) : LoadMoreAdapter(countersMeta) {
    override fun getDataCount(): Int = countersMeta.size

    /**
     * The cast holds only for holders made by createItemViewHolder below.
     */
    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as EventBadgeCounterMetaViewHolder).bind(countersMeta[position], listener)
    }

    /**
     * There is a single item view type, so viewType is ignored.
     */
    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = EventBadgeCounterMetaViewHolder(ItemBadgeCounterMetaBinding.inflate(inflater,parent,false))
}
