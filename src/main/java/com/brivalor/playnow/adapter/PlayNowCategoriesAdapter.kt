/*
 * Shows the home feed as one RecyclerView list of HomeState items, with each state subtype mapped
 * to its own view type and view holder. getItemViewType turns an item into a ViewType ordinal,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder and its
 * item back to the pair chosen for that ordinal. The adapter owns state that outlives any single
 * holder: the impression trackers in cardStates, the two scroll-position maps handed to every
 * ScrollPositionHelper, and the set of attached Refreshable holders. Callers use pauseCards,
 * resumeCards, refreshCard and refreshAttachedHolders to reach holders through that shared state.
 */
package com.brivalor.playnow.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.collection.valueIterator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeState
import com.brivalor.playnow.mymoods.viewholder.PlayNowMyMoodsViewHolder
import com.brivalor.playnow.viewholder.CategoryCardViewHolder
import com.brivalor.playnow.viewholder.DailyPlaylistViewHolder
import com.brivalor.playnow.viewholder.ImageNoticeViewHolder
import com.brivalor.playnow.viewholder.LatestPodcastViewHolder
import com.brivalor.playnow.viewholder.NoticeViewHolder
import com.brivalor.playnow.viewholder.PlaceholderViewHolder
import com.brivalor.playnow.viewholder.PlayNowArtistSectionViewHolder
import com.brivalor.playnow.viewholder.PlayNowDailyDiscoverCardViewHolder
import com.brivalor.playnow.viewholder.PlayNowProgressViewHolder
import com.brivalor.playnow.viewholder.PlayNowSectionHeaderViewHolder
import com.brivalor.playnow.viewholder.PlayNowSparkleCardViewHolder
import com.brivalor.playnow.viewholder.RecentPlayedViewHolder
import com.brivalor.playnow.viewholder.ScrollPositionHelper
import com.brivalor.playnow.viewholder.SectionHeaderWithButtonViewHolder
import com.brivalor.playnow.viewholder.PlayNowSongBasedViewHolder
import com.brivalor.ui.util.VisibleItemTracker

