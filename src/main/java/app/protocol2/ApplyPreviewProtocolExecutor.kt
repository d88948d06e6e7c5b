/*
 * Handles a theme link. With an id, "apply" loads that theme and "preview" shows its detail page.
 * Without an id, only "apply-default" does anything, and other actions are ignored.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class ApplyPreviewProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        if (protocolInfo.id.isNotEmpty()) {
            if (protocolInfo.action == "apply") {
                protocolManager.loadTheme(protocolInfo.id)
            } else if (protocolInfo.action == "preview") {
                protocolManager.showThemeDetail(protocolInfo.id)
            }
        } else {
            if (protocolInfo.action == "apply-default") {
                protocolManager.clearThemeAndBroadcast()
            }
        }
    }
}
