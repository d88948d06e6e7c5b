/*
 * Shows a chart card with a title, a subtitle and a ranked list of at most five songs. On each
 * bind the old song rows are removed and new rows are inflated, filled and added. The rows show
 * album art, rank, name and artist role. A tap on the card reports the card and its position to
 * the CardActionListener.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.card.CardBase
import app.discover.card.ChartCard
import listeners.CardActionListener
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.ChartSongInfoBinding
import com.tortenia.brivalor.android.databinding.MihChartCardBinding
import java.text.SimpleDateFormat
import java.util.Locale

class ChartCardViewHolder private constructor(
    private val binding: MihChartCardBinding,
    val inflater: LayoutInflater,
    val listener: CardActionListener
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * This is the cap on how many song rows are built; later chart items are not shown.
         */
        private const val MAX_ITEMS = 5
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: CardActionListener) =
            ChartCardViewHolder(MihChartCardBinding.inflate(inflater, parent, false), inflater, listener)
    }

    /**
     * This radius is read from resources once per holder and reused for every album image it
     * loads.
     */
    val cornerRadius = itemView.context.resources.getDimensionPixelSize(R.dimen.mih_album_corner_radius)
    fun bind(cardBase: CardBase) {
        // The cast throws ClassCastException if the holder is bound to a card that is not a
        // ChartCard.
        val card = cardBase as ChartCard

        // An empty subtitle falls back to card.duration formatted as a date in yyyy/MM/dd order.
        binding.labelSubTitle.text =
            if (card.subtitle.isNotEmpty())
                card.subtitle
            else
                SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(card.duration)
        binding.labelTitle.text = card.title
        itemView.setOnClickListener {
            listener.onCardClick(card, adapterPosition)
        }
        // Rows from the previous bind must be removed first. Otherwise a recycled holder would
        // keep adding rows on top of the old ones.
        binding.layoutSongInfo.removeAllViews()
        // Keeps items with index 0 to 4. A chart with fewer items just shows fewer rows, and an
        // empty chart shows none.
        card.items.filterIndexed { index, _ -> index < MAX_ITEMS }
            .forEachIndexed { index, song ->
                ChartSongInfoBinding.inflate(inflater, binding.layoutSongInfo, false)
                    .let {
                        GlideImageLoader.with(itemView.context)
                            .loadAlbum(song.album, 160)
                            .build()
                            .setPlaceholderResource(itemView.context, com.brivalor.service.R.drawable.bg_default_image_small)
                            .setRoundedCorners(itemView.context, cornerRadius)
                            .loadInto(it.viewTrackIcon)
                        // The rank shown is one-based: the first song shows 1 and the fifth shows
                        // 5.
                        it.labelTrackRanking.text = (index + 1).toString()
                        it.labelTrackTitle.text = song.name
                        it.labelTrackSubtitle.text = song.artistRole
                        // Each row is inflated with attachToRoot false, so it appears only after
                        // it is added here.
                        binding.layoutSongInfo.addView(it.root)
                    }
            }
    }
}
