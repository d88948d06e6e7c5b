/*
 * Renders one track row in a now-playing list. bind() first resets every view to defaults and
 * starts the album-art load. It then applies, in order, the selection mode, the audio-quality
 * badge, the download status and the now-playing indicator. updateWithTrackStatus and
 * updateDownloadProgress can run again later to refresh the download state without a full rebind,
 * and both read the track field that bind sets. attachToTrack and detachFromTrack record this
 * holder in a map, owned by the caller, from holder to track id. Clicks are passed to
 * TrackEventListener as adapter positions, and in selection mode the row and trailing-area clicks
 * are routed through the checkbox.
 */
package com.brivalor.nowplayinglist.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import app.audio2.AudioQuality
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.nowplayinglist.NowPlayingItem
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.CastController
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.ItemTrackDarkBinding

class TrackViewHolder(
    private val binding: ItemTrackDarkBinding,
    private val listener: TrackEventListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set only by bind, so calling any status method before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var track: Track

    /**
     * Built once per holder on first use, then reused as the Glide placeholder on every later
     * bind.
     */
    private val defaultIcon: RoundedBitmapDrawable by lazy {
        val bitmap = BitmapUtils.getBitmapFromResource(itemView.context, R.drawable.bg_default_image_small_gray70)
        RoundedBitmapDrawableFactory.create(itemView.resources, bitmap).apply {
            cornerRadius = itemView.resources.getDimensionPixelSize(AppResources.DimenIds.tracklist_item_default_icon_corner_radius).toFloat()
        }
    }

    /**
     * Hi-res is tested first, so a track whose audioQualities holds both labels shows only the
     * hi-res badge. Each badge also needs AudioQualityUtils to report that quality as available,
     * and any other case hides the badge.
     */
    private fun updateAudioQualityIcon() {
        val image = binding.image2

        when {
            AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIRES_24BIT) && track.audioQualities.contains(AudioQuality.TYPE_HIRES_24BIT.label) -> {
                binding.image2.setImageResource(AppResources.Drawable2.ic_hires_20)
                image.visibility = View.VISIBLE
            }
            AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIFI_16BIT) && track.audioQualities.contains(AudioQuality.TYPE_HIFI_16BIT.label) -> {
                binding.image2.setImageResource(AppResources.Drawable2.ic_hifi_20)
                image.visibility = View.VISIBLE
            }
            else -> {
                image.visibility = View.GONE
            }
        }
    }

    // Returns true when the track is unavailable and its labels/status icon were updated accordingly.
    private fun updateAvailabilityLabels(): Boolean {
        // Branch order matters: an empty name wins over any downloadException. Code 1 changes only
        // the title text and keeps the colours set in bind. Code 3 keeps the text and shows the
        // red failure icon on image7. Every branch except the last returns true, so callers skip
        // their own status icon.
        return when {
            TextUtils.isEmpty(track.name) -> {
                binding.subtitleText.text = ""
                binding.titleText.setText(R.string.unauthorized)
                binding.subtitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.sub_text))
                binding.titleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.sub_text))
                true
            }
            track.downloadException == 2 -> {
                binding.titleText.setText(R.string.unauthorized)
                binding.subtitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.sub_text))
                binding.titleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.sub_text))
                true
            }
            track.downloadException == 1 -> {
                binding.titleText.setText(R.string.streaming_only)
                true
            }
            track.downloadException == 3 -> {
                binding.image7.visibility = View.VISIBLE
                binding.image7.setImageResource(AppResources.Drawable2.ic_track_download_fail_14_red)
                true
            }
            else -> false
        }
    }

    /**
     * Swiping is disabled while selecting, and the trailing layout is swapped for the checkbox.
     */
    private fun setSelectionMode(on: Boolean) {
        binding.swipeLayout.setSwipeEnabled(!on)
        binding.checkBox.visibility = if (on) View.VISIBLE else View.GONE
        binding.rightLayout.visibility = if (!on) View.VISIBLE else View.GONE

        if (on) {
            // The row and trailing-area clicks call performClick on the checkbox. This toggles it
            // and fires its listener once, so selection has a single reporting path.
            binding.swipeLayout.surfaceView.setOnClickListener(::forwardSurfaceClick)
            binding.rightLayout.setOnClickListener(::forwardButtonClick)
            binding.checkBox.setOnClickListener(::onCheckboxChanged)
        } else {
            binding.swipeLayout.surfaceView.setOnClickListener(::onSurfaceClick)
            binding.rightLayout.setOnClickListener(::onTrailingButtonClick)
            binding.image1.setOnClickListener(::onMoreButtonClick)
            binding.image4.setOnClickListener(::onDownloadButtonClick)
        }
    }

    private fun forwardSurfaceClick(view: View) {
        binding.checkBox.performClick()
    }

    private fun forwardButtonClick(view: View) {
        binding.checkBox.performClick()
    }

    /**
     * By the time this runs, performClick has already toggled the box, so isChecked is the new
     * state.
     */
    private fun onCheckboxChanged(view: View) {
        listener.onSelectionChanged(adapterPosition, binding.checkBox.isChecked)
    }

    /**
     * adapterPosition is passed unchanged, and RecyclerView gives NO_POSITION (-1) when the holder
     * is not bound to a laid-out item.
     */
    private fun onSurfaceClick(view: View) {
        listener.onTrackClick(adapterPosition)
    }

    private fun onTrailingButtonClick(view: View) {
        listener.onRemoveClick(adapterPosition)
    }

    private fun onMoreButtonClick(view: View) {
        listener.onMoreClick(adapterPosition)
    }

    private fun onDownloadButtonClick(view: View) {
        listener.onDownloadClick(adapterPosition)
    }

    /**
     * Cached tracks get no status display at all. The other branches are chosen by the numeric
     * track.status.
     */
    fun updateWithTrackStatus() {
        if (track.isCached) return

        when (track.status) {
            2 -> {
                // Availability problems take priority, and the download icon appears only when the
                // track is available.
                if (!updateAvailabilityLabels()) {
                    binding.image7.visibility = View.VISIBLE
                    // If the downloader is busy with this exact track id, the row shows the blue
                    // icon and the main bar at the current progress. Otherwise it shows the paused
                    // icon and the secondary bar. The accessibility text is then "waiting" when
                    // another download is running and "pending" when none is.
                    KKApp.downloader.let { downloader ->
                        if (downloader.isDownloading && downloader.downloadingTrack?.id == track.id) {
                            binding.image7.setImageResource(AppResources.Drawable2.ic_track_downloading_14_blue_dark)
                            binding.progressBar.progress = downloader.downloadProgress
                            binding.progressBar.visibility = View.VISIBLE
                        } else {
                            binding.image7.setImageResource(AppResources.Drawable2.ic_track_pausedownload_14_gray_dark)
                            binding.secondaryProgressBar.visibility = View.VISIBLE

                            if (downloader.isDownloading) {
                                binding.image7.contentDescription = itemView.resources.getString(R.string.acc_view_download_status_waiting)
                            } else {
                                binding.image7.contentDescription = itemView.resources.getString(R.string.acc_view_download_status_pending)
                            }
                        }
                    }
                    // Uses equals on Track. For the current track while shuffling without a cast
                    // session, this overrides the branch above: blue icon and main bar shown,
                    // secondary bar hidden.
                    if (track == BRIVALORService.player?.getCurrentTrack()) {
                        if (BRIVALORService.player?.isShuffling == true && !CastController.isCastSessionConnected()) {
                            binding.image7.setImageResource(AppResources.Drawable2.ic_track_downloading_14_blue_dark)
                            binding.progressBar.visibility = View.VISIBLE
                            binding.secondaryProgressBar.visibility = View.GONE
                        }
                    }
                }
            }
            3 -> {
                if (!updateAvailabilityLabels()) {
                    binding.image7.visibility = View.VISIBLE
                    binding.image7.setImageResource(AppResources.Drawable2.ic_track_download_14_gray_dark)
                    binding.image7.contentDescription = binding.image7.context.getString(R.string.acc_view_download_status_downloaded)
                }
            }
            // Example: a name of "dir\\sub\\song.flac" gives "song.flac". With no backslash,
            // lastIndexOf returns -1, so substring(0) keeps the whole name.
            0 -> {
                // Show only the file name part after the last backslash
                binding.subtitleText.text =
                    track.name.substring(track.name.lastIndexOf("\\") + 1)
                // The title is replaced by the alert string, and the artwork is reset to the
                // default drawable.
                binding.titleText.text = itemView.context.getString(R.string.alert_hd_track)
                binding.image6.setImageResource(R.drawable.bg_default_image_small_gray70)
            }
            else -> {
                // This branch compares against playingTrack, whereas the status-2 branch uses
                // getCurrentTrack().
                if (!updateAvailabilityLabels()) {
                    if (track == BRIVALORService.player?.playingTrack) {
                        if (BRIVALORService.player?.isShuffling == true && !CastController.isCastSessionConnected()) {
                            binding.image7.setImageResource(AppResources.Drawable2.ic_track_downloading_14_blue_dark)
                            binding.image7.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    fun bind(trackItem: NowPlayingItem.TrackItem, artworkEnabled: Boolean) {
        // An unchecked cast: an object of any other type throws ClassCastException here.
        track = trackItem.track.track as Track
        itemView.contentDescription = itemView.context.getString(trackItem.titleResId)

        // Holders are recycled, so every view that later steps may change is reset here. Otherwise
        // icons, bars or colours from the previous track would stay visible. The subtitle holds
        // the track name and the title holds the artist.
        binding.image6.setImageResource(R.drawable.bg_default_image_small_gray70)
        binding.image6.visibility = if (artworkEnabled) View.VISIBLE else View.GONE
        binding.image3.visibility = View.VISIBLE

        binding.subtitleText.text = track.name
        binding.subtitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.brivalor_white))
        binding.titleText.text = track.artistName
        binding.titleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.sub_text))
        binding.titleText.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.secondaryProgressBar.visibility = View.GONE
        binding.checkBox.visibility = View.GONE
        binding.checkBox.isChecked = trackItem.isChecked
        binding.image7.visibility = View.GONE
        binding.image5.visibility = if (track.isExplicit) View.VISIBLE else View.GONE
        binding.checkBox.isChecked = trackItem.isChecked
        // The download button is shown only for collected tracks.
        binding.image4.visibility = if (!track.isCollected) View.GONE else View.VISIBLE

        // Requests album art at size 160 with rounded corners, showing defaultIcon until the image
        // arrives.
        GlideImageLoader
            .forContext(itemView.context)
            .loadAlbum(track.album, 160)
            .builder
            .setRoundedCorners(itemView.context, itemView.context.resources.getDimensionPixelSize(R.dimen.control_inset_material))
            .setPlaceholder(defaultIcon)
            .loadInto(binding.image6)
        // Must follow the resets above, because the status step may show image7 and the bars again
        // after they were hidden.
        setSelectionMode(trackItem.isEditMode)
        updateAudioQualityIcon()
        updateWithTrackStatus()
        setNowPlayingIndicator(trackItem.isCurrentTrack)
    }

    /**
     * Refreshes the status first, then records the mapping. A second call for the same holder
     * overwrites its previous track id.
     */
    fun attachToTrack(viewHolderToTrackId: MutableMap<TrackViewHolder, Long>, trackId: Long) {
        updateWithTrackStatus()
        viewHolderToTrackId[this] = trackId
    }

    /**
     * The divider follows the indicator, and playback state is refreshed only when the indicator
     * is visible.
     */
    fun setNowPlayingIndicator(current: Boolean) {
        binding.nowPlayingView.visibility = if (current) View.VISIBLE else View.GONE
        binding.divider.visibility = if (current) View.VISIBLE else View.GONE

        if (current) {
            binding.nowPlayingView.updatePlaybackState()
        }
    }

    /**
     * Removing a holder that is not in the map changes nothing.
     */
    fun detachFromTrack(viewHolderToTrackId: MutableMap<TrackViewHolder, Long>) {
        viewHolderToTrackId.remove(this)
    }

    /**
     * Example: progress 42 shows the bar at 42 with the blue downloading icon, while 100 hides the
     * bar and shows the downloaded icon. Only the exact value 100 counts as complete, and this
     * path skips the isCached check.
     */
    fun updateDownloadProgress(progress: Int) {
        val completed = (progress == 100)
        binding.progressBar.progress = progress
        binding.progressBar.visibility = if (completed) View.GONE else View.VISIBLE
        binding.image7.visibility = View.VISIBLE
        binding.image7.setImageResource(if (completed) AppResources.Drawable2.ic_track_download_14_gray_dark else AppResources.Drawable2.ic_track_downloading_14_blue_dark)
    }

    /**
     * Each callback receives the holder's adapterPosition at click time, not a track id.
     */
    interface TrackEventListener {
        fun onTrackClick(position: Int)
        fun onRemoveClick(position: Int)
        fun onMoreClick(position: Int)
        fun onDownloadClick(position: Int)
        fun onSelectionChanged(position: Int, checked: Boolean)
    }

    companion object {
        /**
         * Inflates with attachToRoot set to false, because RecyclerView adds the item view to the
         * parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, trackEventListener: TrackEventListener): TrackViewHolder {
            return TrackViewHolder(
                ItemTrackDarkBinding.inflate(inflater, parent, false),
                trackEventListener
            )
        }
    }
}
