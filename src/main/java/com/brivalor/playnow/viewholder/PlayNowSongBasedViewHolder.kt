/*
 * Shows a song-based section as a horizontal list of cards inside one row of the outer feed. Each
 * holder owns a VisibleItemTracker that it registers, on every bind, in the shared
 * impressionObservers map under the outer adapter position. When the tracker reports a visible
 * item that is an ad, the callback hands that item to the listener. After each list commit, bind
 * either resets the adapter or restores the offset saved by ScrollPositionHelper, depending on
 * whether the first item changed.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.brivalor.playnow.adapter.PlayNowListCardAdapter
import app.home.HomeState
import app.home.SongBasedItemInfo
import com.brivalor.service.R
import com.brivalor.ui.util.VisibleItemTracker
import com.tortenia.brivalor.android.databinding.PlayNowRecyclerviewBinding

class PlayNowSongBasedViewHolder(
    private val binding: PlayNowRecyclerviewBinding,
    private val impressionObservers: SparseArrayCompat<VisibleItemTracker>,
    val listener: PlayNowAdapterListener,
    private val positionHelper: ScrollPositionHelper,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            view: ViewGroup,
            impressionObservers: SparseArrayCompat<VisibleItemTracker>,
            listener: PlayNowAdapterListener,
            positionHelper: ScrollPositionHelper,
        ): PlayNowSongBasedViewHolder {
            val inflater = LayoutInflater.from(view.context)
            val binding = PlayNowRecyclerviewBinding.inflate(inflater, view, false)
            return PlayNowSongBasedViewHolder(binding, impressionObservers, listener, positionHelper)
        }
    }

    private val adapter = PlayNowListCardAdapter(::onItemClick)
    /**
     * These are lazy, but init reads layoutManager, decoration and scrollListener, so all three
     * are created during construction.
     */
    private val layoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) }
    private val decoration by lazy { SectionSpacingDecoration() }
    private val scrollListener by lazy { positionHelper.createScrollListener() }

    /**
     * Starts with an empty list so that on the first bind firstOrNull() is null and the commit
     * callback takes the restore branch.
     */
    private var data = HomeState.SongBased(emptyList())

    private val impressionObserver: VisibleItemTracker

    init {
        binding.recyclerView.apply {
            adapter = this@PlayNowSongBasedViewHolder.adapter
            layoutManager = this@PlayNowSongBasedViewHolder.layoutManager
            val llm = layoutManager as LinearLayoutManager
            impressionObserver = VisibleItemTracker(llm)
            removeItemDecoration(decoration)
            addItemDecoration(decoration)
            setHasFixedSize(true)
            itemAnimator = null
            // Removing first keeps the helper's listener from being registered twice on this
            // RecyclerView.
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
            addOnScrollListener(impressionObserver)
        }
    }

    fun bind(data: HomeState.SongBased, position: Int) {
        binding.root.tag = itemView.context.getString(R.string.acc_for_you_song_base_section)

        adapter.submitList(data.items) {
            // A new first item resets the adapter; otherwise the saved scroll position is restored
            if (this.data.items.firstOrNull() != data.items.firstOrNull() && this.data.items.firstOrNull() != null) {
                // For example, with an old first item A and a new first item B, the same adapter
                // is set again, which makes the RecyclerView discard and rebind its children
                // instead of restoring the offset. With an empty old list, the restore branch runs
                // instead.
                binding.recyclerView.adapter = adapter
            } else {
                positionHelper.restorePosition(layoutManager)
            }
            // data is updated only after the commit, so the next bind compares against the list
            // actually shown.
            this.data = data
        }

        // Uses the bind parameter, not this.data, so impressions index the newly bound list even
        // before the diff commits. Only ad items are reported; a position past its end is skipped.
        impressionObserver.listener = object : VisibleItemTracker.ImpressionCallback {
            override fun onItemVisible(position: Int) {
                val item = data.items.getOrNull(position) ?: return
                if (item.isAd) {
                    listener.onChildItemClick(item, data, position)
                }
            }
        }
        // Keyed by the outer position, so binding another section at the same position replaces
        // the tracker stored there.
        impressionObservers.apply {
            put(position, impressionObserver)
        }
        impressionObserver.disable()
        impressionObserver.enable()
    }

    /**
     * Passed to PlayNowListCardAdapter as a function reference, so card taps go to onItemPlay with
     * the card's inner position.
     */
    fun onItemClick(item: SongBasedItemInfo, position: Int) {
        listener.onItemPlay(item, position)
    }
}
