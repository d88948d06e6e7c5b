/*
 * Shows a RunwayCard as a single banner image loaded from the card's action URL. Clicks go to the
 * listener with the card and its adapter position. The accessibility description comes from the
 * card title with any trailing "#number" removed.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.card.CardBase
import app.discover.card.RunwayCard
import com.brivalor.service.R
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.MihRunwayCardBinding
import listeners.CardActionListener
import kotlin.text.Regex

class RunwayCardViewHolder private constructor(
    private val binding: MihRunwayCardBinding,
    val listener: CardActionListener) : RecyclerView.ViewHolder(binding.root) {

    fun bind(card: CardBase) {
        card as RunwayCard
        itemView.setOnClickListener { listener.onCardClick(card, adapterPosition) }

        // Only a final "#" followed by zero or more digits is removed: "Summer hits#12" becomes
        // "Summer hits" and "Promo#" becomes "Promo", while "#3" becomes empty and so falls back
        // to the generic runway string.
        val accDesc = card.title.replace(Regex("#[0-9]*$"), "")
        binding.runway.contentDescription = if (accDesc.isEmpty()) {
            itemView.context.getString(R.string.acc_view_runway)
        } else {
            accDesc
        }

        // The banner loads from action.url rather than from an image field, and unlike the
        // playlist covers it keeps the memory cache.
        GlideImageLoader
            .factory
            .forContext(binding.runway.context)
            .loadUrl(card.action.url)
            .build()
            .setPlaceholderResource(binding.runway.context, R.drawable.bg_default_image_rectangle)
            .loadInto(binding.runway)
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: CardActionListener): RunwayCardViewHolder {
            return RunwayCardViewHolder(
                binding = MihRunwayCardBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                listener = listener
            )
        }
    }
}
