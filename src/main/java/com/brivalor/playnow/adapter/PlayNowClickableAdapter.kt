/*
 * Shows a list of DailyPlaylistInfo cards that all use a single holder type, passing the click
 * callback into every holder it creates. Identity and contents are both decided by equality, so
 * changing any part an item's equality covers makes the list treat it as one item removed and
 * another inserted.
 */
package com.brivalor.playnow.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.DailyPlaylistInfo
import com.brivalor.playnow.viewholder.PlayNowDailyPlaylistCardViewHolder

class PlayNowClickableAdapter(
    private val onItemClicked: (DailyPlaylistInfo, Int) -> Unit,
    diffItemCallback: ItemDiffCallback = ItemDiffCallback()
) : ListAdapter<DailyPlaylistInfo, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * The cast holds because onCreateViewHolder builds only this holder type, whatever viewType
     * is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlayNowDailyPlaylistCardViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayNowDailyPlaylistCardViewHolder.create(parent, onItemClicked)
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<DailyPlaylistInfo>() {
        override fun areItemsTheSame(oldItem: DailyPlaylistInfo, newItem: DailyPlaylistInfo) = oldItem == newItem
        override fun areContentsTheSame(oldItem: DailyPlaylistInfo, newItem: DailyPlaylistInfo) = oldItem == newItem
    }
}
