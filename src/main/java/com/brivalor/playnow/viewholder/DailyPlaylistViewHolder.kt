/*
 * Hosts a horizontal list of daily playlist items inside one row of the outer list. The inner
 * adapter, layout manager, spacing decoration and scroll listener are built lazily and wired once
 * in init. Bind then hands each new item list to the adapter and, when that submission completes,
 * asks the shared ScrollPositionHelper to restore the saved offset. Item taps pass through
 * onItemClicked to the outer listener with the item's position in the inner list.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.brivalor.playnow.adapter.PlayNowClickableAdapter
import com.brivalor.service.R
import com.tortenia.brivalor.android.databinding.PlayNowRecyclerviewBinding
import app.home.DailyPlaylistInfo
import app.home.HomeState

class DailyPlaylistViewHolder(
    private val binding: PlayNowRecyclerviewBinding,
    private val listener: PlayNowAdapterListener,
    private val positionHelper: ScrollPositionHelper,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            view: ViewGroup,
            listener: PlayNowAdapterListener,
            positionHelper: ScrollPositionHelper,
        ): DailyPlaylistViewHolder {
            return DailyPlaylistViewHolder(
                PlayNowRecyclerviewBinding.inflate(
                    LayoutInflater.from(view.context), view, false
                ),
                listener,
                positionHelper,
            )
        }
    }

    private lateinit var dailyPlaylistData: HomeState.DailyPlaylist

    private val adapter by lazy {
        PlayNowClickableAdapter(
            onItemClicked = ::onItemClicked
        )
    }
    private val layoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }
    private val decoration by lazy { SectionSpacingDecoration() }

    /**
     * Made by the same positionHelper that restoreScroll later uses, so scrolling here and
     * restoring share one helper.
     */
    private val scrollListener by lazy {
        positionHelper.createScrollListener()
    }

    private fun restoreScroll() {
        positionHelper.restorePosition(layoutManager)
    }

    init {
        binding.recyclerView.apply {
            adapter = this@DailyPlaylistViewHolder.adapter
            layoutManager = this@DailyPlaylistViewHolder.layoutManager
            // Removing before adding keeps at most one copy of the decoration on the list.
            removeItemDecoration(decoration)
            addItemDecoration(decoration)
            setHasFixedSize(true)
            // With no item animator, swapping in a new list shows the new items without change
            // animations.
            itemAnimator = null

            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
        }
    }

    private fun onItemClicked(item: DailyPlaylistInfo, position: Int) {
        listener.onItemPlay(item, position)
    }

    fun bind(data: HomeState.DailyPlaylist) {
        dailyPlaylistData = data
        binding.root.tag = itemView.context.getString(R.string.acc_for_you_daily_section)
        // Restoring inside the submit callback applies the saved position after the new items are
        // in place; restoring before would scroll a list still holding the old items.
        adapter.submitList(data.items) {
            restoreScroll()
        }
    }
}
