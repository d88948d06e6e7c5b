/*
 * Player command set that hands every PlayerCommands call to an inner DefaultCommandMacro through
 * Kotlin class delegation. The one exception is getAvailableCommands, which logs the inner set and
 * then returns it unchanged. Instances come only from create, which binds play, pause,
 * seek-to-previous, seek-to-next, seek-to-position and play-at-index actions to a single
 * PlayerMiddle. It also registers five more command names through addNoOpCommand.
 */
package app.podcast.macro

import android.content.Context
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.media.KKPlayerMiddle as PlayerMiddle
import com.brivalor.service.media3.command.DefaultCommandMacro
import com.brivalor.service.media3.command.DefaultSeekPositionCommandAction
import com.brivalor.service.media3.command.DefaultSeekToNextCommandAction
import com.brivalor.service.media3.command.DefaultSeekToPrevCommandAction
import com.brivalor.service.media3.command.PauseCommand
import com.brivalor.service.media3.command.PlayCommand
import com.brivalor.service.media3.command.PlayerCommands
import com.brivalor.service.media3.command.PodcastPlayAtIndexCommandAction

/**
 * The constructor is private, so create is the only way to build one, and the delegate always
 * holds the table below.
 */
class MusicCommandMacro private constructor(
    private val delegate: PlayerCommands
) : PlayerCommands by delegate {

    /**
     * The result is exactly the delegate's set; this override adds only a debug log line under
     * TAG.
     */
    override fun getAvailableCommands(): Set<String> {
        val activeCommands = delegate.getAvailableCommands()
        KKDebug.debug(TAG, "getActiveCommands: $activeCommands")
        return activeCommands
    }

    companion object {
        private const val TAG = "PodcastMusicCommandMacro"

        /**
         * Every action shares one player; play, pause and both seek-to-track actions also take the
         * context, while seek-position and play-at-index take only the player. The timeline, media
         * item, metadata, release and set-media-items names use addNoOpCommand instead of an
         * action object.
         */
        fun create(context: Context, player: PlayerMiddle) = MusicCommandMacro(
            DefaultCommandMacro.Builder()
                .addCommand("brivalor.media3.seek_to_prev", DefaultSeekToPrevCommandAction(context, player))
                .addCommand("brivalor.media3.play", PlayCommand(context, player))
                .addCommand("brivalor.media3.pause", PauseCommand(context, player))
                .addCommand("brivalor.media3.seek_to_next", DefaultSeekToNextCommandAction(context, player))
                .addCommand("brivalor.media3.seek_position", DefaultSeekPositionCommandAction(player))
                .addCommand("brivalor.media3.play_at_index", PodcastPlayAtIndexCommandAction(player))
                .addNoOpCommand("brivalor.media3.get_timeline")
                .addNoOpCommand("brivalor.media3.get_current_media_item")
                .addNoOpCommand("brivalor.media3.get_metadata")
                .addNoOpCommand("brivalor.media3.release")
                .addNoOpCommand("brivalor.media3.set_media_items")
                .build()
        )
    }
}
