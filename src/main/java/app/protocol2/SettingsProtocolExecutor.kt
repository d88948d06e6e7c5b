/*
 * Handles audio-quality settings links. "apply_highest" sets both Wi-Fi and cellular quality to
 * the best available value and then shows the settings screen. "view" only shows the screen, and
 * other actions are ignored.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.settings.view.AudioQualitySettingsFragment
import com.brivalor.ui.util.protocol.ProtocolManager

class SettingsProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        if (protocolInfo.action == "apply_highest") {
            // The quality is read once, so both network settings receive the same value before the
            // screen opens.
            val bestQuality = AudioQualityUtils.bestAvailableQuality
            AudioQualityUtils.setWifiAudioQuality(bestQuality)
            AudioQualityUtils.setCellularAudioQuality(bestQuality)
            protocolManager.showFragment(AudioQualitySettingsFragment.create("protocol"))
        } else if (protocolInfo.action == "view") {
            protocolManager.showFragment(AudioQualitySettingsFragment.create("protocol"))
        }
    }
}
