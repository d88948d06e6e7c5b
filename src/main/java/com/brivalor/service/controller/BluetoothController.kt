package com.brivalor.service.controller

import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.MediaButtonReceiver

/**
 * Control of playback from Bluetooth headsets and car kits. reset puts it back to the default a
 * new account starts with: on.
 */
object BluetoothController {
    fun reset() {
        PreferenceManager2.getUserPreferences().isBluetoothRemoteEnabled = true
    }

    private val mediaButtonReceiver: ComponentName
        get() = ComponentName(KKApp.get(), MediaButtonReceiver::class.java)

    private val audioManager: AudioManager
        get() = KKApp.get().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Headset and car-kit buttons reach the player through MediaButtonReceiver and the playback
     * service's media session.
     */
    fun startRemoteControl() {
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver)
    }

    fun stopRemoteControl() {
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver)
    }
}
