/*
 * Keeps only the latest play request: each request replaces the listener attached to the player
 * and the pending future, cancelling the previous future. onReady or onError then completes the
 * current future and detaches the listener. setPlayer must run before any request, because
 * attaching a listener reads the lateinit player.
 */
package com.brivalor.service.media3.command

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media.KKPlayerMiddle
import kotlin.properties.Delegates

/**
 * 保存最新一次播放請求的 listener 與 future，新的請求會取消前一個 future。
 */
object BRIVALORPlayerLatestFuture : MediaSessionCallback {
    private lateinit var player: KKPlayerMiddle

    /**
     * Every assignment detaches the old listener and attaches the new one. Assigning null only
     * detaches.
     */
    private var latestPlayerListener: PlaybackListenerAdapter? by Delegates.observable(null) { _, old, new ->
        old?.let { player.removeListener(it) }
        new?.let { player.addListener(it) }
    }

    /**
     * Replacing the future cancels the old one without interrupting it. Cancelling an already
     * completed future has no effect.
     */
    private var latestPlayerFuture: SettableFuture<Boolean>? by Delegates.observable(null) { _, old, _ ->
        old?.cancel(false)
    }

    override fun onPlayRequest(listener: PlaybackListenerAdapter): ListenableFuture<Boolean> {
        latestPlayerListener = listener
        val future = SettableFuture.create<Boolean>()
        // This assignment cancels the earlier request's future, so its caller sees cancellation
        // instead of a result.
        latestPlayerFuture = future

        return future
    }

    override fun onReady() {
        latestPlayerFuture?.set(true)
        latestPlayerListener = null
    }

    override fun onError(throwable: Throwable) {
        latestPlayerFuture?.setException(throwable)
        latestPlayerListener = null
    }

    fun setPlayer(player: KKPlayerMiddle) {
        this.player = player
    }
}
