/*
 * Starts playback of the item at index in a main-thread coroutine. The returned future is already
 * complete, so it confirms only that the request was posted.
 */
package com.brivalor.service.media3.command

import androidx.media3.common.C
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.service.media.KKPlayerMiddle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 在 [MainScope] 中播放 [index] 所指定的項目。
 */
class PodcastPlayAtIndexCommandAction(
    private val player: KKPlayerMiddle,
) : CommandExecutor, CoroutineScope by MainScope() {
    /**
     * Index is read when the coroutine runs, not when apply is called.
     */
    var index: Int = C.INDEX_UNSET

    override fun apply(): ListenableFuture<*> {
        launch {
            player.playAtIndex(index)
        }
        return Futures.immediateVoidFuture()
    }
}
