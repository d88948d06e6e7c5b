/*
 * Registers the local data sources as Koin singletons, each created once and then shared, and
 * exposes them through a getter.
 */
package com.brivalor.module

import com.brivalor.domain.datasource.local.DebugLogLocalDataSource
import com.brivalor.domain.datasource.local.LocalControllerProvider
import com.brivalor.domain.datasource.local.MemberNoHolder
import com.brivalor.domain.datasource.local.PlayNowLocalDataSource
import com.brivalor.domain.datasource.local.PreferenceLocalDataSource
import com.brivalor.service.preferences.CachePreferences
import org.koin.core.module.Module
import org.koin.dsl.module

private val localDataSourceModule = module {
  // Dependencies resolve when this instance is first created, so LocalControllerProvider declared
  // below is still found; CachePreferences is not declared here, so resolution fails unless
  // another loaded module provides it.
  single<PlayNowLocalDataSource> { PlayNowLocalDataSource(get<CachePreferences>(), get<LocalControllerProvider>()) }
  single<PreferenceLocalDataSource> { PreferenceLocalDataSource() }
  single<MemberNoHolder> { MemberNoHolder() }
  single<DebugLogLocalDataSource> { DebugLogLocalDataSource() }
  single<LocalControllerProvider> { LocalControllerProvider() }
}

fun getLocalDataSourceModule(): Module = localDataSourceModule
