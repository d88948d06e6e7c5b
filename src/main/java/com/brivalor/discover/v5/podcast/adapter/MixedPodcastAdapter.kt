/*
 * Shows channels or featured items as square cards, with one display mode applied to the whole
 * list. setDisplayModeAndAppend stores the mode and adds items, and getCustomViewType returns that
 * mode for every position. createItemViewHolder makes a square card for either mode and an empty
 * view for any other value, including the initial -1. onBindItemView chooses the fields, the type
 * string and the deep-link action from the item's class and the mode. Tapping the load-more footer
 * hides it.
 */
package com.brivalor.discover.v5.podcast.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SongProgressListener
import app.card.PodcastChannelInfo
import app.card.PodcastFeaturedItemInfo
import app.media.list.ItemViewHolder
import com.brivalor.discover.v5.podcast.viewholder.PodcastSquareCardViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.databinding.MihLoadmoreBinding

class MixedPodcastAdapter(
    private val items: MutableList<Any> = ArrayList(),
    private val listener: SongProgressListener
) : LoadMoreAdapter(items) {

    object MixedPodcastViewTypes {
        const val TYPE_CHANNEL = 0
        const val TYPE_EPISODE = 1
    }

    class MixedPodcastEmptyViewHolder(view: View): RecyclerView.ViewHolder(view)

    // Every item is shown with the same view type, chosen when the items are appended
    private var displayMode: Int = -1

    /**
     * Until setDisplayModeAndAppend is called the mode is -1, so every item would get an empty
     * placeholder view.
     */
    override fun getCustomViewType(position: Int): Int {
        return displayMode
    }

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Empty placeholder holders fall through with nothing bound.
        if (viewHolder is PodcastSquareCardViewHolder) {
            when (val item = items[position]) {
                is PodcastChannelInfo -> {
                    // A channel item is bound only in channel mode; in episode mode bind is not
                    // called, so a recycled card keeps its earlier content.
                    if (displayMode == MixedPodcastViewTypes.TYPE_CHANNEL) {
                        viewHolder.bind(type = "channel",
                            id = item.id,
                            label = item.title,
                            trackCount = item.author?.name,
                            action = "brivalor://podcast.channel/${item.id}",
                            url = item.image)
                    }
                }
                is PodcastFeaturedItemInfo -> {
                    // Featured items are bound in either mode, with the subtitle filling the
                    // trackCount slot.
                    if (displayMode == MixedPodcastViewTypes.TYPE_CHANNEL) {
                        viewHolder.bind(type = "channel",
                            id = item.id,
                            label = item.title,
                            trackCount = item.subtitle,
                            action = "brivalor://podcast.channel/${item.id}",
                            url = item.image)
                    } else if (displayMode == MixedPodcastViewTypes.TYPE_EPISODE) {
                        viewHolder.bind(type = "episode",
                            id = item.id,
                            label = item.title,
                            trackCount = item.subtitle,
                            action = "brivalor://podcast.episode/${item.id}#view",
                            url = item.image)
                    }
                }
            }
        }
    }

    /**
     * After the base bind, the header holder is cast to ItemViewHolder, so it must be of that
     * class.
     */
    override fun onBindHeaderView(viewHolder: RecyclerView.ViewHolder, expanded: Boolean) {
        super.onBindHeaderView(viewHolder, expanded)
        (viewHolder as ItemViewHolder).setExpanded(expanded)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both modes build the same square card holder with the final flag set to true; they
            // differ only in how onBindItemView binds.
            MixedPodcastViewTypes.TYPE_CHANNEL -> PodcastSquareCardViewHolder.Factory.create(inflater, parent, listener, true)
            MixedPodcastViewTypes.TYPE_EPISODE -> PodcastSquareCardViewHolder.Factory.create(inflater, parent, listener, true)
            else -> MixedPodcastEmptyViewHolder(View(parent.context))
        }
    }

    override fun createLoadMoreViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(
            MihLoadmoreBinding.inflate(inflater, parent, false),
            object : ItemViewHolder.ClickListener {
                override fun onClick() {
                    hideLoadMoreView()
                }
            }
        )
    }

    /**
     * The new mode applies to every item, including earlier ones, because getCustomViewType reads
     * this single field; items are appended without clearing, and no notify call is made here.
     */
    fun setDisplayModeAndAppend(displayMode: Int, cardInfoList: List<Any>) {
        this.displayMode = displayMode
        items.addAll(cardInfoList)
    }
}
