/*
 * Row holder whose inflated layout is shown as is; binding only sets the row's accessibility
 * content description from the item's string resource.
 */
package com.brivalor.nowplayinglist.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.nowplayinglist.NowPlayingItem
import com.tortenia.brivalor.android.databinding.ItemNowplayinglistTitleCurrentTrackBinding

class ItemDescriptionViewHolder(
    binding: ItemNowplayinglistTitleCurrentTrackBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: NowPlayingItem) {
        itemView.contentDescription = itemView.context.getString(item.titleResId)
    }

    companion object {
        /**
         * Inflates with attachToParent false because RecyclerView attaches rows itself; the
         * binding is not kept, so no view inside the layout changes after creation.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ItemDescriptionViewHolder {
            return ItemDescriptionViewHolder(
                ItemNowplayinglistTitleCurrentTrackBinding.inflate(inflater, parent, false),
            )
        }
    }
}
