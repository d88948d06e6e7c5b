/*
 * Binds one Album into a recycler row that may sit inside a swipe layout. It colours and enables
 * the row by authorization, loads the cover and shows a quality badge. The companion factories
 * inflate either the plain or the swipe row layout and pass the listener, optional swipe manager,
 * swipe flag and view type to the constructor. bindAlbum runs on every reuse and resets text,
 * colours, click handlers and the badge from the album it is given. Clicks and deletes go out
 * through AlbumItemListener, and a delete also clears the swipe manager's selection.
 */
package app.albumlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Album
import com.brivalor.service.util.AudioQualityUtils
import com.tortenia.brivalor.android.AppResources
import app.audio2.AudioQuality
import ui.swipe.SwipeListCallback

/**
 * viewType is compared only with ViewMode.MODE_SWIPE, so any other value, including the default 0,
 * hides no checkbox but never shows it either.
 */
open class AlbumViewHolder(
        itemView: View,
        var listener: AlbumItemListener?,
        private var swipeItemManager: SwipeListCallback? = null,
        enableSwipe: Boolean = false,
        private val viewType: Int = 0
) : RecyclerView.ViewHolder(itemView) {

    var context: Context = itemView.context
    var coverView: ImageView = itemView.findViewById(AppResources.Id.view_icon)
    var explicitView: View = itemView.findViewById(AppResources.Id.view_explicit)
    var titleView: TextView = itemView.findViewById(AppResources.Id.label_title)
    /**
     * These views are nullable because only some row layouts contain them, and every use is
     * guarded.
     */
    var selectBox: CheckBox? = itemView.findViewById(AppResources.Id.checkbox_select)
    private var qualityIcon: ImageView? = itemView.findViewById(AppResources.Id.image_audio_quality)
    private var deleteButton: View? = itemView.findViewById(AppResources.Id.button_delete_right)
    private var artistView: TextView = itemView.findViewById(AppResources.Id.label_artist_name)

    private var swipeLayout: SwipeLayout? = itemView.findViewById(AppResources.Id.layout_swipe)
    private var albumLayout: View = itemView.findViewById(AppResources.Id.layout_album)

    init {
        // When the row has no swipe layout this does nothing, whatever enableSwipe is.
        swipeLayout?.setSwipeEnabled(enableSwipe)
    }

    // The selection checkbox is only shown in MODE_SWIPE.
    object ViewMode {
        const val MODE_PLAIN = 0

        const val MODE_SWIPE = 1
    }

    fun bindAlbum(album: Album, position: Int) {
        if (viewType == ViewMode.MODE_SWIPE) {
            selectBox?.let {
                it.visibility = View.VISIBLE
                it.isChecked = album.isSelected
                // The tag keeps the position this row was bound at, so anything reading it from
                // the checkbox gets that row's index.
                it.tag = position
            }
        }

        titleView.setTextColor(ContextCompat.getColor(context,
                if (album.isAuthorized)
                    ResourceIds.ColorRes.text
                else
                    ResourceIds.ColorRes.sub_text))
        artistView.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.sub_text))

        // An unauthorized album keeps its text but shows a sub_text title and a disabled,
        // unclickable row.
        itemView.isEnabled = album.isAuthorized
        itemView.isClickable = album.isAuthorized

        titleView.text = album.name
        artistView.text = album.artist.artistName
        explicitView.visibility = if (album.isExplicit) View.VISIBLE else View.GONE
        // The cover is requested at size 160, with the small default image shown until it loads.
        GlideImageLoader.factory.forContext(context)
                .load(album, 160).getBuilder()
                .setPlaceholderResource(context, ResourceIds.Drawables.bg_default_image_small)
                .loadInto(coverView)

        // The listener receives a one-based position: the first row, adapter position 0, reports
        // 1.
        albumLayout.setOnClickListener { listener?.onAlbumClick(album, position + 1) }
        deleteButton?.setOnClickListener {
            listener?.onAlbumDelete(album)
            swipeItemManager?.clearSelection()
        }

        // Hi-res 24-bit wins over HiFi 16-bit: an album listing both labels gets the hires icon,
        // and the badge is hidden when neither listed quality matches.
        var qualityVisible = false
        qualityIcon?.let {
            if (AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIRES_24BIT)
                    && album.audioQualities.contains(AudioQuality.TYPE_HIRES_24BIT.label)) {
                qualityIcon!!.setImageResource(AppResources.Drawable2.ic_hires_20)
                qualityVisible = true
            } else if (AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIFI_16BIT)
                    && album.audioQualities.contains(AudioQuality.TYPE_HIFI_16BIT.label)) {
                qualityIcon!!.setImageResource(AppResources.Drawable2.ic_hifi_20)
                qualityVisible = true
            }
            qualityIcon!!.visibility = if (qualityVisible) View.VISIBLE else View.GONE
        }
    }

    interface AlbumItemListener {
        fun onAlbumClick(album: Album, position: Int)

        fun onAlbumDelete(album: Album)
    }

    companion object {

        fun createView(inflater: LayoutInflater, parent: ViewGroup, listener: AlbumItemListener): AlbumViewHolder {
            // Inflating with attachToRoot false leaves attaching to the RecyclerView, and the row
            // gets no swipe manager, swipe off and MODE_PLAIN.
            val view = inflater.inflate(AppResources.Layout2.item_album_list, parent, false)
            return AlbumViewHolder(view, listener)
        }

        fun createSwipeView(inflater: LayoutInflater, parent: ViewGroup, listener: AlbumItemListener, swipeItemManger: SwipeListCallback, enableSwipe: Boolean, viewType: Int): AlbumViewHolder {
            val view = inflater.inflate(AppResources.Layout2.item_album_list_with_swipe, parent, false)
            return AlbumViewHolder(view, listener, swipeItemManger, enableSwipe, viewType)
        }
    }
}
