package com.brivalor.service.media3.command

import android.content.Context
import android.os.Bundle
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.service.ResourceIds
import com.brivalor.service.media.KKPlayerMiddle

/**
 * Turns shuffle on or off, through [KKPlayerMiddle.setShuffleMode].
 */
class SwitchShuffleModeCommandAction(private val context: Context, private val player: KKPlayerMiddle) : MediaCommand, CommandExecutor {
    override fun getCode(): Int =
        if (player.isShuffleMode()) ResourceIds.Drawables.ic_auto_random_32 else ResourceIds.Drawables.ic_auto_progress_32

    override fun id(): CharSequence = "brivalor.media3.switch_shuffle_mode"

    override fun buildExtras(extras: Bundle): Bundle = extras

    override fun apply(): ListenableFuture<*> {
        player.setShuffleMode(!player.isShuffleMode())
        return Futures.immediateVoidFuture()
    }

    override fun getTitle(): CharSequence =
        context.getString(
            if (player.isShuffleMode()) ResourceIds.StringIds.acc_button_shuffle_on else ResourceIds.StringIds.acc_button_shuffle_off
        )
}
