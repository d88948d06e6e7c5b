/*
 * Runs two device-authorization requests, tracking at most one call of each kind, and forwards
 * their results to a single registered listener. Starting either request cancels the earlier one
 * of the same kind, and cancel stops both.
 */
package auth.device

import app.audio2.ApiKeys
import com.brivalor.api.implementation.oauth2.DeviceCodeApi
import com.brivalor.api.implementation.oauth2.DeviceTokenApi
import com.brivalor.api.implementation.oauth2.OAuth2TokenApiBase

class DeviceAuthManager {

    private var deviceCodeRequest: DeviceTokenApi? = null
    private var tokenRequest: DeviceCodeApi? = null
    private var listener: Listener? = null

    /**
     * Stored requests are not cleared afterwards, so a later cancel call reaches them again.
     */
    fun cancel() {
        deviceCodeRequest?.cancel()
        tokenRequest?.cancel()
    }

    fun requestDeviceCode(deviceCode: String) {
        deviceCodeRequest?.cancel()
        // The listener is read when a callback fires, so a listener set after start still receives
        // the result. With no listener set, the result is dropped.
        deviceCodeRequest = DeviceTokenApi()
            .withClientId(ApiKeys.SandboxKeys.getSeptenaryKey())
            .withClientSecret(ApiKeys.ProductionKeys.getSeptenaryKey())
            .withDeviceCode(deviceCode)
            .setSuccessListener { listener?.onDeviceCodeReceived(it) }
            .setErrorListener { _, _ -> listener?.onDeviceCodeFailed(deviceCode) }
            .start()
    }

    fun requestToken() {
        tokenRequest?.cancel()
        tokenRequest = DeviceCodeApi()
            .withClientId(ApiKeys.SandboxKeys.getSeptenaryKey())
            .setSuccessListener { listener?.onTokenReceived(it) }
            .setErrorListener { _, _ -> listener?.onTokenFailed() }
            .start()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {

        fun onDeviceCodeReceived(tokenResponse: OAuth2TokenApiBase.TokenResponse)

        fun onDeviceCodeFailed(deviceCode: String)

        fun onTokenReceived(result: DeviceCodeApi.ApiResult)

        fun onTokenFailed()
    }
}
