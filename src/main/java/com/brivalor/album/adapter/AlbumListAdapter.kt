/*
 * Adapts a mutable album list to swipeable rows plus a load-more footer. The same list object is
 * handed to SwipeableAdapter and is changed in place by removeItem and setAlbums, so the base
 * class sees every change. Row holders come from AlbumViewHolder.createSwipeView, and each bind
 * also registers the row with swipeManager.
 */
package com.brivalor.album.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.albumlist.AlbumViewHolder
import app.media.list.LoadMoreViewHolder
import com.brivalor.service.`object`.Album
import com.brivalor.ui.adapter.base.SwipeableAdapter
import com.tortenia.brivalor.android.R

class AlbumListAdapter(private val albums: MutableList<Album>, private val listener: AlbumViewHolder.AlbumItemListener, private val viewType: Int = 0) : SwipeableAdapter(albums) {
    /**
     * Changing the mode forces a full rebind, and createItemViewHolder reads this flag when it
     * builds rows.
     */
    var isSwipeMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as AlbumViewHolder).bindAlbum(albums[position], position)
        swipeManager.bind(viewHolder.itemView, position)
    }

    override fun onBindHeaderView(viewHolder: RecyclerView.ViewHolder, loadMore: Boolean) {
        super.onBindHeaderView(viewHolder, loadMore)
        (viewHolder as LoadMoreViewHolder).run {
            // While more items are loading, the progress indicator shows and the message hides;
            // otherwise the reverse.
            messageView.visibility = if (loadMore) View.GONE else View.VISIBLE
            progressView.visibility = if (loadMore) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every position resolves to the same swipe layout id.
     */
    override fun resolveIndex(position: Int): Int {
        return R.id.layout_swipe
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AlbumViewHolder.createSwipeView(inflater, parent, listener, this, isSwipeMode, this.viewType)
    }

    override fun createLoadMoreViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadMoreViewHolder(inflater.inflate(R.layout.item_basic_loadmore, parent, false))
    }

    fun removeItem(position: Int) {
        albums.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setAlbums(albumList: List<Album>) {
        // Replaces the contents in place and sends no change notification.
        albums.clear()
        albums.addAll(albumList)
    }
}
