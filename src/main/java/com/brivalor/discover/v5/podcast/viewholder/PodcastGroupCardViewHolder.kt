/*
 * Shows a titled group of podcast cards in a nested RecyclerView, laid out as a grid or as a
 * horizontal list. bind fills the inner PodcastDiscoverAdapter and restores the inner scroll
 * position from two SparseIntArrays keyed by the outer adapter position. The holder acts as the
 * inner adapter's SongProgressListener and forwards card taps to the SongEventListener with the
 * bound group's category. GroupScrollListener writes back the first visible item and its offset
 * whenever the scroll state changes, so the maps must be shared by every holder that the caller
 * creates.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio2.AppType
import app.callbacks.SongEventListener
import app.callbacks.SongProgressListener
import app.card.Album
import app.card.PodcastCategoryInfo
import app.card.PodcastChartInfo
import com.brivalor.discover.customUI.CardSnapHelper
import com.brivalor.discover.v5.podcast.adapter.PodcastDiscoverAdapter
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.R

/**
 * positionMap and offsetMap belong to the caller, which lets scroll state outlive this holder when
 * the view is recycled.
 */
class PodcastGroupCardViewHolder private constructor(view: View, val positionMap: SparseIntArray, val offsetMap: SparseIntArray, val listener: SongEventListener, private val isGrid: Boolean) : RecyclerView.ViewHolder(view), SongProgressListener {
    private val adapter = PodcastDiscoverAdapter(listener = this)
    private val snapHelper = CardSnapHelper()
    private var currentInfo: Album? = null
    /**
     * This is the outer position at the last bind; it keys both maps for saving and restoring.
     */
    private var cachedPosition = 0

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, lastPositionMap: SparseIntArray, lastOffsetMap: SparseIntArray, listener: SongEventListener, isGrid: Boolean): PodcastGroupCardViewHolder {
            val view = inflater.inflate(R.layout.layout_podcast_group_card, parent, false)
            return PodcastGroupCardViewHolder(view, lastPositionMap, lastOffsetMap, listener, isGrid)
        }
    }

    init {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        if (isGrid) {
            // The span count comes from a resource, so it can differ by screen configuration.
            recyclerView.layoutManager = GridLayoutManager(view.context, recyclerView.resources.getInteger(R.integer.badge_card_item_span_count))
        } else {
            recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // With nested scrolling off, vertical scrolls go to the outer list.
        recyclerView.isNestedScrollingEnabled = false
        if (isGrid) {
            // In grid mode extra side padding is added, and the top padding is reduced by a fixed
            // 4 pixels.
            val padding = recyclerView.resources.getDimensionPixelSize(R.dimen.mih_podcast_grid_padding_decorate)
            recyclerView.setPadding(
                    recyclerView.paddingLeft + padding,
                    recyclerView.paddingTop - 4,
                    recyclerView.paddingRight + padding,
                    recyclerView.paddingBottom
            )
        }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(GroupScrollListener(recyclerView, this))
    }

    fun bind(podcastBaseCategoryInfo: Album, index: Int) {
        currentInfo = podcastBaseCategoryInfo
        // The more link exists only when hasMore is set. A category group links to its category, a
        // chart group to the channel chart, and any other type gets an empty link, which hides the
        // more button.
        val moreLabel = if (podcastBaseCategoryInfo.hasMore) when (podcastBaseCategoryInfo) {
            is PodcastCategoryInfo -> "brivalor://podcast.category/${podcastBaseCategoryInfo.category}"
            is PodcastChartInfo -> "brivalor://podcast.chart/channel"
            else -> ""
        } else ""
        cachedPosition = adapterPosition
        updateVisibility(itemView.findViewById(R.id.label_header), podcastBaseCategoryInfo.name)
        updateVisibility(itemView.findViewById(R.id.view_more), moreLabel)
        itemView.findViewById<TextView>(R.id.label_header).text = podcastBaseCategoryInfo.name
        itemView.findViewById<ImageView>(R.id.view_more).setOnClickListener { onMoreClicked(moreLabel, podcastBaseCategoryInfo, it) }
        adapter.updateCards(podcastBaseCategoryInfo.items, index)
        // The whole inner list is redrawn, since the new group can differ fully from the last one.
        adapter.notifyDataSetChanged()

        val layoutManager = itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager
        if (layoutManager is LinearLayoutManager) {
            // SparseIntArray.get returns 0 for a missing key, so a row with no saved state starts
            // at item 0 with offset 0.
            layoutManager.scrollToPositionWithOffset(positionMap.get(cachedPosition), offsetMap.get(cachedPosition))
        } else if (layoutManager is GridLayoutManager) {
            layoutManager.scrollToPositionWithOffset(positionMap.get(cachedPosition), offsetMap.get(cachedPosition))
        }

        // Card snapping applies only when KKApp.logoutReason equals AppType.DEFAULT; otherwise any
        // snap helper attached earlier is detached.
        if (KKApp.logoutReason == AppType.DEFAULT) {
            snapHelper.attachToRecyclerView(itemView.findViewById(R.id.recycler_view))
        } else {
            snapHelper.attachToRecyclerView(null)
        }
    }

    private fun updateVisibility(view: View, str: String?) {
        // Both null and an empty string hide the view.
        view.visibility = if (str == null || str == "") View.GONE else View.VISIBLE
    }

    private fun onMoreClicked(moreLabel: String, podcastBaseCategoryInfo: Album, view: View) {
        // A missing category is sent as an empty string.
        listener.onSongRated(moreLabel, podcastBaseCategoryInfo.name, cachedPosition, podcastBaseCategoryInfo.category ?: "")
    }

    override fun onSongProgress(type: String, id: String, action: String, index: Int, extra: String?) {
        // The card's own fields are passed through unchanged, and the category and category name
        // of the bound group are added; both are null before the first bind.
        listener.onSongPlayed(type, id, action, index, currentInfo?.category, currentInfo?.categoryName, extra)
    }

    // Remembers the first visible item and its offset for this row so the scroll state survives rebinding
    private class GroupScrollListener(val view: RecyclerView, val holder: PodcastGroupCardViewHolder) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val firstPos = when (view.layoutManager) {
                is LinearLayoutManager -> (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                is GridLayoutManager -> (view.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                else -> 0
            }
            // findViewByPosition returns null when the first position has no view, for example
            // when nothing is visible, and then nothing is saved.
            view.layoutManager?.findViewByPosition(firstPos)?.let {
                holder.positionMap.put(holder.cachedPosition, firstPos)
                // The saved offset is the view's x position minus the right padding: a view at x =
                // 40 with 16 px of padding saves 24.
                holder.offsetMap.put(holder.cachedPosition, it.x.toInt() - recyclerView.paddingRight)
            }
        }
    }
}
