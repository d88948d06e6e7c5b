/*
 * Handles album links that carry an id, and acts only when the link is not external. Actions work
 * as in the playlist handler: view, play, or view then play. The play index and track id come from
 * the query.
 */
package app.protocol2

import app.behavior.BehaviorCriteria
import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class MediaViewPlayProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        if (protocolInfo.id.isNotEmpty()) {
            // External links with an id return without any effect.
            if (protocolInfo.query.isExternal) {
                return
            }

            // An empty action counts as "view". Unknown actions are ignored.
            when (protocolInfo.action) {
                "", "view" -> openView(protocolManager, protocolInfo.id, protocolInfo.title, protocolInfo.sourceApp)
                "play" -> protocolManager.playAlbumTrack(protocolInfo.id, protocolInfo.query.playIndex, protocolInfo.query.trackId, protocolInfo.sourceApp)
                "view_and_play" -> {
                    // The album page opens before playback starts.
                    openView(protocolManager, protocolInfo.id, protocolInfo.title, protocolInfo.sourceApp)
                    protocolManager.playAlbumTrack(protocolInfo.id, protocolInfo.query.playIndex, protocolInfo.query.trackId, protocolInfo.sourceApp)
                }
            }
        }
    }

    // Numeric ids use the int variant, anything else is passed through as a string id
    private fun openView(protocolManager: ProtocolManager, id: String, title: String, criticalData: BehaviorCriteria?) {
        // "123" takes the int call with 123. "12345678901" is outside the Int range, so it parses
        // to null and goes to the string call, as does "abc".
        val mvId = id.toIntOrNull()
        if (mvId != null) {
            protocolManager.openAlbumInfo(mvId, false, title, criticalData)
        } else {
            protocolManager.browseAlbumInfo(id, false, title, criticalData)
        }
    }
}
