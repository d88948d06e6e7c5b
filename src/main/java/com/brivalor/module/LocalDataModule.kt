/*
 * Registers the app's preference stores and its Room database in a Koin module so they can be
 * injected by type. Every preference binding calls a PreferenceManager2 getter. The type
 * parameter, not the getter's name, is the lookup key.
 */
package com.brivalor.module

import com.brivalor.service.db.KKRoomDb
import com.brivalor.service.preferences.AppPreferences
import com.brivalor.service.preferences.AuLoginPreferences
import com.brivalor.service.preferences.CachePreferences
import com.brivalor.service.preferences.LicensePreferences
import com.brivalor.service.preferences.LoginPreferences
import com.brivalor.service.preferences.PlayStatsPreferences
import com.brivalor.service.preferences.PlayerPreferences
import com.brivalor.service.preferences.PodcastPreferences
import com.brivalor.service.preferences.PopUpMomentPreference
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.preferences.SystemPreferences
import com.brivalor.service.preferences.TrackListOrderPreferences
import com.brivalor.service.preferences.TutorialPreferences
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.preferences.UserPreferences2
import com.brivalor.service.preferences.UserPreferences3
import org.koin.dsl.module

/**
 * Koin resolves each definition lazily, on the first request for its type, not when the module
 * loads.
 */
val localDataModule = module {
    // As a factory, this runs PreferenceManager2.getUserPreferences() on every injection, so
    // callers get whatever the getter returns at that moment. The singles below keep their first
    // result for the container's lifetime.
    factory<UserPreferences> { PreferenceManager2.getUserPreferences() }
    single<SystemPreferences> { PreferenceManager2.getAppPreferences() }
    single<LoginPreferences> { PreferenceManager2.getLoginPreferences() }
    single<AuLoginPreferences> { PreferenceManager2.getDeviceStore() }
    single<LicensePreferences> { PreferenceManager2.getLicensePreferences() }
    single<PlayStatsPreferences> { PreferenceManager2.getPlayStatsPreferences() }
    single<PlayerPreferences> { PreferenceManager2.getPlayerPreferences() }
    single<PodcastPreferences> { PreferenceManager2.getPodcastPreferences() }
    single<PopUpMomentPreference> { PreferenceManager2.getPopUpMomentPreference() }
    single<UserPreferences2> { PreferenceManager2.getUserPreferences2() }
    single<AppPreferences> { PreferenceManager2.getGlobalSettings() }
    single<TrackListOrderPreferences> { PreferenceManager2.getTrackListOrderPreferences() }
    single<TutorialPreferences> { PreferenceManager2.getUserScopedStoreS() }
    single<UserPreferences3> { PreferenceManager2.getUserPreferences3() }
    single<CachePreferences> { PreferenceManager2.getCachePreferences() }

    // KKRoomDb is a Kotlin object, so this binding always hands out that one instance.
    single<KKRoomDb> { KKRoomDb }
}
