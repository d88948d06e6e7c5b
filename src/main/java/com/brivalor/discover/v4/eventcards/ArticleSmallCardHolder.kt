/*
 * Binds an ArticleListCard into the item_mih_article_small layout with its subtitle, its first
 * cover image and a relative publish date, which here is set on every bind rather than being
 * toggled by a flag. create inflates the view unattached, and the constructor finds the child
 * views once. bind records the card and its position. The click listener from init reads both,
 * asking host.getCardSpan for a value that is passed with the card to onPlaylistClick, so a click
 * before the first bind would read an uninitialized lateinit field.
 */
package com.brivalor.discover.v4.eventcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brivalor.discover.model.card.ArticleListCard
import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.RelativeDateFormatter
import com.tortenia.brivalor.android.R
import kotlin.jvm.JvmStatic

class ArticleSmallCardHolder private constructor(
    view: View, host: CardHost,
    listener: EventCardAdapter.EventCardActionListener,
    private val dateFormatter: RelativeDateFormatter
) : BaseCardViewHolder(view, host, listener) {
    private lateinit var articleSmallCard: ArticleListCard
    private val titleView: TextView = itemView.findViewById(R.id.text_title)
    private val dateView: TextView = itemView.findViewById(R.id.text_date)
    private val coverView: ImageView = itemView.findViewById(R.id.image_cover)

    init {
        itemView.setOnClickListener {
            listener.onPlaylistClick(articleSmallCard, getCardSpanPosition())
        }
    }

    fun bind(eventCardList: List<DiscoverCard?>, position: Int) {
        // Stored so that a later click reports the position from the most recent bind of this
        // recycled holder.
        cachedPosition = position
        // Throws ClassCastException if the item at this position is null or not an
        // ArticleListCard.
        articleSmallCard = eventCardList[position] as ArticleListCard
        titleView.text = articleSmallCard.subtitle
        // Only covers[0] is loaded, so an empty covers list throws here; the placeholder drawable
        // comes from the service module's resources, not this app's R.
        GlideImageLoader.forContext(itemView.context)
            .loadUrl(articleSmallCard.covers[0].url)
            .getBuilder()
            .setPlaceholderResource(
                itemView.context,
                com.brivalor.service.R.drawable.bg_default_image_rectangle
            )
            .loadInto(coverView)
        // No visibility is set here, so the date view keeps whatever visibility its layout gives
        // it.
        dateView.text = dateFormatter.format(articleSmallCard.publishTimeMillis)
    }

    private fun getCardSpanPosition(): Int {
        return host.getCardSpan(articleSmallCard, cachedPosition)
    }

    companion object {
        @JvmStatic
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            controller: CardHost,
            listener: EventCardAdapter.EventCardActionListener,
            dateFormatUtils: RelativeDateFormatter
        ): ArticleSmallCardHolder {
            return ArticleSmallCardHolder(
                inflater.inflate(
                    R.layout.item_mih_article_small,
                    parent,
                    false
                ), controller, listener, dateFormatUtils
            )
        }
    }
}
