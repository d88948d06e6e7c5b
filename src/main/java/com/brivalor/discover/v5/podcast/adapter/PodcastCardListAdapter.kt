/*
 * Shows a list of album group cards, all bound by PodcastGroupCardViewHolder. Category entries use
 * a grid layout and all others a non-grid one. Two SparseIntArray caches are created once and
 * handed to every holder this adapter creates, so all holders share them. The position cache is
 * emptied at construction and whenever clearPositionCache is called, while this class never clears
 * the height cache.
 */
package com.brivalor.discover.v5.podcast.adapter

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SongEventListener
import app.card.Album
import app.card.PodcastCategoryInfo
import com.brivalor.discover.v5.podcast.viewholder.PodcastGroupCardViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter

class PodcastCardListAdapter(
    private val cardInfoList: MutableList<Album>,
    private val listener: SongEventListener
) : LoadMoreAdapter(cardInfoList) {

    object PodcastCardListViewTypes {
        const val TYPE_CARD = 0
        const val TYPE_BANNER = 1
    }

    /**
     * Passed to each created holder as lastPositionMap.
     */
    private val positionCache = SparseIntArray()
    /**
     * Passed to each created holder as lastOffsetMap; nothing in this class clears it.
     */
    private val heightCache = SparseIntArray()

    init {
        clearPositionCache()
    }

    override fun getCustomViewType(position: Int): Int {
        // PodcastCategoryInfo entries get the banner type, which createItemViewHolder builds with
        // isGrid true.
        return if (cardInfoList[position] is PodcastCategoryInfo) {
            PodcastCardListViewTypes.TYPE_BANNER
        } else {
            PodcastCardListViewTypes.TYPE_CARD
        }
    }

    /**
     * Every view type creates a PodcastGroupCardViewHolder, so this cast holds for all items.
     */
    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as PodcastGroupCardViewHolder).bind(cardInfoList[position], position)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PodcastCardListViewTypes.TYPE_BANNER) {
            PodcastGroupCardViewHolder.create(
                inflater = inflater,
                parent = parent,
                lastOffsetMap = heightCache,
                lastPositionMap = positionCache,
                listener = listener,
                isGrid = true
            )
        } else {
            PodcastGroupCardViewHolder.create(
                inflater = inflater,
                parent = parent,
                lastOffsetMap = heightCache,
                lastPositionMap = positionCache,
                listener = listener,
                isGrid = false
            )
        }
    }

    /**
     * clearItems runs first, so the given list replaces the content; the parameter shadows the
     * property, so this. is needed to reach the adapter's own list.
     */
    fun appendCardInfos(cardInfoList: List<Album>) {
        clearItems()
        this.cardInfoList.addAll(cardInfoList)
    }

    fun clearPositionCache() {
        positionCache.clear()
    }
}
