/*
 * Chooses the protocol implementation: data that ProtocolV2Handler reports as supported goes to
 * it, and all other data falls back to the V1 Protocol, with both sharing the given manager.
 */
package com.brivalor.ui.util.protocol

import com.brivalor.library.utils.KKDebug
import app.protocol.ProtocolV2Handler

object ProtocolFactory {

    fun createProtocol(protocolData: String, manager: ProtocolManager): ProtocolBase {
        if (ProtocolV2Handler.isSupported(protocolData)) {
            KKDebug.debug("KKProtocol", "Executing protocol with V2.")
            return ProtocolV2Handler(manager)
        }

        KKDebug.debug("KKProtocol", "Executing protocol with V1.")
        return Protocol(manager)
    }

}
