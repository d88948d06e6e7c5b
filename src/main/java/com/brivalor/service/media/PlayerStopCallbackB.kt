/*
 * When a fade ends and repeat mode is above zero, the player stops, replays the stored queue item
 * from the stored time, and resets volume to fadeVolume.
 */
package com.brivalor.service.media

import com.brivalor.library.media.QueueItem

class PlayerStopCallbackB internal constructor(
    private val player: BRIVALORMediaPlayer,
    private val item: QueueItem,
    private val time: Long
) : MediaEffectController.FadeCallback {
    override fun onFinished() {
        // Repeat mode zero or below leaves the player as the fade left it.
        if (player.getRepeatMode() > 0) {
            player.stopTrack()
            player.invokeSuperOnTrackWithIndex(item, time)
            player.getVolumeController()?.setMaxVolume(player.fadeVolume)
        }
    }
}
