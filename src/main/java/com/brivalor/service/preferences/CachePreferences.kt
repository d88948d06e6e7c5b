/*
 * Keeps per-user cache timestamps and a top artists string in a private file named from the user
 * key. It uses the same singleton as the other preference classes, replaced when a new user key is
 * requested.
 */
package com.brivalor.service.preferences

import android.content.Context

class CachePreferences (context: Context, fileName: String) : BasePreferences(context, fileName) {
    val collectionRefreshTime: Long
        get() = getPreferences().getLong(keyCollectionRefreshTime, 0)

    /**
     * Pairs the due time (0 when absent) with the stored string (empty when absent).
     */
    val topArtists: Pair<Long, String>
        get() = getPreferences().getLong(keyTopArtistsDue, 0) to (getPreferences().getString(keyTopArtists, "") ?: "")

    fun setCollectionRefreshTime(value: Long) {
        getPreferences().edit().putLong(keyCollectionRefreshTime, value).apply()
    }

    fun setTopArtists(value: Pair<Long, String>) {
        // Both keys go into one editor so they are applied together.
        getPreferences().edit()
                .putLong(keyTopArtistsDue, value.first)
                .putString(keyTopArtists, value.second)
                .apply()
    }

    companion object {
        private val keyTopArtists = "top_artists"
        private val keyTopArtistsDue = "top_artists_due"
        private val keyCollectionRefreshTime = "google_play_collection_data_refresh_time"

        private var instance: CachePreferences? = null

        fun forUser(context: Context, userKey: String): CachePreferences {
            val fileName = "cache_prefs_$userKey"
            if (instance == null || instance?.isNewFileName(fileName) != false) {
                instance = CachePreferences(context, fileName)
            }
            return instance!!
        }
    }
}
