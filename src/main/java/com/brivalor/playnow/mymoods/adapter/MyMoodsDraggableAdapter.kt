/*
 * Shows selectable mood playlist items in a LoadMoreAdapter and lets a touch start a drag. Every
 * holder shares one itemCallback: clicks are passed to ContentClickListener, and an ACTION_DOWN
 * touch starts a drag through itemTouchHelper. dragEnabled and editMode are read only when a
 * holder is created, so changing them later affects only holders created afterwards.
 */
package com.brivalor.playnow.mymoods.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeState
import com.brivalor.playnow.mymoods.viewholder.MoodPlaylistViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter

class MyMoodsDraggableAdapter(
    val contentList: MutableList<HomeState.SelectableMoodPlaylistItem> = mutableListOf(),
    private val listener: ContentClickListener
) : LoadMoreAdapter(contentList) {
    var itemTouchHelper: ItemTouchHelper? = null
    var dragEnabled: Boolean = false
    var editMode: Boolean = false

    private val itemCallback = object : MoodPlaylistViewHolder.ItemListener {
        override fun onItemClicked(item: HomeState.SelectableMoodPlaylistItem) {
            listener.onItemClick(item)
        }

        override fun onItemTouched(viewHolder: MoodPlaylistViewHolder, event: MotionEvent) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // If no helper has been set, touches start no drag and are otherwise ignored.
                itemTouchHelper?.startDrag(viewHolder)
            }
        }
    }

    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        // Holders of any other type are left unbound rather than rejected.
        when (holder) {
            is MoodPlaylistViewHolder -> {
                holder.bind(contentList[position])
            }

            else -> Unit
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // All view types get the same holder, and the parent group must not be null.
        return MoodPlaylistViewHolder.create(group!!, dragEnabled, editMode, itemCallback)
    }

    interface ContentClickListener {
        fun onItemClick(item: HomeState.SelectableMoodPlaylistItem)
    }
}
