/*
 * Shows a horizontally scrolling row of recommended artist cards inside one cell of an outer list.
 * The init block wires a card adapter, a horizontal layout, edge spacing and a scroll listener
 * from the shared position helper into the nested RecyclerView. Each bind submits the new items
 * and, once the diff is applied, either re-attaches the adapter or restores the position saved
 * under the helper's key. Card taps go to the outer listener along with the card's position.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.brivalor.playnow.adapter.PlayNowCardAdapter
import com.brivalor.service.R as ResourceIds
import com.tortenia.brivalor.android.databinding.PlayNowRecyclerviewBinding
import app.home.ArtistPlaylistInfo
import app.home.HomeState

class PlayNowArtistSectionViewHolder(
    private val binding: PlayNowRecyclerviewBinding,
    val listener: PlayNowAdapterListener,
    private val positionHelper: ScrollPositionHelper
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Card taps from the inner adapter come back through onItemClick.
     */
    private val adapter = PlayNowCardAdapter(::onItemClick)
    private val layoutManager by lazy { LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) }
    private val itemDecoration by lazy { SectionSpacingDecoration() }
    private val scrollListener by lazy { positionHelper.createScrollListener() }
    /**
     * Starts empty, so the first bind always restores the saved position rather than re-attaching
     * the adapter.
     */
    private var data = HomeState.RecommendedArtists(listOf())

    companion object {
        fun create(
            view: ViewGroup,
            listener: PlayNowAdapterListener,
            positionHelper: ScrollPositionHelper
        ): PlayNowArtistSectionViewHolder = PlayNowArtistSectionViewHolder(
            PlayNowRecyclerviewBinding.inflate(LayoutInflater.from(view.context), view, false),
            listener,
            positionHelper
        )
    }

    init {
        binding.recyclerView.apply {
            adapter = this@PlayNowArtistSectionViewHolder.adapter
            layoutManager = this@PlayNowArtistSectionViewHolder.layoutManager
            // Removing before adding keeps at most one copy of the decoration attached.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            setHasFixedSize(true)
            // With no item animator, list updates show no change animations.
            itemAnimator = null
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
        }
    }

    fun bind(data: HomeState.RecommendedArtists) {
        binding.root.tag = itemView.context.getString(ResourceIds.string.acc_for_you_recommended_artist_section)
        // applyData runs in the commit callback, after the diff is applied, so this.data still
        // holds the previous list for the comparison.
        adapter.submitList(data.items) {
            applyData(data)
        }
    }

    // A changed first item re-attaches the adapter; otherwise the saved scroll position is restored
    private fun applyData(data: HomeState.RecommendedArtists) {
        // Example: previous first item A and new first item B re-attach; an empty previous list
        // restores the position even when the new first item differs.
        if (this.data.items.firstOrNull() != data.items.firstOrNull() && this.data.items.firstOrNull() != null) {
            binding.recyclerView.adapter = adapter
        } else {
            positionHelper.restorePosition(layoutManager)
        }
        this.data = data
    }

    fun onItemClick(item: ArtistPlaylistInfo, position: Int) {
        listener.onItemPlay(item, position)
    }
}
