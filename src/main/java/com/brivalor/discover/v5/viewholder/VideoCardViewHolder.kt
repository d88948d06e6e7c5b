/*
 * Shows a track card with a title, a relative date, an image and a watermark that depends on the
 * card's album value. The watermark view is made visible once when the holder is created. Each
 * bind then sets or clears the watermark image, and taps report the card and its position to the
 * CardActionListener.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.card.CardBase
import app.discover.card.TrackCard
import listeners.CardActionListener
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.RelativeDateFormatter
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.LayoutMihCardBinding

class VideoCardViewHolder private constructor(private val binding: LayoutMihCardBinding, val listener: CardActionListener) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: CardActionListener) =
            VideoCardViewHolder(LayoutMihCardBinding.inflate(inflater, parent, false), listener)
    }

    /**
     * The init block runs once per holder. It fixes the title height and makes the watermark view
     * visible.
     */
    init {
        ViewUtils.fixTextViewHeight(binding.labelTitle)

        // No code here hides the watermark again, so clearing its drawable is the only way it
        // stops showing.
        binding.viewWatermark.visibility = View.VISIBLE
    }

    fun bind(cardBase: CardBase) {
        // The cast throws ClassCastException if a card other than a TrackCard is bound here.
        val card = cardBase as TrackCard
        binding.labelSubTitle.text = RelativeDateFormatter("yyyy-MM-dd").format(card.duration)
        binding.labelTitle.text = card.title
        itemView.setOnClickListener {
            listener.onCardClick(card, adapterPosition)
        }
        // The image loaded is card.artist, center-cropped, with the rectangle placeholder shown
        // while it loads.
        GlideImageLoader.with(binding.viewImage.context)
                .load(card.artist)
                .build()
                .setPlaceholderResource(binding.viewImage.context, com.brivalor.service.R.drawable.bg_default_image_rectangle)
                .centerCrop()
                .loadInto(binding.viewImage)
        // The YouTube logo is only set when album is exactly "youtube". Other values clear the
        // watermark image.
        if (card.album == "youtube") {
            binding.viewWatermark.setImageResource(R.drawable.ic_youtube_logo)
        } else {
            // Clearing the drawable matters on a recycled holder. Without it, a logo from an
            // earlier bind would stay on a card whose album is not "youtube".
            binding.viewWatermark.setImageDrawable(null)
        }
    }
}
