/*
 * Wraps an ApiExecutor and pushes configuration into the static state held by ApiRequest.
 * Construction registers the server config and endpoint provider, records this instance as
 * ApiRequest's facade, and sets the logger. Requests, cancellation by tag and the Glide loader
 * factories go straight to the executor, while deviceId and logger are read back from ApiRequest.
 * Session and login updates are written both to ApiRequest and to the request-header stores.
 * Because that state is global, constructing another ApiClient or calling setHandler replaces what
 * earlier calls registered.
 */
package com.brivalor.api.base

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.brivalor.api.implementation.login.model.EnvironmentConfig
import com.brivalor.repository.remote.util.LoginHeaderStore
import com.brivalor.repository.remote.util.RequestHeaders
import com.brivalor.service.controller.LibraryManager
import com.brivalor.service.image.CacheTreat
import app.api.ApiCallbacks
import executor.ApiExecutor
import okhttplogging.Logger2 as Logger
import java.io.InputStream

/**
 * Only executor is kept as a property; handler, cipherProvider and logger are used once in init
 * and not stored.
 */
class ApiClient(val executor: ApiExecutor, handler: ServerConfig, cipherProvider: EndpointApi, logger: Logger) {

    fun cancelAll(tag: Any?) {
        executor.cancelAll(tag)
    }

    fun createCacheLoader(): ModelLoaderFactory<CacheTreat, InputStream> = executor.createCacheLoaderFactory()

    fun createUrlLoader(): ModelLoaderFactory<GlideUrl, InputStream> = executor.createUrlLoaderFactory()

    val deviceId: String?
        get() = ApiRequest.deviceId

    val logger: Logger?
        get() = ApiRequest.logger

    fun setLogger(logger: Logger) {
        ApiRequest.setLogger(logger)
    }

    fun setController(controller: LibraryManager) {
        ApiRequest.setController(controller)
    }

    /**
     * Runs after the property initializers, and the config must be in ApiRequest before the facade
     * and logger are set on it.
     */
    init {
        ApiRequest.init(handler, cipherProvider)
        ApiRequest.setApiFacade(this)
        setLogger(logger)
    }

    fun execute(api: ApiCallbacks<*>, tag: Any) {
        executor.execute(api, tag)
    }

    /**
     * The same provider, or null, goes to both ApiRequest and RequestHeaders, so request building
     * and headers use one session source.
     */
    fun setUserInfo(loginStatusProvider: LoginStatusProvider?) {
        ApiRequest.setSessionProvider(loginStatusProvider)
        RequestHeaders.setSession(loginStatusProvider)
    }

    fun setLoginResult(environment: EnvironmentConfig?) {
        ApiRequest.setEnvironment(environment)
        // The login environment is stored for ApiRequest and also copied into the login headers.
        LoginHeaderStore.updateFromLogin(environment)
    }

    fun setHandler(
        handler: ServerConfig?,
        cipherProvider: EndpointApi?
    ) {
        // Calls the same init used at construction, replacing the earlier config, and accepts
        // nulls here.
        ApiRequest.init(handler, cipherProvider)
    }

}
