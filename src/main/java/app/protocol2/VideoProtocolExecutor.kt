/*
 * Without an id, opens the video discover page. With an id, opens that video only for external
 * links with an empty action.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class VideoProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        if (protocolInfo.id.isEmpty()) {
            protocolManager.openDiscoverByUrl("/v4/discover/content-type-group/video", protocolInfo.sourceApp)
        } else {
            // Internal links that carry an id return without any effect.
            if (!protocolInfo.query.isExternal) {
                return
            }
            // Any non-empty action, including "view" or "play", leaves the link without effect.
            if (protocolInfo.action.isEmpty()) {
                protocolManager.openVideo(protocolInfo.id, protocolInfo.sourceApp)
            }
        }
    }
}
