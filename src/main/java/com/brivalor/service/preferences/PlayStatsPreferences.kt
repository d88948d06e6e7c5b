/*
 * Stores per-user play counters and a show-Google-Play flag in a file named from the user key.
 * forUser caches a single instance and replaces it whenever isNewFileName reports true for the
 * requested name, so only the most recently requested user's object is held.
 */
package com.brivalor.service.preferences

import android.content.Context

class PlayStatsPreferences(
    context: Context,
    fileName: String
) : BasePreferences(
    context = context,
    preferenceFileName = fileName
) {
    companion object {
        private const val playTimesKey = "play_times"
        private const val followLiveCountKey = "follow_live_count"
        private const val addPlaylistCollectionCountKey = "add_playlist_collection_count"
        private const val showGooglePlayKey = "show_google_play"
        private var instance: PlayStatsPreferences? = null

        fun forUser(context: Context, userKey: String): PlayStatsPreferences {
            // For userKey "u1" the file is "play_times_prefs_u1".
            val prefFileName = "play_times_prefs_$userKey"
            if (instance == null || instance?.isNewFileName(prefFileName) == true) {
                instance = PlayStatsPreferences(context, prefFileName)
            }
            return instance!!
        }
    }

    fun getPlayTimes(): Int = preferences.getInt(playTimesKey, 0)
    fun getAddPlaylistCollectionCount(): Int = preferences.getInt(addPlaylistCollectionCountKey, 0)
    /**
     * Defaults to true, so a fresh file reports true until disableShowGooglePlay is called.
     */
    fun isShowGooglePlay() = preferences.getBoolean(showGooglePlayKey, true)
    fun setPlayTimes(playTimes: Int) = preferences.edit().putInt(playTimesKey, playTimes).apply()
    fun setAddPlaylistCollectionCount(count: Int) = preferences.edit().putInt(addPlaylistCollectionCountKey, count).apply()
    fun disableShowGooglePlay() = preferences.edit().putBoolean(showGooglePlayKey, false).apply()
    fun enableShowGooglePlay() = preferences.edit().putBoolean(showGooglePlayKey, true).apply()

    /**
     * Writes the counters to disk now rather than in the background.
     */
    fun save() = preferences.edit().commit()
}
