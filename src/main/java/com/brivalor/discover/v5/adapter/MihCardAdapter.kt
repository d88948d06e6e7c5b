/*
 * Lays out the Mih section of a discover tab, where each RecyclerView row is one CardGroupInfo.
 * The row's format type decides whether it becomes a featured photo, a jumbo group or a link grid;
 * for runway groups the screen width also decides whether it scrolls as a runway. The adapter
 * passes itself as the GroupItemListener to its holders, so card clicks open the card's link and
 * get logged, and card selections go on to the MihCardListener. Runway and group holders share
 * position, width and pager caches with the adapter, which refreshItem reads by row position.
 * setTab must run before any click, since tab is lateinit.
 */
package com.brivalor.discover.v5.adapter

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.collection.valueIterator
import androidx.recyclerview.widget.RecyclerView
import app.behavior.BehaviorCriteria
import app.card.CardGroupInfo
import app.discover.ProtocolAction
import app.discover.card.CardBase
import app.media.list.ItemViewHolder
import app.type.ContentType
import com.brivalor.discover.model.page.DiscoverTab
import com.brivalor.discover.v5.viewholder.GridCardViewHolder
import com.brivalor.discover.v5.viewholder.GroupCardViewHolder
import com.brivalor.discover.v5.viewholder.PhotoCardViewHolder2
import com.brivalor.discover.v5.viewholder.RunwayViewHolder
import com.brivalor.ui.KKApp
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.brivalor.ui.behavior.DiscoverEventLogger
import com.brivalor.ui.util.VisibleItemTracker
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.MihLoadmoreBinding
import listeners.GroupItemListener

