/*
 * Displays EventBadge rows in a load-more list, inflating item_event_badge for each row and
 * passing the listener to the holder's bind.
 */
package com.brivalor.badge.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.EventBadge
import com.brivalor.badge.view.viewholder.EventBadgeViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.R

class EventBadgeAdapter(private val badgeList: List<EventBadge>,
                        private val listener: EventBadgeListener) : LoadMoreAdapter(badgeList) {

    /**
     * The row count is the size of the given list, which this adapter only reads and never
     * modifies.
     */
    override fun getDataCount(): Int = badgeList.size

    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as EventBadgeViewHolder).bind(badgeList[position], listener)
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = EventBadgeViewHolder(inflater.inflate(R.layout.item_event_badge, parent, false))

    /**
     * Callbacks for a badge's click, info, share and dismiss actions. Share receives a title and a
     * content string rather than the badge itself.
     */
    interface EventBadgeListener {
        fun onBadgeClick(badge: EventBadge)
        fun onBadgeInfoClick(badge: EventBadge)
        fun onBadgeShare(title: String,content: String)
        fun onBadgeDismiss(badge: EventBadge)
    }

}
