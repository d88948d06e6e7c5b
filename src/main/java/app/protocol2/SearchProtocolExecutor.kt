/*
 * Opens search with the "query" parameter, which is null when missing. A value that is not a
 * String fails the cast.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class SearchProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        protocolManager.openSearch(protocolInfo.params["query"] as String?)
    }
}
