/*
 * Keeps per-user podcast flags and a followed-podcast count in "pref_podcast_" plus the user key.
 * forUser builds or reuses the one cached instance inside synchronized(this) on the companion, and
 * the field is marked @Volatile. The cached instance is replaced when isNewFileName reports true.
 * The private constructor leaves forUser as the only way to create one.
 */
package com.brivalor.service.preferences

import android.content.Context

class PodcastPreferences private constructor(
    context: Context,
    preferenceFileName: String,
) : BasePreferences(context, preferenceFileName) {
    companion object {
        private const val followedPodcastKey = "key_followed_podcast"
        private const val isShowPurchaseKey = "key_is_show_purchase"
        private const val isShowPodcastKey = "key_is_show_podcast"
        @Volatile
        private var instance: PodcastPreferences? = null

        @JvmStatic
        fun forUser(context: Context, userKey: String): PodcastPreferences {
            val prefFileName = "pref_podcast_$userKey"
            return synchronized(this) {
                if (instance == null || instance?.isNewFileName(prefFileName) == true) {
                    PodcastPreferences(context, prefFileName).also { instance = it }
                } else {
                    // Returns the cached instance; the elvis only builds a new one if the field
                    // reads null here.
                    instance ?: PodcastPreferences(context, prefFileName).also { instance = it }
                }
            }
        }
    }

    fun getFollowedPodcast(): Int = preferences.getInt(followedPodcastKey, 0)
    fun isShowPurchase(): Boolean = preferences.getBoolean(isShowPurchaseKey, false)
    fun isShowPodcast(): Boolean = preferences.getBoolean(isShowPodcastKey, false)
    fun setFollowedPodcast(value: Int) = preferences.edit().putInt(followedPodcastKey, value).apply()
    fun setShowPurchase(value: Boolean) = preferences.edit().putBoolean(isShowPurchaseKey, value).apply()
    fun setShowPodcast(value: Boolean) = preferences.edit().putBoolean(isShowPodcastKey, value).apply()
}
