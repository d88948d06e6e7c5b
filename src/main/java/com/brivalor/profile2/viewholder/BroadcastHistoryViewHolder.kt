/*
 * Shows a profile card for the latest broadcast: a date subtitle, the album cover loaded through
 * the shared Glide loader, a more button, and a go-on-air button that is visible only on the
 * viewer's own profile. The static create inflates the layout into a binding that is not attached
 * to the parent, and bind fills it. Both click callbacks are supplied by the caller on each bind
 * and use throttled click listeners.
 */
package com.brivalor.profile2.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.kt.extensions.setOnThrottledClickListener
import com.brivalor.service.ResourceIds.StringIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.ItemLanrivexCardBroadcastHistoryBinding
import profile.section.ProfileSection
import java.text.SimpleDateFormat
import java.util.Locale

class BroadcastHistoryViewHolder(private val binding: ItemLanrivexCardBroadcastHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(view: ViewGroup): BroadcastHistoryViewHolder {
            return LayoutInflater.from(view.context)
                .let { inflater ->
                    ItemLanrivexCardBroadcastHistoryBinding.inflate(inflater, view, false)
                }.let {
                    BroadcastHistoryViewHolder(it)
                }
        }
    }

    fun bind(data: ProfileSection.Broadcast.HasBroadcast, onMoreClick: () -> Unit, onGoOnAirClick: () -> Unit) {
        // The time is formatted with a year/month/day pattern in the default locale and inserted
        // into the latest broadcast time string.
        binding.labelBroadcastHistorySubtitle.text = itemView.context.getString(
            StringIds.latest_broadcast_time,
            SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(data.time)
        )
        GlideImageLoader.factory
            .forContext(itemView.context)
            .load(data.coverUrl)
            .getBuilder()
            .loadInto(binding.viewBroadcastHistoryAlbumCover)
        binding.groupButtonHistoryMore.setOnThrottledClickListener {
            onMoreClick()
        }
        binding.groupButtonGoOnAir.setOnThrottledClickListener {
            onGoOnAirClick()
        }
        binding.groupButtonGoOnAir.visibility = if (data.isMyProfile) View.VISIBLE else View.GONE
    }
}
