package com.brivalor.repository.remote.util

import com.brivalor.api.implementation.login.model.EnvironmentConfig

/**
 * The address of one of the API's services, as the login result names it (empty before any), with
 * the brivalor.api.url setting applied.
 */
object ApiUrlProvider {
    fun urlFor(type: ApiService): String = EnvironmentConfig.localUrl(LoginHeaderStore.getUrl(type) ?: "")
}
