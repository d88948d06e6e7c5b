/*
 * Shows the parts of an episode as a mixed list of music and spoken rows, picking the row type
 * from each item's class. The adapter owns the item list, the selected row and a playing flag, and
 * passes them to the matching holder on each bind. Row clicks go from the holders straight to the
 * shared listener with the clicked item and its position. Replacing the list clears the selection
 * and redraws every row.
 */
package com.brivalor.nowplaying.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.card.EpisodeMusic
import app.card.EpisodeSpoken
import app.card.TypedItem

class EpisodeAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<TypedItem> = mutableListOf()
        set(value) {
            // The old selection index may not point at the same item in the new list, so it is
            // cleared before the swap.
            selectedPosition = -1
            field = value
            notifyDataSetChanged()
        }

    /**
     * A value of -1 means no row is selected; any index outside the list is never redrawn.
     */
    var selectedPosition = -1
        set(value) {
            val oldValue = field
            if (oldValue != value) {
                field = value
                // The previous row is redrawn to drop its highlight, but only if it still lies
                // inside the list.
                if (oldValue in items.indices) notifyItemChanged(oldValue)
            }
            // The new row is redrawn even when the value did not change, so setting the same index
            // again refreshes its indicator.
            if (value in items.indices) notifyItemChanged(value)
        }
    /**
     * Changing this flag does not redraw anything; it only takes effect the next time spoken rows
     * are bound.
     */
    var playing = false

    fun isEmpty(): Boolean = items.isEmpty()

    override fun getItemCount() = items.size

    /**
     * Anything that is not an EpisodeMusic gets the spoken type, and onBindViewHolder then casts
     * it to EpisodeSpoken.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is EpisodeMusic -> VIEW_TYPE_MUSIC
        else -> VIEW_TYPE_SPOKEN
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_SPOKEN -> (holder as EpisodeSpokenViewHolder).bind(playing, items[position] as EpisodeSpoken, selectedPosition == position)
            VIEW_TYPE_MUSIC -> (holder as EpisodeMusicViewHolder).bind(items[position] as EpisodeMusic, selectedPosition == position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_MUSIC -> EpisodeMusicViewHolder.create(layoutInflater, parent, listener)
            else -> EpisodeSpokenViewHolder.create(layoutInflater, parent, listener)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: TypedItem, index: Int)
    }

    companion object {
        const val VIEW_TYPE_SPOKEN = 0
        const val VIEW_TYPE_MUSIC = 1
    }
}
