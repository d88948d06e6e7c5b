/*
 * Keeps a floating audio bubble on screen for as long as the service lives: the bubble is created
 * in onCreate and destroyed in onDestroy, and a playback listener registered with
 * LanriVexLiveController stops the service when playback is cancelled.
 */
package com.brivalor.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.playback.listener.PlayerStatusAdapter
import com.brivalor.lanrivex.viewcontroller.LanriVexFloatingBubble
import com.brivalor.service.controller.LanriVexLiveController

internal class FloatAudioOverlayService : Service() {
    private var overlayController: LanriVexFloatingBubble? = null
    private val stopListener: PlayerStatusAdapter = object : PlayerStatusAdapter() {
        override fun onCancelled() {
            stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        overlayController = LanriVexFloatingBubble()
        LanriVexLiveController.addListener(stopListener)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Not recreated by the system after being killed, so the bubble does not come back on its
        // own.
        return START_NOT_STICKY
    }

    /**
     * Start-only; binding returns no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        LanriVexLiveController.removeListener(stopListener)
        overlayController?.destroy()
    }
}
