/*
 * Adds tracks to the player queue and reports the outcome with a toast. addTracks first checks
 * whether the current playback mode refuses queueing. It then checks whether the queue would
 * exceed its cap, and only after both pass does it add the tracks and show a success toast.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds.StringIds
import com.brivalor.service.controller.CastController
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.dialog.ToastDialog2
import com.tortenia.brivalor.android.AppResources.Drawable2

class TrackQueueUseCase {

    companion object {
        private const val MAX_QUEUE_SIZE = 1000
    }

    /**
     * True when a cast session is connected or the player's playback type is PODCAST or
     * LISTEN_WITH; addTracks then refuses the add.
     */
    private fun isQueueSupported(): Boolean {
        return CastController.isCastSessionConnected() || BRIVALORService.getOrCreatePlayer()?.getPlaybackType() == PlaybackType.PODCAST
                || BRIVALORService.getOrCreatePlayer()?.getPlaybackType() == PlaybackType.LISTEN_WITH
    }

    private fun showQueueLimitError() {
        ToastDialog2(KKApp.getActivity(), StringIds.toast_add_to_queue_error_exceed_the_limit)
            .setIcon(Drawable2.ic_close_32_white)
            .show()
    }

    private fun showNotSupportedError() {
        ToastDialog2(KKApp.getActivity(), StringIds.toast_add_to_queue_error_not_supported)
            .setIcon(Drawable2.ic_close_32_white)
            .show()
    }

    private fun showAddSuccessToast() {
        ToastDialog2(KKApp.getActivity(), StringIds.toast_add_to_queue_success)
            .setIcon(Drawable2.ic_add_to_queue_32_white)
            .show()
    }

    private fun showAddPlaylistSuccessToast(playlistName: String) {
        ToastDialog2(KKApp.getActivity(), StringIds.toast_add_to_queue_success_playlist)
            .setText(playlistName)
            .setLinkable(false)
            .setIcon(Drawable2.ic_add_to_queue_32_white)
            .show()
    }

    fun addTrack(track: Track) {
        addTracks(arrayListOf(track), "")
    }

    fun addTracks(tracks: ArrayList<Track>, playlistName: String) {
        when {
            isQueueSupported() -> showNotSupportedError()
            ((BRIVALORService.getOrCreatePlayer()?.getQueueSize() ?: 0) + tracks.size) > MAX_QUEUE_SIZE -> showQueueLimitError()
            else -> {
                // Reached only when the count fits. With 990 tracks queued, adding 10 gives
                // exactly 1000 and passes, while adding 11 gives 1001 and is refused. A missing
                // player counts as an empty queue.
                BRIVALORService.getOrCreatePlayer()?.addTracks(tracks)
                // addTrack passes "", so a single track gets the plain success toast.
                if (playlistName.isEmpty()){
                    showAddSuccessToast()
                }else{
                    showAddPlaylistSuccessToast(playlistName)
                }

            }
        }
    }
}
