/*
 * Turns one AlsoListenedCard into a recycler row by wrapping it in a card list and handing that
 * list to MultipleCardViewHolder, together with a one-column CardHost. onCreateViewHolder reads
 * the card padding that onBindViewHolder later passes on, so a bind before any create uses a
 * padding of 0. The view pool, span maps and eventCards list are created once per item and passed
 * into every holder it creates. syncCardStatus restores the saved like state of the card's
 * sub-cards on the IO dispatcher, then tells the listener on the main thread.
 */
package com.brivalor.tracklist.viewcontroller.recycler.item

import adapters.AdapterDelegate
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.brivalor.discover.model.card.AlsoListenedCard
import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.discover.model.card.MultiCard
import com.brivalor.discover.model.card.PlayableCard
import com.brivalor.discover.v4.eventcards.CardHost
import com.brivalor.discover.v4.eventcards.MultipleCardViewHolder
import com.brivalor.discover.v4.eventcards.MultipleMusicCardAdapter
import com.brivalor.service.ResourceIds
import com.brivalor.service.util.CardEventPreferences
import com.brivalor.tracklist.userplaylist.UserPlaylistController
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.AppResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * cardEventHandler is given to each MultipleCardViewHolder as its event handler, and listener only
 * hears when syncCardStatus finishes.
 */
internal class AlsoListenedPlaylistRecyclerItem(
    private val cardEventHandler: UserPlaylistController,
    private val multipleAlsoListenedPlaylistCard: AlsoListenedCard,
    private val listener: SyncCompleteListener
) : AdapterDelegate {
    /**
     * Holds just the constructor card, added in init. Both binding and syncCardStatus walk this
     * list.
     */
    private val cards = ArrayList<DiscoverCard>()
    private val recycledViewPool = RecycledViewPool()
    private val eventCards = ArrayList<MultipleMusicCardAdapter>()
    /**
     * Overwritten on every onCreateViewHolder call.
     */
    private var cardPadding = 0
    /**
     * Both maps start empty. This class only passes them to MultipleCardViewHolder.create and
     * never reads them.
     */
    private val viewTypeSpanMap = SparseIntArray()
    private val viewTypeMap = SparseIntArray()

    init {
        cards.add(multipleAlsoListenedPlaylistCard)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        cardPadding = parent.context.resources.getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_v3)
        // The anonymous CardHost reports a span count of 1 and a card span of -1 for every card.
        // It ignores refresh requests.
        return MultipleCardViewHolder.create(inflater, parent, recycledViewPool, viewTypeSpanMap, viewTypeMap, eventCards, object : CardHost {
            override fun getSpanCount(): Int {
                return 1
            }

            override fun getCardSpan(card: DiscoverCard?, position: Int): Int {
                return -1
            }

            override fun setRefreshing(refreshing: Boolean) {
                // do nothing...
            }
        }, cardEventHandler).apply {
            setBackgroundColor(ResourceIds.ColorRes.app_background)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is MultipleCardViewHolder -> {
                // Binds the whole list starting at index 0, using the current
                // WindowSizeHelper.maxWidth and the padding read at creation.
                holder.bind(cards, 0, WindowSizeHelper.maxWidth, cardPadding)
            }
        }
    }

    /**
     * Returns true only for the holder type this item creates.
     */
    override fun onFailedToRecycle(holder: ViewHolder): Boolean {
        return holder is MultipleCardViewHolder
    }

    /**
     * Does nothing when the list is empty. Because of init, the list always has one entry.
     */
    fun syncCardStatus() {
        if (cards.isNotEmpty()) {
            // Every card must be a MultiCard whose sub-cards are all PlayableCards; any other type
            // throws here. Preference reads run on IO.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    cards.forEach { card ->
                        (card as MultiCard).subCards.forEach { subCard ->
                            CardEventPreferences.restoreLikeState(subCard as PlayableCard)
                        }
                    }
                }
                // Runs only after every restoreLikeState call in the IO block has returned, so the
                // listener sees the restored state.
                withContext(Dispatchers.Main) {
                    listener.onSyncComplete()
                }
            }
        }
    }

    interface SyncCompleteListener {
        fun onSyncComplete()
    }
}
