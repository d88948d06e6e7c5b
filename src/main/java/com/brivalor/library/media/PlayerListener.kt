/*
 * Declares the player event listener; every method has an empty default body, so implementers
 * override only the events they need.
 */
package com.brivalor.library.media

interface PlayerListener {
    fun onTrackLoaded(abstractTrack: MediaTrack, position: Long, preload: Boolean, error: String?) = Unit

    /**
     * CastPlayback calls this on each receiver status update that reports PLAYING, so it can fire
     * many times for one track.
     */
    fun onTrackStarted(abstractTrack: MediaTrack) = Unit

    fun onTrackProgressed(abstractTrack: MediaTrack, position: Long, percentage: Int) = Unit

    fun onTrackSwitched(
        firstTrack: MediaTrack,
        secondTrack: MediaTrack,
        error: String?,
        sec: Long,
        flag: Boolean,
    ) = Unit

    fun onBufferingStateChanged(bufferAmount: Int) = Unit

    fun onCompleted() = Unit

    fun onErrorCode(errorCode: Int) = Unit

    fun onSeekCompleted(isWeb: Long, isBufferEnough: Int) = Unit

    fun onPlayStarted() = Unit

    fun onPlayPaused() = Unit

    fun onPlayStopped() = Unit

    fun onTrackTransition(
        firstTrack: MediaTrack,
        secondTrack: MediaTrack,
        progress: Long,
        fromUser: Boolean,
        isError: Boolean,
        what: Int,
    ) = Unit

    fun onQueueEnded() = Unit

    fun onRepeatChanged(repeatMode: Int) = Unit
}
