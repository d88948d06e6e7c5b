/*
 * Renders one podcast episode as a card in a RecyclerView list and keeps its download badge in
 * step with stored download data. The companion create inflates the card and, on tablets, sizes it
 * to one of two columns. bindData fills in the text, artwork, play toggle and resume bar, then
 * wires up the clicks. The holder is its own CoroutineScope built on MainScope, so its collectors
 * update views on the main thread. Each bind replaces the previous download-status collection,
 * whose emissions drive handleStatus. Clicks go to the ListItemListener with the current adapter
 * position.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ListItemListener
import app.card.PodcastEpisode
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.db.entity.PodcastDownloadWithPlayList
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.DimensionUtils
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class PodcastEpisodeCardViewHolder private
constructor(view: View, private val listener: ListItemListener) : RecyclerView.ViewHolder(view), KoinComponent,
    CoroutineScope {
    companion object {
        /**
         * On tablets the width is (maxWidth - two side paddings of 40dp - one 20dp gap) / 2. For
         * example, if dpToPxInt gives 80 for 40 and 40 for 20, and maxWidth is 1600, each card is
         * (1600 - 160 - 40) / 2 = 700 px wide.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: ListItemListener): PodcastEpisodeCardViewHolder {
            val view = inflater.inflate(R.layout.layout_mih_podcast_episode_card, parent, false)
            val layoutParams = view.layoutParams
            val holder: PodcastEpisodeCardViewHolder
            if (parent.context.resources.getBoolean(R.bool.isTablet)) {
                val padding = 40
                val gap = 20
                val columnNum = 2
                val windowWidth = WindowSizeHelper.maxWidth
                layoutParams.width = (windowWidth - DimensionUtils.dpToPxInt(padding) * columnNum - DimensionUtils.dpToPxInt(gap)) / columnNum
                view.layoutParams = layoutParams
                holder = PodcastEpisodeCardViewHolder(view, listener)
            } else {
                // On phones the card keeps the width from its layout XML and is not resized.
                val itemView = inflater.inflate(R.layout.layout_mih_podcast_episode_card, parent, false)
                holder = PodcastEpisodeCardViewHolder(itemView, listener)
            }
            return holder
        }
    }

    private val titleView: TextView = view.findViewById<TextView>(R.id.label_title)
    private val subTitleView: TextView = view.findViewById<TextView>(R.id.label_sub_title)
    private val explicitView: ImageView = view.findViewById<ImageView>(R.id.view_explicit)
    private val infoView: TextView = view.findViewById<TextView>(R.id.label_info)
    private val descriptionView: TextView = view.findViewById<TextView>(R.id.label_description)
    private val moreButton: ImageView = view.findViewById<ImageView>(R.id.button_more)
    private val publishedAtView: TextView = view.findViewById<TextView>(R.id.label_published_at)
    private val dotView: TextView = view.findViewById<TextView>(R.id.label_dot)
    private val durationView: TextView = view.findViewById<TextView>(R.id.label_duration_or_lefttime)
    private val imageView: ImageView = view.findViewById<ImageView>(R.id.view_image)
    private val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
    private val toggleButton: ImageView = view.findViewById<ImageView>(R.id.button_toggle)
    private val downloadStatusView = view.findViewById<ImageView>(R.id.view_podcast_download_status)
    private val downloadProgressBar = view.findViewById<ProgressBar>(R.id.progress_download)
    private val waitingProgressBar = view.findViewById<ProgressBar>(R.id.progress_waiting_download)
    // Both jobs below run in this scope, so their flow collectors touch views on the main thread.
    private val scope: CoroutineScope = MainScope()
    // At most one status collector is kept per holder; a new bind cancels the old one before it
    // starts another.
    private var downloadStatusJob: Job? = null
    private var episodeListJob: Job? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val episodeUseCase: TrackUseCase by inject()

    fun bindData(podcastEpisodeInfo: PodcastEpisode) {
        titleView.text = podcastEpisodeInfo.title
        explicitView.visibility = if (podcastEpisodeInfo.explicit) View.VISIBLE else View.GONE
        // A playlist takes precedence over a transcript. Either one shows the info line and
        // shrinks the description to two lines in sub_text colour, while neither hides the info
        // line and allows three lines in the regular text colour.
        if (podcastEpisodeInfo.hasPlaylist) {
            showInfoSubText()
            setInfoText(R.drawable.ic_album_20, com.brivalor.service.R.string.podcast_channel_has_music)
        } else if (podcastEpisodeInfo.hasTranscript) {
            showInfoSubText()
            setInfoText(com.brivalor.service.R.drawable.ic_cc_20, com.brivalor.service.R.string.podcast_channel_has_transcript)
        } else {
            showNoInfo()
        }
        subTitleView.text = podcastEpisodeInfo.channel.title
        descriptionView.text = if (podcastEpisodeInfo.description != null) podcastEpisodeInfo.description else ""

        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // publishedAt is treated as seconds and multiplied by 1000 to get milliseconds. It is
        // converted to Long first so the product is computed in 64 bits, and it is formatted in
        // the device's default locale and time zone.
        val dateFormatted = formatter.format(Date(podcastEpisodeInfo.publishedAt.toLong() * 1000))
        publishedAtView.text = dateFormatted

        // The separator dot is hidden when there is no remaining-time text to follow it.
        dotView.visibility = if (podcastEpisodeInfo.timeLeft == "") View.GONE else View.VISIBLE
        durationView.text = podcastEpisodeInfo.timeLeft

        itemView.setOnClickListener { onItemClick(podcastEpisodeInfo) }
        // A null image sets the default drawable directly. A non-null image loads through Glide,
        // which uses the same drawable as its placeholder and rounds the corners by the
        // podcast_channel_icon_radius dimension.
        if (podcastEpisodeInfo.image == null) imageView.setImageResource(com.brivalor.service.R.drawable.bg_default_image_small)
        podcastEpisodeInfo.image?.let {
            GlideImageLoader
                .forContext(itemView.context)
                .load(it)
                .build()
                .setPlaceholderResource(itemView.context, com.brivalor.service.R.drawable.bg_default_image_small)
                .setRoundedCorners(
                    itemView.context,
                    itemView.context.resources.getDimensionPixelSize(R.dimen.podcast_channel_icon_radius),
                )
                .loadInto(imageView)
        }

        // isPlaying is compared with true, so a null value shows the play icon, just as false
        // does.
        toggleButton.setImageResource(if (podcastEpisodeInfo.isPlaying == true) R.drawable.ic_pause_circle_24_blue else R.drawable.ic_play_circle_24_blue)
        toggleButton.setOnClickListener { onToggleClick(podcastEpisodeInfo) }

        // For a resumable episode the bar's max is the duration and its progress is the position,
        // both truncated to Int. For example, duration 1800 and position 600 fill one third of the
        // bar.
        if (!podcastEpisodeInfo.isResumable()) {
            progressBar.visibility = View.GONE
        } else {
            progressBar.visibility = View.VISIBLE
            progressBar.max = podcastEpisodeInfo.duration.toInt()
            progressBar.progress = podcastEpisodeInfo.position.toInt()
        }

        // Cancelling first stops a recycled holder from applying status updates from the episode
        // it showed before. Each emission calls handleStatus, and an error is logged and then ends
        // the collection.
        downloadStatusJob?.cancel()
        downloadStatusJob = launch {
            episodeUseCase.observeTrack(podcastEpisodeInfo.id)
                .catch { KKDebug.error(it.stackTraceToString()) }
                .collect { handleStatus(it, podcastEpisodeInfo) }
        }

        moreButton.setOnClickListener {
            onMoreClick(podcastEpisodeInfo, podcastEpisodeInfo)
        }
    }

    fun getListener(): ListItemListener = listener

    private fun onItemClick(episode: PodcastEpisode) {
        // adapterPosition is read at click time, so it reflects any moves since the bind and can
        // be RecyclerView.NO_POSITION while the holder is detached.
        listener.onItemAdded(episode, adapterPosition)
    }

    private fun onToggleClick(episode: PodcastEpisode) {
        listener.onItemRemoved(episode, adapterPosition)
    }

    private fun onMoreClick(episode: PodcastEpisode, podcastEpisodeInfo: PodcastEpisode) {
        // Repeated taps cancel the earlier collection. Every emission of the new one calls
        // handleList, which means onItemUpdated can fire more than once per tap.
        episodeListJob?.cancel()
        episodeListJob = launch {
            episodeUseCase.observeEntities(episode.id)
                .catch { KKDebug.error(it.stackTraceToString()) }
                .collect { handleList(it, episode, podcastEpisodeInfo) }
        }
    }

    private fun handleStatus(
        status: PodcastDownloadWithPlayList,
        episode: PodcastEpisode,
    ) {
        // A download entity, when present, decides the badge: states 0 to 2 map to waiting,
        // downloading and done, and any other value is shown as failed. Without an entity, the
        // episode's isDownloadFailed flag decides: true shows the failed icon, while false or null
        // hides the badge and both spinners.
        status.podcastDownloadEntity?.let {
            // 有 entity 來自 podcast
            // 0: waiting, 1: downloading, 2: downloaded, otherwise failed
            when (it.downloadState) {
                0 -> {
                    downloadStatusView.visibility = View.VISIBLE
                    waitingProgressBar.visibility = View.VISIBLE
                    downloadProgressBar.visibility = View.GONE
                    downloadStatusView.setImageResource(R.drawable.ic_track_pausedownload_14_gray)
                }

                1 -> {
                    downloadStatusView.visibility = View.VISIBLE
                    waitingProgressBar.visibility = View.GONE
                    downloadProgressBar.visibility = View.VISIBLE
                    downloadStatusView.setImageResource(R.drawable.ic_track_downloading_14_blue)
                    // Progress is written only while the state is downloading. The bar's max comes
                    // from the layout.
                    downloadProgressBar.progress = it.downloadProgress
                }

                2 -> {
                    downloadStatusView.visibility = View.VISIBLE
                    waitingProgressBar.visibility = View.GONE
                    downloadProgressBar.visibility = View.GONE
                    downloadStatusView.setImageResource(R.drawable.ic_track_download_14_gray)
                }

                else -> showDownloadFailed()
            }
        } ?: run {
            // 無 entity 來自 podcast
            episode.isDownloadFailed?.also {
                if (it) {
                    showDownloadFailed()
                } else {
                    downloadStatusView.visibility = View.GONE
                    waitingProgressBar.visibility = View.GONE
                    downloadProgressBar.visibility = View.GONE
                }
            } ?: run {
                downloadStatusView.visibility = View.GONE
                waitingProgressBar.visibility = View.GONE
                downloadProgressBar.visibility = View.GONE
            }
        }
    }

    private fun handleList(list: List<PodcastDownloadWithPlayList>, episode: PodcastEpisode, podcastEpisodeInfo: PodcastEpisode) {
        // Only the first entity counts, and an empty list passes null as the entity to
        // onItemUpdated.
        val playlistEntity = list.firstOrNull()?.podcastDownloadEntity
        listener.onItemUpdated(podcastEpisodeInfo, episode.isCollected, playlistEntity, adapterPosition)
    }

    private fun showNoInfo() {
        infoView.visibility = View.GONE
        setDescriptionStyle(com.brivalor.service.R.color.text, 3)
    }

    // Calling both setLines and setMaxLines makes the description exactly this many lines tall, so
    // cards with short and long descriptions line up.
    private fun setDescriptionStyle(colorRes: Int, lines: Int) {
        descriptionView.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
        descriptionView.setLines(lines)
        descriptionView.setMaxLines(lines)
    }

    private fun setInfoText(drawableRes: Int, textRes: Int) {
        infoView.setText(itemView.context.getText(textRes))
        val infoIcon = ContextCompat.getDrawable(itemView.context, drawableRes)
        // The icon goes on the start side of the info text at its own intrinsic size.
        infoView.setCompoundDrawablesWithIntrinsicBounds(infoIcon, null, null, null)
    }

    // Reached for an unknown download state, or when there is no entity and the episode is flagged
    // as failed.
    private fun showDownloadFailed() {
        downloadStatusView.visibility = View.VISIBLE
        waitingProgressBar.visibility = View.GONE
        downloadProgressBar.visibility = View.GONE
        downloadStatusView.setImageResource(R.drawable.ic_track_download_fail_14_red)
    }

    private fun showInfoSubText() {
        infoView.visibility = View.VISIBLE
        setDescriptionStyle(com.brivalor.service.R.color.sub_text, 2)
    }
}
