package com.brivalor.service.media3.command

import android.content.Context
import android.os.Bundle
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.service.R
import com.brivalor.service.media.KKPlayerMiddle

/**
 * Rewinds the playing episode by the player's rewind step.
 */
class DefaultSeekRewindCommandAction(
    private val context: Context,
    private val player: KKPlayerMiddle,
) : MediaCommand, CommandExecutor {

    override fun id(): CharSequence {
        return "brivalor.media3.seek_rewind"
    }

    override fun getTitle(): CharSequence {
        return context.getString(R.string.acc_button_rewind)
    }

    override fun apply(): ListenableFuture<*> {
        player.seekBackward()
        return Futures.immediateVoidFuture()
    }

    override fun getCode(): Int {
        return R.drawable.ic_gobackward_15_32_gray
    }

    /**
     * Adds nothing and returns the bundle it was given.
     */
    override fun buildExtras(extras: Bundle): Bundle {
        return extras
    }
}
