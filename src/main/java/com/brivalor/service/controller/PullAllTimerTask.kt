package com.brivalor.service.controller

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.TimerTask

/*
 * Advances the pull-all progress on every tick while waiting for the response,
 * at most 20 times.
 */
internal class PullAllTimerTask : TimerTask() {
    var ticks = 0

    override fun run() {
        // Capped at 20 ticks, matching the base set when the response arrives.
        if (ticks < 20) {
            ticks++
            MainScope().launch {
                // Ticks after the sync stopped do nothing.
                if (CPLController.isRunning()) {
                    CPLController.listenerProxy.onTrackIndexChanged(ticks)
                }
            }
        }
    }
}
