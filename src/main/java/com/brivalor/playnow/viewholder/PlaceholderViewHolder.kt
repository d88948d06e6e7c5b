/*
 * Wraps the inflated header layout as a view holder with no bind step, so the adapter only creates
 * it and the layout shows its static content.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.databinding.ItemPlaynowHeaderBinding

class PlaceholderViewHolder(
    binding: ItemPlaynowHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(view: ViewGroup): PlaceholderViewHolder {
            return PlaceholderViewHolder(
                ItemPlaynowHeaderBinding.inflate(LayoutInflater.from(view.context), view, false)
            )
        }
    }
}
