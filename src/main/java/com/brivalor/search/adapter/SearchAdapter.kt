/*
 * Shows search results in a RecyclerView: recent searches, section titles, typed previews and
 * keyword suggestions, with each row's taps sent on to a SearchListener. getCustomViewType maps
 * each SearchItem to a SearchViewType constant, createItemViewHolder builds the matching holder,
 * and onBindItemView unwraps the item and binds it. Track rows record their track id in a
 * holder-keyed map that is shared with an AdapterTrackRefresher registered on the downloader, so
 * updates by id can find the rows to redraw. unregisterPlaybackListener must be called to detach
 * that refresher. Which row shows a loading state depends on the host's playback mode, the
 * player's state and the flag that refreshPlaybackState sets.
 */
package com.brivalor.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.albumlist.AlbumViewHolder
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import model.KindData
import model.SearchSection
import com.brivalor.search.viewholder.ArtistViewHolder
import com.brivalor.search.viewholder.CategoryViewHolder
import com.brivalor.search.viewholder.PlaylistViewHolder
import com.brivalor.search.viewholder.PodcastChannelViewHolder
import com.brivalor.search.viewholder.PodcastEpisodeViewHolder
import com.brivalor.search.viewholder.PreviewAlbumListViewHolder
import com.brivalor.search.viewholder.PreviewArtistViewHolder
import com.brivalor.search.viewholder.TrackViewHolder as PreviewTrackViewHolder
import com.brivalor.search.viewholder.SuggestionViewHolder
import com.brivalor.search.viewholder.TitleViewHolder
import com.brivalor.service.BRIVALORService
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.ContentItem
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.history.SearchedItem
import com.brivalor.tracklist.base.viewholder.TrackViewHolder
import com.brivalor.ui.KKApp
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.brivalor.ui.listener.AdapterTrackRefresher
import com.tortenia.brivalor.android.R

/**
 * The same list object is handed to LoadMoreAdapter and kept here, and replaceResults edits it in
 * place rather than reassigning it. Click callbacks forward to mListener. The podcast collect,
 * check and more callbacks do nothing, and neither do the swipe, track info and album delete
 * callbacks.
 */
class SearchAdapter(private var searchResults: MutableList<SearchItem>, private val mListener: SearchAdapter.SearchListener) : LoadMoreAdapter(searchResults), TrackViewHolder.TrackEventListener, ArtistViewHolder.ArtistListener, PlaylistViewHolder.PlaylistListener, CategoryViewHolder.CategoryListener, SuggestionViewHolder.SuggestionListener, AlbumViewHolder.AlbumItemListener, PodcastChannelViewHolder.PodcastChannelListener, PodcastEpisodeViewHolder.Listener {
    /**
     * Maps each bound track row's holder to that track's id. Rebinding a holder as a track row
     * overwrites its entry, and one id can map to several holders when the same track appears in
     * more than one row.
     */
    private val viewHolderTrackIds: HashMap<RecyclerView.ViewHolder, Long> = HashMap()
    private val playbackListener: AdapterTrackRefresher
    /**
     * Set only by refreshPlaybackState. When true, getPlaybackMode uses the player's playing index
     * for any host mode other than 12, as long as the player type is nonzero.
     */
    private var hasPlayableResults = false
    /**
     * Kept as a separate copy of the rows and refilled alongside searchResults in init and
     * replaceResults.
     */
    private var displayedItems = ArrayList<Any>()

