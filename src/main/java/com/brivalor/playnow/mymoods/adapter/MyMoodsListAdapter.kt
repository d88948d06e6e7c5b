/*
 * Renders HomeState entries as mood playlist cards, optionally followed by one add row that calls
 * editAction. updateItems replaces the whole list and redraws it. getItemViewType maps each entry
 * to a view type, and the create and bind methods switch on that type, so any HomeState other than
 * MoodPlaylist or Empty throws.
 */
package com.brivalor.playnow.mymoods.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeState
import com.brivalor.playnow.mymoods.viewholder.EditActionViewHolder
import com.brivalor.playnow.mymoods.viewholder.MoodPlaylistViewHolder2

class MyMoodsListAdapter(
    private val itemCLick: (mood: HomeState.MoodPlaylist, position: Int) -> Unit,
    private val editAction: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<HomeState> = arrayListOf()

    companion object {
        private const val VIEW_TYPE_MOOD = 100
        private const val VIEW_TYPE_ADD = 101
    }

    fun updateItems(list: List<HomeState>, isEditMode: Boolean, isFull: Boolean) {
        items.clear()
        items.addAll(list)
        // The add row is a trailing HomeState.Empty, added only outside edit mode while the list
        // is not full; for example, 3 moods with both flags false give 4 rows, but in edit mode
        // they give 3.
        if (!isEditMode && !isFull) {
            items.add(HomeState.Empty)
        }
        // Every row is redrawn, because the list is replaced wholesale with no per-item diff.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HomeState.MoodPlaylist -> VIEW_TYPE_MOOD
        is HomeState.Empty -> VIEW_TYPE_ADD
        else -> throw IllegalArgumentException("Unknown view type")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MOOD -> MoodPlaylistViewHolder2.create(parent, itemCLick)
            VIEW_TYPE_ADD -> EditActionViewHolder.create(parent, editAction)
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MoodPlaylistViewHolder2 -> {
                // The cast holds because this holder is created only for VIEW_TYPE_MOOD, which
                // getItemViewType returns only for MoodPlaylist entries.
                holder.bind(items[position] as HomeState.MoodPlaylist)
            }

            is EditActionViewHolder -> {
                holder.bind()
            }

            else -> throw IllegalArgumentException("Unknown view holder")
        }
    }
}
