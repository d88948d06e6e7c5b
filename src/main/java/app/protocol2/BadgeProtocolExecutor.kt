/*
 * Maps a badge resource to a tab: "badge.fans" opens tab 0 and "badge.event" opens tab 2. Any
 * other resource does nothing.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class BadgeProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        when (protocolInfo.resource) {
            "badge.fans" -> protocolManager.navigateTab(0)
            "badge.event" -> protocolManager.navigateTab(2)
        }
    }
}
