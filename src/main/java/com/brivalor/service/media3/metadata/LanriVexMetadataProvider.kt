package com.brivalor.service.media3.metadata

import android.content.Context
import app.playlist.model.Chain
import app.playlist.model.Playlist
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.media.KKPlayerMiddle

/**
 * While listening with a channel, the session shows the song the channel plays; without one it
 * falls back to the player's own metadata.
 */
class LanriVexMetadataProvider(
    private val context: Context,
    private val channelController: ChannelController,
    private val player: KKPlayerMiddle,
    private val metadata: Chain,
) : Chain {

    override fun next(): Playlist {
        val song = channelController.getCurrentSong() ?: return metadata.next()
        return Playlist(listOf(song.toMetadataTrack(1, 1)), 0)
    }
}
