/*
 * Starts an authorization or login flow chosen by the id. The two sign-up ids differ only in the
 * callback string passed on.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.util.protocol.ProtocolManager

class KkidProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        // Ids other than the three listed here do nothing.
        when (protocolInfo.id) {
            "signup_visitor" -> {
                // A missing "state" parameter becomes "". A value that is not a String fails the
                // cast.
                val state = protocolInfo.params["state"] as String? ?: ""
                KKDebug.debug("KKID Sign Up by Visitor= ($state)")
                protocolManager.startKkidAuthorization(state, "callback://kkid/start_authorization_visitor")
            }

            "signup" -> {
                val state = protocolInfo.params["state"] as String? ?: ""
                KKDebug.debug("KKID Sign Up = ($state)")
                protocolManager.startKkidAuthorization(state, "callback://kkid/start_authorization")
            }

            "login" -> {
                // The "code" parameter goes first and "state" second into the login call. A
                // missing value becomes "".
                val magic = protocolInfo.params["code"] as String? ?: ""
                val state = protocolInfo.params["state"] as String? ?: ""
                KKDebug.debug("KKID Login = ($state)")
                protocolManager.startKkidLogin(magic, state)
            }
            else -> {}
        }
    }
}
