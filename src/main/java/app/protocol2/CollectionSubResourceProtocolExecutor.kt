/*
 * Routes a user link by sub resource and by whether it is external. External links pass the raw id
 * string to the load or open-by-id calls. Internal links need the id to parse as a Long, and
 * otherwise nothing happens. An empty id does nothing at all.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.util.protocol.ProtocolManager

/**
 * Opens a user's profile, or one of the user's collections selected by the sub resource.
 */
class CollectionSubResourceProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        if (protocolInfo.id.isNotEmpty()) {
            if (protocolInfo.subResource.isEmpty()) {
                // External links go to the string-id call, so no numeric parse is needed on this
                // branch.
                if (protocolInfo.query.isExternal) {
                    protocolManager.openProfileById(protocolInfo.id, protocolInfo.sourceApp)
                } else {
                    // An internal id such as "42" opens profile 42. An internal id such as "abc"
                    // parses to null and is dropped without any message.
                    val userId = protocolInfo.id.toLongOrNull()
                    if (userId != null) {
                        protocolManager.openProfile(userId, protocolInfo.sourceApp)
                    }
                }
            } else {
                // Only the album and playlist collection paths are handled. Any other sub resource
                // just logs a warning.
                when (protocolInfo.subResource) {
                    "collection/album" -> {
                        if (protocolInfo.query.isExternal) {
                            protocolManager.loadProfile(protocolInfo.id)
                        } else {
                            val userId = protocolInfo.id.toLongOrNull()
                            if (userId != null) {
                                protocolManager.openCollectedAlbums(userId)
                            }
                        }
                    }
                    "collection/playlist" -> {
                        if (protocolInfo.query.isExternal) {
                            protocolManager.loadProfileForPlaylists(protocolInfo.id, protocolInfo.sourceApp)
                        } else {
                            val userId = protocolInfo.id.toLongOrNull()
                            if (userId != null) {
                                protocolManager.openCollectedPlaylists(userId, protocolInfo.sourceApp)
                            }
                        }
                    }
                    else -> KKDebug.warning("protocolV2", "User subResource '${protocolInfo.subResource}' is not supported!")
                }
            }
        }
    }
}
