/*
 * Hosts a horizontal list of recently played items in one row of the outer list. Init wires the
 * lazily built inner adapter, layout manager, spacing decoration and positionHelper scroll
 * listener once. Bind submits each new item list and restores the saved scroll offset when that
 * submission completes. Item taps reach the outer listener as play requests with their inner
 * position, taps on the add control as onItemMore, and refresh lets the outer adapter release the
 * inner adapter's attached holders.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.brivalor.playnow.adapter.PlayNowRecentlyPlayedCardAdapter
import com.brivalor.playnow.adapter.Refreshable
import com.brivalor.service.R
import com.tortenia.brivalor.android.databinding.PlayNowRecyclerviewBinding
import app.home.HomeState
import app.home.PlayHistoryType
import app.home.RecentInfo

class RecentPlayedViewHolder(
    private val binding: PlayNowRecyclerviewBinding,
    private val listener: PlayNowAdapterListener,
    private val positionHelper: ScrollPositionHelper,
) : RecyclerView.ViewHolder(binding.root), Refreshable {
    companion object {
        fun create(
            view: ViewGroup,
            listener: PlayNowAdapterListener,
            positionHelper: ScrollPositionHelper,
        ): RecentPlayedViewHolder {
            return RecentPlayedViewHolder(
                PlayNowRecyclerviewBinding.inflate(
                    LayoutInflater.from(view.context), view, false
                ),
                listener,
                positionHelper,
            )
        }
    }

    private lateinit var categoryInfo: HomeState.RecentlyPlayed

    private val adapter by lazy {
        PlayNowRecentlyPlayedCardAdapter(
            onClickAction = ::onItemClicked,
            onClickAddAction = ::onItemAddClicked
        )
    }

    private val layoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    private val decoration by lazy { SectionSpacingDecoration() }

    private val scrollListener by lazy {
        positionHelper.createScrollListener()
    }

    private fun restoreScroll() {
        positionHelper.restorePosition(layoutManager)
    }

    init {
        binding.recyclerView.apply {
            adapter = this@RecentPlayedViewHolder.adapter
            layoutManager = this@RecentPlayedViewHolder.layoutManager
            removeItemDecoration(decoration)
            addItemDecoration(decoration)
            // Removing first keeps at most one copy of the scroll listener registered on the list.
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
            setHasFixedSize(true)
            itemAnimator = null
        }

        // The tag is set once here rather than in bind, since it does not depend on the bound
        // data.
        binding.root.tag =
            itemView.context.getString(R.string.acc_for_you_recent_played)
    }

    private fun onItemClicked(item: RecentInfo, position: Int) {
        listener.onItemPlay(item, position)
    }

    private fun onItemAddClicked(item: RecentInfo, position: Int) {
        // Every content type, podcast or not, ends in listener.onItemMore with the item alone.
        when (item.contentType) {
            PlayHistoryType.PODCAST -> listener.onItemMore(item)
            else -> listener.onItemMore(item)
        }
    }

    override fun refresh() {
        // Refresh work is delegated wholly to the inner adapter's releaseAttachedHolders.
        adapter.releaseAttachedHolders()
    }

    fun bind(categoryInfo: HomeState.RecentlyPlayed) {
        this.categoryInfo = categoryInfo
        // The scroll offset is restored in the submit callback, after the new items are in the
        // adapter, so it is not applied to the previous list.
        adapter.submitList(categoryInfo.items) {
            restoreScroll()
        }

    }
}
