/*
 * Shows a capped prefix of a user's badges for selection. visibleCount, not the list size, sets
 * how many rows are reported through getDataCount. Each row's holder gets its position, the full
 * badge count and the cap, and the listener is attached when the holder is created.
 */
package com.brivalor.badge.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.UserBadge
import com.brivalor.badge.view.viewholder.UserBadgeViewHolder2
import com.brivalor.ui.adapter.base.LoadMoreAdapter

class UserBadgeAdapter(
        private val userBadges: MutableList<UserBadge> = ArrayList(),
        private val listener: BadgeSelectListener?
) : LoadMoreAdapter(userBadges) {

    private var visibleCount = 0

    /**
     * Caps a requested count at the badge list size: with 10 badges, 15 becomes 10 and 3 stays 3.
     */
    private fun coerceCount(count: Int) = count.coerceAtMost(userBadges.size)

    override fun getDataCount(): Int = visibleCount

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as? UserBadgeViewHolder2)?.bind(position, userBadges[position], userBadges.size, visibleCount)
    }

    override fun createItemViewHolder(
            inflater: LayoutInflater,
            group: ViewGroup?,
            viewType: Int
    ): RecyclerView.ViewHolder = UserBadgeViewHolder2.create(inflater, group, listener)

    fun setVisibleCount(count: Int) {
        visibleCount = coerceCount(count)
        notifyDataSetChanged()
    }

    /**
     * The list is refilled before the cap is applied, so the cap is checked against the new size.
     */
    fun setBadges(userBadges: List<UserBadge>, count: Int) {
        this.userBadges.clear()
        this.userBadges.addAll(userBadges)
        visibleCount = coerceCount(count)
    }

    interface BadgeSelectListener {
        fun onBadgeChecked(badge: UserBadge, checked: Boolean)
    }
}
