/*
 * Decides whether a track from a list may start playing and reports each outcome to a
 * PlaybackListener. play rejects empty lists and out-of-range indexes. playWithChecks then gates
 * on follow mode, track status and the user's active state. Only playAt hands the list to the
 * player and starts it. Gates that need user action pass a callback through the listener, and that
 * callback resumes the flow.
 */
package com.brivalor.search

import com.brivalor.service.controller.ChannelController
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.history.HistoryItem

class PlaybackHelper(
    var channelController: ChannelController,
    var user: UserInfo,
    var player: KKPlayerMiddle?
) {
    fun play(index: Int, list: ArrayList<Track>?, playerPlaylistParams: PlayParams, historyItem: HistoryItem?, onPlaybackListener: PlaybackListener) {
        // This bounds check guards every later tracks[index] lookup; e.g. index 2 on a two-track
        // list is rejected with onNoTracks.
        if (list == null || list.isEmpty() || index < 0 || index >= list.size) {
            player?.reportInvalidRequest()
            onPlaybackListener.onNoTracks()
            return
        }

        playWithChecks(index, list, playerPlaylistParams, historyItem, onPlaybackListener)
    }

    private fun playAt(index: Int, tracks: ArrayList<Track>, params: PlayParams, historyItem: HistoryItem?, listener: PlaybackListener) {
        player?.setTrackListWithParams(tracks, params, historyItem)
        player?.playAtIndex(index)
        listener.onTrackReady(tracks[index], index)
    }

    private fun playWithChecks(index: Int, tracks: ArrayList<Track>, params: PlayParams, historyItem: HistoryItem?, listener: PlaybackListener) {
        if (channelController.isFollowMode) {
            // The callback stops following and re-runs all checks, so playback continues only
            // after the listener invokes it.
            listener.onRequireLogin {
                channelController.stopFollowingAsync()
                playWithChecks(index, tracks, params, historyItem, listener)
            }
            return
        }

        if (tracks[index].status == 0) {
            listener.onUnplayable()
            return
        }

        if (tracks[index].status == 3 || user.isActive) {
            playAt(index, tracks, params, historyItem, listener)
            return
        }

        player?.prepareForPlay()
        // Shallow copy, so changes to the caller's list before confirmation do not alter the list
        // that gets played.
        val tracks2 = tracks.clone() as ArrayList<Track>
        listener.onConfirmPlay(fun() {
            playAt(index, tracks2, params, historyItem, listener)
        })
    }

    interface PlaybackListener {
        fun onNoTracks()
        fun onConfirmPlay(callback: () -> Unit)
        fun onUnplayable()
        fun onRequireLogin(callback: () -> Unit)
        fun onTrackReady(track: Track, index: Int)
    }
}
