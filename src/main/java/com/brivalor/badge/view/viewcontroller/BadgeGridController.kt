/*
 * Turns a RecyclerView into a grid of badge cards with an optional full-width header. setup must
 * run first: it stores the adapter and header binding, installs the header, then attaches the
 * layout manager, decoration and adapter. refresh later re-reads the span count and spacing.
 */
package com.brivalor.badge.view.viewcontroller

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.badge.view.adapter.BadgeAdapter
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.LayoutHeaderUserBadgeMoreListBinding

class BadgeGridController(
    val context: Context
) {

    private var gridLayoutManager: GridLayoutManager? = null
    private var itemDecoration: BadgeGridItemDecoration? = null
    private var adapter: BadgeAdapter? = null
    /**
     * attachHeader reads this field, so setup assigns it before calling attachHeader.
     */
    private lateinit var binding: LayoutHeaderUserBadgeMoreListBinding

    private fun getSpanCount(): Int {
        return context.resources.getInteger(R.integer.badge_card_item_span_count)
    }

    fun setup(
        binding: LayoutHeaderUserBadgeMoreListBinding,
        recyclerView: RecyclerView,
        adapter: BadgeAdapter
    ) {
        this.adapter = adapter
        this.binding = binding

        attachHeader()

        // The header takes a whole row and every other cell takes one column. With 3 columns,
        // position 0 spans 3 and the rest span 1.
        gridLayoutManager = GridLayoutManager(context, getSpanCount(), GridLayoutManager.VERTICAL, false).also { manager ->
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isFullSpanAt(position)) {
                        manager.spanCount
                    } else {
                        1
                    }
                }
            }
        }

        recyclerView.layoutManager = gridLayoutManager

        // The decoration learns only here whether a header exists. refresh does not update that
        // flag.
        BadgeGridItemDecoration(context, adapter.hasHeader()).also {
            recyclerView.addItemDecoration(it)
            itemDecoration = it
        }

        recyclerView.adapter = adapter
    }

    private fun attachHeader() {
        if (adapter == null) return

        adapter?.setHeaderView(binding.root)
    }

    private fun isFullSpanAt(position: Int): Boolean {
        return position == 0 && adapter?.hasHeader() == true
    }

    /**
     * Before setup every step is skipped. After setup it resizes the grid, recomputes the offsets
     * and rebinds all items.
     */
    fun refresh() {
        gridLayoutManager?.spanCount = getSpanCount()
        itemDecoration?.loadDimensions()
        adapter?.notifyDataSetChanged()
    }
}
