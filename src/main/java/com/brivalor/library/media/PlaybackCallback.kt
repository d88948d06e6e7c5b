/*
 * Supplies a base of playback event hooks, each of which does nothing by default, so a subclass
 * overrides only the events it handles and ignores the rest.
 */
package com.brivalor.library.media

import com.brivalor.service.media.PlaybackType

/**
 * Abstract but with no abstract members, so it cannot be created directly, yet an empty subclass
 * or object expression compiles and ignores every event.
 */
abstract class PlaybackCallback {
    open fun onStart() = Unit
    open fun onPlayerModeChanged(playerMode: PlaybackType) = Unit
    open fun onTrackChanged(
        abstractTrack: MediaTrack,
        position: Long,
        isSuccessful: Boolean,
    ) = Unit

    open fun onTrackProgress(
        abstractTrack: MediaTrack,
        position: Long,
        percentage: Int,
    ) = Unit

    open fun onTrackPrepared(track: MediaTrack) = Unit

    open fun onPrepared() = Unit

    open fun onPlay() = Unit

    open fun onPause() = Unit

    open fun onSeek(pos: Long) = Unit

    open fun onProgress(pos: Long, duration: Int) = Unit

    /**
     * Not open, so subclasses cannot override it and it always does nothing. The same holds for
     * onQueueItemChanged and onMessage.
     */
    fun onErrorOccurred(message: String?, errorCode: Long, e: Boolean) = Unit

    open fun onBuffer(data: Long, flag1: Boolean, flag2: Boolean) = Unit

    open fun onTrackRemoved(abstractTrack: MediaTrack) = Unit

    open fun onComplete() = Unit

    open fun onRelease() = Unit

    open fun onRepeatModeChanged(repeatMode: Int) = Unit

    open fun onShuffleChanged() = Unit

    fun onQueueItemChanged(queueItem: QueueItem?) = Unit

    open fun onSpeedChanged(speed: Int) = Unit

    fun onMessage(msg: String?) = Unit

    open fun onSkipNext() = Unit

    open fun onQueueChanged(size: Int) = Unit

    open fun onResume() = Unit

    open fun onBufferingChanged(bufferingQueue: Int) = Unit

    open fun onMute() = Unit

    open fun onUnmute() = Unit

    open fun onVolumeChanged(i: Int) = Unit
}
