/*
 * Stores one CardContent as JSON in the advertisement preferences and reads it back. Both methods
 * do their work when they are called, not when the returned flow is collected.
 */
package com.brivalor.domain.datasource.local

import com.google.gson.Gson
import com.brivalor.service.preferences.AdvertisementPreferences
import com.brivalor.service.preferences.PreferenceManager2
import app.config.CardContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PreferenceLocalDataSource {

    private val preferences: AdvertisementPreferences
        get() = PreferenceManager2.getAdvertisementPreferences()

    fun observeGroupInfo(): Flow<CardContent> {
        // The stored JSON is parsed again on every call, and the single result is wrapped in a
        // one-value flow.
        val cardContent = Gson().fromJson(preferences.fallbackInfo, CardContent::class.java)
        return flowOf(cardContent)
    }

    fun saveGroupInfo(cardContent: CardContent?): Flow<Unit> {
        cardContent?.let {
            preferences.setFallbackInfo(Gson().toJson(it))
        } ?: run {
            preferences.setFallbackInfo("")
        }
        // A null input has already stored an empty string above. The returned flow completes
        // without emitting any value.
        return flowOf()
    }
}
