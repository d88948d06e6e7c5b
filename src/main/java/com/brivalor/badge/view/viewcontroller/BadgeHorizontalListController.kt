/*
 * Sets a RecyclerView up as a horizontal row of user badges spaced by BadgeSpacingItemDecoration.
 * setup must come first: updateLatestCount reads the lateinit context, and both update methods do
 * nothing without the adapter that setup stores.
 */
package com.brivalor.badge.view.viewcontroller

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.badge.view.adapter.UserBadgeAdapter
import com.tortenia.brivalor.android.R
import model.UserBadge

class BadgeHorizontalListController {

    private lateinit var context: Context
    private lateinit var layoutManager: LinearLayoutManager
    private var itemDecoration: BadgeSpacingItemDecoration? = null
    private var adapter: UserBadgeAdapter? = null

    fun setup(context: Context, recyclerView: RecyclerView, adapter: UserBadgeAdapter) {
        this.context = context
        this.adapter = adapter
        layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        recyclerView.layoutManager = layoutManager

        BadgeSpacingItemDecoration(context).also {
            recyclerView.addItemDecoration(it)
            this.itemDecoration = it
        }

        recyclerView.adapter = adapter
    }

    /**
     * Limits the adapter to the configured latest-badge count, which is read from resources on
     * each call.
     */
    fun updateLatestCount() {
        adapter?.setVisibleCount(context.resources.getInteger(
            R.integer.badges_latest_count
        ))
    }

    /**
     * Hands the list and total count to the adapter, then rebinds every item.
     */
    fun setBadges(userBadges: MutableList<UserBadge>, totalCount: Int) {
        adapter?.setBadges(userBadges, totalCount)
        adapter?.notifyDataSetChanged()
    }
}
