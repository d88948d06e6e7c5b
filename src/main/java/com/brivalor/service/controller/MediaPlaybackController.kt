/*
 * Keeps a MediaSessionCompat in step with the player and the channel controller. Construction
 * wires it up: the controller registers itself with the player when one is given and attaches an
 * anonymous listener to channelController. Each callback then refreshes metadata through
 * MediaSessionUtils.updateMediaMetadata, refreshes playback state through updatePlaybackState, or
 * writes shuffle or repeat mode on the session directly. Where the current track is needed, it is
 * read from the player at call time, so a null player yields a null track.
 */
package com.brivalor.service.controller

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brivalor.library.media.MediaTrack
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.MediaSessionUtils
import java.util.ArrayList
import app.playback.listener.AppEventAdapter

/**
 * MediaSession 播放資訊控制
 *
 * @property context 由外部傳入
 * @property mediaSession 由外部傳入的 MediaSession 物件
 * @property player 由外部傳入的 player 物件
 * @property channelController 由外部傳入的 channelController 物件
 */
class MediaPlaybackController(
    private val context: Context,
    private val mediaSession: MediaSessionCompat,
    private val player: KKPlayerMiddle?,
    channelController: ChannelController
) : PlaybackListenerAdapter() {
    companion object {
        /**
         * Extra key that wearable media clients read to keep a slot reserved for the
         * skip-to-previous button.
         */
        const val EXTRA_RESERVE_SKIP_TO_PREVIOUS =
            "android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_PREVIOUS"
    }

    init {
        // With a null player no player events arrive, and only the channel events below reach the
        // session.
        player?.addListener(this)

        channelController.addListener(object : AppEventAdapter() {
            override fun onNetworkLost() {
                MediaSessionUtils.updateMediaMetadata(context, mediaSession, player?.getCurrentTrack())
            }

            override fun onChannelJoined(voiceProvider: String?) {
                MediaSessionUtils.updateMediaMetadata(context, mediaSession, player?.getCurrentTrack())
            }
        })
    }

    override fun onAlternativeTrack(track: Track) {
        MediaSessionUtils.updateMediaMetadata(context, mediaSession, track)
    }

    override fun onError(errMsg: String) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Loading is mapped onto shuffle mode: true sets SHUFFLE_MODE_ALL and false sets
        // SHUFFLE_MODE_NONE.
        mediaSession.setShuffleMode(if (isLoading) PlaybackStateCompat.SHUFFLE_MODE_ALL else PlaybackStateCompat.SHUFFLE_MODE_NONE)
    }

    override fun onLyricsReady(lyrics: Lyrics) {
    }

    override fun onStateChanged(state: Int) {
        // The raw state integer is handed to setRepeatMode unchanged, so the session receives it
        // as a repeat-mode value.
        mediaSession.setRepeatMode(state)
    }

    override fun onPlaylistChanged(playlist: ArrayList<Track>) {
    }

    override fun onTrackPrepared(track: MediaTrack) {
        MediaSessionUtils.updateMediaMetadata(context, mediaSession, track)
        MediaSessionUtils.updatePlaybackState(mediaSession)
    }

    override fun onVolumeChanged(volume: Int) {
        // Only a volume of exactly 6 triggers a refresh, which passes no track plus the extra true
        // argument; any other volume leaves the session untouched.
        if (volume == 6) {
            MediaSessionUtils.updateMediaMetadata(context, mediaSession, null, true)
        }
    }

    override fun onPlayerModeChanged(type: PlaybackType) {
        MediaSessionUtils.updateMediaMetadata(context, mediaSession, null, true)
    }

    override fun onSpeedChanged(speed: Int) {
        // Speed changes refresh both metadata and playback state, using the player's current
        // track.
        MediaSessionUtils.updateMediaMetadata(context, mediaSession, player?.getCurrentTrack())
        MediaSessionUtils.updatePlaybackState(mediaSession)
    }

    override fun onRepeatModeChanged(isRepeat: Int) {
        MediaSessionUtils.updateMediaMetadata(context, mediaSession, player?.getCurrentTrack())
    }

    override fun onResume() {
        MediaSessionUtils.updatePlaybackState(mediaSession)
    }

    override fun onMute() {
        MediaSessionUtils.updatePlaybackState(mediaSession)
    }

    override fun onTrackProgress(track: MediaTrack, position: Long, bufferPercent: Int) {
    }

    override fun onTrackChanged(track: Track) {
    }

    override fun onTrackRemoved(track: MediaTrack) {
        // The removed track itself, not the player's current one, is pushed as metadata.
        MediaSessionUtils.updateMediaMetadata(context, mediaSession, track)
        MediaSessionUtils.updatePlaybackState(mediaSession)
    }
}
