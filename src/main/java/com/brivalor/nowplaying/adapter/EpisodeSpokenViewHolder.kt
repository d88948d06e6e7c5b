/*
 * Draws one spoken row in the episode list: an image loaded from the part's URL, the title and
 * episode name, a now-playing indicator and an explicit icon. The adapter supplies its playing
 * flag and whether this row is selected. Clicks go to the shared listener with the item and its
 * adapter position.
 */
package com.brivalor.nowplaying.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.card.EpisodeSpoken
import com.brivalor.nowplaying.animation.NowPlayingAnimationView
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.AppResources

class EpisodeSpokenViewHolder private constructor(view: View, val listener: EpisodeAdapter.OnItemClickListener) : RecyclerView.ViewHolder(view) {
    private val trackIcon = view.findViewById<ImageView>(AppResources.Id.image_track_icon)
    private val nowPlayingIndicator = view.findViewById<NowPlayingAnimationView>(AppResources.Id.view_nowplaying_indicator)
    private val titleLabel = view.findViewById<TextView>(AppResources.Id.label_track_title)
    private val subtitleLabel = view.findViewById<TextView>(AppResources.Id.label_track_subtitle)
    private val explicitIcon = view.findViewById<ImageView>(AppResources.Id.image_track_explicit)

    /**
     * Unlike music rows, spoken rows are always clickable and have no placeholder or fallback
     * image.
     */
    fun bind(playing: Boolean, partSpoken: EpisodeSpoken, active: Boolean) {
        // The image comes from the part's URL with a 1dp border in a light translucent colour.
        GlideImageLoader.factory.forContext(itemView.context).loadUrl(partSpoken.image).builder
            .withBorder(
                itemView.context,
                ContextCompat.getColor(itemView.context, ResourceIds.ColorRes.white_A10_19),
                DimensionUtils.dpToPxInt(1)
            ).loadInto(trackIcon)
        titleLabel.text = partSpoken.title
        subtitleLabel.text = partSpoken.episodeName
        // Selection alone shows the indicator here; no player state is checked as it is for music
        // rows.
        if (active) {
            nowPlayingIndicator.visibility = View.VISIBLE
            nowPlayingIndicator.updatePlaybackState()
        } else
            nowPlayingIndicator.visibility = View.GONE
        itemView.setOnClickListener { onSpokenClicked(this, partSpoken, it) }
        // The explicit icon follows the adapter's playing flag rather than any property of the
        // item, so every spoken row shows it when that flag is true.
        explicitIcon.visibility = if (playing) View.VISIBLE else View.GONE
    }

    /**
     * The position is read when the click happens, so it stays correct after the list shifts.
     */
    private fun onSpokenClicked(holder: EpisodeSpokenViewHolder, partSpoken: EpisodeSpoken, v: View) = holder.listener.onItemClick(partSpoken, holder.adapterPosition)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: EpisodeAdapter.OnItemClickListener): EpisodeSpokenViewHolder = EpisodeSpokenViewHolder(
            inflater.inflate(AppResources.Layout2.item_podcast_spoken, parent, false),
            listener
        )
    }
}
