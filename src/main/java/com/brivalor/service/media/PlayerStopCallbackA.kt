/*
 * When a fade ends and repeat mode is above zero, the player stops, restarts at the stored index
 * and time, and resets volume to fadeVolume.
 */
package com.brivalor.service.media

class PlayerStopCallbackA internal constructor(
    private val player: BRIVALORMediaPlayer,
    private val index: Int,
    private val time: Long
) : MediaEffectController.FadeCallback {
    override fun onFinished() {
        if (player.getRepeatMode() > 0) {
            player.stopTrack()
            player.invokeSuperOnPlayIndex(index, time)
            player.getVolumeController()?.setMaxVolume(player.fadeVolume)
        }
    }
}
