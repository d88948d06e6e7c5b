/*
 * Starts visitor binding only when the id is exactly "signup". Any other id does nothing.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class SignupProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        if (protocolInfo.id == "signup") {
            protocolManager.startVisitorBinding()
        }
    }
}
