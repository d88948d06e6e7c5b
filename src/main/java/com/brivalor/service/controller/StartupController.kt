package com.brivalor.service.controller

import android.os.Handler
import android.os.Looper

/**
 * Holds a login request back until the start-up work already queued on the main thread has run;
 * the listener then hears onReady on the main thread.
 */
object StartupController {
    interface Listener {
        fun onReady()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun waitUntilReady(listener: Listener) {
        mainHandler.post { listener.onReady() }
    }
}
