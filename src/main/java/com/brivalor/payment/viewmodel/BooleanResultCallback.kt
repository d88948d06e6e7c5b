/*
 * Bridges a playback listener to a coroutine by resuming its continuation with true or false.
 */
package com.brivalor.payment.viewmodel

import com.brivalor.service.controller.PlaybackService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BooleanResultCallback(private val continuation: Continuation<Boolean>) : PlaybackService.PlaybackListener {

    override fun onSuccess() {
        continuation.resume(true)
    }

    /**
     * The failure code and message are discarded.
     */
    override fun onFailure(code: Int, message: String) {
        continuation.resume(false)
    }
}
