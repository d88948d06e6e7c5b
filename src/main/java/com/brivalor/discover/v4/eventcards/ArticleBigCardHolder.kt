/*
 * Binds an ArticleCard into the item_mih_article_big layout, showing its subtitle, its first cover
 * image and, only when the card's isVisible flag is set, a relative publish date. create inflates
 * the view without attaching it to the parent, and the constructor looks up the three child views
 * once. bind stores the card and its position. The click listener set up in init later reads both,
 * asks host.getCardSpan for a value and passes that value with the card to onPlaylistClick, so
 * bind must run before any click reaches the lateinit card.
 */
package com.brivalor.discover.v4.eventcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brivalor.discover.model.card.ArticleCard
import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.RelativeDateFormatter
import com.tortenia.brivalor.android.R
import kotlin.jvm.JvmStatic

class ArticleBigCardHolder private constructor(
    view: View,
    host: CardHost,
    listener: EventCardAdapter.EventCardActionListener,
    private val dateFormatter: RelativeDateFormatter
) : BaseCardViewHolder(view, host, listener) {
    private lateinit var articleBigCard: ArticleCard
    private val titleView: TextView = itemView.findViewById(R.id.text_title)
    private val dateView: TextView = itemView.findViewById(R.id.text_date)
    private val coverView: ImageView = itemView.findViewById(R.id.image_cover)

    init {
        itemView.setOnClickListener {
            listener.onPlaylistClick(articleBigCard, getCardSpanPosition())
        }
    }

    fun bind(eventCardList: List<DiscoverCard?>, position: Int) {
        cachedPosition = position
        // The cast fails on a null entry or any other card type, so the adapter must route only
        // ArticleCard items to this holder.
        articleBigCard = eventCardList[position] as ArticleCard
        titleView.text = articleBigCard.subtitle
        // covers must hold at least one entry, because only the first cover's URL is loaded; the
        // rectangle placeholder is shown until that image is drawn into coverView.
        GlideImageLoader.forContext(itemView.context)
            .loadUrl(articleBigCard.covers[0].url)
            .getBuilder()
            .setPlaceholderResource(
                itemView.context,
                com.brivalor.service.R.drawable.bg_default_image_rectangle
            )
            .loadInto(coverView)
        // Both branches set visibility because a recycled holder keeps whatever state its previous
        // bind left, and GONE also removes the date's space from the layout.
        if (articleBigCard.isVisible) {
            dateView.visibility = View.VISIBLE
            dateView.text = dateFormatter.format(articleBigCard.publishTimeMillis)
        } else {
            dateView.visibility = View.GONE
        }
    }

    private fun getCardSpanPosition(): Int {
        return host.getCardSpan(articleBigCard, cachedPosition)
    }

    companion object {
        @JvmStatic
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            controller: CardHost,
            listener: EventCardAdapter.EventCardActionListener,
            dateFormatUtils: RelativeDateFormatter
        ): ArticleBigCardHolder {
            return ArticleBigCardHolder(
                inflater.inflate(
                    R.layout.item_mih_article_big,
                    parent,
                    false
                ), controller, listener, dateFormatUtils
            )
        }
    }
}
