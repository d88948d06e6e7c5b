/*
 * Shows RecentInfo cards with separate open and add callbacks, and tracks which Refreshable
 * holders are attached to the window. Holders join the set in onViewAttachedToWindow and leave it
 * in onViewDetachedFromWindow, so releaseAttachedHolders refreshes only the on-screen ones.
 */
package com.brivalor.playnow.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.RecentInfo
import com.brivalor.playnow.viewholder.PlayNowRecentlyPlayedCardViewHolder

class PlayNowRecentlyPlayedCardAdapter(
    private val onClickAction: (RecentInfo, Int) -> Unit,
    private val onClickAddAction: (RecentInfo, Int) -> Unit,
    diffItemCallback: DiffItemCallback = DiffItemCallback()
) : ListAdapter<RecentInfo, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * Only holders that implement Refreshable are kept, and a holder attached twice appears once.
     */
    private val _attachedHolders = mutableSetOf<Refreshable>()

    val attachedHolders: Set<Refreshable>
        get() = _attachedHolders

    fun releaseAttachedHolders() {
        // The loop runs over a copy, so a refresh that detaches a holder and removes it from the
        // set does not change the collection being iterated.
        _attachedHolders.toSet().forEach { holder ->
            holder.refresh()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlayNowRecentlyPlayedCardViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayNowRecentlyPlayedCardViewHolder.create(parent, onClickAction, onClickAddAction)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is Refreshable) {
            _attachedHolders.add(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is Refreshable) {
            _attachedHolders.remove(holder)
        }
    }

    class DiffItemCallback : DiffUtil.ItemCallback<RecentInfo>() {
        override fun areItemsTheSame(oldItem: RecentInfo, newItem: RecentInfo): Boolean {
            // Identity uses full equality, so any field change makes DiffUtil remove the old item
            // and insert a new one.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RecentInfo, newItem: RecentInfo): Boolean {
            return oldItem == newItem
        }
    }
}
