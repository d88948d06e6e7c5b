/*
 * Draws one music row in the episode list: album art, title and artist, explicit mark and a
 * now-playing indicator. A track whose downloadException is 2, or that has no name, shows the
 * no-auth label in place of the title and subtitle. A downloadException of 2 also hides the
 * explicit icon and the indicator, and makes the row unclickable. Clicks report the item and its
 * current adapter position to the shared listener.
 */
package com.brivalor.nowplaying.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.card.EpisodeMusic
import com.brivalor.nowplaying.animation.NowPlayingAnimationView
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.AppResources

class EpisodeMusicViewHolder private constructor(view: View, val listener: EpisodeAdapter.OnItemClickListener) : RecyclerView.ViewHolder(view) {
    private val trackIcon = view.findViewById<ImageView>(AppResources.Id.image_track_icon)
    private val nowPlayingIndicator = view.findViewById<NowPlayingAnimationView>(AppResources.Id.view_nowplaying_indicator)
    private val titleLabel = view.findViewById<TextView>(AppResources.Id.label_track_title)
    private val subtitleLabel = view.findViewById<TextView>(AppResources.Id.label_track_subtitle)
    private val noAuthLabel = view.findViewById<TextView>(AppResources.Id.label_no_auth)
    private val explicitIcon = view.findViewById<ImageView>(AppResources.Id.image_track_explicit)

    /**
     * Every view is set in both branches because holders are recycled, and leftover state from an
     * earlier track would otherwise stay visible.
     */
    fun bind(partMusic: EpisodeMusic, active: Boolean) {
        val trackItem = partMusic.track
        val album = trackItem.album
        // downloadException 2 marks a track that is shown with the no-auth label and cannot be clicked
        if (album != null && trackItem.downloadException != 2) {
            // Loads the album art at size 160 with a 1dp border, showing the default small image
            // until it arrives.
            GlideImageLoader.factory.forContext(itemView.context).loadAlbum(album, 160).builder.withBorder(
                itemView.context,
                ContextCompat.getColor(itemView.context, ResourceIds.ColorRes.white_A10_19),
                DimensionUtils.dpToPxInt(1)
            ).setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_small).loadInto(trackIcon)
        } else
            GlideImageLoader.factory.forContext(itemView.context).loadResource(ResourceIds.Drawables.bg_default_image_small).builder.setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_small).loadInto(trackIcon)

        // An empty or null name counts the same as downloadException 2 for the labels, but unlike
        // that case it keeps the click, icon and indicator logic.
        if (trackItem.name.isNullOrEmpty() || trackItem.downloadException == 2) {
            titleLabel.visibility = View.GONE
            subtitleLabel.visibility = View.GONE
            noAuthLabel.visibility = View.VISIBLE
            // Before API 23 the colour is read through the resources call, which has no theme
            // argument.
            noAuthLabel.setTextColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ContextCompat.getColor(itemView.context, ResourceIds.ColorRes.brivalor_gray70) else itemView.context.resources.getColor(ResourceIds.ColorRes.brivalor_gray70))
        } else {
            titleLabel.visibility = View.VISIBLE
            subtitleLabel.visibility = View.VISIBLE
            noAuthLabel.visibility = View.GONE
            titleLabel.text = trackItem.name
            subtitleLabel.text = trackItem.artistName
            titleLabel.setTextColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ContextCompat.getColor(itemView.context, ResourceIds.ColorRes.brivalor_white) else itemView.context.resources.getColor(ResourceIds.ColorRes.brivalor_white))
            subtitleLabel.setTextColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ContextCompat.getColor(itemView.context, ResourceIds.ColorRes.tertiary_text) else itemView.context.resources.getColor(ResourceIds.ColorRes.tertiary_text))
        }

        // The explicit mark appears only for explicit tracks that are not downloadException 2.
        explicitIcon.visibility = if (trackItem.isExplicit && trackItem.downloadException != 2) View.VISIBLE else View.GONE

        // The indicator needs the row to be active and the track not blocked. It also needs a
        // player whose playerType is non-zero, so a missing player counts as 0 and hides it.
        if (active && trackItem.downloadException != 2 && (BRIVALORService.player?.playerType ?: 0) != 0) {
            nowPlayingIndicator.visibility = View.VISIBLE
            nowPlayingIndicator.updatePlaybackState()
        } else
            nowPlayingIndicator.visibility = View.GONE

        if (trackItem.downloadException == 2)
            // An empty listener is set rather than none, replacing any click handler left by this
            // holder's previous item.
            itemView.setOnClickListener { }
        else
            itemView.setOnClickListener { onMusicClicked(this, partMusic, it) }
    }

    /**
     * The position is read at click time, not captured at bind, so it reflects moves made after
     * binding.
     */
    private fun onMusicClicked(holder: EpisodeMusicViewHolder, partMusic: EpisodeMusic, v: View) = holder.listener.onItemClick(partMusic, holder.adapterPosition)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: EpisodeAdapter.OnItemClickListener): EpisodeMusicViewHolder = EpisodeMusicViewHolder(
            inflater.inflate(AppResources.Layout2.item_podcast_music, parent, false),
            listener
        )
    }
}
