/*
 * Registers Koin singletons for server configuration, endpoint access, login and playback control,
 * logging, HTTP service creation and JSON parsing. Each get() resolves its argument by type from
 * the started Koin graph, so ServiceFactory needs the other bindings, here or elsewhere, before
 * its first use.
 */
package com.brivalor.module

import com.google.gson.GsonBuilder
import com.brivalor.api.base.EndpointApi
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.api.base.ServerConfig
import com.brivalor.api.base.cipher.CipherProvider
import com.brivalor.repository.remote.util.ServiceFactory
import com.brivalor.service.controller.DeviceParamProvider
import com.brivalor.service.controller.LoginControllerImpl
import com.brivalor.service.controller.PlaybackService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import logs.DefaultLogger
import okhttplogging.Logger2
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

@ExperimentalCoroutinesApi
val apiModule = module {
    single<ServerConfig> { DeviceParamProvider(androidContext()) }
    single<EndpointApi> { CipherProvider() }
    // bind also exposes this single instance as LoginStatusProvider, so both types share one
    // object.
    single<PlaybackService> { LoginControllerImpl(userInfo = get(), playbackController = get()) } bind LoginStatusProvider::class
    single<Logger2> { DefaultLogger() }
    single {
        ServiceFactory(
            systemAttributeHandler = get(),
            cipherProvider = get(),
            loginStatusProvider = get(),
            logger = get(),
        )
    }
    single { GsonBuilder().create() }
}
