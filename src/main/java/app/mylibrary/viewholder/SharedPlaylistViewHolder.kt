/*
 * Binds a shared-playlist row whose behaviour depends on the view model's mode. In View2 mode a
 * tap opens the playlist and swiping follows isEditable; in Edit mode a checkbox shows selection,
 * swiping is turned off and a tap toggles the item. The cover, title, collector count and reorder
 * handle are bound in both modes, and every user action goes to the SharedPlaylistListener given
 * at creation. The tablet-only decoration is decided once in init, because it depends only on the
 * device resources.
 */
package app.mylibrary.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.mylibrary.view.viewmodel.SharedPlaylistViewModel
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.util.UiHelper
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.MoodPlaylistBinding

class SharedPlaylistViewHolder(private val binding: MoodPlaylistBinding, private val listener: SharedPlaylistListener) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(view: ViewGroup, listener: SharedPlaylistListener): SharedPlaylistViewHolder {
            return SharedPlaylistViewHolder(MoodPlaylistBinding.inflate(LayoutInflater.from(view.context), view, false), listener)
        }
    }

    init {
        binding.viewDecoration.visibility = if (itemView.context.resources.getBoolean(AppResources.bool.isTablet))
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * onTouch receives the raw touch events from the reorder handle together with the holder they
     * came from.
     */
    interface SharedPlaylistListener {
        fun onTouch(holder: SharedPlaylistViewHolder, event: MotionEvent)

        fun onPlaylistClick(playlistId: String, name: String)
        fun onMoreClick(playlistId: String)
        fun onCheckToggle(playlist: UserPlaylist)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(item: UserPlaylist, isEditable: Boolean, viewMode: SharedPlaylistViewModel.ViewMode, showReorder: Boolean) {
        if (viewMode is SharedPlaylistViewModel.ViewMode.View2) {
            binding.checkboxSelect.visibility = View.GONE
            binding.layoutSwipe.setSwipeEnabled(isEditable)
            binding.buttonReorder.setOnTouchListener(null)
            binding.layoutContent.setOnClickListener { listener.onPlaylistClick(item.playlistId, item.name) }
        } else if (viewMode is SharedPlaylistViewModel.ViewMode.Edit) {
            binding.checkboxSelect.isChecked = item.selected
            binding.checkboxSelect.visibility = View.VISIBLE
            binding.layoutSwipe.setSwipeEnabled(false)
            binding.layoutContent.setOnClickListener { listener.onCheckToggle(item) }
        }

        // The photo is loaded with the in-memory cache skipped, and the large default image shows
        // until it arrives.
        GlideImageLoader.forContext(itemView.context)
            .loadUrl(item.photoUrl)
            .builder
            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_big)
            .skipMemoryCache()
            .loadInto(binding.viewIcon)

        binding.labelTitle.text = item.name
        // The collectors string resource is used as a format pattern and filled with the count
        // formatted by UiHelper.formatLongCount.
        binding.labelSubtitle.text = String.format(binding.labelSubtitle.context.getString(ResourceIds.StringIds.collectors), UiHelper.formatLongCount(item.collectedCount))
        binding.buttonDeleteRight.setOnClickListener { listener.onMoreClick(item.playlistId) }

        // Returning false leaves the touch unconsumed, so the handle's own touch handling
        // continues after the listener has seen the event.
        binding.buttonReorder.setOnTouchListener { _, event ->
            listener.onTouch(this, event)
            false
        }
        binding.buttonReorder.visibility = if (showReorder) View.VISIBLE else View.GONE
    }
}
