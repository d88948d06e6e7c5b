/*
 * Binds a playlist row in the library: its name, cover art, a now-playing marker and two click
 * targets reported through PlaylistClickListener. The cover is the album art of the first track
 * after a copy of the playlist is sorted by the user's saved order for it. When the entry has no
 * valid item, a small default image is shown instead. Click handlers are attached on every bind,
 * outside the item check, so they are present even when the entry holds no playlist.
 */
package app.mylibrary.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collection.browse.ItemEntry
import com.brivalor.nowplaying.animation.NowPlayingAnimationView
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.ListSorter
import com.tortenia.brivalor.android.AppResources

class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): PlaylistViewHolder = PlaylistViewHolder(
            inflater.inflate(
                AppResources.Layout.item_mylib_playlist,
                parent,
                false
            )
        )
    }

    private fun notifyBackgroundClick(listener: PlaylistClickListener?, view: View) {
        listener?.onBackgroundClick()
    }

    private fun notifyOverflowClick(listener: PlaylistClickListener?, view: View) {
        listener?.onOverflowClick()
    }

    /**
     * These views are asserted non-null with !!, so a layout missing any of these ids fails when
     * the holder is constructed rather than later during bind.
     */
    private val clickBackground = view.findViewById<View>(AppResources.Id.myLibPlaylistItem_clickBackground)!!
    private val coverImage = view.findViewById<ImageView>(AppResources.Id.myLibPlaylistItem_coverImage)!!
    private val titleText = view.findViewById<TextView>(AppResources.Id.myLibPlaylistItem_titleText)!!
    private val overflowIcon = view.findViewById<View>(AppResources.Id.myLibPlaylistItem_overflowIcon)!!
    private val nowPlayingIndicator: NowPlayingAnimationView = view.findViewById(AppResources.Id.myLibPlaylistItem_nowPlayingIndicator)
    private val paddingLeft = view.context.resources.getDimensionPixelSize(AppResources.DimenIds.listview_item_paddingLeft)

    fun bind(myLibraryPlaylistItem: ItemEntry, listener: PlaylistClickListener?) {
        val context: Context = itemView.context

        myLibraryPlaylistItem.item?.let { playlist ->
            titleText.text = playlist.name ?: ""

            // This uses the same indent rule as the sub-title row: a quarter of paddingLeft beside
            // the indicator and the full paddingLeft without it.
            if (myLibraryPlaylistItem.isCurrentSource()) {
                nowPlayingIndicator.updatePlaybackState()
                nowPlayingIndicator.visibility = View.VISIBLE
                titleText.setPadding(paddingLeft / 4, 0, 0, 0)
            } else {
                nowPlayingIndicator.visibility = View.GONE
                titleText.setPadding(paddingLeft, 0, 0, 0)
            }

            if (myLibraryPlaylistItem.hasValidItem()) {
                myLibraryPlaylistItem.item?.let { playlist ->
                    val sort = PreferenceManager2.getUserScopedStoreR().getPlaylistOrder(playlist)
                    // Sorting a copy leaves the playlist's own track order untouched.
                    val copy = ArrayList(playlist)

                    // The cover comes from the first track in the playlist's saved sort order
                    when (sort) {
                        // Order 1 sorts by artist and order 2 by file, while any other value keeps
                        // the playlist's stored order for choosing the cover.
                        1 -> ListSorter.sortTracksByArtist2(copy)
                        2 -> ListSorter.sortTracksByFile(copy)
                    }
                    GlideImageLoader.forContext(context)
                        .loadAlbum(copy[0].album, 160)
                        .builder
                        .setPlaceholderResource(context, ResourceIds.Drawables.bg_default_image_small)
                        .loadInto(coverImage)
                }
            } else {
                // Setting the default image directly replaces any cover left in this recycled view
                // from an earlier item.
                coverImage.setImageResource(ResourceIds.Drawables.bg_default_image_small)
            }
        }

        // Each bind replaces the previous lambdas, and a null listener makes both clicks do
        // nothing.
        clickBackground.setOnClickListener { notifyBackgroundClick(listener, it) }
        overflowIcon.setOnClickListener { notifyOverflowClick(listener, it) }
    }

    /**
     * The callbacks carry no arguments, so the implementer must already know which playlist the
     * row was bound to.
     */
    interface PlaylistClickListener {
        fun onBackgroundClick()
        fun onOverflowClick()
    }
}
