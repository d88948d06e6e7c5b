package com.brivalor.domain.datasource.local

import com.brivalor.service.preferences.CachePreferences

/**
 * The For You data kept on the device. No caller reads it yet.
 */
class PlayNowLocalDataSource(
    private val cachePreferences: CachePreferences,
    private val localControllerProvider: LocalControllerProvider
)
