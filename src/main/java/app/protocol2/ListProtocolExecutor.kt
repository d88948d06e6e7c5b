/*
 * Without an id, opens the featured tab. With an id, opens that discover section, but only for
 * external links.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class ListProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        if (protocolInfo.id.isEmpty()) {
            protocolManager.openFeaturedTab()
        } else {
            // Internal links that carry an id stop here and have no effect.
            if (!protocolInfo.query.isExternal) {
                return
            }
            protocolManager.openDiscoverSection(protocolInfo.id, protocolInfo.sourceApp)
        }
    }
}
