/*
 * Shows ArtistPlaylistInfo items as cards in a RecyclerView and diffs submitted lists by id, then
 * by full equality. The first created holder's measured height is stored and then forced onto
 * every bound card's layout params, so all cards share one height.
 */
package com.brivalor.playnow.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.ArtistPlaylistInfo
import com.brivalor.playnow.viewholder.ItemCardViewHolder

class PlayNowCardAdapter(
    private val onClickAction: (ArtistPlaylistInfo, Int) -> Unit,
    diffItemCallback: DiffItemCallback = DiffItemCallback()
) : ListAdapter<ArtistPlaylistInfo, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * Zero means not measured yet; it is set from a created holder and then reused for every later
     * bind.
     */
    var itemHeight: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemCardViewHolder).bind(getItem(position))
        // While the height is still zero, the card keeps the height it was inflated with.
        if (itemHeight > 0) {
            holder.itemView.layoutParams.height = this.itemHeight
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return (ItemCardViewHolder.create(parent, onClickAction)).also {
            // Only the first holder is measured; if it reports 0, the next created holder is
            // measured instead.
            if (itemHeight == 0) {
                itemHeight = it.measureHeight()
            }
        }
    }

    class DiffItemCallback : DiffUtil.ItemCallback<ArtistPlaylistInfo>() {
        override fun areItemsTheSame(oldItem: ArtistPlaylistInfo, newItem: ArtistPlaylistInfo): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * The whole item is compared, so an item that keeps its id but changes other fields is
         * rebound.
         */
        override fun areContentsTheSame(oldItem: ArtistPlaylistInfo, newItem: ArtistPlaylistInfo): Boolean {
            return oldItem == newItem
        }
    }
}
