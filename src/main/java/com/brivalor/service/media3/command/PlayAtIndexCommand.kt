package com.brivalor.service.media3.command

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.service.media.KKPlayerMiddle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class PlayAtIndexCommand(private val player: KKPlayerMiddle) : CommandExecutor, CoroutineScope {

    /**
     * MainScope dispatches on the main thread.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // -1 until an index is set
    var index: Int = -1

    override fun apply(): ListenableFuture<*> {
        // Returns before playAtIndex runs, and index is read only when the coroutine starts.
        launch { player.playAtIndex(index) }
        return Futures.immediateVoidFuture()
    }
}
