/*
 * Shows a card group as a grid under an optional header. The holder keeps one SimpleCardAdapter
 * for its whole life; each bind hands that adapter the new group and index and then refreshes it.
 * The grid's span count comes from an integer resource, and item clicks reach the
 * GroupItemListener through the inner adapter.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.CardGroupInfo
import com.brivalor.discover.v5.adapter.SimpleCardAdapter
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.MihGridCardBinding
import listeners.GroupItemListener

class GridCardViewHolder private constructor(
    private val binding: MihGridCardBinding,
    listener: GroupItemListener
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter: SimpleCardAdapter = SimpleCardAdapter(listener = listener)

    init {
        with(binding.recyclerView) {
            val spanCount = context.resources.getInteger(AppResources.IntegerRes.mih_link_card_size)
            layoutManager = GridLayoutManager(context, spanCount)
            // The inner grid does not take part in nested scrolling, leaving scroll handling to
            // the outer list.
            isNestedScrollingEnabled = false
            adapter = this@GridCardViewHolder.adapter
        }
    }

    private fun View.setVisibleIfNotNull(value: Any?) {
        // Only null hides the view; an empty header string leaves it visible.
        visibility = if (value == null) View.GONE else View.VISIBLE
    }

    fun bind(cardGroupInfo: CardGroupInfo, groupIndex: Int) {
        binding.labelHeader.setVisibleIfNotNull(cardGroupInfo.header)
        binding.labelHeader.text = cardGroupInfo.header

        adapter.setCardGroup(cardGroupInfo, groupIndex)
        // The whole inner data set is refreshed because the group may be entirely different from
        // the one bound before.
        adapter.notifyDataSetChanged()
        // first() throws on an empty cardList, so a bound group must hold at least one card; the
        // tag carries that card's contentType.
        itemView.tag = cardGroupInfo.cardList.first().contentType
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: GroupItemListener
        ): GridCardViewHolder {
            val binding = MihGridCardBinding.inflate(inflater, parent, false)
            return GridCardViewHolder(binding, listener)
        }
    }
}
