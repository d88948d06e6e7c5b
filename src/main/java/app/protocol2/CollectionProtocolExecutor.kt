/*
 * Acts on a song link when it carries an id and is not external. The action chooses between
 * playing the song, opening the favorite menu and opening the song menu.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class CollectionProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        if (protocolInfo.id.isNotEmpty()) {
            if (protocolInfo.query.isExternal) {
                return
            }

            // An id that does not parse as a Long becomes 0. For example, "123" gives 123 and
            // "abc" gives 0. Unknown actions are ignored.
            when (protocolInfo.action) {
                "play", "view_and_play" -> { protocolManager.playSingleSong(protocolInfo.id.toLongOrNull() ?: 0, protocolInfo.sourceApp) }
                "add_to_collection" -> protocolManager.showSongFavoriteMenu(protocolInfo.id.toLongOrNull() ?: 0)
                "remove_from_collection" -> protocolManager.showSongMenu(protocolInfo.id.toLongOrNull() ?: 0)
            }
        }
    }
}
