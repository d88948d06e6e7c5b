/*
 * Shows an article card with a title, a relative date and a cover image. A tap reports the card,
 * its position and its title to the CardActionListener.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.card.ArticleCard
import app.discover.card.CardBase
import listeners.CardActionListener
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.RelativeDateFormatter
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.databinding.LayoutMihCardBinding

class PhotoCardViewHolder private constructor(private val binding: LayoutMihCardBinding, val listener: CardActionListener) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: CardActionListener) =
            PhotoCardViewHolder(LayoutMihCardBinding.inflate(inflater, parent, false), listener)
    }

    init {
        // The init block runs once per holder, so this title adjustment is not repeated on each
        // bind.
        ViewUtils.fixTextViewHeight(binding.labelTitle)
    }

    fun bind(cardBase: CardBase) {
        // The cast throws ClassCastException for any card that is not an ArticleCard.
        val get = cardBase as ArticleCard
        // The duration value is formatted by RelativeDateFormatter with the yyyy-MM-dd pattern.
        binding.labelSubTitle.text = RelativeDateFormatter("yyyy-MM-dd").format(get.duration)
        binding.labelTitle.text = get.title
        itemView.setOnClickListener {
            // Unlike the other card holders, this one passes the title as a third argument on
            // click.
            listener.onCardClick(get, adapterPosition, get.title)
        }
        // The cover URL is loaded center-cropped, with the rectangle placeholder shown until it
        // arrives.
        GlideImageLoader.with(binding.viewImage.context)
                .load(get.cover.url)
                .build()
                .setPlaceholderResource(binding.viewImage.context, com.brivalor.service.R.drawable.bg_default_image_rectangle)
                .centerCrop()
                .loadInto(binding.viewImage)
    }
}
