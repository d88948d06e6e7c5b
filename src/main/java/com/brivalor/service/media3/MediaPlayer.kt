package com.brivalor.service.media3

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.UnstableApi
import app.playlist.model.Chain
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media3.command.PlayerCommands
import com.brivalor.service.`object`.Track
import com.google.common.util.concurrent.ListenableFuture

/**
 * The app's player as a Media3 Player for the media session. Its state is read from the player
 * and the metadata chain; every request goes to the command macro of the current playback.
 */
@UnstableApi
class MediaPlayer(
    looper: Looper,
    private val player: KKPlayerMiddle,
    private val metadataSource: Chain.ChainStep,
    private val commandMacro: PlayerCommands,
) : SimpleBasePlayer(looper) {

    private val playerListener = object : PlaybackListenerAdapter() {
        override fun onStateChanged(state: Int) = invalidateState()

        override fun onTrackChanged(track: Track) = invalidateState()

        override fun onPlaylistChanged(trackList: ArrayList<Track>) = invalidateState()

        override fun onPlaybackEnded() = invalidateState()
    }

    init {
        player.addListener(playerListener)
    }

    override fun getState(): State {
        val playlist = metadataSource.chain().next()
        // Uids must be unique in the playlist, so each carries its position.
        val items = playlist.tracks.mapIndexed { index, track ->
            val metadata = MediaMetadata.Builder()
                .setTitle(track.title)
                .setArtist(track.artist)
                .setAlbumTitle(track.album)
                .setAlbumArtist(track.albumArtist)
                .setArtworkUri(track.artworkUri)
                .setTrackNumber(track.trackNumber.takeIf { it != -1 })
                .setTotalTrackCount(track.totalTrackCount)
                .build()
            MediaItemData.Builder("$index:${track.uid}")
                .setMediaItem(MediaItem.Builder().setMediaId(track.uid.toString()).setMediaMetadata(metadata).build())
                .setDurationUs(track.durationUs)
                .build()
        }
        // Play status 1 is playing, 2 paused, 3 buffering; anything else, or an empty queue, is
        // idle.
        val status = player.getPlayStatus()
        val playbackState = when {
            items.isEmpty() -> Player.STATE_IDLE
            status == 1 || status == 2 -> Player.STATE_READY
            status == 3 -> Player.STATE_BUFFERING
            else -> Player.STATE_IDLE
        }
        return State.Builder()
            .setAvailableCommands(
                Player.Commands.Builder().addAll(
                    Player.COMMAND_PLAY_PAUSE,
                    Player.COMMAND_STOP,
                    Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                    Player.COMMAND_SEEK_TO_PREVIOUS,
                    Player.COMMAND_SEEK_TO_NEXT,
                    Player.COMMAND_SEEK_TO_MEDIA_ITEM,
                    Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
                    Player.COMMAND_GET_TIMELINE,
                    Player.COMMAND_GET_METADATA,
                    Player.COMMAND_RELEASE,
                ).build()
            )
            .setPlayWhenReady(status == 1 || status == 3, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .setPlaybackState(playbackState)
            .setPlaylist(items)
            .setCurrentMediaItemIndex(if (items.isEmpty()) 0 else playlist.currentIndex.coerceIn(0, items.size - 1))
            .setContentPositionMs(player.getPlaybackPosition())
            .build()
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> =
        commandMacro.setPlayWhenReady(playWhenReady)

    override fun handleStop(): ListenableFuture<*> = commandMacro.stop()

    override fun handleRelease(): ListenableFuture<*> {
        player.removeListener(playerListener)
        return commandMacro.release()
    }

    override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> =
        when (seekCommand) {
            Player.COMMAND_SEEK_TO_NEXT, Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM -> commandMacro.seekToNext()
            Player.COMMAND_SEEK_TO_PREVIOUS, Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM -> commandMacro.seekToPrevious()
            Player.COMMAND_SEEK_TO_MEDIA_ITEM -> commandMacro.playAtIndex(mediaItemIndex)
            else -> commandMacro.seekTo(positionMs)
        }
}
