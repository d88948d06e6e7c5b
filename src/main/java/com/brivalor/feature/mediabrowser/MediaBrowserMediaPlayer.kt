package com.brivalor.feature.mediabrowser

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import app.behavior.TrackingParams
import app.card.PodcastEpisode
import com.brivalor.feature.mediabrowser.utils.PlaybackStateUtils
import com.brivalor.library.media.QueueItem
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp

/**
 * Plays what a car or media browser picked by its media id. "LIBRARY/OFFLINE_TRACKS" plays the
 * downloaded tracks; an episode id (source, channel id and episode id joined by "#") plays the channel's episodes
 * from that episode on. Other ids are logged and not played.
 */
class MediaBrowserMediaPlayer(
    private val context: Context,
    private val mediaSession: MediaSessionCompat?,
    private val mediaBrowserManager: MediaBrowserManager,
    private val userInfo: UserInfo,
) {

    fun playFromMediaId(mediaId: String?) {
        if (mediaId.isNullOrEmpty()) {
            return
        }
        val parts = mediaId.split("#")
        when {
            parts.first() == OFFLINE_TRACKS -> playOfflineTracks()
            // The source part may itself hold "#", so the last two parts are taken.
            parts.first().startsWith("PODCAST") && parts.size >= 3 -> playEpisode(parts[parts.size - 2], parts.last())
            else -> KKDebug.warning(TAG, "playFromMediaId: no playback for $mediaId")
        }
    }

    fun resume() {
        BRIVALORService.getPlayer()?.resume()
    }

    fun togglePlayback() {
        BRIVALORService.getPlayer()?.togglePlayPause()
    }

    /**
     * A request this mode cannot serve is answered with the playback error state on the session.
     */
    fun handleUnsupportedMode() {
        PlaybackStateUtils.setErrorPlaybackState(context, mediaSession, -2)
    }

    private fun playOfflineTracks() {
        val tracks = KKApp.libraryManager?.getDownloadedTracks() ?: return
        if (tracks.isEmpty()) {
            KKDebug.info(TAG, "playOfflineTracks: no downloaded tracks")
            return
        }
        // Type 6 is the downloaded-tracks list.
        BRIVALORService.getPlayer()?.playTracks(tracks, PlayParams(6, "", ""), null)
    }

    private fun playEpisode(channelId: String, episodeId: String) {
        mediaBrowserManager.loadChannelEpisodes(channelId, object : MediaBrowserManager.PodcastChannelEpisodesListener {
            override fun onSuccess(list: List<PodcastEpisode>) {
                val index = list.indexOfFirst { it.id == episodeId }
                if (index < 0) {
                    KKDebug.warning(TAG, "playEpisode: episode $episodeId not in channel $channelId")
                    return
                }
                val queue = ArrayList<QueueItem>()
                list.forEachIndexed { i, episode ->
                    queue.add(QueueItem(PlayableEpisode(episode, i.toLong()), i))
                }
                BRIVALORService.getPlayer()?.setPodcastToPlay(index, 0L, queue, TrackingParams(), false)
            }

            override fun onFail(errorCode: Int) {
                KKDebug.warning(TAG, "playEpisode: channel $channelId failed with $errorCode")
            }
        })
    }

    companion object {
        private const val TAG = "MediaBrowserMediaPlayer"
        private const val OFFLINE_TRACKS = "LIBRARY/OFFLINE_TRACKS"
    }
}
