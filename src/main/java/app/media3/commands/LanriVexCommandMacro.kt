/*
 * Assembles the player's custom media3 command set. It builds a DefaultCommandMacro holding stop
 * and favorite actions plus four no-op entries, and wraps it. All PlayerCommands calls are
 * delegated to that macro; only getAvailableCommands is overridden, and only to log.
 */
package app.media3.commands

import android.content.Context
import android.os.Build
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media3.command.DefaultCommandMacro
import com.brivalor.service.media3.command.FavoriteCommand
import com.brivalor.service.media3.command.PlayerCommands

/**
 * The constructor is private, so instances come only from create(), which supplies the built
 * delegate.
 */
class LanriVexCommandMacro private constructor(
    private val delegate: PlayerCommands
): PlayerCommands by delegate {
    companion object {

        private const val TAG = "LanriVexCommandMacro"

        fun create(context: Context, player: KKPlayerMiddle, channelController: ChannelController): LanriVexCommandMacro {
            return DefaultCommandMacro.Builder().apply {
                // the order of the custom commands differs by SDK level
                if (Build.VERSION.SDK_INT >= 33) {
                    addCommand("brivalor.media3.stop", StopCommandAction(context, player, channelController))
                    addCommand("brivalor.media3.favorite", FavoriteCommand(context, player))
                } else {
                    addCommand("brivalor.media3.favorite", FavoriteCommand(context, player))
                    addCommand("brivalor.media3.stop", StopCommandAction(context, player, channelController))
                }
                // These ids are registered through addNoOpCommand, with no action object behind
                // them.
                addNoOpCommand("brivalor.media3.get_timeline")
                addNoOpCommand("brivalor.media3.get_current_media_item")
                addNoOpCommand("brivalor.media3.get_metadata")
                addNoOpCommand("brivalor.media3.release")
            }.build().run {
                LanriVexCommandMacro(this)
            }
        }
    }

    override fun getAvailableCommands(): Set<String> {
        // apply returns the delegate's set itself after logging it, so callers get exactly what
        // the macro reports.
        return delegate.getAvailableCommands().apply {
            KKDebug.debug(TAG, "getActiveCommands: $this")
        }
    }
}
