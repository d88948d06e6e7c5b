/*
 * Footer holder whose only job is to forward a PageUriCard when tapped. create inflates
 * item_mih_footer_more without attaching it, and bind just stores the card, with no views to fill.
 * The click listener from init hands the stored card to onPageUriClick, so bind must run before
 * the first tap.
 */
package com.brivalor.discover.v4.eventcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.discover.model.card.PageUriCard
import com.tortenia.brivalor.android.R
import kotlin.jvm.JvmStatic

class MoreFooterHolder private constructor(
    view: View, host: CardHost,
    listener: EventCardAdapter.EventCardActionListener
) : BaseCardViewHolder(view, host, listener) {
    private lateinit var moreHighLightCard: PageUriCard

    init {
        itemView.setOnClickListener {
            listener.onPageUriClick(moreHighLightCard)
        }
    }

    fun bind(eventCardList: List<DiscoverCard?>, position: Int) {
        // cachedPosition is not updated here, unlike the article holders, because this click path
        // never asks the host for a span value.
        moreHighLightCard = eventCardList[position] as PageUriCard
    }

    companion object {
        @JvmStatic
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            controller: CardHost,
            listener: EventCardAdapter.EventCardActionListener
        ): MoreFooterHolder {
            return MoreFooterHolder(
                inflater.inflate(
                    R.layout.item_mih_footer_more,
                    parent,
                    false
                ), controller, listener
            )
        }
    }
}
