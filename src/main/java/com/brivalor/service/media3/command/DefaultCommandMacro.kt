/*
 * Dispatches player requests to command executors kept in a map keyed by string id. Each
 * PlayerCommands method looks up a fixed id and calls apply() on the executor it finds, returning
 * an already completed void future when nothing is registered. create() registers the default
 * executors through Builder, with several ids bound to NoOpCommand. playAtIndex and seekTo first
 * write their argument into the executor and then apply it. setCustomLayout hands back the
 * executor as a MediaCommandSpec, and when it is not one it throws or only warns, depending on
 * compactMode.
 */
package com.brivalor.service.media3.command

import android.content.Context
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.media.KKPlayerMiddle
import buttonslot.ButtonSlotConfig

class DefaultCommandMacro private constructor(
    private val commands: Map<String, CommandExecutor>,
    private val compactMode: Boolean,
) : PlayerCommands {

    companion object {
        private const val TAG: String = "DefaultCommandMacro"

        /**
         * No ids for seek_rewind, seek_forward or stop are registered here, so rewind(),
         * seekForward() and stop() on this instance return a completed future without doing
         * anything.
         */
        fun create(context: Context, player: KKPlayerMiddle): DefaultCommandMacro {
            return Builder()
                .addCommand("brivalor.media3.seek_to_prev", DefaultSeekToPrevCommandAction(context, player))
                .addCommand("brivalor.media3.play", PlayCommand(context, player))
                .addCommand("brivalor.media3.pause", PauseCommand(context, player))
                .addCommand("brivalor.media3.seek_to_next", DefaultSeekToNextCommandAction(context, player))
                .addCommand("brivalor.media3.seek_position", DefaultSeekPositionCommandAction(player))
                .addCommand("brivalor.media3.play_at_index", PlayAtIndexCommand(player))
                .addCommand("brivalor.media3.switch_to_next_repeat_mode", SwitchRepeatModeCommand(context, player))
                .addCommand("brivalor.media3.switch_shuffle_mode", SwitchShuffleModeCommandAction(context, player))
                .addCommand("brivalor.media3.favorite", FavoriteCommand(context, player))
                .addNoOpCommand("brivalor.media3.get_timeline")
                .addNoOpCommand("brivalor.media3.get_current_media_item")
                .addNoOpCommand("brivalor.media3.get_metadata")
                .addNoOpCommand("brivalor.media3.release")
                .addNoOpCommand("brivalor.media3.set_media_items")
                .build()
        }
    }

    class Builder {

        private val commands = mutableMapOf<String, CommandExecutor>()
        /**
         * Null means unset; build() then takes the value from ButtonSlotConfig.isCompactMode().
         */
        private var compactMode: Boolean? = null

        /**
         * A repeated id replaces the executor stored before it.
         */
        fun addCommand(commandId: String, command: CommandExecutor): Builder {
            commands[commandId] = command
            return this
        }

        fun addNoOpCommand(commandId: String): Builder {
            commands[commandId] = NoOpCommand()
            return this
        }

        fun setCompactMode(compactMode: Boolean): Builder {
            this.compactMode = compactMode
            return this
        }

        fun build(): DefaultCommandMacro {
            return DefaultCommandMacro(
                commands = commands,
                compactMode = compactMode ?: ButtonSlotConfig.isCompactMode(),
            )
        }
    }

    /**
     * Includes the ids bound to NoOpCommand, so a listed id need not do anything.
     */
    override fun getAvailableCommands(): Set<String> = commands.keys

    override fun play(): ListenableFuture<*> {
        return (commands["brivalor.media3.play"]?.apply() ?: Futures.immediateVoidFuture())
    }

    override fun pause(): ListenableFuture<*> {
        return (commands["brivalor.media3.pause"]?.apply() ?: Futures.immediateVoidFuture())
    }

    override fun seekToPrevious(): ListenableFuture<*> {
        return (commands["brivalor.media3.seek_to_prev"]?.apply() ?: Futures.immediateVoidFuture())
    }

    override fun setCustomLayout(id: CharSequence): MediaCommandSpec? {
        val command = commands[id]
        if (command is MediaCommandSpec) {
            return command
        }
        // Reached when the id is missing or its executor is not a MediaCommandSpec, for example an
        // id bound to NoOpCommand. With compactMode set this is an error; otherwise it is only
        // logged and null is returned.
        val exception = IllegalArgumentException("Missing the display object for the command($id).")
        if (compactMode) {
            throw exception
        } else {
            KKDebug.warning(TAG, "[CompactMode] ${exception.message}")
        }
        return null
    }

    override fun playAtIndex(index: Int): ListenableFuture<*> {
        // The executor under play_at_index may be either a PlayAtIndexCommand or a
        // PodcastPlayAtIndexCommandAction. Both casts are tried, and the index is set on whichever
        // matches before it is applied. If it is neither, nothing runs and a completed future is
        // returned.
        val playAtIndexCommand = commands["brivalor.media3.play_at_index"] as? PlayAtIndexCommand
        playAtIndexCommand?.index = index
        val podcastPlayAtIndexCommand = commands["brivalor.media3.play_at_index"] as? PodcastPlayAtIndexCommandAction
        podcastPlayAtIndexCommand?.index = index
        return playAtIndexCommand?.apply()
            ?: podcastPlayAtIndexCommand?.apply()
            ?: Futures.immediateVoidFuture()
    }

    override fun favorite(): ListenableFuture<*> {
        return commands.get("brivalor.media3.favorite")?.apply() ?: Futures.immediateVoidFuture()
    }

    override fun switchRepeatMode(): ListenableFuture<*> {
        return (commands["brivalor.media3.switch_to_next_repeat_mode"]?.apply() ?: Futures.immediateVoidFuture())
    }

    override fun release(): ListenableFuture<*> {
        KKDebug.debug(TAG, "release")
        // In create() this id is bound to NoOpCommand, so release only logs.
        return commands["brivalor.media3.release"]?.apply() ?: Futures.immediateVoidFuture()
    }

    override fun rewind(): ListenableFuture<*> {
        return commands["brivalor.media3.seek_rewind"]?.apply() ?: Futures.immediateVoidFuture()
    }

    override fun switchShuffleMode(): ListenableFuture<*> {
        return commands["brivalor.media3.switch_shuffle_mode"]?.apply() ?: Futures.immediateVoidFuture()
    }

    override fun seekForward(): ListenableFuture<*> {
        return commands["brivalor.media3.seek_forward"]?.apply() ?: Futures.immediateVoidFuture()
    }

    override fun seekTo(position: Long): ListenableFuture<*> {
        // The first apply is Kotlin's scope function, which stores position on the command and
        // returns it; the second is the executor's apply(). If the registered executor is not a
        // DefaultSeekPositionCommandAction, the position is dropped and a completed future is
        // returned.
        val command = commands["brivalor.media3.seek_position"] as? DefaultSeekPositionCommandAction
        return command?.apply {
            this.position = position
        }?.apply() ?: Futures.immediateVoidFuture()
    }

    override fun seekToNext(): ListenableFuture<*> {
        return commands["brivalor.media3.seek_to_next"]?.apply() ?: Futures.immediateVoidFuture()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        KKDebug.debug(TAG, "setPlayWhenReady($playWhenReady)")
        // True runs the play executor and false runs the pause executor, each looked up by id.
        return (when (playWhenReady) {
            true -> commands["brivalor.media3.play"]
            false -> commands["brivalor.media3.pause"]
        })?.apply() ?: Futures.immediateVoidFuture()
    }

    override fun stop(): ListenableFuture<*> {
        return commands["brivalor.media3.stop"]?.apply() ?: Futures.immediateVoidFuture()
    }
}
