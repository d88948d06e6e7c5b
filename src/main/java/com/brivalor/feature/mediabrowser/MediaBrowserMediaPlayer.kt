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
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import com.brivalor.domain.usecase.EpisodeUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Plays what a car or media browser picked by its media id. "LIBRARY/OFFLINE_TRACKS" plays the
 * downloaded tracks; an episode id (source, channel id and episode id joined by "#") plays the channel's episodes
 * from that episode on; a searched song ("SEARCH/SONG#id") plays that song and a searched playlist
 * ("SEARCH/PLAY_LIST#id") that playlist's songs. Other ids are logged and not played.
 */
class MediaBrowserMediaPlayer(
    private val context: Context,
    private val mediaSession: MediaSessionCompat?,
    private val mediaBrowserManager: MediaBrowserManager,
    private val userInfo: UserInfo,
) : KoinComponent {

    private val scope = MainScope()
    private val songUseCase: EpisodeUseCase by inject()

    fun playFromMediaId(mediaId: String?) {
        if (mediaId.isNullOrEmpty()) {
            return
        }
        val parts = mediaId.split("#")
        when {
            parts.first() == OFFLINE_TRACKS -> playOfflineTracks()
            parts.first() == SEARCH_SONG && parts.size >= 2 -> playSong(parts.last())
            parts.first() == SEARCH_PLAYLIST && parts.size >= 2 -> playPlaylist(parts.last())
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

    private fun playSong(songId: String) {
        scope.launch {
            songUseCase.getSongsByIds(listOf(songId), 1)
                .catch { KKDebug.warning(TAG, "playSong: song $songId failed: ${it.message}") }
                .collect { result ->
                    if (result.tracks.isNotEmpty()) {
                        BRIVALORService.getPlayer()?.playTracks(result.tracks, PlayParams(0, songId, "").build(), null)
                    }
                }
        }
    }

    private fun playPlaylist(playlistId: String) {
        mediaBrowserManager.requestUserPlaylist(playlistId, object : MediaBrowserManager.UserPlaylistListener {
            override fun onSuccess(userPlaylists: List<UserPlaylist>) {
                val playlist = userPlaylists.firstOrNull() ?: return
                // Type 13 is an online playlist, as a partner's online playlist plays.
                BRIVALORService.getPlayer()?.playTracks(ArrayList(playlist.songs), PlayParams(13, playlist.playlistId, playlist.name).build(), null)
            }

            override fun onFail(errorCode: Int) {
                KKDebug.warning(TAG, "playPlaylist: playlist $playlistId failed with $errorCode")
            }
        })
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
        private const val SEARCH_SONG = "SEARCH/SONG"
        private const val SEARCH_PLAYLIST = "SEARCH/PLAY_LIST"
    }
}
