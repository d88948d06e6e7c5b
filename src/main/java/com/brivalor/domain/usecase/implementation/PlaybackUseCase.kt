/*
 * Drives the shared BRIVALORService.player to pause, skip, and start tracks or podcast episodes.
 * Index playback passes through three steps. playTrackAtIndex checks the index or queue,
 * playTrackWithPremiumCheck applies the status and user check, and playTrack starts the item and
 * tells the PlaybackListener. Each step reads the player again, so if it becomes null partway the
 * later step does nothing.
 */
package com.brivalor.domain.usecase.implementation

import app.behavior.TrackingParams
import app.card.PodcastEpisode
import com.brivalor.library.media.QueueItem
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.history.HistoryItem

/**
 * Routes playback requests to BRIVALORService.player; every public call does nothing when no player
 * is available.
 */
class PlaybackUseCase(private val user: UserInfo) {

    /**
     * Callbacks that report the outcome of playTrackAtIndex, one of them for each way that method
     * can end.
     */
    interface PlaybackListener {

        fun onUnavailable()

        fun onTrackReady(track: Track)

        /**
         * The first action replays the same track through playTrack, and the other two both call
         * play() on the player.
         */
        fun onAuthorizationNeeded(
            playAction: () -> Unit,

            resumeAction: () -> Unit,

            fallbackAction: () -> Unit
        )
    }

    fun pause() {
        BRIVALORService.player?.pause()
    }

    fun pausePlayback() {

        BRIVALORService.player?.run {

            // Only playerType 1 skips to the next item, and any other type is left unchanged.
            if (playerType == 1) {

                skipToNext(true)
            }
        }
    }

    fun playTrackAtIndex(
        trackWithIndex: QueueItem,

        playerPlaylistParams: PlayParams,

        historyParams: HistoryItem?,

        onPlaybackListener: PlaybackListener

    ) {

        BRIVALORService.player?.run {

            val isQueue = trackWithIndex.playType == CurrentPlaylistUseCase.PlaybackSource.QUEUE

            // Example: with 5 playlist tracks, an originIndex of 5 fails the range check, so the
            // player is reset and onUnavailable fires. Queue mode ignores originIndex and only
            // needs a non-empty queue.
            val validPlaylist = !isQueue && getPlaylistTracks().isNotEmpty()

                    && trackWithIndex.originIndex in 0 until getPlaylistTracks().size

            val validQueue = isQueue && getQueueCount() > 0

            if (validQueue || validPlaylist) {

                playTrackWithPremiumCheck(trackWithIndex, playerPlaylistParams, historyParams, onPlaybackListener)

            } else {

                resetToNormal()

                onPlaybackListener.onUnavailable()
            }
        }
    }

    fun playTracks(tracks: List<Track>, playParams: PlayParams, historyParams: HistoryItem) {

        BRIVALORService.player?.run {

            // The player receives a new ArrayList copy of the caller's list.
            setTrackListAndPlay(ArrayList(tracks), playParams, historyParams)
        }
    }

    fun playPodcastEpisodes(episodes: List<PodcastEpisode>, event: TrackingParams, index: Int) {

        BRIVALORService.player?.run {

            setPlaybackMode(PlaybackType.PODCAST)

            playTracks(event, episodes)

            playEpisode(index)
        }
    }

    private fun playTrackWithPremiumCheck(

        trackWithIndex: QueueItem,

        playerPlaylistParams: PlayParams,

        historyParams: HistoryItem?,

        onPlaybackListener: PlaybackListener
    ) {

        BRIVALORService.player?.run {

            // The cast throws ClassCastException if the queue item holds anything other than a
            // Track.
            val track = trackWithIndex.track as Track

            // Tracks with status 3 and active users play directly; others go through the listener first.
            if (track.status == 3 || user.isActive()) {

                playTrack(trackWithIndex, playerPlaylistParams, historyParams, onPlaybackListener)

            } else {

                onPlaybackListener.onAuthorizationNeeded(
                    {
                        playTrack(trackWithIndex, playerPlaylistParams, historyParams, onPlaybackListener)
                    },
                    { play() },
                    { play() }
                )
            }
        }
    }

    private fun playTrack(

        trackWithIndex: QueueItem,

        playerPlaylistParams: PlayParams,

        historyParams: HistoryItem?,

        onPlaybackListener: PlaybackListener
    ) {

        BRIVALORService.player?.run {

            // The player's current playing index and track items are passed along with the chosen
            // item.
            playTrackWithIndex(trackWithIndex, getPlayingIndex(), getTrackItems(), playerPlaylistParams, historyParams)

            onPlaybackListener.onTrackReady(trackWithIndex.track as Track)
        }
    }
}
