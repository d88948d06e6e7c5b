/*
 * Binds a text card as a title, subtitle and image, showing a placeholder drawable until the image
 * loads and sending clicks to a CardActionListener. bind casts to TextCard, so any other card type
 * throws ClassCastException.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.card.CardBase
import app.discover.card.TextCard
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.databinding.LayoutMihCardBinding
import listeners.CardActionListener

class TitledImageCardViewHolder private constructor(
    private val binding: LayoutMihCardBinding,
    val listener: CardActionListener
) : RecyclerView.ViewHolder(binding.root) {
    init {
        ViewUtils.fixTextViewHeight(binding.labelTitle)
    }

    fun bind(cardBase: CardBase) {
        with(cardBase as TextCard) {
            binding.labelSubTitle.text = subtitle
            binding.labelTitle.text = title
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so the reported position follows later
                // changes to the list.
                listener.onCardClick(cardBase, adapterPosition)
            }
            GlideImageLoader.factory.forContext(binding.viewImage.context)
                .loadUrl(description)
                .builder
                .setPlaceholderResource(
                    binding.viewImage.context,
                    ResourceIds.Drawables.bg_default_image_rectangle
                )
                .skipMemoryCache()
                .loadInto(binding.viewImage)
        }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: CardActionListener
        ): TitledImageCardViewHolder {
            val binding = LayoutMihCardBinding.inflate(inflater, parent, false)
            return TitledImageCardViewHolder(binding, listener)
        }
    }
}
