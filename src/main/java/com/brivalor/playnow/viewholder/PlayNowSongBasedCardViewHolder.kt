/*
 * Binds a song-based card that has two layouts, one for playlists and one for ads, chosen by the
 * item's content type. bind shows the matching view group and fills its texts. It then loads the
 * cover image and sends taps to the click action with the current adapter position.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.R as ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.PlaynowSongBasedCardBinding
import app.home.PlayContentType
import app.home.SongBasedItemInfo

class PlayNowSongBasedCardViewHolder(
    private val binding: PlaynowSongBasedCardBinding,
    private val onClickAction: (item: SongBasedItemInfo, position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            view: ViewGroup,
            onClickAction: (item: SongBasedItemInfo, position: Int) -> Unit
        ): PlayNowSongBasedCardViewHolder {
            return PlayNowSongBasedCardViewHolder(
                PlaynowSongBasedCardBinding.inflate(
                    LayoutInflater.from(view.context),
                    view, false
                ),
                onClickAction
            )
        }
    }

    fun bind(item: SongBasedItemInfo) {
        // A type that is neither PLAYLIST nor AD hides both groups, though the else branch still
        // fills the playlist texts.
        binding.groupPlaylist.visibility = if (item.type == PlayContentType.PLAYLIST) View.VISIBLE else View.GONE
        binding.groupAdPlaylist.visibility = if (item.type == PlayContentType.AD) View.VISIBLE else View.GONE

        if (item.type == PlayContentType.AD) {
            binding.labelAdTitle.text = item.title
        } else {
            binding.labelTitlePrefix.text = item.prefix
            binding.labelTitleName.text = item.title
            // The name colour is set on every bind, so a recycled card always shows the blue
            // title.
            binding.labelTitleName.setTextColor(
                ContextCompat.getColor(binding.root.context, ResourceIds.color.settings_text_blue_normal)
            )
            binding.labelTitleSuffix.text = item.suffix

            // Example: a subtitle of X is shown as X followed directly by the play_now_and_more
            // string.
            binding.labelSubTitle.text =
                item.subTitle + binding.root.context.getString(ResourceIds.string.play_now_and_more)
        }
        binding.root.setOnClickListener {
            // The position is read when the tap happens, so it reflects moves made after binding.
            onClickAction(item, absoluteAdapterPosition)
        }

        GlideImageLoader
            .forContext(itemView.context)
            .loadUrl(item.photo.url)
            .getBuilder()
            .setPlaceholderResource(itemView.context, ResourceIds.drawable.bg_default_image_small)
            .skipMemoryCache()
            .loadInto(binding.viewImage)
    }
}
