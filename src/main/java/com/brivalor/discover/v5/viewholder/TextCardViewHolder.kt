/*
 * Binds a banner card as a single title line and forwards clicks to a GroupItemListener; bind
 * casts to BannerCard, so any other card type throws ClassCastException.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.card.BannerCard
import app.discover.card.CardBase
import com.tortenia.brivalor.android.databinding.MihLinkCardBinding
import listeners.GroupItemListener

class TextCardViewHolder private constructor(
    private val binding: MihLinkCardBinding,
    val listener: GroupItemListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(cardBase: CardBase, position: Int) {
        (cardBase as BannerCard).also { card ->
            binding.labelTitle.text = card.title
            itemView.setOnClickListener {
                // Pairs the group position given at bind with this holder's adapter position,
                // which is read at click time rather than at bind.
                listener.onCardItemClick(card, position, adapterPosition)
            }
        }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: GroupItemListener
        ): TextCardViewHolder {
            val binding =
                MihLinkCardBinding.inflate(inflater, parent, false)
            return TextCardViewHolder(binding, listener)
        }
    }
}
