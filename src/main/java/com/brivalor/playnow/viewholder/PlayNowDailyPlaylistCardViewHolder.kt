/*
 * Binds a DailyPlaylistInfo to a song-based card layout, showing the playlist group, the title, a
 * subtitle with a localized suffix appended and the cover photo. Taps go through onItemClick to
 * the injected lambda together with the holder's adapter position.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.DailyPlaylistInfo
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.PlaynowSongBasedCardBinding

/*
 * ViewHolder for daily playlist card
 */
class PlayNowDailyPlaylistCardViewHolder(private val binding: PlaynowSongBasedCardBinding, private val onItemClicked: (DailyPlaylistInfo, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(view: ViewGroup, onItemClicked: (DailyPlaylistInfo, Int) -> Unit): PlayNowDailyPlaylistCardViewHolder {
            val binding = PlaynowSongBasedCardBinding.inflate(LayoutInflater.from(view.context), view, false)

            return PlayNowDailyPlaylistCardViewHolder(binding, onItemClicked)
        }
    }

    fun bind(item: DailyPlaylistInfo) {
        // Set on every bind so a recycled holder shows the group whatever visibility it had
        // before.
        binding.groupPlaylist.visibility = View.VISIBLE
        binding.labelTitleName.text = item.title
        // The suffix is appended with no separator, so any spacing must come from the resource
        // text or the subtitle.
        binding.labelSubTitle.text = item.subTitle + binding.root.context.getString(ResourceIds.StringIds.play_now_and_more)
        binding.root.setOnClickListener {
            onItemClick(item)
        }

        GlideImageLoader.factory.forContext(itemView.context)
            .loadUrl(item.photo).getBuilder()
            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_small)
            .skipMemoryCache()
            .loadInto(binding.viewImage)
    }

    private fun onItemClick(info: DailyPlaylistInfo) {
        // The position is read at tap time, not at bind time, so it reflects any moves since the
        // card was bound.
        onItemClicked(info, absoluteAdapterPosition)
    }
}
