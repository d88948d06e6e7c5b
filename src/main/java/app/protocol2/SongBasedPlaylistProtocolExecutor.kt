/*
 * Opens the discover page at a fixed song-based playlist path, whatever id or action the link
 * carries.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class SongBasedPlaylistProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        protocolManager.openDiscoverByUrl("/v4/discover/content-type-group/songbased_playlist", protocolInfo.sourceApp)
    }
}
