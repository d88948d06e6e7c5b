/*
 * Receives playback lifecycle and position callbacks; onError has an empty default.
 */
package app.playback.events

interface PlaybackListener2 {
    fun onPlaybackStarted()
    fun onPlaybackStopped()

    fun onPlaybackCompleted()

    fun onPositionChanged(position: Int)

    fun onError(error: Throwable) {
    }
}
