/*
 * Binds SongBasedItemInfo items to PlayNowSongBasedCardViewHolder cards and passes the click
 * callback to each created holder.
 */
package com.brivalor.playnow.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.SongBasedItemInfo
import com.brivalor.playnow.viewholder.PlayNowSongBasedCardViewHolder

class PlayNowListCardAdapter(
    private val onClickAction: (SongBasedItemInfo, Int) -> Unit,
    diffItemCallback: DiffItemCallback = DiffItemCallback()
) : ListAdapter<SongBasedItemInfo, RecyclerView.ViewHolder>(diffItemCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlayNowSongBasedCardViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayNowSongBasedCardViewHolder.create(parent, onClickAction)
    }

    class DiffItemCallback : DiffUtil.ItemCallback<SongBasedItemInfo>() {
        override fun areItemsTheSame(oldItem: SongBasedItemInfo, newItem: SongBasedItemInfo): Boolean {
            // listId decides identity, so a new listId is handled as a removal plus an insertion
            // rather than a change.
            return oldItem.listId == newItem.listId
        }

        override fun areContentsTheSame(oldItem: SongBasedItemInfo, newItem: SongBasedItemInfo): Boolean {
            // Contents count as equal when the titles match, so an item with the same listId and
            // title is not rebound even if its other fields differ.
            return oldItem.title == newItem.title
        }
    }
}