class MihCardAdapter(private val context: Context,
                     private val listener: MihCardListener,
                     private val cardInfoList: MutableList<CardGroupInfo> = mutableListOf()
) : LoadMoreAdapter(cardInfoList), GroupItemListener {
    interface MihCardListener {
        fun onCardSelected(cardBase: CardBase, groupIndex: Int, position: Int, formatType: ContentType)
    }

    object MihViewType {
        const val NONE = -1
        const val FEATURED = 0
        const val RUNWAY = 1
        const val JUMBO = 2
        const val LINK = 3
    }

    /**
     * Width in pixels of a large featured card, read in init and again by initCardWidth;
     * getCustomViewType divides the screen width by it.
     */
    private var featuredCardWidth = 0
    private lateinit var tab: DiscoverTab

    /**
     * Runway holders now attached to the window, kept so that releaseAll can cancel their
     * auto-scroll.
     */
    private val attachedHolders = mutableListOf<RunwayViewHolder>()
    /**
     * These caches are created once and handed to every holder built by createItemViewHolder, so
     * all holders of a kind write into the same maps.
     */
    private val widthCache = SparseIntArray()
    private val positionCache = SparseIntArray()
    private val runwayPagers = SparseArrayCompat<RunwayPagerAdapter>()
    private val pagerCache = SparseArrayCompat<VisibleItemTracker>()

    init {
        initCardWidth()
    }

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is PhotoCardViewHolder2 -> viewHolder.bind(cardInfoList[position], position)
            is RunwayViewHolder -> viewHolder.bind(cardInfoList[position], position)
            is GroupCardViewHolder -> viewHolder.bind(cardInfoList[position], position)
            is GridCardViewHolder -> viewHolder.bind(cardInfoList[position], position)
        }
    }

    override fun onBindHeaderView(viewHolder: RecyclerView.ViewHolder, expanded: Boolean) {
        // The header holder must be an ItemViewHolder; any other type throws ClassCastException
        // here.
        super.onBindHeaderView(viewHolder, expanded)
        (viewHolder as ItemViewHolder).setExpanded(expanded)
    }

    override fun getCustomViewType(position: Int): Int {
        // getOrNull keeps positions past the group list from throwing; they fall to the else
        // branch with unknown formats and become JUMBO.
        return when (cardInfoList.getOrNull(position)?.formatType) {
            ContentType.JUMBO_0 -> {
                MihViewType.FEATURED
            }
            ContentType.RUNWAY_0 -> {
                // The scrolling runway is used only when the cards don't all fit across the screen
                if (WindowSizeHelper.maxWidth / featuredCardWidth < cardInfoList[position].cardList.size) {
                    return MihViewType.RUNWAY
                }
                return MihViewType.JUMBO
            }
            ContentType.LINK_0 -> {
                MihViewType.LINK
            }
            else -> {
                MihViewType.JUMBO
            }
        }
    }

    override fun onCardSelected(cardBase: CardBase, groupIndex: Int, position: Int, formatType: ContentType) {
        // Only forwards; this is the path by which holders report a shown card up to the
        // MihCardListener.
        listener.onCardSelected(cardBase, groupIndex, position, formatType)
    }

    /**
     * Does nothing without a current activity. Otherwise it opens the card's clickCoverUriInfo with trace
     * criteria, then logs the click. groupIndex must be a valid index into cardInfoList.
     */
    override fun onCardItemClick(cardBase: CardBase, groupIndex: Int, position: Int, title: String) {
        val activity = KKApp.activity ?: return
        // tab must already be set through setTab, or reading this lateinit property throws.
        val criteria = BehaviorCriteria().applyTrace(cardBase).setTabName(tab.typeKey)
        ProtocolAction.create(activity).setCallback(criteria).setSortOrder(cardBase.clickCoverUriInfo).setCategoryId(title).execute()

        // groupIndex picks the row whose format type goes into the log entry.
        DiscoverEventLogger.RunwayCardEventLogger.logRunwayCardEvent(tab.typeKey, cardBase, groupIndex, position, cardInfoList[groupIndex].formatType)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MihViewType.FEATURED -> {
                PhotoCardViewHolder2.create(inflater, parent, this)
            }
            MihViewType.RUNWAY -> {
                // Runway holders get the position cache and the runwayPagers map, which
                // refreshItem later reads back by row position.
                RunwayViewHolder.Factory.create(inflater, parent, positionCache, runwayPagers, this)
            }
            MihViewType.JUMBO -> {
                GroupCardViewHolder.Factory.create(inflater, parent, positionCache, widthCache, pagerCache, this)
            }
            MihViewType.LINK -> {
                GridCardViewHolder.create(inflater, parent, this)
            }
            else -> {
                MihBlankViewHolder(View(parent.context))
            }
        }
    }

    override fun createLoadMoreViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MihLoadmoreBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding, object : ItemViewHolder.ClickListener {
            override fun onClick() {
                // Tapping the load-more row only hides it; no loading starts from here.
                hideLoadMoreView()
            }
        })
    }

    fun addCardInfos(cardInfoList: List<CardGroupInfo>) {
        // Appends to the same list LoadMoreAdapter holds; no notify call is made here.
        this.cardInfoList.addAll(cardInfoList)
    }

    override fun onTagClicked(url: String?, position: Int) {
        val activity = KKApp.activity ?: return
        // The tag's url goes in as the page token, and the row at position is then logged as a
        // more-click, so position must be a valid row index.
        ProtocolAction.create(activity)
                .setPageToken(url)
                .execute()
        DiscoverEventLogger.RunwayCardEventLogger.logMoreClick(tab.typeKey, cardInfoList[position], position, cardInfoList[position].formatType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is RunwayViewHolder -> {
                // Auto-scroll runs only while a runway holder is attached;
                // onViewDetachedFromWindow cancels it and drops the holder from attachedHolders.
                holder.scheduleAutoScroll()
                attachedHolders.add(holder)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is RunwayViewHolder -> {
                holder.cancelAutoScroll()
                attachedHolders.remove(holder)
            }
            is GroupCardViewHolder -> {
                // Group holders are released each time they leave the window.
                holder.release()
            }
        }
    }

    fun releaseAll() {
        attachedHolders.forEach {
            it.cancelAutoScroll()
        }
        attachedHolders.clear()
        // Trackers are disabled but stay in pagerCache, so refreshItem can enable them again
        // later.
        pagerCache.valueIterator().forEach {
            it.disable()
        }
    }

    fun refreshItem(position: Int) {
        pagerCache[position]?.enable()
        // positionCache holds the row's current pager position, or 0 when absent; reportCardShown
        // reduces it to a card index before telling the listener.
        runwayPagers[position]?.reportCardShown(positionCache[position])
        if (getItemViewType(position) == MihViewType.FEATURED) {
            // A featured row reports its first card as selected at index 0 with JUMBO_0, so its
            // card list must not be empty.
            listener.onCardSelected(cardInfoList[position].cardList[0], position, 0, ContentType.JUMBO_0)
        }
    }

    fun setTab(tab: DiscoverTab) {
        this.tab = tab
    }

    class MihBlankViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun initCardWidth() {
        /**
         * widthCache is cleared whenever the card width is read again, so no width stored under
         * the old value is kept.
         */
        featuredCardWidth = context.resources.getDimensionPixelSize(R.dimen.mih_featured_large_card_width)
        widthCache.clear()
    }
}
