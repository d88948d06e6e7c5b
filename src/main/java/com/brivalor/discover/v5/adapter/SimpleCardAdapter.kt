/*
 * Shows one card group as a RecyclerView list where every card is a TextCardViewHolder, bound with
 * the card and the group's index. setCardGroup swaps in a new group by refilling the shared list
 * in place and updating the group index and format type. Holders are given the GroupItemListener
 * directly rather than going through this adapter.
 */
package com.brivalor.discover.v5.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.card.CardGroupInfo
import app.discover.card.CardBase
import app.type.ContentType
import com.brivalor.discover.v5.viewholder.TextCardViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import listeners.GroupItemListener

class SimpleCardAdapter(
    private val cardList: MutableList<CardBase> = mutableListOf(),
    private var formatType: ContentType = ContentType.UNKNOWN_TYPE,
    private var groupIndex: Int = 0,
    private val listener: GroupItemListener
) : LoadMoreAdapter(cardList) {

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as TextCardViewHolder).bind(cardList[position], groupIndex)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        // The view type is not consulted, so every item gets a TextCardViewHolder.
        return TextCardViewHolder.create(inflater, parent, listener)
    }

    fun setCardGroup(cardGroupInfo: CardGroupInfo, groupIndex: Int) {
        // Refilled in place because LoadMoreAdapter holds this same list; groupIndex is updated
        // too, since onBindItemView passes it to each holder.
        cardList.clear()
        cardList.addAll(cardGroupInfo.cardList)
        this.formatType = cardGroupInfo.formatType
        this.groupIndex = groupIndex
    }
}
