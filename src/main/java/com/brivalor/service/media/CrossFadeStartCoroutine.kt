/*
 * Hands the track to the player's redownloadTrackOf, adding no logic of its own.
 */
package com.brivalor.service.media

import com.brivalor.service.`object`.Track

internal suspend fun crossFadeStartCoroutine(player: BRIVALORMediaPlayer, track: Track) {
    player.redownloadTrackOf(track)
}
