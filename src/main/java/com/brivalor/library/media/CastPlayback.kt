/*
 * Drives playback on a Google Cast receiver through the current session's RemoteMediaClient and
 * mirrors the receiver's state into the engine's loading and play status codes. Each client access
 * looks up the session again through the remoteMediaClient getter, so with no connected session
 * most calls do nothing or return a fallback. After setListener registers statusCallback, each
 * receiver status update flows through syncPlayerState into updateLoadingStatus, updatePlayStatus
 * and the listener's onTrackStarted.
 */
package com.brivalor.library.media

import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import javax.crypto.Cipher

class CastPlayback : PlaybackEngine() {

    /**
     * Fallback for getCurrentPosition2 when no session is connected; only setBufferPosition writes
     * it, and only while a client exists.
     */
    private var lastPosition: Long = 0

    private var castContext: CastContext? = CastContext.getSharedInstance(KKApp.instance)

    /**
     * Looked up anew on every read, so two reads in one method can disagree if the session drops
     * in between; a missing or unconnected session logs a warning and yields null.
     */
    private val remoteMediaClient: RemoteMediaClient?
        get() {
            val castSession = castContext?.sessionManager?.currentCastSession
            if (castSession == null || !castSession.isConnected) {
                KKDebug.warning(TAG5, "Trying to get a RemoteMediaClient when no CastSession is started.")
                return null
            }
            return castSession.remoteMediaClient
        }

    override fun isPrepared(): Boolean {
        return false
    }

    override fun isBuffering(): Boolean {
        return false
    }

    /**
     * True only when a client, its loaded media info and a current track all exist and the
     * metadata's song_encrypted_id equals the track's encryptedId.
     */
    private val isCurrentTrackLoaded: Boolean
        get() {
            val remoteMediaClient = remoteMediaClient ?: return false
            val mediaInfo = remoteMediaClient.mediaInfo ?: return false
            val track = currentTrack ?: return false
            val songEncryptedId = mediaInfo.metadata?.getString("song_encrypted_id")
            return track.encryptedId == songEncryptedId
        }

    override fun getPlayPosition(): Int = 0

    override fun getCurrentPosition2(): Long = remoteMediaClient?.approximateStreamPosition ?: lastPosition

    override fun getBufferedPosition(): Long {
        return remoteMediaClient?.streamDuration ?: 0L
    }

    override fun getPlaybackType(): PlaybackType {
        return PlaybackType.CAST
    }

    /**
     * Registers statusCallback only on the client present at this moment; with no connected
     * session nothing is registered, and no status updates arrive until this is called again.
     */
    override fun setListener(listener: PlayerListener) {
        super.setListener(listener)
        val client = remoteMediaClient
        client?.registerCallback(statusCallback)
    }

    override fun skipTo(position: Long) = Unit

    override fun setPlaybackSpeed(speed: PlaybackSpeed) = Unit

    override fun isPlaying2(): Boolean {
        return false
    }

    override fun seekTo(position: Long) = Unit

    override fun pause2() {
        val remoteMediaClient = remoteMediaClient
        val mediaStatus = remoteMediaClient?.mediaStatus ?: return
        if (mediaStatus.playerState != MediaStatus.PLAYER_STATE_PLAYING) {
            this.remoteMediaClient?.play()
        }
        if (playingStatus == 2) {
            updatePlayStatus(1)
        }
    }

    /**
     * The seek is sent only when the client has a media session, but lastPosition is stored
     * whenever a client exists.
     */
    override fun setBufferPosition(position: Long) {
        remoteMediaClient?.let {
            if (it.hasMediaSession()) {
                it.seek(MediaSeekOptions.Builder().setPosition(position).build())
            }
            lastPosition = position
        }
    }

    /**
     * Returns without changing status when there is no client or media status; otherwise pauses
     * unless already paused and sets play status 2, the code syncPlayerState uses for PAUSED.
     */
    override fun stop3() {
        val remoteMediaClient = remoteMediaClient
        val mediaStatus = remoteMediaClient?.mediaStatus ?: return
        if (mediaStatus.playerState != MediaStatus.PLAYER_STATE_PAUSED) {
            this.remoteMediaClient?.pause()
        }
        updatePlayStatus(2)
    }

    override fun setVolume(volume: Float) = Unit

    override fun play(track: MediaTrack, sourcePath: String, internalCachePath: String, cipher: Cipher?, startPos: Long) {
        val mediaStatus = remoteMediaClient?.mediaStatus ?: return
        if (mediaStatus.playerState != MediaStatus.PLAYER_STATE_PLAYING) {
            val remoteMediaClient = remoteMediaClient
            remoteMediaClient?.play()
        }
        // Loading status 6 is set only when the receiver already holds this track, and is skipped
        // if it is already 6.
        if (isCurrentTrackLoaded) {
            if (loadingStatus != 6) {
                updateLoadingStatus(6)
            }
        }
    }

    override fun resume() {
        remoteMediaClient?.unregisterCallback(statusCallback)
    }

    override fun play() {
        val remoteMediaClient = remoteMediaClient
        if (remoteMediaClient == null || remoteMediaClient.mediaStatus == null) return
        updateLoadingStatus(0)
    }

    /**
     * One instance, so the same object is passed to both registerCallback and unregisterCallback.
     */
    private val statusCallback: RemoteMediaClient.Callback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            syncPlayerState()
        }
    }

    /**
     * Maps the receiver's player state to status codes: IDLE gives loading 0, PLAYING gives
     * loading 6 and play 1, PAUSED gives play 2, BUFFERING gives loading 3. Nothing happens
     * without a current track, and onTrackStarted fires on every PLAYING update, not once per
     * track.
     */
    private fun syncPlayerState() {
        val track: MediaTrack = currentTrack ?: return
        // remote media client is unavailable
        val remoteMediaClient = remoteMediaClient ?: return

        val status = remoteMediaClient.mediaStatus ?: return
        when (status.playerState) {
            MediaStatus.PLAYER_STATE_UNKNOWN -> {
                KKDebug.info(TAG5, "cast status PLAYER_STATE_UNKNOWN")
            }

            MediaStatus.PLAYER_STATE_IDLE -> {
                KKDebug.info(TAG5, "cast status PLAYER_STATE_IDLE")
                updateLoadingStatus(0)
            }

            MediaStatus.PLAYER_STATE_PLAYING -> {
                KKDebug.info(TAG5, "cast status PLAYER_STATE_PLAYING")
                updateLoadingStatus(6)
                updatePlayStatus(1)
                listener?.onTrackStarted(track)
            }

            MediaStatus.PLAYER_STATE_PAUSED -> {
                KKDebug.info(TAG5, "cast status PLAYER_STATE_PAUSED")
                updatePlayStatus(2)
            }

            MediaStatus.PLAYER_STATE_BUFFERING -> {
                KKDebug.info(TAG5, "cast status PLAYER_STATE_BUFFERING")
                // Keeps loading at 6 once playback has started, so buffering during play does not
                // drop it back to 3.
                if (loadingStatus != 6) {
                    updateLoadingStatus(3)
                }
            }

            else -> {}
        }
    }

    /**
     * Same test as the remoteMediaClient getter, without the warning log.
     */
    fun isSessionConnected(): Boolean {
        val castSession = castContext?.sessionManager?.currentCastSession
        return castSession != null && castSession.isConnected
    }

    companion object {
        const val TAG5: String = "CastPlayback"
    }
}
