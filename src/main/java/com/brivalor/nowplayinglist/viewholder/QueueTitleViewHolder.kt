/*
 * Header row for the queue section: bind fills three fixed strings, sets a content description
 * from the item, and shows the clear-all button only in edit mode, passing its clicks to the
 * listener given at creation.
 */
package com.brivalor.nowplayinglist.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.nowplayinglist.NowPlayingItem
import com.brivalor.service.ResourceIds
import com.tortenia.brivalor.android.databinding.ItemNowplayinglistTitleQueueBinding

class QueueTitleViewHolder(
    private val binding: ItemNowplayinglistTitleQueueBinding,
    private val listener: QueueTitleListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Callback for the clear-all button, invoked once per click; the holder adds no arguments or
     * state.
     */
    interface QueueTitleListener {
        fun onClear()
    }

    fun bind(data: NowPlayingItem.QueueTitle) {
        itemView.contentDescription = itemView.context.getString(data.titleResId)
        binding.queueTitle.text = binding.root.context.getString(ResourceIds.StringIds.nowplayinglist_queue)
        binding.descriptionLabel.text = binding.root.context.getString(ResourceIds.StringIds.nowplayinglist_queue_description)
        binding.clearAllButton.text = binding.root.context.getString(ResourceIds.StringIds.nowplayinglist_clear_queue)
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        binding.clearAllButton.visibility = if (data.isEditMode) View.VISIBLE else View.GONE
        // Set again on each bind, replacing the earlier listener, so a recycled holder keeps a
        // single click listener.
        binding.clearAllButton.setOnClickListener { listener.onClear() }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: QueueTitleListener
        ): QueueTitleViewHolder {
            val binding = ItemNowplayinglistTitleQueueBinding.inflate(inflater, parent, false)
            return QueueTitleViewHolder(binding, listener)
        }
    }
}
