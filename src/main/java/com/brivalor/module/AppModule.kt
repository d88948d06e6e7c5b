/*
 * Declares Koin singletons for the ad fragment host and the advanced settings provider, with every
 * constructor argument resolved by type from the graph.
 */
package com.brivalor.module

import app.ads.AdFragmentHost
import app.settings.items.AdvancedSettingsProvider
import com.brivalor.advertisement.manager.AdvertisementManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {
    single<AdFragmentHost> { AdvertisementManager(get(), get()) }
    single<AdvancedSettingsProvider> {
        AdvancedSettingsProvider(
            androidContext(),
            settingsPrefs = get(),
            user = get(),
            networkProtocolUtils = get(),
            loginController = get(),
        )
    }
}

/**
 * Java callers see this getter as appModuleOf().
 */
@JvmName("appModuleOf")
fun getAppModule() = appModule
