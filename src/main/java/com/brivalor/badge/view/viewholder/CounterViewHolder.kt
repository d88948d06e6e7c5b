/*
 * Binds one meta row in a badge counter's nested list: its title and a cover image with a small
 * placeholder. Tapping the row passes the meta's action string to onCounterClicked on the shared
 * counter listener.
 */
package com.brivalor.badge.view.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.ItemBadgeCounterMetaBinding
import model.EventBadgeCounterMeta

class CounterViewHolder(val binding: ItemBadgeCounterMetaBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(counterMeta: EventBadgeCounterMeta, listener: BadgeCounterViewHolder.BadgeCounterListener) {

        binding.title.text = counterMeta.title

        GlideImageLoader
            .forContext(binding.root.context)
            .loadUrl(counterMeta.imageUrl)
            .builder
            .setPlaceholderResource(
                binding.root.context,
                ResourceIds.Drawables.bg_default_image_small
            )
            .loadInto(binding.coverImage)

        binding.root.setOnClickListener {
            listener.onCounterClicked(counterMeta.action)
        }
    }
}
