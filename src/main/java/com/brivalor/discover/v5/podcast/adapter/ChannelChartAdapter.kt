/*
 * Feeds a RecyclerView with a chart that mixes podcast channels and episodes, and draws both with
 * the same chart row holder. getCustomViewType maps each item's runtime class to a view type, and
 * createItemViewHolder builds a holder for that type. onBindItemView checks the item's class again
 * and passes its fields to bind, together with a type string. The backing list is the one given to
 * the LoadMoreAdapter constructor, and appendItems refills it after calling clearItems.
 */
package com.brivalor.discover.v5.podcast.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SongProgressListener
import app.card.PodcastChannelChartItemInfo
import app.card.PodcastEpisode
import com.brivalor.discover.v5.podcast.viewholder.ChartItemViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.AppResources

class ChannelChartAdapter(
    private val context: Context,
    private val items: MutableList<Any> = ArrayList(),
    private val listener: SongProgressListener
) : LoadMoreAdapter(items) {

    /**
     * View type codes returned by getCustomViewType and matched in createItemViewHolder; both
     * codes lead to the same holder class.
     */
    object ChannelChartViewTypes {
        const val TYPE_CHANNEL = 0
        const val TYPE_EPISODE = 1
    }

    class ChannelChartEmptyViewHolder(view: View): RecyclerView.ViewHolder(view)

    private val isTablet = context.resources.getBoolean(AppResources.bool.isTablet)

    override fun getCustomViewType(position: Int): Int {
        /**
         * An item that is neither a channel nor an episode gets -1, which createItemViewHolder
         * turns into an empty placeholder view.
         */
        return when (items[position]) {
            is PodcastChannelChartItemInfo -> ChannelChartViewTypes.TYPE_CHANNEL
            is PodcastEpisode -> ChannelChartViewTypes.TYPE_EPISODE
            else -> -1
        }
    }

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (items[position]) {
            is PodcastChannelChartItemInfo -> {
                // Channels carry no explicit flag here, so false is passed, and a missing author
                // becomes an empty string.
                with (items[position] as PodcastChannelChartItemInfo) {
                    (viewHolder as ChartItemViewHolder).bind(
                        type = "channel",
                        id = id,
                        title = title,
                        author = author?.name ?: "",
                        image = image,
                        explicit = false
                    )
                }
            }
            is PodcastEpisode -> {
                // For an episode, the author slot shows the title of the channel that owns it.
                with (items[position] as PodcastEpisode) {
                    (viewHolder as ChartItemViewHolder).bind(
                        type = "episode",
                        id = id,
                        title = title,
                        author = channel.title,
                        image = image,
                        explicit = explicit
                    )
                }
            }
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            ChannelChartViewTypes.TYPE_CHANNEL -> ChartItemViewHolder.create(inflater, parent, listener)
            ChannelChartViewTypes.TYPE_EPISODE -> ChartItemViewHolder.create(inflater, parent, listener)
            else -> ChannelChartEmptyViewHolder(View(parent.context))
        }
    }

    /**
     * clearItems runs before the new entries are added, so the given list becomes the content
     * instead of extending it; this method makes no notify call of its own.
     */
    fun appendItems(cardInfoList: List<Any>) {
        clearItems()
        items.addAll(cardInfoList)
    }
}
