/*
 * Binds an event card as a date line, a title and an image, and reports clicks to a
 * CardActionListener. Holders come only from Factory.create, which inflates the binding without
 * attaching it to the parent because RecyclerView attaches holder views itself. bind casts the
 * card to EventCard, so passing any other CardBase throws ClassCastException.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.card.CardBase
import app.discover.card.EventCard
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.databinding.MihEventCardBinding
import java.text.SimpleDateFormat
import java.util.Locale
import listeners.CardActionListener

class EventCardViewHolder private constructor(
    private val binding: MihEventCardBinding,
    val listener: CardActionListener
) : RecyclerView.ViewHolder(binding.root) {
    init {
        ViewUtils.fixTextViewHeight(binding.labelTitle)
    }

    fun bind(cardBase: CardBase) {
        with(cardBase as EventCard) {
            // The pattern gives the date followed by the abbreviated weekday in the default
            // locale; format is handed the Long timestamp directly, which SimpleDateFormat treats
            // as epoch milliseconds.
            val format = SimpleDateFormat("yyyy/MM/dd (E)", Locale.getDefault())
            // "start" or "start - end"; a non-positive time is left out
            val time = startTime?.let {
                if (it > 0) {
                    // With a positive start and a positive end both dates appear joined by " - ";
                    // with a positive start and a non-positive end only the start date appears,
                    // and a null or non-positive start empties the line whatever the end is.
                    format.format(it) + (endTime.takeIf { it > 0 }
                        ?.let { e ->
                            " - " + format.format(e)
                        } ?: "")
                } else ""
            } ?: ""
            binding.labelSubTitle.text = time
            binding.labelTitle.text = title
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, not at bind time, so the
                // reported position follows later moves in the list.
                listener.onCardClick(cardBase, adapterPosition)
            }
            GlideImageLoader.factory.forContext(binding.viewImage.context)
                .loadUrl(image.url)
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
        ): EventCardViewHolder {
            val binding = MihEventCardBinding.inflate(inflater, parent, false)
            return EventCardViewHolder(binding, listener)
        }
    }
}
