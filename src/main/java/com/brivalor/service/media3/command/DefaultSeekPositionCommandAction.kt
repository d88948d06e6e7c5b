package com.brivalor.service.media3.command

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.service.media.KKPlayerMiddle

/**
 * Seeks the playing item to [position], in milliseconds.
 */
class DefaultSeekPositionCommandAction(
    private val player: KKPlayerMiddle,
) : CommandExecutor {
    /**
     * Set this before apply().
     */
    var position: Long = 0L

    override fun apply(): ListenableFuture<*> {
        player.seekToPosition(position)
        return Futures.immediateVoidFuture()
    }
}
