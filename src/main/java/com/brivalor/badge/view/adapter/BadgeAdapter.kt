/*
 * Shows a list of UserBadge items in a load-more RecyclerView list. Each row is bound through
 * UserBadgeViewHolder together with an optional click listener. The backing list object is the one
 * handed to the LoadMoreAdapter constructor, and setBadges refills it in place.
 */
package com.brivalor.badge.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.UserBadge
import com.brivalor.badge.view.viewholder.UserBadgeViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter

class BadgeAdapter(private val userBadges: MutableList<UserBadge> = ArrayList()
                                       , private val listener: BadgeClickListener?
)
    : LoadMoreAdapter(userBadges) {

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as? UserBadgeViewHolder)?.bind(userBadges[position], listener)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder = UserBadgeViewHolder.create(inflater, group)

    /**
     * Replaces the contents in place, keeping the same list object that was passed to the base
     * class. No notify call is made here.
     */
    fun setBadges(userBadges: List<UserBadge>) {
        this.userBadges.clear()
        this.userBadges.addAll(userBadges)
    }

    interface BadgeClickListener {
        fun onBadgeClick(badge: UserBadge)
    }
}
