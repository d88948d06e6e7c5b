package com.brivalor.service.controller

import com.brivalor.service.preferences.PreferenceManager2

/**
 * Control of playback from Bluetooth headsets and car kits. reset puts it back to the default a
 * new account starts with: on.
 */
object BluetoothController {
    fun reset() {
        PreferenceManager2.getUserPreferences().isBluetoothRemoteEnabled = true
    }
}
