/*
 * Shows one card group in a RecyclerView where every item gets the same layout, picked from the
 * group's format type rather than from each card. setCardGroup refills the card list in place and
 * stores the format type and group index. getCustomViewType turns the format type into a ViewType
 * code, createItemViewHolder turns that code into a holder, and onBindItemView hands the card at
 * the position to whichever holder class it got. Holders are created with this adapter as their
 * CardActionListener, so a click comes back through onCardClick and leaves with the group index
 * attached.
 */
package com.brivalor.discover.v5.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.card.CardGroupInfo
import app.discover.card.CardBase
import app.type.ContentType
import com.brivalor.discover.v5.viewholder.ChartCardViewHolder
import com.brivalor.discover.v5.viewholder.EventCardViewHolder
import com.brivalor.discover.v5.viewholder.PhotoCardViewHolder
import com.brivalor.discover.v5.viewholder.PlaylistArtistCardViewHolder
import com.brivalor.discover.v5.viewholder.PlaylistCardViewHolder
import com.brivalor.discover.v5.viewholder.PlaylistTwoCoverViewHolder
import com.brivalor.discover.v5.viewholder.RunwayCardViewHolder
import com.brivalor.discover.v5.viewholder.TitledImageCardViewHolder
import com.brivalor.discover.v5.viewholder.VideoCardViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import listeners.CardActionListener
import listeners.GroupItemListener

class DiscoverCardAdapter(private val cardList: MutableList<CardBase> = mutableListOf(), private var formatType: ContentType = ContentType.UNKNOWN_TYPE, private var groupIndex: Int = 0, private val listener: GroupItemListener) : LoadMoreAdapter(cardList), CardActionListener {

    /**
     * Codes shared by getCustomViewType and createItemViewHolder; each non-negative code maps to
     * one holder class, and NONE ends up as a blank view.
     */
    object ViewType {
        const val NONE = -1
        const val PLAYLIST = 0
        const val PLAYLIST_ALT = 1
        const val PLAYLIST_LARGE = 2
        const val CHART = 3
        const val VIDEO = 4
        const val EVENT = 5
        const val ARTICLE = 6
        const val LISTEN_WITH = 7
        const val RUNWAY = 8
    }

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A BlankViewHolder matches no branch, so an unknown format shows an empty view with
        // nothing bound to it.
        when (viewHolder) {
            is PlaylistCardViewHolder -> viewHolder.bind(cardList[position])
            is PlaylistTwoCoverViewHolder -> viewHolder.bind(cardList[position])
            is PlaylistArtistCardViewHolder -> viewHolder.bind(cardList[position])
            is ChartCardViewHolder -> viewHolder.bind(cardList[position])
            is VideoCardViewHolder -> viewHolder.bind(cardList[position])
            is PhotoCardViewHolder -> viewHolder.bind(cardList[position])
            is EventCardViewHolder -> viewHolder.bind(cardList[position])
            is TitledImageCardViewHolder -> viewHolder.bind(cardList[position])
            is RunwayCardViewHolder -> viewHolder.bind(cardList[position])
        }
    }

    override fun getCustomViewType(position: Int): Int {
        // The position is not used, so every item in the group shares one type; for example,
        // formatType CHART_0 gives CHART (3), and createItemViewHolder then builds a
        // ChartCardViewHolder for every item.
        return when (formatType) {
            ContentType.PLAYLIST_0 -> {
                ViewType.PLAYLIST
            }
            ContentType.PLAYLIST_1 -> {
                ViewType.PLAYLIST_ALT
            }
            ContentType.PLAYLIST_2 -> {
                ViewType.PLAYLIST_LARGE
            }
            ContentType.CHART_0 -> {
                ViewType.CHART
            }
            ContentType.VIDEO_0 -> {
                ViewType.VIDEO
            }
            ContentType.EVENT_0 -> {
                ViewType.EVENT
            }
            ContentType.ARTICLE_0 -> {
                ViewType.ARTICLE
            }
            ContentType.LISTEN_WITH_0 -> {
                ViewType.LISTEN_WITH
            }
            ContentType.RUNWAY_0 -> {
                ViewType.RUNWAY
            }
            else -> {
                ViewType.NONE
            }
        }
    }

    override fun onCardClick(cardBase: CardBase, position: Int, title: String) {
        // Adds the group index this adapter was given, so the GroupItemListener can tell which
        // group the clicked card came from.
        listener.onCardItemClick(cardBase, groupIndex, position, title)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            ViewType.PLAYLIST -> {
                PlaylistCardViewHolder.create(inflater, parent, this)
            }
            ViewType.PLAYLIST_ALT -> {
                PlaylistTwoCoverViewHolder.create(inflater, parent, this)
            }
            ViewType.PLAYLIST_LARGE -> {
                PlaylistArtistCardViewHolder.create(inflater, parent, this)
            }
            ViewType.CHART -> {
                ChartCardViewHolder.create(inflater, parent, this)
            }
            ViewType.VIDEO -> {
                VideoCardViewHolder.create(inflater, parent, this)
            }
            ViewType.EVENT -> {
                EventCardViewHolder.create(inflater, parent, this)
            }
            // ARTICLE cards use the photo holder, and LISTEN_WITH cards use the titled-image
            // holder.
            ViewType.ARTICLE -> {
                PhotoCardViewHolder.create(inflater, parent, this)
            }
            ViewType.LISTEN_WITH -> {
                TitledImageCardViewHolder.create(inflater, parent, this)
            }
            ViewType.RUNWAY -> {
                RunwayCardViewHolder.create(inflater, parent, this)
            }
            else -> {
                // A bare View with no content, used for NONE and for any other code without a
                // holder.
                BlankViewHolder(View(parent.context))
            }
        }
    }

    fun setCardGroup(cardGroupInfo: CardGroupInfo, groupIndex: Int) {
        // Cleared and refilled rather than replaced, since this is the same list instance handed
        // to LoadMoreAdapter; no notify call is made here.
        cardList.clear()
        cardList.addAll(cardGroupInfo.cardList)
        // formatType must change together with the list, because getCustomViewType reads it for
        // every position.
        formatType = cardGroupInfo.formatType
        this.groupIndex = groupIndex
    }

    class BlankViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
