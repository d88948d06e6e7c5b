/*
 * Passes the link's id and source app to `handleAction`, with no checks.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class PlaylistProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        protocolManager.handleAction(protocolInfo.id, protocolInfo.sourceApp)
    }
}
