/*
 * Lists a channel's episodes as cards, and shows any non-episode entry as an all-episodes row that
 * its holder binds from a String. getCustomViewType picks the type by whether an item is a
 * PodcastEpisode, and createItemViewHolder builds the matching holder. onBindItemView then
 * dispatches on the holder's class. A partial-bind path lets a caller push a changed episode as a
 * payload, which replaces the stored item before rebinding. Tapping the load-more footer hides it.
 */
package com.brivalor.discover.v5.podcast.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.card.PodcastEpisode
import app.callbacks.ListItemListener
import app.media.list.ItemViewHolder
import com.brivalor.discover.v5.podcast.viewholder.AllEpisodesViewHolder
import com.brivalor.discover.v5.podcast.viewholder.PodcastEpisodeCardViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.databinding.MihLoadmoreBinding
import com.tortenia.brivalor.android.AppResources

class ChannelEpisodeAdapter(
    private val context: Context,
    private val channelId: String,
    val items: MutableList<Any> = ArrayList(),
    private val listener: ListItemListener
) : LoadMoreAdapter(items) {

    object ChannelEpisodeViewTypes {
        const val TYPE_ALL_EPISODES = 0
        const val TYPE_EPISODE = 1
    }

    class ChannelEpisodeEmptyViewHolder(view: View): RecyclerView.ViewHolder(view)

    /**
     * Pixel width of an episode card, filled by measureItemWidth.
     */
    private var itemWidth = 0

    init {
        measureItemWidth()
    }

    override fun getCustomViewType(position: Int): Int {
        // Anything that is not a PodcastEpisode is treated as the all-episodes row, so such
        // entries must be Strings or the cast in onBindItemView throws ClassCastException.
        return if (items[position] is PodcastEpisode) {
            ChannelEpisodeViewTypes.TYPE_EPISODE
        } else {
            ChannelEpisodeViewTypes.TYPE_ALL_EPISODES
        }
    }

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, not item class; other holders, such as the empty
        // placeholder, are left unbound.
        when (viewHolder) {
            is AllEpisodesViewHolder -> viewHolder.bind(items[position] as String)
            is PodcastEpisodeCardViewHolder -> viewHolder.bindData(items[position] as PodcastEpisode)
        }
    }

    /**
     * The header holder must be an ItemViewHolder, or the cast throws.
     */
    override fun onBindHeaderView(viewHolder: RecyclerView.ViewHolder, expanded: Boolean) {
        super.onBindHeaderView(viewHolder, expanded)
        (viewHolder as ItemViewHolder).setExpanded(expanded)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ChannelEpisodeViewTypes.TYPE_ALL_EPISODES -> AllEpisodesViewHolder.create(inflater, parent, listener)
            ChannelEpisodeViewTypes.TYPE_EPISODE -> PodcastEpisodeCardViewHolder.create(inflater, parent, listener)
            else -> ChannelEpisodeEmptyViewHolder(View(parent.context))
        }
    }

    override fun createLoadMoreViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(
            MihLoadmoreBinding.inflate(inflater, parent, false),
            object : ItemViewHolder.ClickListener {
                // The tap handler itself only calls hideLoadMoreView on the base class.
                override fun onClick() {
                    hideLoadMoreView()
                }
            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads the base class does a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Partial update: replace the episode with the one from the payload and rebind it
            if (holder is PodcastEpisodeCardViewHolder && payloads[0] is PodcastEpisode) {
                // Only the first payload is read, and only for episode card holders; overwriting
                // the list entry means later full binds show the new episode too. Any other
                // payload is dropped without a bind.
                items[position] = payloads[0] as PodcastEpisode
                onBindItemView(holder, position)
            }
        }
    }

    fun getChannelId() = channelId

    /**
     * The public items property already generates a getItems accessor on the JVM, so this function
     * needs a different JVM name to avoid a clash.
     */
    @JvmName("itemsOf")
    fun getItems() = items

    /**
     * Reads the card width dimension in pixels; init calls it once.
     */
    fun measureItemWidth() {
        itemWidth = context.resources.getDimensionPixelSize(AppResources.DimenIds.mih_podcast_card_width)
    }
}
