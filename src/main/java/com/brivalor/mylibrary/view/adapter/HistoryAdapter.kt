/*
 * Shows a mixed history list in a RecyclerView: each String element becomes a section title, each
 * Track element becomes one "played tracks" summary row, and each history item becomes a swipeable
 * row with artwork and a delete button. getCustomViewType picks a view type from the element's
 * runtime class, createItemViewHolder inflates the layout for that type, and onBindItemView casts
 * the element back and hands it to the matching holder. Taps are passed to the caller's
 * HistoryAdapterListener. The count in the summary row is read from adapter state at bind time, so
 * setTracksCount only shows up once that row is bound again.
 */
package com.brivalor.mylibrary.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.history.AlbumHistoryItem
import com.brivalor.service.`object`.history.LocalPlaylistHistoryItem
import com.brivalor.service.`object`.history.HistoryItem as PlayHistoryData
import com.brivalor.service.`object`.history.UserPlaylistHistoryItem
import com.brivalor.service.`object`.history.VirtualPlaylistHistoryItem
import com.brivalor.ui.adapter.base.SwipeableAdapter
import com.tortenia.brivalor.android.R

/**
 * The list is List<*>, so element types are checked only at runtime. Anything that is not a
 * history item, Track or String falls through to the base class view type, and
 * createItemViewHolder returns no holder for it.
 */
class HistoryAdapter(private val context: Context, private val arrayList: List<*>, private val historyAdapterListener: HistoryAdapterListener) : SwipeableAdapter(arrayList) {

    /**
     * These values link getCustomViewType to createItemViewHolder. A value from
     * super.getCustomViewType that equals one of them would be given that holder and then fail its
     * cast in onBindItemView.
     */
    object ViewTypes {
        const val TYPE_SQUARE_ICON = 1
        const val TYPE_TITLE = 2
        const val TYPE_TRACKS = 3
    }

    /**
     * Tapping a row's surface fires the per-type callbacks. onPlayHistoryClicked is fired only by
     * the row's delete button, not by tapping the row.
     */
    interface HistoryAdapterListener {
        fun onTracksClicked()
        fun onAlbumClicked(album: Album)
        fun onUserPlaylistClicked(userPlaylist: UserPlaylist)
        fun onPlaylistClicked(playlist: CplPlaylist)
        fun onArtistClicked(virtualPlaylistHistoryItem: VirtualPlaylistHistoryItem)
        fun onPlayHistoryClicked(playHistoryData: PlayHistoryData)
    }

    /**
     * Starts at 0. Only TracksViewHolder.bind reads it, at the moment it binds.
     */
    private var tracksCount: Int = 0

    /**
     * PlayHistoryData is tested first, so any history subtype gets the square icon row before the
     * Track and String checks.
     */
    override fun getCustomViewType(position: Int): Int {
        return when (arrayList[position]) {
            is PlayHistoryData -> {
                ViewTypes.TYPE_SQUARE_ICON
            }
            is Track -> {
                ViewTypes.TYPE_TRACKS
            }
            is String -> {
                ViewTypes.TYPE_TITLE
            }
            else -> {
                super.getCustomViewType(position)
            }
        }

    }

    /**
     * Returns the same id for every position. It is the id of the SwipeLayout that
     * SquareIconViewHolder looks up.
     */
    override fun resolveIndex(position: Int): Int {
        return R.id.layout_swipe
    }

