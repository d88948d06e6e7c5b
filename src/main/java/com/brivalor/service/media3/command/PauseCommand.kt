/*
 * Pauses the player when applied and returns an already completed future that carries no result
 * from the player. Its title uses the same play/pause string resource as PlayCommand, while the
 * icon is the pause drawable, and extras pass through unchanged.
 */
package com.brivalor.service.media3.command

import android.content.Context
import android.os.Bundle
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.service.R
import com.brivalor.service.media.KKPlayerMiddle

internal class PauseCommand(
    private val context: Context,
    private val player: KKPlayerMiddle,
) : MediaCommand, CommandExecutor {

    override fun id(): CharSequence {
        return "brivalor.media3.pause"
    }

    override fun getTitle(): CharSequence {
        return context.getString(R.string.acc_button_play_pause)
    }

    override fun apply(): ListenableFuture<*> {
        player.pause()
        return Futures.immediateVoidFuture()
    }

    override fun getCode(): Int {
        return R.drawable.ic_pause_32_gray
    }

    override fun buildExtras(extras: Bundle): Bundle {
        return extras
    }
}
