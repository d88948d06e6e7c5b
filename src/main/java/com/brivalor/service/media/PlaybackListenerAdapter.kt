/*
 * Gives PlaybackCallback subclasses empty default implementations of playback events, so a
 * listener overrides only the ones it handles. The events cover queue and playlist updates, track
 * changes, lyrics, errors, loading progress and caching, and every default does nothing.
 */
package com.brivalor.service.media

import com.brivalor.library.media.PlaybackCallback
import com.brivalor.library.media.QueueItem
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.Track

abstract class PlaybackListenerAdapter : PlaybackCallback() {

    /**
     * Delivers QueueItem entries, while onPlaylistChanged delivers Track objects.
     */
    open fun onTrackListReady(trackList: ArrayList<QueueItem>) {

    }

    open fun onTrackChanged(track: Track) {

    }

    open fun onAlternativeTrack(alternativeTrack: Track) {

    }

    open fun onError(errMsg: String) {

    }

    open fun onLyricsReady(lyrics: Lyrics) {

    }

    open fun onPlaybackStarted() {

    }

    open fun onStateChanged(state: Int) {

    }

    open fun onPlaylistChanged(trackList: ArrayList<Track>) {

    }

    open fun onPlaybackEnded() {

    }

    open fun onLoadingChanged(loading: Boolean) {

    }

    /**
     * Reports only the cached track's id, not the Track itself.
     */
    open fun onTrackCached(trackId: Long) {

    }

    open fun onAutoPlayTip() {

    }

    /**
     * A track starts loading; mode tells how it is loaded.
     */
    open fun onLoadTrack(mode: Int) {

    }

    open fun onLoadingStatusChanged(status: Int) {

    }
}
