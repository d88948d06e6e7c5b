/*
 * Executor whose apply() does nothing and returns an already completed future.
 */
package com.brivalor.service.media3.command

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

internal class NoOpCommand : CommandExecutor {
    override fun apply(): ListenableFuture<*> {
        return Futures.immediateVoidFuture()
    }
}
