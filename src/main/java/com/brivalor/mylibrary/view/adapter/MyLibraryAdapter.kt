/*
 * Shows the library screen's list as one sequence: the library rows in listItems first, then the
 * playlist rows in playlistItems after them. Each row's sourceType picks a view type, and that
 * view type picks the holder to build and bind. Clicks on the rows are passed to AdapterListener.
 * The podcast row is a CountItem that can be added, updated or removed at runtime. updateCounts
 * writes counts into the title rows.
 */
package com.brivalor.mylibrary.view.adapter

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import app.collection.browse.CountItem
import app.collection.browse.PlaybackSourceState as MyLibraryTitleItem
import app.collection.browse.ItemEntry as MyPlaylistItem
import app.collection.browse.PlaybackSource
import app.mylibrary.viewholder.EmptyPlaylistViewHolder
import app.mylibrary.viewholder.FollowedPodcastViewHolder
import app.mylibrary.viewholder.MainTitleViewHolder
import app.mylibrary.viewholder.MyLibSubTitleViewHolder
import app.mylibrary.viewholder.PlaylistViewHolder

/**
 * The items list passed in becomes listItems itself, so later changes made through the adapter
 * also change the caller's list.
 */
internal class MyLibraryAdapter(
    items: MutableList<PlaybackSource>,
    private val adapterListener: AdapterListener
) : LoadMoreAdapter(items) {
    interface AdapterListener {
        fun onFooterClick()
        fun onPodcastFollowingClick()
        fun onTitleClick()
        fun onSortClick()
        fun onPlayAllClick()
        fun onTabSelected(tabIndex: Int)
        fun onListOpen(type: Int, isPlayable: Boolean)
        fun onPlaylistPlayClick(playlist: CplPlaylist?)
        fun onPlaylistMoreClick(playlist: CplPlaylist?)
    }

    private val listItems: MutableList<PlaybackSource> = items
    private val playlistItems: MutableList<MyPlaylistItem> = mutableListOf()
    private var selectedPosition = 0

    /**
     * Library rows come first and playlist rows follow, so with 4 library items and 3 playlists
     * the count is 7.
     */
    override fun getDataCount(): Int = listItems.size + playlistItems.size

    fun getLibraryItemCount(): Int = listItems.size

    /**
     * Replaces the contents of listItems in place and sends no notification, so the caller must
     * refresh the view.
     */
    fun setItems(items: List<PlaybackSource>) {
        listItems.clear()
        listItems.addAll(items)
    }

    /**
     * Each playlist is wrapped with sourceType 11, which getCustomViewType maps to TYPE_PLAYLIST.
     * Any earlier playlists are dropped, and no notification is sent.
     */
    fun setPlaylists(playlists: List<CplPlaylist>) {
        playlistItems.clear()
        playlists.forEach {
            playlistItems.add(MyPlaylistItem(11, it))
        }
    }

    /**
     * Removes only the first CountItem found and reports the removal at its index. Nothing happens
     * when no podcast row exists.
     */
    fun removePodcastItem() {
        findPodcastItem()?.let { podcastItem ->
            val index = listItems.indexOf(podcastItem)
            if (index != -1) {
                listItems.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * If a podcast row exists, its count is updated and the whole list is rebound. Otherwise the
     * new item goes right after the first type-5 row: with the type-5 row at index 2, it is
     * inserted at 3. When there is no type-5 row, -1 + 1 puts it at index 0.
     */
    fun addOrUpdatePodcastItem(podcastItem: CountItem) {
        findPodcastItem()
            ?.let { existing ->
                if (listItems.indexOf(existing) != -1) {
                    existing.updateCount(podcastItem.count)
                    notifyDataSetChanged()
                }
            } ?: run {
            val index = findTypeFiveIndex() + 1
            listItems.add(index, podcastItem)
            notifyItemInserted(index)
        }
    }

    /**
     * Only title rows of types 1, 2, 3, 5 and 10 are touched. Each one's selectedIndex is read
     * from the array under its own sourceType as the key, and SparseIntArray gives 0 for a missing
     * key.
     */
    fun updateCounts(countSparseArray: SparseIntArray) {
        listItems.filter {
            (it.sourceType == 1 ||
                    it.sourceType == 2 ||
                    it.sourceType == 3 ||
                    it.sourceType == 5 ||
                    it.sourceType == 10) && it is MyLibraryTitleItem
        }.forEach { state ->
            (state as MyLibraryTitleItem).selectedIndex = countSparseArray[state.sourceType]
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    // Maps the item type of the entry at the position to a view type
    override fun getCustomViewType(position: Int): Int {
        return when (getItemAt(position).sourceType) {
            // Any sourceType not listed here, for example 7, falls through to TYPE_FOOTER.
            9 -> ViewTypes.TYPE_HEADER
            11 -> ViewTypes.TYPE_PLAYLIST
            6 -> ViewTypes.TYPE_PODCAST
            1, 2, 3, 4, 5, 10 -> ViewTypes.TYPE_TITLE

            else -> ViewTypes.TYPE_FOOTER
        }
    }

    override fun onBindItemView(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The header's active flag is set at bind time from whether any playlists are loaded.
            ViewTypes.TYPE_HEADER -> {
                val source = getItemAt(position)
                source as MyLibraryTitleItem
                val listener = if (source.sourceType == 9) {
                    source.active = playlistItems.isNotEmpty()
                    View.OnClickListener {
                        adapterListener.onSortClick()
                    }
                } else {
                    null
                }
                (holder as MainTitleViewHolder).bind(source, listener)
            }

            // The listener holds the holder, not the position, so the row is looked up when the
            // click happens.
            ViewTypes.TYPE_TITLE -> (holder as MyLibSubTitleViewHolder).bind(
                getItemAt(position) as MyLibraryTitleItem,
                ViewHolderClickListener(holder)
            )

            // The playlist is captured when the row is bound, so both click callbacks report the
            // playlist shown at that moment.
            ViewTypes.TYPE_PLAYLIST -> {
                val entry = getItemAt(position) as MyPlaylistItem
                val playlist = entry.item
                (holder as PlaylistViewHolder).bind(entry, object : PlaylistViewHolder.PlaylistClickListener {
                    override fun onBackgroundClick() {
                        adapterListener.onPlaylistPlayClick(playlist)
                    }

                    override fun onOverflowClick() {
                        adapterListener.onPlaylistMoreClick(playlist)
                    }
                })
            }

            // Safe casts are used here: if the row is not a CountItem or the holder has another
            // type, nothing is bound.
            ViewTypes.TYPE_PODCAST -> {
                val followedPodcastClickListener = View.OnClickListener { adapterListener.onPodcastFollowingClick() }

                (getItemAt(position) as? CountItem)?.let { source ->
                    (holder as? FollowedPodcastViewHolder)?.bind(source.count, followedPodcastClickListener)
                }
            }
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewTypes.TYPE_HEADER -> MainTitleViewHolder.create(inflater, parent)
            ViewTypes.TYPE_TITLE -> MyLibSubTitleViewHolder.create(inflater, parent)
            ViewTypes.TYPE_PLAYLIST -> PlaylistViewHolder.create(inflater, parent)
            ViewTypes.TYPE_PODCAST -> FollowedPodcastViewHolder.create(inflater, parent)
            else -> EmptyPlaylistViewHolder.create(inflater, parent)
        }
    }

    /**
     * Indexes listItems directly, which is correct only for rows that sit before the playlist
     * rows. Title rows of sourceType 1, 2, 3, 4, 5 and 10 each trigger one listener call, and any
     * other type is ignored.
     */
    internal inner class ViewHolderClickListener(private val viewHolder: RecyclerView.ViewHolder) : View.OnClickListener {
        override fun onClick(view: View) {
            when (listItems[getDataPosition(viewHolder)].sourceType) {
                1 -> adapterListener.onPlayAllClick()

                2 -> adapterListener.onListOpen(4, true)

                3 -> adapterListener.onFooterClick()

                4 -> adapterListener.onListOpen(7, false)

                5 -> adapterListener.onTitleClick()

                10 -> adapterListener.onTabSelected(24)
            }
        }
    }

    private fun findTypeFiveIndex(): Int {
        for (index in 0 until listItems.size) {
            if (listItems[index].sourceType == 5) {
                return index
            }
        }
        return -1
    }

    private fun findTypeNineIndex(): Int {
        for (index in 0 until listItems.size) {
            if (listItems[index].sourceType == 9) {
                return index
            }
        }
        return -1
    }

    // Falls back to the index of the type 5 item when no type 6 item exists
    private fun findDividerIndex(): Int {
        for (index in 0 until listItems.size) {
            if (listItems[index].sourceType == 6) {
                return index
            }
        }

        return findTypeFiveIndex()
    }

    /**
     * Positions at or past listItems.size are shifted into playlistItems: with 4 library items,
     * position 6 gives playlistItems[2].
     */
    private fun getItemAt(position: Int): PlaybackSource {
        return if (position < listItems.size) {
            listItems[position]
        } else {
            playlistItems[position - listItems.size]
        }
    }

    /**
     * Returns the first CountItem in listItems, or null if there is none.
     */
    private fun findPodcastItem(): CountItem? {
        return listItems.find { it is CountItem } as? CountItem
    }

    /**
     * getCustomViewType returns these values, and createItemViewHolder and onBindItemView switch
     * on them.
     */
    object ViewTypes {
        const val TYPE_HEADER = 0
        const val TYPE_TITLE = 1
        const val TYPE_PLAYLIST = 2
        const val TYPE_FOOTER = 3
        const val TYPE_PODCAST = 4
    }
}
