/*
 * Feeds a RecyclerView from a list of UpcomingItem rows, picking a separator holder or a channel
 * holder for each row from the item's type field. getCustomViewType maps item.type to a view type,
 * createItemViewHolder builds the matching holder, and onBindItemView casts it back and binds it
 * against the same items list. Rows of an unknown type get a blank holder and are never bound.
 */
package com.brivalor.lanrivex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.lanrivex.model.`object`.UpcomingItem
import com.brivalor.lanrivex.viewholder.ChannelSeparatorViewHolder
import com.brivalor.lanrivex.viewholder.UpcomingChannelViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter

class ChannelAdapter(private val items: MutableList<UpcomingItem>, private val channelId: String, listener: ChannelListener) : LoadMoreAdapter(items) {

    interface ChannelListener {
        fun onChannelSelected(id: Long)
    }

    object ChannelItemType {
        const val TYPE_NONE = -1
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var listener: ChannelListener? = listener

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ChannelItemType.TYPE_HEADER -> (viewHolder as ChannelSeparatorViewHolder).bind(items, position)
            ChannelItemType.TYPE_ITEM -> (viewHolder as UpcomingChannelViewHolder).bind(items, position)
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ChannelItemType.TYPE_HEADER -> ChannelSeparatorViewHolder.create(inflater, parent)
            // Every channel row holder gets this adapter's channelId and the listener passed to
            // the constructor.
            ChannelItemType.TYPE_ITEM -> UpcomingChannelViewHolder.create(inflater, parent, listener, channelId)
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    /**
     * Any item.type other than 0 or 1 becomes TYPE_NONE (-1), which createItemViewHolder turns
     * into an EmptyViewHolder and onBindItemView skips.
     */
    override fun getCustomViewType(position: Int): Int {
        val item = items[position]
        return when (item.type) {
            ChannelItemType.TYPE_HEADER -> ChannelItemType.TYPE_HEADER
            ChannelItemType.TYPE_ITEM -> ChannelItemType.TYPE_ITEM
            else -> ChannelItemType.TYPE_NONE
        }
    }

    /**
     * Swaps contents in place, so the list object given to LoadMoreAdapter stays the same; nothing
     * here notifies the adapter, so the caller must refresh the view.
     */
    fun replaceItems(itemList: List<UpcomingItem>) {
        items.clear()
        items.addAll(itemList)
    }
}
