/*
 * Pauses playback on request, first leaving follow mode if the channel controller is in it, and
 * reports the result as an already-completed future.
 */
package app.media3.commands

import android.content.Context
import android.os.Bundle
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.service.R
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media3.command.CommandExecutor
import com.brivalor.service.media3.command.MediaCommandSpec

/**
 * Implements both the spec (id, title, icon, extras) and the executor (apply) for the
 * "brivalor.media3.pause" command.
 */
class PauseCommandAction(
    private val context: Context,
    private val player: KKPlayerMiddle,
    private val channelController: ChannelController
) : MediaCommandSpec, CommandExecutor {
    companion object {
        private const val TAG = "LanriVexPauseCommandAction"
    }

    override fun id(): CharSequence {
        return "brivalor.media3.pause"
    }

    override fun getTitle(): CharSequence {
        return context.getString(R.string.acc_button_play_pause)
    }

    override fun apply(): ListenableFuture<*> {
        // stopFollowingAsync is not awaited, so the pause below runs straight away without waiting
        // for following to end.
        if (channelController.isFollowMode) {
            channelController.stopFollowingAsync()
        }
        player.pause()
        // The work is done synchronously above, so an already-completed void future is returned.
        return Futures.immediateVoidFuture()
    }

    /**
     * The code returned here is a drawable resource id, the pause icon.
     */
    override fun getCode(): Int {
        return R.drawable.ic_pause_32_gray
    }

    /**
     * No extras are added; the bundle passed in is returned as it is.
     */
    override fun buildExtras(bundle: Bundle): Bundle {
        return bundle
    }

}
