/*
 * Binds the first card of a group as a large photo card with title, subtitle and image, and
 * reports clicks to a GroupItemListener. If the list is empty or its first card is not a
 * JumboCard, bind sets nothing, so the views keep whatever an earlier bind put in them, including
 * any earlier click listener.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.card.JumboCard
import app.card.CardGroupInfo
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.MihJumboCardBinding
import listeners.GroupItemListener

class PhotoCardViewHolder2 private constructor(
    private val binding: MihJumboCardBinding,
    val listener: GroupItemListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(cardGroupInfo: CardGroupInfo, position: Int) {
        (cardGroupInfo.cardList.firstOrNull() as? JumboCard)?.also { card ->
            binding.subtitle.text = card.subtitle
            binding.title.text = card.title
            itemView.setOnClickListener {
                // The click passes the group position given to bind and 0 as the item index,
                // because the bound card is always the group's first.
                listener.onCardItemClick(card, position, 0)
            }
            GlideImageLoader.factory.forContext(binding.viewImage.context)
                .loadUrl(card.image.getUrl(1000))
                .builder
                .skipMemoryCache()
                .loadInto(binding.viewImage)

        }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: GroupItemListener
        ): PhotoCardViewHolder2 {
            val binding = MihJumboCardBinding.inflate(inflater, parent, false)
            return PhotoCardViewHolder2(binding, listener)
        }
    }
}
