/*
 * Fetches a channel's programs, up to 100 per request, and passes the list or the error code to
 * one registered listener. The single request object is reused: each load cancels any request
 * still running on it, re-attaches the callbacks, then sets the channel id and starts it.
 */
package com.brivalor.lanrivex.model

import com.brivalor.api.implementation.lanrivex.ChannelProgramsRequest
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.lanrivex.model.`object`.Program

open class ChannelDetailManager(private val eventQueue: OrderedTaskRunner) {

    private val channelApi by lazy { ChannelProgramsRequest() }
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun stop() {
        eventQueue.clearQueue()
        eventQueue.releaseLock()
    }

    fun loadChannel(channelId: String) {
        // A request still in flight is stopped before a new one starts
        if (channelApi.isRunning) {
            channelApi.cancelRequest()
        }
        // Callbacks are re-attached on every load and must be in place before start, so a fast
        // response still reaches onChannelLoaded or onChannelError.
        fetchChannel()
        channelApi
                .setChannelId(channelId)
                .setLimit(100)
                .start()
    }

    private fun fetchChannel() {
        channelApi
                .setSuccessListener { programs -> onChannelLoaded(programs) }
                .setErrorListener { errorCode, _ -> onChannelError(errorCode) }
    }

    private fun onChannelLoaded(programs: ArrayList<Program>) {
        listener?.onLoaded(programs)
    }

    private fun onChannelError(errorCode: Int) {
        listener?.onError(errorCode)
    }

    interface Listener {
        fun onError(errorCode: Int)
        fun onLoaded(channels: List<Program>)
    }
}
