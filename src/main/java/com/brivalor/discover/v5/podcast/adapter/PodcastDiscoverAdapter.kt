/*
 * Feeds a mixed list of podcast cards to a RecyclerView on top of LoadMoreAdapter.
 * getCustomViewType picks a view type from each item's class. createItemViewHolder builds a holder
 * for that type, and onBindItemView casts the item back and passes its fields to the holder.
 * Featured, channel and newest-episode items share the square-card holder and differ only in the
 * arguments they bind. The card list is the same object handed to LoadMoreAdapter, so updateCards
 * changes what the base class sees, and the same listener reaches every holder except the empty
 * one.
 */
package com.brivalor.discover.v5.podcast.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SongProgressListener
import app.card.PodcastArticleItemInfo
import app.card.PodcastCategoryTag
import app.card.PodcastChannelChartColumnInfo
import app.card.PodcastChannelInfo
import app.card.PodcastFeaturedColumnInfo
import app.card.PodcastFeaturedItemInfo
import com.brivalor.discover.v5.podcast.viewholder.ArticleCardViewHolder
import com.brivalor.discover.v5.podcast.viewholder.ChartCardViewHolder
import com.brivalor.discover.v5.podcast.viewholder.PodcastFeaturedViewHolder
import com.brivalor.discover.v5.podcast.viewholder.PodcastLinkCardViewHolder
import com.brivalor.discover.v5.podcast.viewholder.PodcastSquareCardViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import podcast.newest.NewestEpisodeItem

class PodcastDiscoverAdapter(private val cardList: MutableList<Any> = ArrayList(),
	private var pageIndex: Int = 0,
	private val listener: SongProgressListener
) : LoadMoreAdapter(cardList) {

	/**
	 * View-type codes shared by the three overrides below; getCustomViewType and
	 * createItemViewHolder must agree on them, with -1 kept for unknown item classes.
	 */
	object ViewType {
		const val featuredType = 0
		const val categoryType = 1
		const val channelType = 2
		const val articleType = 3
		const val chartType = 4
		const val pastFeaturedType = 5
		const val newestEpisodeType = 6
	}

	/**
	 * Any item whose class is not listed gets -1, which createItemViewHolder turns into a blank
	 * EmptyViewHolder; since the first matching branch wins, order matters only if one listed
	 * class extends another.
	 */
	override fun getCustomViewType(position: Int): Int {
		return when (cardList[position]) {
			is PodcastFeaturedItemInfo -> ViewType.featuredType
			is PodcastChannelInfo -> ViewType.channelType
			is PodcastCategoryTag -> ViewType.categoryType
			is PodcastArticleItemInfo -> ViewType.articleType
			is PodcastChannelChartColumnInfo -> ViewType.chartType
			is PodcastFeaturedColumnInfo -> ViewType.pastFeaturedType
			is NewestEpisodeItem -> ViewType.newestEpisodeType
			else -> -1
		}
	}

	override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
		// Dispatch is on the holder's type, not the item, so each cast below relies on
		// getCustomViewType having returned that type for this position; a -1 holder matches no
		// branch and is left unbound.
		when (viewHolder.itemViewType) {
			ViewType.featuredType -> {
				val item = cardList[position] as PodcastFeaturedItemInfo
				(viewHolder as PodcastSquareCardViewHolder).bind(
					type = item.type,
					id = item.id,
					label = item.title,
					trackCount = item.subtitle,
					action = item.action,
					url = item.image
				)
			}
			// Channels carry no action field, so a channel link is built from the id, and the
			// author name, which may be null, fills the count slot.
			ViewType.channelType -> {
				val item = cardList[position] as PodcastChannelInfo
				(viewHolder as PodcastSquareCardViewHolder).bind(
					type = "channel",
					id = item.id,
					label = item.title,
					trackCount = item.author?.name,
					action = "brivalor://podcast.channel/${item.id}",
					url = item.image
				)
			}
			ViewType.articleType -> {
				// Only the first entry of the action list is used; a null list gives a null
				// action.
				val item = cardList[position] as PodcastArticleItemInfo
				(viewHolder as ArticleCardViewHolder).bind(
					type = "article",
					id = item.id,
					title = item.title,
					uriAction = item.action?.get(0),
					image = item.image
				)
			}
			ViewType.chartType -> {
				val item = cardList[position] as PodcastChannelChartColumnInfo
				(viewHolder as ChartCardViewHolder).bindChannels(
					type = "chart",
					column = item
				)
			}
			ViewType.pastFeaturedType -> {
				val item = cardList[position] as PodcastFeaturedColumnInfo
				(viewHolder as PodcastFeaturedViewHolder).bind(
					type = "past_featured",
					podcastFeaturedColumnInfo = item
				)
			}
			ViewType.categoryType -> {
				// A null category binds an empty id.
				val item = cardList[position] as PodcastCategoryTag
				(viewHolder as PodcastLinkCardViewHolder).bind(
					type = "category",
					id = item.category ?: "",
					text = item.name,
					action = "brivalor://podcast.category/${item.category}"
				)
			}
			// Episodes bind an empty count and also pass their channel's id to the holder.
			ViewType.newestEpisodeType -> {
				val item = cardList[position] as NewestEpisodeItem
				(viewHolder as PodcastSquareCardViewHolder).bind(
					type = "newest_episode",
					id = item.id,
					label = item.title,
					trackCount = "",
					action = "brivalor://podcast.episode/${item.id}#view",
					url = item.image,
					channelId = item.channel.id
				)
			}
		}
	}

	override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			// These three types share one holder class.
			ViewType.featuredType, ViewType.channelType, ViewType.newestEpisodeType -> {
				PodcastSquareCardViewHolder.create(inflater, parent, listener, false)
			}
			ViewType.categoryType -> {
				PodcastLinkCardViewHolder.create(inflater, parent, listener)
			}
			ViewType.articleType -> {
				ArticleCardViewHolder.create(inflater, parent, listener)
			}
			ViewType.chartType -> {
				ChartCardViewHolder.create(inflater, parent, listener)
			}
			ViewType.pastFeaturedType -> {
				PodcastFeaturedViewHolder.create(inflater, parent, listener)
			}
			else -> EmptyViewHolder(View(parent.context))
		}
	}

	/**
	 * Blank placeholder holder for items with no known type.
	 */
	class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

	/**
	 * Replaces the whole list. With a null list the cards stay cleared and the old pageIndex is
	 * kept, so updateCards(null, 3) after page 2 leaves an empty list with pageIndex still 2.
	 */
	fun updateCards(list: List<Any>?, pageIndex: Int) {
		cardList.clear()
		list?.let {
			cardList.addAll(it)
			this.pageIndex = pageIndex
		}
	}
}
