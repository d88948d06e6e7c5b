package com.brivalor.service.controller

import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.MembershipUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object PlayerResumeController : KoinComponent {
    private val user: UserInfo by inject()

    /**
     * MainScope launches run on the main dispatcher.
     */
    private val coroutineScope = MainScope()

    private fun tryResumePlayer() {
        coroutineScope.launch {
            tryResumePlay()
        }
    }

    // Saves the current player state so that playback can be resumed later.
    private fun updatePlaylistInfo() {
        coroutineScope.launch {
            // Without a player there is nothing to save, so the launch ends quietly.
            val player = getPlayer() ?: return@launch
            // Normal playback is saved only with full or limited playlist access. Podcasts are
            // saved regardless of membership, and any other playback type is not saved at all.
            if (player.getPlaybackType() == PlaybackType.NORMAL && (MembershipUtils.hasPlaylistAccess() || MembershipUtils.hasLimitedPlaylistAccess())) {
                savePlaylistWithParamsOf(
                    player.getTrackWithIndexList(),
                    player.getQueue(),
                    player.getPlayingTrackWithIndex(),
                    player.getPlaybackPosition(), player.isPrepared(), player.getPlayParams()
                )
            } else if (player.getPlaybackType() == PlaybackType.PODCAST) {
                // Podcast state stores the event and playing flag instead of the queue and play
                // params.
                savePlaylistOf(
                    player.getTrackWithIndexList(),
                    player.getPlaybackPosition(), player.getUbEvent(), player.isPodcastPlaying()
                )
            }
        }
    }
}
