/*
 * Exchanges a device code for tokens through the shared token endpoint, using the device-code
 * grant type.
 */
package com.brivalor.api.implementation.oauth2

class DeviceTokenApi : OAuth2TokenApiBase<DeviceTokenApi>() {

    private var deviceCode: String = ""

    fun withDeviceCode(deviceCode: String): DeviceTokenApi {
        this.deviceCode = deviceCode

        return this
    }

    override fun addParams(parameterMap: MutableMap<String, String>) {
        parameterMap["client_id"] = clientId
        parameterMap["client_secret"] = clientSecret
        parameterMap["grant_type"] = GrantTypes.GRANT_TYPE_DEVICE_CODE
        // The device code goes under the key code and stays empty until withDeviceCode is called.
        parameterMap["code"] = deviceCode
    }
}
