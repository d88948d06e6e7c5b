/*
 * Binds one daily-discovery home entry to its card: title and subtitle text, an accessibility tag
 * on the root, a cover image and up to three artist thumbnails, all loaded through
 * GlideImageLoader with the memory cache skipped. The companion create inflates the binding
 * against the parent without attaching it, and bind must run before the card shows data. A tap on
 * the root hands the whole HomeState item to the shared PlayNowAdapterListener.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeState
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.DailyDiscoveryCardBinding

/**
 * ViewHolder for Daily Discoveries
 */
class PlayNowDailyDiscoverCardViewHolder(private val binding: DailyDiscoveryCardBinding, private val listener: PlayNowAdapterListener) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        /**
         * Create PlayNowDailyDiscoverCardViewHolder
         */
        fun create(view: ViewGroup, listener: PlayNowAdapterListener): PlayNowDailyDiscoverCardViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the list itself.
            val binding = DailyDiscoveryCardBinding.inflate(LayoutInflater.from(view.context), view, false)
            return PlayNowDailyDiscoverCardViewHolder(binding, listener)
        }
    }

    fun bind(item: HomeState.DailyDiscovery) {
        val dailyDiscoveryInfo = item.items

        binding.title.text = dailyDiscoveryInfo.title
        binding.subTitle.text = dailyDiscoveryInfo.subTitle
        binding.root.setOnClickListener {
            // Always reports position 0, not the adapter position.
            listener.onItemPlay(item, 0)
        }
        // The tag holds a localized string, so it is read from the view context on each bind.
        binding.root.tag = itemView.context.getString(ResourceIds.StringIds.acc_for_you_daily_discover)

        GlideImageLoader.factory.forContext(itemView.context)
            .loadUrl(dailyDiscoveryInfo.photo).getBuilder()
            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_small)
            .skipMemoryCache()
            .loadInto(binding.image)

        val artistPhotos = dailyDiscoveryInfo.artistPhotos

        // Index 0 is read directly, so an empty artistPhotos list throws here; the second and
        // third slots use getOrNull and fall back to an empty URL when the list is shorter.
        GlideImageLoader.factory.forContext(itemView.context)
            .loadUrl(artistPhotos[0]).getBuilder()
            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_artist_circle_small)
            .skipMemoryCache()
            .loadInto(binding.artistImage1)

        GlideImageLoader.factory.forContext(itemView.context)
            .loadUrl(artistPhotos.getOrNull(1) ?: "").getBuilder()
            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_artist_circle_small)
            .skipMemoryCache()
            .loadInto(binding.artistImage2)
        GlideImageLoader.factory.forContext(itemView.context)
            .loadUrl(artistPhotos.getOrNull(2) ?: "").getBuilder()
            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_artist_circle_small)
            .skipMemoryCache()
            .loadInto(binding.artistImage3)
    }
}
