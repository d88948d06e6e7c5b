/*
 * Shows a PlaylistCard as a card with its title, a comma-joined artist line and one cover image,
 * and sends clicks to the CardActionListener with the card and its adapter position. Instances
 * come only from create, which inflates the binding without attaching it to the parent. The init
 * block then fixes the title height and, on non-tablet screens, sets the card width to half the
 * free window width. bind casts its argument, so any CardBase that is not a PlaylistCard throws
 * there.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.card.CardBase
import app.discover.card.PlaylistCard
import com.brivalor.service.R
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.ViewUtils
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.databinding.MihPlaylistCardBinding2
import listeners.CardActionListener
import kotlin.text.Regex

class PlaylistArtistCardViewHolder private constructor(
    private val binding: MihPlaylistCardBinding2,
    private val listener: CardActionListener,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        ViewUtils.fixTextViewHeight(binding.labelTitle)
        applyTabletWidth()
    }

    /**
     * Tags are joined with a comma and two spaces, and no length limit is applied.
     */
    private fun buildArtistsLabel(card: PlaylistCard): String {
        val artistsText = card.tags.joinToString(separator = ",  ")
        // The suffix is added only with three or more tags: "A,  B" stays as it is, while "A,  B,
        // C" gets the "and more" string appended.
        return artistsText + if (card.tags.size < 3) {
            ""
        } else {
            buildMoreSuffix(artistsText)
        }
    }

    /**
     * This runs only when the text holds at least three joined tags.
     */
    private fun buildMoreSuffix(artistsText: String): String {
        // No space before the suffix for non-English locales unless the text ends with an ASCII character
        val hasEastAsianLanguage = DeviceInfo2.getLanguageCode() != "en" &&
            !artistsText.matches(Regex("^.*[a-zA-Z0-9!\"#\$%&'()*+,\\-./:;<>=?@\\[\\]{}\\\\^_`~|]$"))
        // Because matches() must cover the whole string and "." stops at line breaks, artist text
        // that contains a newline never matches the ASCII-ending pattern.
        return (if (hasEastAsianLanguage) "" else " ") +
            KKApp.appContext.getString(R.string.mih_and_more_artists)
    }

    private fun applyTabletWidth() {
        val resources = binding.root.context.resources
        // Tablets keep the width from the layout XML.
        if (!resources.getBoolean(com.tortenia.brivalor.android.R.bool.isTablet)) {
            // This gives integer half of what remains after both side margins and both card
            // margins: maxWidth 1080 with margins 48 and 16 gives (1080 - 96 - 32) / 2 = 476 px.
            val cardWidth = (WindowSizeHelper.maxWidth -
                resources.getDimensionPixelOffset(com.tortenia.brivalor.android.R.dimen.mih_margin_lr) * 2 -
                resources.getDimensionPixelOffset(com.tortenia.brivalor.android.R.dimen.mih_card_margin_horizontal) * 2) / 2

            // The params are not null because create inflates with the parent and attachToRoot
            // false, which generates the parent's layout params for the root.
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = cardWidth
            }
        }
    }

    fun bind(card: CardBase) {
        card as PlaylistCard

        binding.labelTitle.text = card.playlistId
        binding.labelSubTitle.text = buildArtistsLabel(card)

        // adapterPosition is read when the click happens, not at bind time, so the value follows
        // later moves of the item.
        itemView.setOnClickListener { listener.onCardClick(card, adapterPosition) }

        // An empty card image URL falls back to the first item's album cover, which requires items
        // to be non-empty or items[0] throws.
        if (card.image.url.isNotEmpty()) {
            GlideImageLoader.factory
                .forContext(binding.viewImage.context)
                .loadUrl(card.image.getUrl(1000))
                .build()
                .setPlaceholderResource(binding.viewImage.context, R.drawable.bg_default_image_big)
                .skipMemoryCache()
                .loadInto(binding.viewImage)
        } else {
            val item = card.items[0]
            GlideImageLoader.factory
                .forContext(binding.viewImage.context)
                .loadAlbum(item.album, 1000)
                .build()
                .setPlaceholderResource(binding.viewImage.context, R.drawable.bg_default_image_big)
                .skipMemoryCache()
                .loadInto(binding.viewImage)
        }
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: CardActionListener): PlaylistArtistCardViewHolder {
            return PlaylistArtistCardViewHolder(
                binding = MihPlaylistCardBinding2.inflate(
                    inflater,
                    parent,
                    false
                ),
                listener = listener
            )
        }
    }
}
