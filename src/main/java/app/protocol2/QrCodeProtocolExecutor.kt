/*
 * Opens the scanner only when the resource is "qr_code". Anything else does nothing.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class QrCodeProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        if (protocolInfo.resource == "qr_code") {
            protocolManager.openScanner()
        }
    }
}
