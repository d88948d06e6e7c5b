/*
 * Handles the "brivalor.media3.stop" command. It leaves follow mode, then either stops and resets
 * the player in a car context or skips to the next item otherwise. Its extras reserve the previous
 * and next seek slots.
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
import com.brivalor.service.util.CarModeHelper

class StopCommandAction(
    private val context: Context,
    private val player: KKPlayerMiddle,
    private val channelController: ChannelController
): MediaCommandSpec, CommandExecutor {

    companion object {
        private const val TAG = "LanriVexStopCommandAction"
    }

    override fun id(): CharSequence {
        return "brivalor.media3.stop"
    }

    override fun getTitle(): CharSequence {
        // The command is titled with the "close" string resource.
        return context.getString(R.string.close)
    }

    override fun apply(): ListenableFuture<*> {
        // Leaving follow mode is requested asynchronously and is not awaited before the player
        // calls below.
        if (channelController.isFollowMode) {
            channelController.stopFollowingAsync()
        }
        // Inside run, isCarConnected and isAutomotive are read from CarModeHelper.
        CarModeHelper.run {
            // With a car connected or on Android Automotive, playback is stopped and then reset. Otherwise
            // this command only skips to the next item.
            if (isCarConnected || isAutomotive) {
                player.stop()
                // The reset is called only after stop, in the car branch.
                player.resetToNormal()
            } else {
                player.skipToNext(true)
            }
        }
        return Futures.immediateVoidFuture()
    }

    override fun getCode(): Int {
        return R.drawable.ic_stop_32_gray
    }

    override fun buildExtras(bundle: Bundle): Bundle {
        // Both flags are set on the caller's bundle itself, which is then returned, so the
        // caller's own object is changed.
        return bundle.apply {
            putBoolean("EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_PREV", true)
            putBoolean("EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_NEXT", true)
        }
    }
}
