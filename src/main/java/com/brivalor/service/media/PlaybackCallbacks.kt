/*
 * Adds no-op hooks for play mode, podcast episode, queue, playlist and reset changes, so
 * subclasses override only those they need.
 */
package com.brivalor.service.media

import app.card.TypedItem
import app.card.TranscriptInfo
import com.brivalor.library.media.PlaybackCallback
import com.brivalor.service.`object`.PlayableEpisode

abstract class PlaybackCallbacks : PlaybackCallback() {
    open fun onPlayModeChanged(mode: Int) {}
    open fun onPodcastTrack(podcastTrack: PlayableEpisode) {}
    open fun onQueueUpdated(list: List<TypedItem>?) {}
    open fun onPlaylistChanged(list: List<TranscriptInfo>?) {}
    open fun onPlaybackReset() {}
}