    /**
     * Implemented by the host screen. It receives the forwarded taps and supplies the playback
     * mode and keyword that getPlaybackMode and refreshPlaybackState read.
     */
    interface SearchListener {
        fun onSuggestionClick(keyword: String)
        fun onPreviewClick(preview: SearchSection)
        fun onArtistClick(artist: Artist, position: Int)
        fun onCategoryClick(category: ContentItem, position: Int)
        fun onAlbumClick(album: Album, position: Int)
        fun onPodcastChannelClick(podcastChannelInfo: PodcastChannelInfo, position: Int)
        fun onPodcastEpisodeClick(podcastEpisodeInfo: PodcastEpisode, position: Int)
        fun onUserPlaylistClick(userPlaylist: UserPlaylist, position: Int)
        fun onTrackAddToQueue(track: Track)
        fun onTrackPlayClick(track: Track, position: Int)
        fun onTrackMoreClick(track: Track, position: Int)
        fun getPlaybackMode(): Int
        val searchKeyword: String
    }

   init {
        displayedItems.addAll(searchResults)
       // Registers with the downloader when the adapter is built.
       // unregisterPlaybackListener is the only place that removes it, so the owner must call it
       // when the list goes away.
       playbackListener = AdapterTrackRefresher(this, viewHolderTrackIds).apply {
            KKApp.downloader.addListener(this)
        }
    }

