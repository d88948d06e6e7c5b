/*
 * Binds one artist card: title and subtitle text, a background and a photo loaded through
 * GlideImageLoader with the memory cache skipped, and a click handler that reports the item with
 * its adapter position. measureHeight gives the card's natural height and fills in placeholder
 * text first when the card has no title.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.R
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.ItemPlaynowRecommendedArtistCardBinding
import app.home.ArtistPlaylistInfo

class ItemCardViewHolder(
    private val binding: ItemPlaynowRecommendedArtistCardBinding,
    private val onClickAction: (ArtistPlaylistInfo, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            view: ViewGroup,
            onClickAction: (ArtistPlaylistInfo, Int) -> Unit
        ): ItemCardViewHolder {
            return ItemCardViewHolder(
                ItemPlaynowRecommendedArtistCardBinding.inflate(LayoutInflater.from(view.context), view, false),
                onClickAction
            )
        }
    }

    private fun onItemClicked(item: ArtistPlaylistInfo, view: View) {
        // The position is read when the click happens, so it is the current place in the outermost
        // adapter; it is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        onClickAction(item, absoluteAdapterPosition)
    }

    fun bind(item: ArtistPlaylistInfo) {
        binding.titleLabel.text = item.title
        binding.subTitleLabel.text = item.subtitle
        binding.root.setOnClickListener {
            onItemClicked(item, it)
        }

        // Only the background gets a placeholder drawable while loading; the photo below has none.
        GlideImageLoader
            .forContext(itemView.context)
            .load(item.background)
            .build()
            .setPlaceholderResource(itemView.context, R.drawable.bg_default_image_small)
            .skipMemoryCache()
            .loadInto(binding.backgroundImage)

        GlideImageLoader
            .forContext(itemView.context)
            .load(item.photo)
            .build()
            .skipMemoryCache()
            .loadInto(binding.artistImage)
    }

    /**
     * Measures the full height of the item view.
     *
     * When the title is empty, placeholder lines are filled in first
     * (two for the title, three for the subtitle) so the measured height
     * matches that of a filled card.
     */
    fun measureHeight(): Int {
        // Placeholders go in only when the title is null or empty, and the subtitle is then
        // overwritten even if it had text; both stay until the next bind sets real values.
        if (binding.titleLabel.text.isNullOrEmpty()) {
            binding.titleLabel.text =
                "\u3000" + "\n" + "\u3000"
            binding.subTitleLabel.text =
                "\u3000" + "\n" + "\u3000" + "\n" + "\u3000"
        }
        // UNSPECIFIED in both directions lets the view take whatever size its content needs, so
        // measuredHeight is the unconstrained height.
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        return binding.root.measuredHeight
    }
}
