/*
 * Holds one process-wide handle on a media session's controller and exposes read accessors and
 * transport commands over it. Until setMediaSession runs, reads return null, false, zero, an empty
 * list or an empty string, and commands and callback registrations do nothing. setMediaSession
 * stores the session, caches its controller and transport controls, and sets the ready flow to
 * true, so collectors know commands will now reach a session.
 */
package com.brivalor.feature.mediabrowser

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object MediaPlaybackController {
    private var controller: MediaControllerCompat? = null
    private var transportControls: MediaControllerCompat.TransportControls? = null
    /**
     * Starts false, becomes true on the first setMediaSession and is never set back to false here.
     */
    private val mediaReadyState = MutableStateFlow(false)
    private val mediaReadyFlow: StateFlow<Boolean> = mediaReadyState.asStateFlow()

    /**
     * The session last passed to setMediaSession, for code that hands media button intents to it.
     */
    var mediaSession: MediaSessionCompat? = null
        private set

    fun getMetadata() = controller?.metadata

    fun getPlaybackState() = controller?.playbackState

    /**
     * Falls back to 0 when there is no controller or no playback state, so callers cannot tell "no
     * session" from "at the start".
     */
    fun getPosition() = controller?.playbackState?.position ?: 0L

    fun getQueue() = controller?.queue ?: arrayListOf()

    fun getQueueTitle() = controller?.queueTitle?.toString() ?: ""

    fun setMediaSession(mediaSession: MediaSessionCompat) {
        this.mediaSession = mediaSession
        controller = mediaSession.controller
        transportControls = controller?.transportControls
        mediaReadyState.value = true
    }

    fun getMediaReadyFlow(): StateFlow<Boolean> = mediaReadyFlow

    /**
     * Buffering counts as not playing here, even though togglePlayPause treats buffering like
     * playing.
     */
    fun isPlaying() = controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING

    fun isStopped() = controller?.playbackState?.state == PlaybackStateCompat.STATE_STOPPED

    fun playFromMediaId(mediaId: String?) {
        controller?.transportControls?.playFromMediaId(mediaId, null)
    }

    /**
     * Playing or buffering pauses and paused resumes. Stopped, none, error or a missing state send
     * nothing, so the toggle cannot start playback from a stopped session.
     */
    fun togglePlayPause() {
        val state = controller?.playbackState?.state
        transportControls?.apply {
            if (state == PlaybackStateCompat.STATE_PLAYING ||
                state == PlaybackStateCompat.STATE_BUFFERING
            ) {
                pause()
            } else if (state == PlaybackStateCompat.STATE_PAUSED) {
                play()
            }
        }
    }

    fun registerCallback(mediaControllerCallback: MediaControllerCompat.Callback) {
        controller?.registerCallback(mediaControllerCallback)
    }

    fun sendCustomAction(action: String) {
        transportControls?.sendCustomAction(action, null)
    }

    fun skipToQueueItem(index: Long) {
        transportControls?.skipToQueueItem(index)
    }

    fun skipToNext() {
        transportControls?.skipToNext()
    }

    fun skipToPrevious() {
        transportControls?.skipToPrevious()
    }

    fun stopPlayback() {
        transportControls?.stop()
    }

    fun unregisterCallback(mediaControllerCallback: MediaControllerCompat.Callback) {
        controller?.unregisterCallback(mediaControllerCallback)
    }
}
