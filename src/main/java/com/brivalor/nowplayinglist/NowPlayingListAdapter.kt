/*
 * Shows the now-playing list in a RecyclerView. Each NowPlayingItem subtype maps to one of four
 * view types by enum ordinal, and that type decides which holder is created and bound. A track
 * holder is stored in holderTrackIds with its track id when bound, and passes the map to
 * detachFromTrack when it leaves the window. The downloader and player callbacks registered in
 * init look holders up in that map to refresh their status or progress. Taps go through three
 * private listeners that turn them into NowPlayingAction values for the injected ActionListener,
 * and the diff callback sends a Bundle payload so up-next title changes rebind only the repeat and
 * shuffle state.
 */
package com.brivalor.nowplayinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.playback.listener.TrackEventAdapter
import com.brivalor.nowplayinglist.viewholder.ItemDescriptionViewHolder
import com.brivalor.nowplayinglist.viewholder.QueueTitleViewHolder
import com.brivalor.nowplayinglist.viewholder.TrackViewHolder
import com.brivalor.nowplayinglist.viewholder.UpNextTitleViewHolder
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp

/**
 * The diffItemCallback argument decides which rows count as the same, which have changed, and
 * which get a partial payload instead of a full rebind.
 */
class NowPlayingListAdapter(
    private val listener: ActionListener,
    diffItemCallback: NowPlayingDiffCallback = NowPlayingDiffCallback()
) : ListAdapter<NowPlayingItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * The ordinals of these constants are the integer view types used by getItemViewType,
     * onCreateViewHolder and isTitle, so reordering them changes those integers everywhere at
     * once.
     */
    enum class ItemViewType {
        TITLE_CURRENT_TRACK,
        TITLE_QUEUE,
        TITLE_UP_NEXT,
        TRACK
    }

    interface ActionListener {
        fun dispatch(action: NowPlayingAction)
    }

    /**
     * Each listener is built on first use, when the first holder of its kind is created, and keeps
     * the adapter so it can reach the private listener field.
     */
    private val queueTitleListener by lazy { QueueTitleListener(this) }
    private val upNextListener by lazy { UpNextListener(this) }
    private val trackListener by lazy { TrackListener(this) }

    /**
     * Several holders may hold the same track id, so every lookup filters by value and may reach
     * zero, one or many holders.
     */
    private val holderTrackIds = mutableMapOf<TrackViewHolder, Long>()

    init {
        // Runs in the constructor, so both listeners are registered once for each adapter
        // instance.
        registerListeners()
    }

    private fun registerListeners() {
        KKApp.downloader.addListener(object : TrackEventAdapter() {
            override fun onTrackAdded(track: Track?) {
                // A null track is ignored; otherwise every holder showing that id refreshes its
                // status.
                track?.let { trackInfo ->
                    holderTrackIds.filterValues { trackId -> trackId == trackInfo.id }
                        .forEach { it.key.updateWithTrackStatus() }
                }
            }

            override fun onQueueCleared() {
                notifyDataSetChanged()
            }

            override fun onTrackProgress(trackId: Long, progress: Int) {
                holderTrackIds.filterValues { trackIdValue -> trackIdValue == trackId }
                    .forEach { it.key.updateDownloadProgress(progress) }
            }

            override fun onTrackFinished(track: Track) {
                // notifyItemChanged at the holder's adapterPosition triggers a full
                // onBindViewHolder for that row, which rebinds the track and attaches it again.
                holderTrackIds.filterValues { trackId -> trackId == track.id }
                    .forEach { notifyItemChanged(it.key.adapterPosition) }
            }

            override fun onQueueEmpty() {
                notifyDataSetChanged()
            }
        })

        // Because of the safe call, no playback listener is registered if the player is null when
        // the adapter is built, and nothing here retries later.
        BRIVALORService.player?.addPlaybackListener(object : PlaybackListenerAdapter() {

            override fun onProgress(playerId: Long, progress: Int) {
                // Progress goes to holders whose stored track id equals playerId.
                holderTrackIds.filterValues { trackIdValue -> trackIdValue == playerId }
                    .forEach { it.key.updateDownloadProgress(progress) }
            }

            override fun onSeek(position: Long) {
                // A seek refreshes every holder in the map, whatever its id.
                holderTrackIds.keys.forEach { it.updateWithTrackStatus() }
            }
        })
    }

    /**
     * Matches the holder's contentDescription against six string resources, two for each title
     * type; any other text, including a null description, gives null, and TRACK is never returned.
     */
    fun getTitleType(viewHolder: RecyclerView.ViewHolder): ItemViewType? {
        val viewDescription = viewHolder.itemView.contentDescription
        val context = viewHolder.itemView.context
        return when {
            viewDescription.equals(context.getString(R.string.acc_title_current_track))
                    ||
                    viewDescription.equals(context.getString(R.string.acc_track_current)) -> ItemViewType.TITLE_CURRENT_TRACK

            viewDescription.equals(context.getString(R.string.acc_title_queue))
                    ||
                    viewDescription.equals(context.getString(R.string.acc_track_queue)) -> ItemViewType.TITLE_QUEUE

            viewDescription.equals(context.getString(R.string.acc_title_up_next))
                    ||
                    viewDescription.equals(context.getString(R.string.acc_track_up_next)) -> ItemViewType.TITLE_UP_NEXT

            else -> null
        }
    }

    /**
     * Decides from the view type ordinal alone, so it is true for the three title types and false
     * for TRACK.
     */
    fun isTitle(viewHolder: RecyclerView.ViewHolder): Boolean {
        return when {
            viewHolder.itemViewType == ItemViewType.TITLE_UP_NEXT.ordinal -> true
            viewHolder.itemViewType == ItemViewType.TITLE_QUEUE.ordinal -> true
            viewHolder.itemViewType == ItemViewType.TITLE_CURRENT_TRACK.ordinal -> true
            else -> false
        }
    }

    /**
     * Holds the track holder most recently bound at CURRENT_TRACK_POSITION and stays null until
     * such a bind happens.
     */
    private var currentTrackHolder: TrackViewHolder? = null

    fun highlightCurrentTrack() {
        // Does nothing if no holder has been bound at that position yet.
        currentTrackHolder?.setNowPlayingIndicator(true)
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so these four subtypes cover NowPlayingItem, and a new
        // subtype needs a view type here.
        return when (currentList[position]) {
            is NowPlayingItem.CurrentTrackTitle -> ItemViewType.TITLE_CURRENT_TRACK
            is NowPlayingItem.QueueTitle -> ItemViewType.TITLE_QUEUE
            is NowPlayingItem.UpNextTitle -> ItemViewType.TITLE_UP_NEXT
            is NowPlayingItem.TrackItem -> ItemViewType.TRACK
        }.ordinal
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The partial path runs only when the first payload is a Bundle and the holder is an
        // up-next title. For example, toggling shuffle makes getChangePayload return a Bundle, so
        // only setRepeatState and setShuffleState run; any other case does a full bind.
        if (
            payloads.getOrNull(0) is Bundle &&
            holder is UpNextTitleViewHolder
        ) {
            val bundle = payloads.getOrNull(0) as Bundle
            holder.setRepeatState(bundle.getInt(REPEAT_MODE_KEY))
            holder.setShuffleState(bundle.getBoolean(SHUFFLE_MODE_KEY))
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when {
            viewType == ItemViewType.TITLE_CURRENT_TRACK.ordinal -> {
                ItemDescriptionViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent
                )
            }

            viewType == ItemViewType.TITLE_QUEUE.ordinal -> {
                QueueTitleViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent,
                    queueTitleListener
                )
            }

            viewType == ItemViewType.TITLE_UP_NEXT.ordinal -> {
                UpNextTitleViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent,
                    upNextListener
                )
            }

            viewType == ItemViewType.TRACK.ordinal -> {
                TrackViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent,
                    trackListener
                )
            }

            else -> {
                // Reached for any integer that is not an ItemViewType ordinal.
                throw IllegalArgumentException("Unknown view type")
            }
        }

    /**
     * Hands holderTrackIds to detachFromTrack, the counterpart of attachToTrack in
     * onBindViewHolder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? TrackViewHolder)?.detachFromTrack(holderTrackIds)
    }

    /**
     * The title branches use unchecked casts, which throw if the item at the position does not
     * match the holder type; that pairing comes from getItemViewType. The track branch uses a safe
     * cast and skips a mismatch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemDescriptionViewHolder -> {
                holder.bind(getItem(position) as NowPlayingItem.CurrentTrackTitle)
            }

            is QueueTitleViewHolder -> {
                holder.bind(getItem(position) as NowPlayingItem.QueueTitle)
            }

            is UpNextTitleViewHolder -> {
                holder.bind(getItem(position) as NowPlayingItem.UpNextTitle)
            }

            is TrackViewHolder -> {
                (getItem(position) as? NowPlayingItem.TrackItem)?.let { trackItem ->
                    if (position == CURRENT_TRACK_POSITION) {
                        // Only the holder bound at index 1 is remembered for
                        // highlightCurrentTrack.
                        currentTrackHolder = holder
                    }
                    holder.bind(trackItem, true)
                    // Records this holder under the wrapped track's id, so the downloader and
                    // player callbacks can find it.
                    holder.attachToTrack(holderTrackIds, trackItem.track.track.id)
                }
            }
        }
    }

    class NowPlayingDiffCallback : DiffUtil.ItemCallback<NowPlayingItem>() {

        /**
         * Every UpNextTitle counts as the same row, so a change to it becomes a content change
         * with a payload rather than a remove and insert. Track items match when they wrap the
         * same track object by reference, and all other items match only by reference.
         */
        override fun areItemsTheSame(oldItem: NowPlayingItem, newItem: NowPlayingItem): Boolean {
            return if (oldItem is NowPlayingItem.UpNextTitle && newItem is NowPlayingItem.UpNextTitle) {
                true
            } else if (oldItem is NowPlayingItem.TrackItem && newItem is NowPlayingItem.TrackItem) {
                oldItem.track === newItem.track
            } else {
                oldItem === newItem
            }
        }

        override fun areContentsTheSame(oldItem: NowPlayingItem, newItem: NowPlayingItem): Boolean {
            // Uses equals, so whether two items match depends on how the NowPlayingItem subtypes
            // define equality.
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: NowPlayingItem,
            newItem: NowPlayingItem
        ): Any? {
            // For example, old shuffle false and new shuffle true with repeat mode 0 gives a
            // Bundle with shuffle_mode true and repeat_mode 0, which the payload branch of
            // onBindViewHolder applies. Any other pair returns null, which means a full rebind.
            if (oldItem is NowPlayingItem.UpNextTitle && newItem is NowPlayingItem.UpNextTitle) {
                return Bundle().apply {
                    putBoolean(SHUFFLE_MODE_KEY, (newItem as NowPlayingItem.UpNextTitle).isShuffleMode)
                    putInt(
                        REPEAT_MODE_KEY,
                        (newItem as NowPlayingItem.UpNextTitle).repeatMode
                    )
                }
            } else {
                return null
            }
        }
    }

    /**
     * Passes the clear tap from the queue title holder on as OnClearQueue.
     */
    private class QueueTitleListener(private val adapter: NowPlayingListAdapter) :
        QueueTitleViewHolder.QueueTitleListener {

        override fun onClear() {
            adapter.listener.dispatch(NowPlayingAction.OnClearQueue)
        }
    }

    private class UpNextListener(private val adapter: NowPlayingListAdapter) :
        UpNextTitleViewHolder.UpNextTitleListener {

        override fun onShuffleClicked() {
            adapter.listener.dispatch(NowPlayingAction.OnQueueClose)
        }

        override fun onRepeatClicked() {
            adapter.listener.dispatch(NowPlayingAction.OnQueueRefresh)
        }
    }

    /**
     * Turns track row events into NowPlayingActions that carry the holder's view position.
     */
    private class TrackListener(private val adapter: NowPlayingListAdapter) :
        TrackViewHolder.TrackEventListener {

        override fun onSelectionChanged(viewPosition: Int, isSelected: Boolean) {
            // viewPosition may be -1 if holder has been removed from a List
            if (viewPosition != -1) {
                adapter.listener.dispatch(NowPlayingAction.OnTrackSelect(viewPosition, isSelected))
            }
        }

        override fun onRemoveClick(viewPosition: Int) {
            // viewPosition may be -1 if holder has been removed from a List
            if (viewPosition != -1) {
                adapter.listener.dispatch(NowPlayingAction.OnTrackOverflowMenuClick(viewPosition))
            }
        }

        override fun onTrackClick(viewPosition: Int) {
            // viewPosition may be -1 if holder has been removed from a List
            if (viewPosition != -1) {
                adapter.listener.dispatch(NowPlayingAction.OnTrackClick(viewPosition))
            }
        }

        override fun onDownloadClick(viewPosition: Int) {
            adapter.listener.dispatch(NowPlayingAction.OnTrackUncollect(viewPosition))
        }

        override fun onMoreClick(viewPosition: Int) {
            // viewPosition may be -1 if holder has been removed from a List
            if (viewPosition != -1) {
                adapter.listener.dispatch(NowPlayingAction.OnTrackDelete(viewPosition))
            }
        }
    }

    companion object {
        /**
         * The track branch of onBindViewHolder compares against this; the two keys are shared by
         * getChangePayload, which writes the Bundle, and onBindViewHolder, which reads it.
         */
        const val CURRENT_TRACK_POSITION = 1
        private const val SHUFFLE_MODE_KEY = "shuffle_mode"
        private const val REPEAT_MODE_KEY = "repeat_mode"
    }
}
