/*
 * Mirrors player and channel state to home-screen widgets through broadcasts addressed to this
 * app's own package. Player callbacks each send a dedicated action carrying the changed value,
 * while player mode changes, lost network and joined channels send a generic update action.
 * registerListeners needs an existing player, because a null player silently skips both player
 * registrations. The channel listener is removed before it is added, so repeated calls do not add
 * it twice.
 */
package com.brivalor.service.controller

import android.content.Intent
import com.brivalor.library.media.MediaTrack
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp
import app.playback.listener.AppEventAdapter

object WidgetUpdater {
    /**
     * Registered as both listener and playback listener. Each override forwards its argument
     * unchanged under the extra key it sets, for example onStateChanged's value goes out as
     * repeat_mode.
     */
    private val playerListener = object : PlaybackListenerAdapter() {
        override fun onPlayerModeChanged(playerMode: PlaybackType) {
            sendWidgetUpdate()
        }

        // Tracks send album id, names and the photo URL for size 500. Episodes send no album_id
        // and take the image from the episode, which may be null. Any other MediaTrack type sends
        // nothing.
        override fun onTrackPrepared(track: MediaTrack) {
            if (track is Track) {
                val intent = Intent("com.brivalor.widget.track_info_changed").apply {
                    putExtra("album_id", track.album.id)
                    putExtra("album_name", track.album.name)
                    putExtra("track_name", track.name)
                    putExtra("artist_name", track.album.artist.artistName)
                    putExtra("image_url", track.album.photo.getUrl(500))
                    // Setting the package keeps the broadcast within this app.
                    `package` = KKApp.getAppContext().packageName
                }
                KKApp.getAppContext().sendBroadcast(intent)
            } else if (track is PlayableEpisode) {
                val intent = Intent("com.brivalor.widget.track_info_changed").apply {
                    putExtra("album_name", track.getAlbumName())
                    putExtra("track_name", track.name)
                    putExtra("artist_name", track.getArtistName())
                    putExtra("image_url", track.episode?.image)
                    `package` = KKApp.getAppContext().packageName
                }
                KKApp.getAppContext().sendBroadcast(intent)
            }
        }

        override fun onStateChanged(repeatMode: Int) {
            val intent = Intent("com.brivalor.widget.repeat_mode_changed").apply {
                `package` = KKApp.getAppContext().packageName
                putExtra("repeat_mode", repeatMode)
            }
            KKApp.getAppContext().sendBroadcast(intent)
        }

        override fun onLoadingChanged(isShuffleMode: Boolean) {
            val intent = Intent("com.brivalor.widget.shuffle_mode_changed").apply {
                putExtra("shuffle_mode", isShuffleMode)
                `package` = KKApp.getAppContext().packageName
            }
            KKApp.getAppContext().sendBroadcast(intent)
        }

        // need_reset is true only for value 0 while the player is in LISTEN_WITH mode, and false
        // when there is no player.
        override fun onVolumeChanged(newVolume: Int) {
            val intent = Intent("com.brivalor.widget.loading_status_changed").apply {
                putExtra("loading_status", newVolume)
                putExtra(
                    "need_reset",
                    newVolume == 0 && BRIVALORService.getOrCreatePlayer()?.getPlayerMode() == PlaybackType.LISTEN_WITH
                )
                `package` = KKApp.getAppContext().packageName
            }
            KKApp.getAppContext().sendBroadcast(intent)
        }

        override fun onSpeedChanged(speed: Int) {
            val intent = Intent("com.brivalor.widget.play_status_changed").apply {
                putExtra("play_status", speed)
                `package` = KKApp.getAppContext().packageName
            }
            KKApp.getAppContext().sendBroadcast(intent)
        }
    }

    private val socketListener = object : AppEventAdapter() {
        override fun onNetworkLost() {
            sendWidgetUpdate()
        }

        override fun onChannelJoined(channelId: String?) {
            sendWidgetUpdate()
        }
    }

    /**
     * Carries no extras; it asks the widget to refresh as a whole.
     */
    private fun sendWidgetUpdate() {
        KKApp.getAppContext().sendBroadcast(Intent("com.brivalor.widget.update").apply {
            `package` = KKApp.getAppContext().packageName
        })
    }

    fun register() {
        registerListeners()
    }

    /**
     * The player listener is added again on each call without being removed first; only the
     * channel listener is deduplicated.
     */
    fun registerListeners() {
        BRIVALORService.getOrCreatePlayer()?.addListener(playerListener)
        BRIVALORService.getOrCreatePlayer()?.addPlaybackListener(playerListener)
        KKApp.getChannelController().apply {
            removeListener(socketListener)
            addListener(socketListener)
        }
    }
}