    /**
     * A view type this adapter does not know gives null instead of a holder.
     */
    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            ViewTypes.TYPE_SQUARE_ICON -> {
                SquareIconViewHolder(inflater.inflate(R.layout.listview_item_hisotry_with_square_icon, parent, false))
            }
            ViewTypes.TYPE_TRACKS -> {
                TracksViewHolder(inflater.inflate(R.layout.listview_item_history_tracks, parent, false))
            }
            ViewTypes.TYPE_TITLE -> {
                TitleViewHolder(inflater.inflate(R.layout.listview_item_history_title, parent, false))
            }
            else -> {
                null
            }
        }

    }

    /**
     * Each cast relies on getCustomViewType having picked the holder from this same element's
     * class. A holder of any other class is left unbound.
     */
    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SquareIconViewHolder) {
            viewHolder.bind(arrayList[position] as PlayHistoryData)
        } else if (viewHolder is TracksViewHolder) {
            viewHolder.bind(arrayList[position] as Track)
        } else if (viewHolder is TitleViewHolder) {
            viewHolder.bindTitle(arrayList[position] as String)
        }
    }

    /**
     * Does not notify the adapter. The summary row keeps showing the old number until something
     * rebinds it.
     */
    fun setTracksCount(tracksCount: Int) {
        this.tracksCount = tracksCount
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val titleView: TextView = view.findViewById(R.id.label_title)

        fun bindTitle(title: String) {
           titleView.text = title
        }
    }

    /**
     * The Track element supplies only the artwork. The title is a fixed string resource and the
     * number comes from the adapter's tracksCount.
     */
    inner class TracksViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val iconView: ImageView = view.findViewById(R.id.view_icon)
        val titleView: TextView = view.findViewById(R.id.label_title)

        private val layoutView: View = view.findViewById(R.id.layout_view)
        private val tracksCountView: TextView = view.findViewById(R.id.label_tracks_count)

        fun bind(track: Track) {
            tracksCountView.text = tracksCount.toString()
            titleView.text = context.getString(com.brivalor.service.R.string.played_tracks)

            // When the track has no album, no load is started and iconView is left as it was.
            if (track.album != null) {
                GlideImageLoader.factory
                        .forContext(context)
                        .loadAlbum(track.album, 160)
                        .builder
                        .setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_small)
                        .loadInto(iconView)
            }
            // The whole row reports one generic tracks tap. Which track it shows is not passed on.
            layoutView.setOnClickListener {
                historyAdapterListener.onTracksClicked()
            }
        }

    }

    inner class SquareIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val iconView: ImageView = view.findViewById(R.id.view_icon)
        val titleView: TextView = view.findViewById(R.id.label_title)
        val subtitleView: TextView = view.findViewById(R.id.label_sub_title)
        val explicitView: ImageView = view.findViewById(R.id.view_explicit)
        val swipeLayout: SwipeLayout = view.findViewById(R.id.layout_swipe)
        val deleteButton: ImageView = view.findViewById(R.id.button_delete_right)

        /**
         * Chooses both the image source and the surface tap target from the history subtype. A
         * subtype outside these four gets neither an image load nor a surface click listener.
         */
        private fun bindImage(playHistoryData: PlayHistoryData) {
            if (playHistoryData is AlbumHistoryItem) {
                GlideImageLoader.factory
                        .forContext(context)
                        .loadAlbum(playHistoryData.content as Album, 160)
                        .builder
                        .setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_small)
                        .loadInto(iconView)
                // content is cast to Album when the tap happens, not when the row is bound.
                swipeLayout.surfaceView.setOnClickListener({historyAdapterListener.onAlbumClicked(playHistoryData.content as Album)})
            } else if (playHistoryData is UserPlaylistHistoryItem) {
                GlideImageLoader.factory
                        .forContext(context)
                        .loadUrl(playHistoryData.urlTemplate)
                        .builder
                        .setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_small)
                        .loadInto(iconView)
                swipeLayout.surfaceView.setOnClickListener({historyAdapterListener.onUserPlaylistClicked(playHistoryData.content as UserPlaylist)})
            } else if (playHistoryData is LocalPlaylistHistoryItem) {
                // For local playlists the artwork is the album of the first track. With no
                // content, or an empty playlist, the default small drawable is loaded as both the
                // image and its placeholder.
                val playlist = playHistoryData.content
                if (playlist == null) {
                    GlideImageLoader.factory.forContext(context)
                            .loadResource(com.brivalor.service.R.drawable.bg_default_image_small)
                            .builder
                            .setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_small)
                            .loadInto(iconView)
                } else {
                    if ((playlist as CplPlaylist).size > 0) {
                        // If the first entry is null, no load is issued.
                        val track = playlist[0]
                        if (track != null) {
                            val album = track.album
                            GlideImageLoader.factory.forContext(context)
                                    .loadAlbum(album, 160)
                                    .builder
                                    .setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_small)
                                    .loadInto(iconView)
                        }
                    } else {
                        GlideImageLoader.factory.forContext(context)
                                .loadResource(com.brivalor.service.R.drawable.bg_default_image_small)
                                .builder
                                .setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_small)
                                .loadInto(iconView)
                    }
                }
                // A safe cast is used here, so a row with null or non-playlist content ignores
                // taps instead of calling the listener.
                swipeLayout.surfaceView.setOnClickListener({(playHistoryData.content as? CplPlaylist)?.let { historyAdapterListener.onPlaylistClicked(it) }})
            } else if (playHistoryData is VirtualPlaylistHistoryItem) {
                GlideImageLoader.factory
                        .forContext(context)
                        .loadUrl(playHistoryData.urlTemplate)
                        .builder
                        .setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_small)
                        .loadInto(iconView)
                // Artist rows hand the whole history item to the listener rather than its content.
                swipeLayout.surfaceView.setOnClickListener({historyAdapterListener.onArtistClicked(playHistoryData)})
            }
        }

        /**
         * The text fields and the delete handler are set for every subtype. bindImage then adds
         * the subtype-specific artwork and surface tap.
         */
        fun bind(playHistoryData: PlayHistoryData) {
            titleView.text = playHistoryData.name
            explicitView.visibility = if (playHistoryData.isExplicit) View.VISIBLE else View.GONE
            deleteButton.setOnClickListener({historyAdapterListener.onPlayHistoryClicked(playHistoryData)})
            // Album items are labelled "album" and every other subtype, including virtual
            // playlists, is labelled "playlists". The creator is appended only when non-empty: a
            // creator name C gives "<album label> - C", and an empty name gives just "<album
            // label>".
            subtitleView.text = (if (playHistoryData is AlbumHistoryItem) {
                        context.getString(com.brivalor.service.R.string.album)
                    } else {
                        context.getString(com.brivalor.service.R.string.playlists)
                    }) +
                    if (playHistoryData.creatorName.isNotEmpty()) " - " + playHistoryData.creatorName else ""
            bindImage(playHistoryData)
        }

    }


}
