/*
 * Shows a fixed list of UserPlaylist rows, all with one holder type. Every holder shares a single
 * listener object that passes row clicks, more clicks and check toggles on to
 * SharedPlaylistListener. A touch-down on a row starts a drag through touchHelper, but only when a
 * helper has been set.
 */
package com.brivalor.mylibrary.view.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.mylibrary.view.viewmodel.SharedPlaylistViewModel
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.adapter.base.SwipeableAdapter
import com.tortenia.brivalor.android.AppResources
import app.mylibrary.viewholder.SharedPlaylistViewHolder

internal class SharedPlaylistAdapter(val list: List<UserPlaylist>, private val listener: SharedPlaylistListener) : SwipeableAdapter(list) {

    /**
     * uiState, isReorderable and isSwipeable are read only when a row is bound, so a change shows
     * up only on rows that are bound again.
     */
    var uiState: SharedPlaylistViewModel.ViewMode = SharedPlaylistViewModel.ViewMode.View2
    var isReorderable = false
    var isSwipeable = false
    var touchHelper: ItemTouchHelper? = null

    interface SharedPlaylistListener {
        fun onPlaylistRename(id: String, title: String)
        fun onPlaylistDelete(id: String)
        fun onPlaylistRemove(playlist: UserPlaylist)
    }

    /**
     * One instance serves every holder. Each callback gets its playlist data as an argument, so it
     * needs no position.
     */
    private val viewHolderListener = object : SharedPlaylistViewHolder.SharedPlaylistListener {
        override fun onTouch(viewHolder: SharedPlaylistViewHolder, event: MotionEvent) {
            when (event.actionMasked) {
                // actionMasked drops the pointer index, so only the first finger going down starts
                // the drag.
                MotionEvent.ACTION_DOWN -> {
                    touchHelper?.startDrag(viewHolder)
                }
            }
        }

        override fun onPlaylistClick(playlistId: String, playlistTitle: String) {
            listener.onPlaylistRename(playlistId, playlistTitle)
        }

        override fun onMoreClick(playlistId: String) {
            listener.onPlaylistDelete(playlistId)
        }

        override fun onCheckToggle(item: UserPlaylist) {
            listener.onPlaylistRemove(item)
        }
    }

    /**
     * inflater and viewType are ignored because every row uses the same holder.
     */
    override fun createItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SharedPlaylistViewHolder.create(parent, this.viewHolderListener)
    }

    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as SharedPlaylistViewHolder).bind(this.list[position], this.isReorderable, this.uiState, this.isSwipeable)
    }

    /**
     * Returns the same swipe layout id for every position.
     */
    override fun resolveIndex(position: Int): Int {
        return AppResources.Id.layout_swipe
    }
}
