/*
 * Shows Badge items in a RecyclerView, diffed by the given callback. getItemViewType maps each
 * badge subtype to a BadgeType ordinal. onCreateViewHolder turns that int into one of two holders,
 * and onBindViewHolder fills the holder from the item at the same position. Every row, empty or
 * not, sends taps to the single listener with no argument, so the listener cannot tell which badge
 * was tapped.
 */
package com.brivalor.mylibrary2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.ItemBadgeLibraryBinding
import com.tortenia.brivalor.android.databinding.ItemBadgeLibraryEmptyBinding

class BadgeAdapter(
    private val listener: BadgeClickListener,
    diffItemCallback: BadgeDiffCallback = BadgeDiffCallback(),
) : ListAdapter<Badge, RecyclerView.ViewHolder>(diffItemCallback) {

    interface BadgeClickListener {
        fun onBadgeClick()
    }

    enum class BadgeType {
        EMPTY_BADGE,
        BADGE,
        NEXT_BADGE,
        BADGE_WITH_TEXT
    }
    /**
     * Returns the enum ordinal so onCreateViewHolder can compare the int back against BadgeType.
     * The when covers every subtype of the sealed Badge class, so adding a subtype does not
     * compile until it is mapped here. Example: NextBadge gives ordinal 2.
     */
    override fun getItemViewType(position: Int): Int {
        val badge = getItem(position)
        return when (badge) {
            is Badge.EmptyBadge -> BadgeType.EMPTY_BADGE.ordinal
            is Badge.UrlBadge -> BadgeType.BADGE.ordinal
            is Badge.NextBadge -> BadgeType.NEXT_BADGE.ordinal
            is Badge.BadgeWithText -> BadgeType.BADGE_WITH_TEXT.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder type follows the view type chosen for this position. A holder that is not
        // empty is cast to BadgeViewHolder, and an EmptyBadge item only ever reaches
        // EmptyBadgeViewHolder.
        if (holder is EmptyBadgeViewHolder) {
            holder.bind()
        } else {
            (holder as BadgeViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only EMPTY_BADGE gets its own layout. BADGE, NEXT_BADGE and BADGE_WITH_TEXT share
        // ItemBadgeLibraryBinding and differ only in what bind writes into it.
        return if (viewType == BadgeType.EMPTY_BADGE.ordinal) {
            val binding = ItemBadgeLibraryEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EmptyBadgeViewHolder(binding)
        } else {
            val binding = ItemBadgeLibraryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BadgeViewHolder(binding)
        }
    }

    inner class BadgeViewHolder(
        val binding: ItemBadgeLibraryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Badge) {
            // The click listener is set on every bind, replacing the one left from the holder's
            // previous item.
            binding.root.setOnClickListener { listener.onBadgeClick() }
            when (data) {
                is Badge.UrlBadge -> {
                    GlideImageLoader.factory.forContext(binding.coverView.context)
                        .loadUrl(data.url)
                        .builder
                        .loadInto(binding.coverView)
                }

                is Badge.NextBadge -> {
                    // The next marker loads a local drawable and uses the same drawable as its
                    // placeholder, so the cover already shows it while loading.
                    GlideImageLoader.factory.forContext(binding.coverView.context)
                        .loadResource(AppResources.Drawable2.ic_fan_badge_next)
                        .builder
                        .setPlaceholderResource(binding.coverView.context, AppResources.Drawable2.ic_fan_badge_next)
                        .loadInto(binding.coverView)
                }

                is Badge.BadgeWithText -> {
                    GlideImageLoader.factory.forContext(binding.coverView.context)
                        .loadUrl(data.url)
                        .builder
                        .loadInto(binding.coverView)
                    // Shows the count with a leading plus sign; for example, text 3 becomes "+3".
                    binding.countGroup.visibility = View.VISIBLE
                    binding.countLabel.text = "+" + data.text
                }

                is Badge.EmptyBadge -> Unit
            }
        }
    }

    inner class EmptyBadgeViewHolder(
        val binding: ItemBadgeLibraryEmptyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.root.setOnClickListener { listener.onBadgeClick() }
        }
    }
}
