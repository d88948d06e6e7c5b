/*
 * Handles playlist links that carry an id, and acts only when the link is external. The action
 * decides whether to open the playlist, play a track in it, or do both. Unknown actions are
 * ignored.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class MediaPlayProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        if (protocolInfo.id.isNotEmpty()) {
            // An internal link with an id, or any link with an empty id, does nothing.
            if (!protocolInfo.query.isExternal) {
                return
            }

            when (protocolInfo.action) {
                "", "view" -> protocolManager.openPlaylist(protocolInfo.id, protocolInfo.title, protocolInfo.sourceApp)
                "play" -> protocolManager.openPlaylistTrack(protocolInfo.id, protocolInfo.query.playIndex, protocolInfo.query.trackId, protocolInfo.sourceApp)
                "view_and_play" -> {
                    // The view opens first, and then the track at the query's play index or track
                    // id.
                    protocolManager.openPlaylist(protocolInfo.id, protocolInfo.title, protocolInfo.sourceApp)
                    protocolManager.openPlaylistTrack(protocolInfo.id, protocolInfo.query.playIndex, protocolInfo.query.trackId, protocolInfo.sourceApp)
                }
            }
        }
    }
}
