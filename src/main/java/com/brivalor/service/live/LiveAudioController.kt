package com.brivalor.service.live

/**
 * Holds the live player through which a channel member hears the host, and gives the music
 * player's volume while in the channel: lowered to LivePlayer.muteVolume while the live audio
 * plays, else the player's full volume.
 */
internal object LiveAudioController {

    val livePlayer = LivePlayer()

    @JvmStatic
    fun getVolume(): Float =
        if (livePlayer.isJoined() && livePlayer.isAudioEnabled() && !livePlayer.isMuted()) {
            LivePlayer.muteVolume
        } else {
            livePlayer.maxVolume
        }
}