    /**
     * Any view type without a branch here gets an empty PlaceholderViewHolder. That covers
     * TYPE_INVALID, TYPE_GROUP_5 and TYPE_GROUP_6.
     */
    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SearchViewType.TYPE_TRACK_HEADER -> TrackViewHolder.create(inflater, parent, this)
            SearchViewType.TYPE_ARTIST_HEADER -> ArtistViewHolder.create(inflater, parent, this)
            SearchViewType.TYPE_ALBUM_HEADER -> AlbumViewHolder.createView(inflater, parent, this)
            SearchViewType.TYPE_PLAYLIST -> PlaylistViewHolder.create(inflater, parent, this)
            // Title rows are given the host listener directly instead of this adapter, so their
            // events skip the forwarding methods below.
            SearchViewType.TYPE_PREVIEW -> TitleViewHolder.create(inflater, parent, mListener)
            SearchViewType.TYPE_SUGGESTION -> SuggestionViewHolder.create(inflater, parent, this)
            SearchViewType.TYPE_TRACK -> PreviewTrackViewHolder.create(inflater, parent, this)
            SearchViewType.TYPE_CATEGORY -> CategoryViewHolder.create(inflater, parent, this)
            SearchViewType.TYPE_ALBUM -> PreviewAlbumListViewHolder.create(inflater, parent, this)
            SearchViewType.TYPE_ARTIST -> PreviewArtistViewHolder.create(inflater, parent, this)
            SearchViewType.TYPE_PODCAST_CHANNEL -> PodcastChannelViewHolder.create(inflater, parent, this)
            SearchViewType.TYPE_PODCAST_EPISODE -> PodcastEpisodeViewHolder.inflateWithSquareIcon(inflater, parent, this)
            else -> PlaceholderViewHolder(View(parent.context))
        }
    }

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val resources = viewHolder.itemView.resources
        val leftMargin = resources.getDimensionPixelSize(R.dimen.item_margin_left)
        val rightMargin = resources.getDimensionPixelSize(R.dimen.item_margin_right)
        // Podcast rows and preview track rows keep their own horizontal padding. Every other row
        // gets item_margin_left and item_margin_right.
        if (viewHolder.itemViewType != SearchViewType.TYPE_PODCAST_CHANNEL && viewHolder.itemViewType != SearchViewType.TYPE_PODCAST_EPISODE && viewHolder.itemViewType != SearchViewType.TYPE_TRACK) {
            viewHolder.itemView.setPadding(leftMargin, viewHolder.itemView.paddingTop, rightMargin, viewHolder.itemView.paddingBottom)
        }
        when (viewHolder.itemViewType) {
            SearchViewType.TYPE_TRACK_HEADER -> {
                val track = searchResults[position].asTrack()
                if (track != null) {
                    // The id is recorded before binding so that refreshItemsById and the refresher
                    // can find this row by track id.
                    viewHolderTrackIds[viewHolder] = track.id
                    (viewHolder as TrackViewHolder).bind(track, true, position)
                    viewHolder.applyMargins()
                    // Clears the horizontal padding set above, so recent-search track rows rely on
                    // applyMargins instead.
                    viewHolder.itemView.setPadding(0, viewHolder.itemView.paddingTop, 0, viewHolder.itemView.paddingBottom)
                    // Shows loading only on the row whose position equals getPlaybackMode's
                    // result.
                    viewHolder.setLoading(isPlayingPosition(position))
                }
            }
            SearchViewType.TYPE_ARTIST_HEADER -> {
                val artist = searchResults[position].asArtist()
                if (artist != null) {
                    (viewHolder as ArtistViewHolder).bind(artist, position)
                }
            }
            SearchViewType.TYPE_ALBUM_HEADER -> {
                val album = searchResults[position].asAlbum()
                if (album != null) {
                    (viewHolder as AlbumViewHolder).bindAlbum(album, position)
                }
            }
            SearchViewType.TYPE_PLAYLIST -> {
                val playlist = searchResults[position].asPlaylist()
                if (playlist != null) {
                    (viewHolder as PlaylistViewHolder).bind(playlist, position)
                }
            }
            SearchViewType.TYPE_PREVIEW -> {
                val title = searchResults[position].asTitle()
                if (title != null) {
                    (viewHolder as TitleViewHolder).bind(title)
                }
            }
            SearchViewType.TYPE_SUGGESTION -> {
                val suggestion = searchResults[position].asSuggestion()
                if (suggestion != null) {
                    (viewHolder as SuggestionViewHolder).bind(suggestion, position)
                }
            }
            SearchViewType.TYPE_TRACK -> {
                val preview = searchResults[position].asPreview()
                if (preview != null) {
                    // This view type comes only from kind "song" in mapTypeToViewType, so the data
                    // is cast to Track. Any other type here throws ClassCastException, and the
                    // same holds for the category, album and artist casts below.
                    val track = preview.data as Track
                    viewHolderTrackIds[viewHolder] = track.id
                    (viewHolder as PreviewTrackViewHolder).bind(track, true, position)
                    viewHolder.setLoading(isPlayingPosition(position))
                }
            }
            SearchViewType.TYPE_CATEGORY -> {
                val preview = searchResults[position].asPreview()
                if (preview != null) {
                    val category = preview.data as ContentItem
                    (viewHolder as CategoryViewHolder).bind(category, position)
                }
            }
            SearchViewType.TYPE_ALBUM -> searchResults[position].asPreview()?.let {
                val album = it.data as Album
                (viewHolder as PreviewAlbumListViewHolder).bindAlbum(album, position)
            }
            SearchViewType.TYPE_ARTIST -> {
                val preview = searchResults[position].asPreview()
                if (preview != null) {
                    val artist = preview.data as Artist
                    (viewHolder as PreviewArtistViewHolder).bind(artist, position)
                }
            }
            SearchViewType.TYPE_PODCAST_CHANNEL -> {
                val channel = searchResults[position].asPodcastChannel()
                if (channel != null) {
                    (viewHolder as PodcastChannelViewHolder).bind(channel, position)
                }
            }
            SearchViewType.TYPE_PODCAST_EPISODE -> {
                val episode = searchResults[position].asPodcastEpisode()
                if (episode != null) {
                    (viewHolder as PodcastEpisodeViewHolder).bindEpisode(episode, position, false, false)
                }
            }
        }
    }

    override fun getCustomViewType(position: Int): Int {
        // The when has no else branch, so it must cover every SearchItem and SearchedItem subtype.
        // Adding a subtype fails to compile until it is mapped here.
        return when (val item = searchResults[position]) {
            is SearchItem.RecentSearch -> {
                when (item.recentSearch) {
                    is SearchedItem.SearchedTrack -> SearchViewType.TYPE_TRACK_HEADER
                    is SearchedItem.SearchedArtist -> SearchViewType.TYPE_ARTIST_HEADER
                    is SearchedItem.SearchedAlbum -> SearchViewType.TYPE_ALBUM_HEADER
                    is SearchedItem.SearchedUserPlaylist -> SearchViewType.TYPE_PLAYLIST
                    is SearchedItem.SearchedPodcastChannel -> SearchViewType.TYPE_PODCAST_CHANNEL
                    is SearchedItem.SearchedPodcastEpisode -> SearchViewType.TYPE_PODCAST_EPISODE
                }
            }

            is SearchItem.SectionHeader -> SearchViewType.TYPE_PREVIEW
            is SearchItem.Preview -> mapTypeToViewType((searchResults[position] as SearchItem.Preview).preview)
            is SearchItem.Suggestion -> SearchViewType.TYPE_SUGGESTION
        }
    }

    /**
     * Collect, check and more events from podcast episode rows are ignored here. Only episode play
     * and channel taps reach mListener.
     */
    override fun onCollectToggle(podcastEpisodeInfo: PodcastEpisode) {

    }

    override fun onMoreClick(podcastEpisodeInfo: PodcastEpisode, position: Int) {}

    override fun onPlayClick(podcastEpisodeInfo: PodcastEpisode, position: Int) {
        mListener.onPodcastEpisodeClick(podcastEpisodeInfo, position)
    }

    override fun onCheckChanged(podcastEpisodeInfo: PodcastEpisode, checked: Boolean, position: Int) {

    }

    override fun onPodcastChannelClick(podcastChannelInfo: PodcastChannelInfo, position: Int) {
        mListener.onPodcastChannelClick(podcastChannelInfo, position)
    }

    override fun onCollectedStateChanged(podcastEpisodeInfo: PodcastEpisode, downloadEntity: PodcastDownloadEntity?, position: Int) {
    }

    override fun onAlbumDelete(album: Album) {}

    override fun onAlbumClick(album: Album, position: Int) {
        mListener.onAlbumClick(album, position)
    }

    override fun onPlaylistClick(userPlaylist: UserPlaylist, position: Int) {
        mListener.onUserPlaylistClick(userPlaylist, position)
    }

    /**
     * The download button on a track row is passed to the host as add-to-queue.
     */
    override fun onDownloadClick(track: Track) {
        mListener.onTrackAddToQueue(track)
    }

    override fun onCategoryClick(category: ContentItem, position: Int) {
        mListener.onCategoryClick(category, position)
    }

    /**
     * A tap on a track row plays it. The row's more button opens the more action.
     */
    override fun onTrackClick(track: Track, position: Int) {
        // Both track row kinds, recent-search and preview, arrive here because both holders are
        // created with this adapter as listener.
        mListener.onTrackPlayClick(track, position)
    }

    override fun onMoreClick(track: Track, position: Int) {
        mListener.onTrackMoreClick(track, position)
    }

    override fun onSwipeChanged(track: Track, position: Int, isFavoriteChecked: Boolean) {}

    fun onPlaybackProgress(id: Long, progress: Int) {
        // Progress goes to the refresher that init registered with the downloader.
        playbackListener.onTrackProgress(id, progress)
    }

    fun refreshItemsById(id: Long) {
        viewHolderTrackIds.filter {
            // layoutPosition is -1 for holders that are not laid out, so entries for detached
            // holders are skipped. For example, if the holders at rows 2 and 5 both map to id 42,
            // both rows are redrawn.
            it.value == id && it.key.layoutPosition >= 0
        }.forEach {
            notifyItemChanged(it.key.layoutPosition)
        }
    }

    fun unregisterPlaybackListener() {
        // Removes the same refresher instance that init added.
        KKApp.downloader.removeListener(playbackListener)
    }

    override fun onArtistClick(artist: Artist, position: Int) {
        mListener.onArtistClick(artist, position)
    }

    // Adapter position of the playing item, or -1 when there is none.
    private fun getPlaybackMode(): Int {
        var mode = mListener.getPlaybackMode()
        // A null player counts as player type 0 and yields -1. For example, with player type 1 and
        // host mode 12 the result is 0, so row 0 shows loading. With host mode 5 the result is -1
        // unless hasPlayableResults is true, and then it is the player's playing index.
        if ((BRIVALORService.getOrCreatePlayer()?.playerType ?: 0) == 0) {
            mode = -1
        } else if (mode == 12) {
            mode = 0
        } else if (mode == 9 || mode == 22 || hasPlayableResults) {
            mode = BRIVALORService.getOrCreatePlayer()?.getPlayingIndex() ?: -1
        } else {
            mode = -1
        }
        return mode
    }

    private fun getTrackItems(): List<Track> {
        // Keeps only the elements that are Track instances. The result is what
        // refreshPlaybackState hands to playFromTracks.
        return searchResults.filterIsInstance<Track>()
    }

    private fun isPlayingPosition(position: Int): Boolean {
        // For example, when getPlaybackMode returns 3, only position 3 is true. A result of -1
        // never matches a real position.
        return (BRIVALORService.getOrCreatePlayer()?.playerType ?: 0) != 0 && getPlaybackMode() == position
    }

    fun replaceResults(dataList: List<SearchItem>) {
        // If dataList is this same list object, clear() empties it first and addAll adds nothing,
        // which leaves the adapter empty.
        searchResults.clear()
        searchResults.addAll(dataList)

        displayedItems.clear()
        displayedItems.addAll(dataList)
        // A full refresh is used because the whole list may have changed.
        notifyDataSetChanged()
    }

    fun refreshPlaybackState() {
        // A null player or a false return leaves hasPlayableResults false. The raw host mode is
        // passed to the player, not the value getPlaybackMode derives.
        hasPlayableResults = BRIVALORService.getOrCreatePlayer()?.playFromTracks(mListener.getPlaybackMode(), mListener.searchKeyword, getTrackItems()) == true
        // Every row is rebound so that isPlayingPosition is evaluated again with the new flag.
        notifyDataSetChanged()
    }

    /**
     * These are view type ids for getCustomViewType. No constant uses 4, and getCustomViewType
     * never returns TYPE_GROUP_5 or TYPE_GROUP_6.
     */
    object SearchViewType {
        const val TYPE_INVALID = -1
        const val TYPE_TRACK_HEADER = 0
        const val TYPE_ARTIST_HEADER = 1
        const val TYPE_ALBUM_HEADER = 2
        const val TYPE_PLAYLIST = 3
        const val TYPE_GROUP_5 = 5
        const val TYPE_GROUP_6 = 6
        const val TYPE_PREVIEW = 7
        const val TYPE_SUGGESTION = 8
        const val TYPE_TRACK = 9
        const val TYPE_ALBUM = 10
        const val TYPE_ARTIST = 11
        const val TYPE_CATEGORY = 12
        const val TYPE_PODCAST_CHANNEL = 13
        const val TYPE_PODCAST_EPISODE = 14
    }

    /**
     * Holds an empty View for view types without a real holder. onBindItemView has no branch for
     * those types, so the rows stay blank.
     */
    class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onSuggestionClick(suggestion: String, position: Int) {
        /**
         * The position is dropped, so the host receives only the keyword.
         */
        mListener.onSuggestionClick(suggestion)
    }

    override fun onTrackInfoClick(track: Track, position: Int) {}

    private fun mapTypeToViewType(kindData: KindData): Int {
        // For example, kind "song" gives TYPE_TRACK, while kind "video" gives TYPE_INVALID and
        // renders as an empty placeholder row.
        return when (kindData.kind) {
            "song" -> SearchViewType.TYPE_TRACK
            "album" -> SearchViewType.TYPE_ALBUM
            "artist" -> SearchViewType.TYPE_ARTIST
            "category" -> SearchViewType.TYPE_CATEGORY
            else -> SearchViewType.TYPE_INVALID
        }
    }
}
