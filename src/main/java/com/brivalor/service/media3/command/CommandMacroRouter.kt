/*
 * Routes every player command to one of several command macros. The macro is chosen again on each
 * call, from the player's playback type and, for podcasts, the kind of item now playing. Because
 * nothing is cached, two calls made for one client action can reach different macros if playback
 * changes between them. Each method returns exactly what the chosen macro returns.
 */
package com.brivalor.service.media3.command

import app.media3.commands.LanriVexCommandMacro
import app.podcast.macro.MusicCommandMacro
import app.podcast.macro.VoiceCommandMacro
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.media3.Media3ExperimentalFeature
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track

/**
 * 自定義 APP PlayerCommand 處理委派:
 *
 * APP 目前有數種的 playback, 依目前的 playback 選擇對應的 command macro 處理。
 */
class CommandMacroRouter(
    private val player: KKPlayerMiddle,
    private val defaultCommandMacro: DefaultCommandMacro,
    private val lanriVexCommandMacro: LanriVexCommandMacro,
    private val podcastVoiceCommandMacro: VoiceCommandMacro,
    private val podcastMusicCommandMacro: MusicCommandMacro
) : PlayerCommands {

    companion object Companion {
        private const val TAG = "BRIVALORCommandMacro"
    }

    @Media3ExperimentalFeature(
        hint = "分類規則應該和 MediaNotificationController.updateNotification 相似",
    )
    /**
     * For example, PODCAST with a PlayableEpisode picks the voice macro, PODCAST with a Track
     * picks the music macro, and LISTEN_WITH picks the lanriVex macro. NORMAL always uses the
     * default macro.
     */
    private fun selectMacro() = when (player.getPlaybackType()) {
        PlaybackType.LISTEN_WITH -> lanriVexCommandMacro
        PlaybackType.PODCAST -> {
            // A null item fails both type checks, so it falls through to the default macro, as
            // does any other item type.
            when (val track = player.getPlayingMediaItem()) {
                is PlayableEpisode -> podcastVoiceCommandMacro
                is Track -> podcastMusicCommandMacro
                else -> defaultCommandMacro
            }
        }

        PlaybackType.NORMAL -> defaultCommandMacro
    }

    /**
     * The set reflects the macro selected at query time. A command sent later may be handled by a
     * different macro if playback changed in between.
     */
    override fun getAvailableCommands(): Set<String> {
        return selectMacro().getAvailableCommands()
    }

    override fun play(): ListenableFuture<*> {
        return selectMacro().play()
    }

    override fun pause(): ListenableFuture<*> {
        return selectMacro().pause()
    }

    override fun seekToPrevious(): ListenableFuture<*> {
        return selectMacro().seekToPrevious()
    }

    /**
     * A null result from the selected macro is passed through unchanged.
     */
    override fun setCustomLayout(id: CharSequence): MediaCommandSpec? {
        return selectMacro().setCustomLayout(id)
    }

    override fun playAtIndex(index: Int): ListenableFuture<*> {
        return selectMacro().playAtIndex(index)
    }

    override fun favorite(): ListenableFuture<*> {
        return selectMacro().favorite()
    }

    override fun switchRepeatMode(): ListenableFuture<*> {
        return selectMacro().switchRepeatMode()
    }

    /**
     * Only the macro selected at this moment receives release. The other macros are not called.
     */
    override fun release(): ListenableFuture<*> {
        return selectMacro().release()
    }

    override fun rewind(): ListenableFuture<*> {
        return selectMacro().rewind()
    }

    override fun switchShuffleMode(): ListenableFuture<*> {
        return selectMacro().switchShuffleMode()
    }

    override fun seekForward(): ListenableFuture<*> {
        return selectMacro().seekForward()
    }


    override fun seekTo(positionMs: Long): ListenableFuture<*> {
        return selectMacro().seekTo(positionMs)
    }

    override fun seekToNext(): ListenableFuture<*> {
        return selectMacro().seekToNext()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        return selectMacro().setPlayWhenReady(playWhenReady)
    }

    override fun stop(): ListenableFuture<*> {
        return selectMacro().stop()
    }
}
