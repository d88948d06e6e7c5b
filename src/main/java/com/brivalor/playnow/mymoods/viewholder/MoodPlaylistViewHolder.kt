/*
 * Shows one mood playlist row with an image, title, subtitle and an optional selection checkbox
 * and drag handle. The visibility of the checkbox, the handle and the tablet decoration is fixed
 * per holder at construction. bind fills in per-item content and routes clicks and handle touches
 * to the ItemListener. Clicks pass the whole item, and touches pass the holder with the raw
 * MotionEvent, so the listener can start a drag itself.
 */
package com.brivalor.playnow.mymoods.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.MoodPlaylistBinding
import app.home.HomeState.SelectableMoodPlaylistItem

class MoodPlaylistViewHolder(
    private val binding: MoodPlaylistBinding,
    checkboxVisible: Boolean,
    private val dragEnabled: Boolean,
    private val listener: ItemListener
) : RecyclerView.ViewHolder(binding.root) {

    interface ItemListener {
        fun onItemClicked(item: SelectableMoodPlaylistItem)
        fun onItemTouched(
            viewHolder: MoodPlaylistViewHolder,
            motionEvent: MotionEvent
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            checkboxVisible: Boolean,
            dragEnabled: Boolean,
            listener: ItemListener
        ): MoodPlaylistViewHolder {
            return MoodPlaylistViewHolder(
                MoodPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                checkboxVisible,
                dragEnabled,
                listener
            )
        }
    }

    /**
     * Set once per holder and never changed by bind, so a holder keeps the checkbox and handle
     * setup it was created with.
     */
    init {
        binding.viewDecoration.visibility = if (itemView.context
                .resources
                .getBoolean(ResourceIds.BoolRes.isTablet)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.buttonReorder.visibility = if (dragEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.checkboxSelect.visibility = if (checkboxVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(item: SelectableMoodPlaylistItem) {
        // When the item has the collect icon, Glide is skipped. Otherwise the image URL is loaded
        // with a placeholder, and the memory cache is not used.
        item.info.sortKey?.takeIf { it == ResourceIds.Drawables.img_collect }?.let { icon ->
            binding.viewIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    icon
                )
            )
        } ?: run {
            GlideImageLoader.factory
                .forContext(itemView.context)
                .load(item.info.textTwo)
                .build()
                .setPlaceholderResource(
                    itemView.context,
                    ResourceIds.Drawables.bg_default_image_big
                )
                .skipMemoryCache()
                .loadInto(binding.viewIcon)
        }
        // Set on every bind, since a recycled holder still shows the previous item's values.
        binding.checkboxSelect.isChecked = item.isSelected
        binding.labelTitle.text = item.info.textThree
        binding.labelSubtitle.text = item.info.textFour

        binding.root.setOnClickListener {
            listener.onItemClicked(item)
        }

        // Returning false leaves the event to the handle's normal touch handling after the
        // listener has seen it.
        if (dragEnabled) {
            binding.buttonReorder.setOnTouchListener { _, motionEvent ->
                listener.onItemTouched(this, motionEvent)
                false
            }
        } else {
            binding.buttonReorder.setOnTouchListener(null)
        }

        // Swipe is turned off on every bind, whatever the item.
        binding.layoutSwipe.setSwipeEnabled(false)
    }
}