class PlayNowCategoriesAdapter(
    private val cardListener: PlayNowAdapterListener,
    diffItemCallback: ItemDiffCallback = ItemDiffCallback()
) : ListAdapter<HomeState, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * Trackers keyed by int; the adapter only reads and toggles them, while MyMoods and SongBased
     * holders receive this same array as impressionObservers.
     */
    private val cardStates = SparseArrayCompat<VisibleItemTracker>()
    /**
     * Shared by every ScrollPositionHelper this adapter creates, so whatever a holder writes here
     * is kept after that holder is recycled or rebuilt.
     */
    private val recycledPositions = mutableMapOf<Int, Int>()
    private val visiblePositions = mutableMapOf<Int, Int>()

    /**
     * Filled and emptied only by the attach and detach callbacks, so it holds just the Refreshable
     * holders currently on screen.
     */
    val attachedHolders = mutableSetOf<Refreshable>()

    /**
     * Removes every tracker without calling disable on it first.
     */
    fun clearCardStates() = cardStates.clear()

    /**
     * Iterates over a copy, so a refresh that attaches or detaches a holder changes the set
     * without disturbing this loop.
     */
    fun refreshAttachedHolders() = attachedHolders.toList().forEach {
        it.refresh()
    }

    /**
     * Disables every tracker in cardStates; resumeCards is the matching call that enables them
     * again.
     */
    fun pauseCards() {
        for (i in cardStates.valueIterator()) {
            i.disable()
        }
    }

    fun resumeCards() {
        for (i in cardStates.valueIterator()) {
            i.enable()
        }
    }

    /**
     * Does nothing when no tracker is stored under this key.
     */
    fun refreshCard(position: Int) {
        cardStates[position]?.refresh()
    }

    /**
     * The ordinals of these constants are the view type ints, so reordering them changes the
     * number each type maps to; creation and binding both read the ordinal, so they stay
     * consistent with each other.
     */
    enum class ViewType {
        HEADER,
        SECTION_HEADER,
        SECTION_HEADER_WITH_BUTTON,
        GPT_ENTRANCE,
        RECENTLY_PLAYED,
        MY_MOODS,
        SONG_BASED,
        LATEST_PODCAST,
        DAILY_DISCOVERY,
        DAILY_PLAYLIST,
        SPARKLE,
        PROGRESS,
        NOTICE_MEDIUM,
        NOTICE_MEDIUM_LOCAL,
        RECOMMENDED_ARTISTS
    }

    /**
     * Return a unique value for every different type of view.
     */
    override fun getItemViewType(position: Int): Int {
        // Example: a SectionHeader whose refreshItem is non-null gives SECTION_HEADER_WITH_BUTTON,
        // ordinal 2, while a Loading item gives HEADER, ordinal 0.
        return when (val homeState = getItem(position)) {
            is HomeState.Loading -> ViewType.HEADER.ordinal
            is HomeState.SectionHeader -> {
                // The same state class yields two view types depending on whether a refresh item
                // is present, so each gets a different holder.
                if (homeState.refreshItem == null) {
                    ViewType.SECTION_HEADER.ordinal
                } else {
                    ViewType.SECTION_HEADER_WITH_BUTTON.ordinal
                }
            }

            is HomeState.GPTEntrance -> ViewType.GPT_ENTRANCE.ordinal
            is HomeState.RecentlyPlayed -> ViewType.RECENTLY_PLAYED.ordinal
            is HomeState.MyMoods -> ViewType.MY_MOODS.ordinal
            is HomeState.SongBased -> ViewType.SONG_BASED.ordinal
            is HomeState.LatestPodcast -> ViewType.LATEST_PODCAST.ordinal
            is HomeState.DailyDiscovery -> ViewType.DAILY_DISCOVERY.ordinal
            is HomeState.DailyPlaylist -> ViewType.DAILY_PLAYLIST.ordinal
            is HomeState.Sparkle -> ViewType.SPARKLE.ordinal
            is HomeState.Progress -> ViewType.PROGRESS.ordinal
            is HomeState.NoticeMedium -> ViewType.NOTICE_MEDIUM.ordinal
            is HomeState.NoticeMediumLocal -> ViewType.NOTICE_MEDIUM_LOCAL.ordinal
            is HomeState.RecommendedArtists -> ViewType.RECOMMENDED_ARTISTS.ordinal
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Recomputes the view type from the item; the casts hold because RecyclerView only binds a
     * holder to a position whose view type matches the one it was created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is no HEADER branch, so the Loading placeholder is created but never bound.
        when (getItemViewType(position)) {
            ViewType.SECTION_HEADER.ordinal -> (holder as PlayNowSectionHeaderViewHolder).bind(
                data = getItem(position) as HomeState.SectionHeader
            )

            ViewType.SECTION_HEADER_WITH_BUTTON.ordinal -> (holder as SectionHeaderWithButtonViewHolder).bind(
                item = getItem(position) as HomeState.SectionHeader
            )

            ViewType.GPT_ENTRANCE.ordinal -> (holder as CategoryCardViewHolder).bind(
                data = getItem(position) as HomeState.GPTEntrance
            )

            ViewType.RECENTLY_PLAYED.ordinal -> (holder as RecentPlayedViewHolder).bind(
                categoryInfo = getItem(position) as HomeState.RecentlyPlayed
            )

            // My-moods and song-based holders are the only ones given the adapter position as well
            // as their data.
            ViewType.MY_MOODS.ordinal -> (holder as PlayNowMyMoodsViewHolder).bind(
                item = getItem(position) as HomeState.MyMoods,
                itemIndex = position
            )

            ViewType.SONG_BASED.ordinal -> (holder as PlayNowSongBasedViewHolder).bind(
                data = getItem(position) as HomeState.SongBased,
                position = position
            )

            ViewType.LATEST_PODCAST.ordinal -> (holder as LatestPodcastViewHolder).bind(
                data = getItem(position) as HomeState.LatestPodcast
            )

            ViewType.DAILY_DISCOVERY.ordinal -> (holder as PlayNowDailyDiscoverCardViewHolder).bind(
                item = getItem(position) as HomeState.DailyDiscovery
            )

            ViewType.DAILY_PLAYLIST.ordinal -> (holder as DailyPlaylistViewHolder).bind(
                data = getItem(position) as HomeState.DailyPlaylist,
            )

            ViewType.SPARKLE.ordinal -> (holder as PlayNowSparkleCardViewHolder).bind(getItem(position) as HomeState.Sparkle)

            ViewType.PROGRESS.ordinal -> (holder as PlayNowProgressViewHolder).bind(getItem(position) as HomeState.Progress)

            ViewType.NOTICE_MEDIUM.ordinal -> (holder as ImageNoticeViewHolder).bind(getItem(position) as HomeState.NoticeMedium)

            ViewType.NOTICE_MEDIUM_LOCAL.ordinal -> (holder as NoticeViewHolder).bind(getItem(position) as HomeState.NoticeMediumLocal)

            ViewType.RECOMMENDED_ARTISTS.ordinal -> (holder as PlayNowArtistSectionViewHolder).bind(getItem(position) as HomeState.RecommendedArtists)
        }
    }

    /**
     * Any ordinal without a branch below throws, so every ViewType returned by getItemViewType
     * needs a case here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.HEADER.ordinal -> {
                PlaceholderViewHolder.create(parent)
            }

            ViewType.SECTION_HEADER.ordinal -> {
                PlayNowSectionHeaderViewHolder.create(parent)
            }

            // Only the header variant with a button gets the card listener; the plain section
            // header gets none.
            ViewType.SECTION_HEADER_WITH_BUTTON.ordinal -> {
                SectionHeaderWithButtonViewHolder.create(parent, cardListener)
            }

            ViewType.GPT_ENTRANCE.ordinal -> {
                CategoryCardViewHolder.create(
                    view = parent,
                    onClickListener = cardListener,
                )
            }

            // Each horizontally scrolling row gets its own ScrollPositionHelper built on the same
            // two adapter maps, with its view type ordinal passed alongside.
            ViewType.RECENTLY_PLAYED.ordinal -> {
                RecentPlayedViewHolder.create(
                    view = parent,
                    listener = cardListener,
                    positionHelper = ScrollPositionHelper(
                        recycledPositions,
                        visiblePositions,
                        ViewType.RECENTLY_PLAYED.ordinal
                    )
                )
            }

            // Receives cardStates directly, which is how its trackers become reachable by
            // pauseCards, resumeCards and refreshCard.
            ViewType.MY_MOODS.ordinal -> {
                PlayNowMyMoodsViewHolder.create(
                    view = parent,
                    impressionObservers = cardStates,
                    listener = cardListener,
                )
            }

            ViewType.SONG_BASED.ordinal -> {
                PlayNowSongBasedViewHolder.create(
                    view = parent,
                    impressionObservers = cardStates,
                    listener = cardListener,
                    positionHelper = ScrollPositionHelper(
                        recycledPositions,
                        visiblePositions,
                        ViewType.SONG_BASED.ordinal
                    )
                )
            }

            ViewType.LATEST_PODCAST.ordinal -> {
                LatestPodcastViewHolder.create(
                    view = parent,
                    listener = cardListener,
                    positionHelper = ScrollPositionHelper(
                        recycledPositions,
                        visiblePositions,
                        ViewType.LATEST_PODCAST.ordinal
                    )
                )
            }

            ViewType.DAILY_DISCOVERY.ordinal -> {
                PlayNowDailyDiscoverCardViewHolder.create(
                    view = parent,
                    listener = cardListener,
                )
            }

            ViewType.DAILY_PLAYLIST.ordinal -> {
                DailyPlaylistViewHolder.create(
                    view = parent,
                    listener = cardListener,
                    positionHelper = ScrollPositionHelper(
                        recycledPositions,
                        visiblePositions,
                        ViewType.DAILY_PLAYLIST.ordinal
                    )
                )
            }

            ViewType.SPARKLE.ordinal -> {
                PlayNowSparkleCardViewHolder.create(
                    view = parent,
                    listener = cardListener,
                )
            }

            // The progress holder is the only non-placeholder holder built without a listener.
            ViewType.PROGRESS.ordinal -> {
                PlayNowProgressViewHolder.create(
                    view = parent,
                )
            }

            ViewType.NOTICE_MEDIUM.ordinal -> {
                ImageNoticeViewHolder.create(
                    view = parent,
                    listener = cardListener,
                )
            }

            ViewType.NOTICE_MEDIUM_LOCAL.ordinal -> {
                NoticeViewHolder.create(
                    view = parent,
                    listener = cardListener,
                )
            }

            ViewType.RECOMMENDED_ARTISTS.ordinal -> {
                PlayNowArtistSectionViewHolder.create(
                    view = parent,
                    listener = cardListener,
                    positionHelper = ScrollPositionHelper(
                        recycledPositions,
                        visiblePositions,
                        ViewType.RECOMMENDED_ARTISTS.ordinal
                    )
                )
            }

            else -> {
                throw IllegalArgumentException("Unknown view type")
            }
        }
    }

    /**
     * Holders that implement Refreshable are tracked only while attached, so
     * refreshAttachedHolders reaches only visible ones.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is Refreshable) {
            attachedHolders.add(holder)
        }

        // Sparkle cards start on attach and are released on detach, so each appearance on screen
        // is paired with a release when it leaves.
        if (holder is PlayNowSparkleCardViewHolder) {
            holder.onBecomeVisible()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is Refreshable) {
            attachedHolders.remove(holder)
        }

        if (holder is PlayNowSparkleCardViewHolder) {
            holder.release()
        }
    }

    /**
     * Items count as the same when their classes match, so two items of one subtype are matched as
     * the same entry; contents count as the same only for the identical instance, so any newly
     * built state is rebound.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<HomeState>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: HomeState,
            newItem: HomeState
        ) = oldItem === newItem

        override fun areItemsTheSame(
            oldItem: HomeState,
            newItem: HomeState
        ) = oldItem.javaClass == newItem.javaClass

        /**
         * Always returns a non-null payload, which lets the default item animator rebind the
         * existing holder instead of cross-fading to a new one.
         */
        override fun getChangePayload(
            oldItem: HomeState,
            newItem: HomeState
        ): Any? {
            return Bundle()
        }
    }
}
