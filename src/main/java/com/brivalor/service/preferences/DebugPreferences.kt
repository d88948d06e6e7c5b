package com.brivalor.service.preferences

import android.content.Context
import com.brivalor.ui.KKApp

/**
 * Backed by the "pref_tools" file. Each AppPreferences property is stored under a key with a
 * different name; for example, isFirstRun reads key_ignore_backup_iab_receipt.
 */
class DebugPreferences(context: Context) : BasePreferences(context, "pref_tools"), AppPreferences {
    companion object {
        private var instance: DebugPreferences? = null

        /**
         * Outside debug mode this returns a new no-op object on every call and never creates the
         * shared instance. In debug mode the first context passed in is kept.
         */
        fun getInstance(context: Context): AppPreferences {
            if (!KKApp.debugMode) {
                return NoOpDebugPreferences()
            }

            if (instance == null) {
                instance = DebugPreferences(context)
            }

            return instance!!
        }

        /**
         * Setters discard their values. Getters return the same defaults as the stored version,
         * except accessToken, which is "" here rather than defaultVisitorSeries.
         */
        private class NoOpDebugPreferences : AppPreferences {
            override fun clearAll() {
                // no-op
            }

            override var isFirstRun: Boolean
                get() = false
                set(value) {
                    // no-op
                }
            override var isLoggedIn: Boolean
                get() = false
                set(value) {
                    // no-op
                }
            override var accessToken: String
                get() = ""
                set(value) {
                    // no-op
                }
            override var refreshToken: String
                get() = ""
                set(value) {
                    // no-op
                }
            override var isAutoPlayEnabled: Boolean
                get() = true
                set(value) {
                    // no-op
                }
            override var isSmartLockEnabled: Boolean
                get() = true
                set(value) {
                    // no-op
                }
            override var isLyricsEnabled: Boolean
                get() = true
                set(value) {
                    // no-op
                }
            override var isEqualizerEnabled: Boolean
                get() = false
                set(value) {
                    // no-op
                }
            override var isNotificationEnabled: Boolean
                get() = false
                set(value) {
                    // no-op
                }
            override var isDownloadOverWifiOnly: Boolean
                get() = false
                set(value) {
                    // no-op
                }
        }

        private const val keyMonkeyTest = "key_monkey_test"
        private const val keyAutoTest = "key_auto_test"
        private const val keyVisitor = "key_visitor"
        private const val keyVisitorSeries = "key_visitor_series"
        private const val keyIgnoreBackupIabReceipt = "key_ignore_backup_iab_receipt"
        private const val keyReminderUrlType = "key_reminder_url_type"
        private const val keyEnableOauthTestRefreshEnv = "key_enable_oauth_test_refresh_env"
        private const val keyMylibPodcastItem = "key_mylib_podcast_item"
        private const val keyMylibRecommendationItem = "key_mylib_recommendation_item"
        private const val keyMylibBadgesItem = "key_mylib_badges_item"
        const val defaultVisitorSeries = "Android_Visitor"
    }

    override var isFirstRun: Boolean
        get() = preferences.getBoolean(keyIgnoreBackupIabReceipt, false)
        set(ignoreBackupIabReceipt) = preferences.edit().putBoolean(keyIgnoreBackupIabReceipt, ignoreBackupIabReceipt).apply()

    override var isLoggedIn: Boolean
        get() = preferences.getBoolean(keyVisitor, false)
        set(isVisitor) = preferences.edit().putBoolean(keyVisitor, isVisitor).apply()

    /**
     * Falls back to defaultVisitorSeries only when the key is absent. A stored "" is returned as
     * "".
     */
    override var accessToken: String
        get() = preferences.getString(keyVisitorSeries, null) ?: defaultVisitorSeries
        set(visitorSeries) = preferences.edit().putString(keyVisitorSeries, visitorSeries).apply()

    override var refreshToken: String
        get() = preferences.getString(keyReminderUrlType, "") ?: ""
        set(reminderUrlType) = preferences.edit().putString(keyReminderUrlType, reminderUrlType).apply()

    override var isAutoPlayEnabled: Boolean
        get() = preferences.getBoolean(keyMylibRecommendationItem, true)
        set(isAutoPlayService) = preferences.edit().putBoolean(keyMylibRecommendationItem, isAutoPlayService).apply()

    override var isSmartLockEnabled: Boolean
        get() = preferences.getBoolean(keyMylibBadgesItem, true)
        set(isSmartLockService) = preferences.edit().putBoolean(keyMylibBadgesItem, isSmartLockService).apply()

    override var isLyricsEnabled: Boolean
        get() = preferences.getBoolean(keyMylibPodcastItem, true)
        set(isLyricService) = preferences.edit().putBoolean(keyMylibPodcastItem, isLyricService).apply()

    override var isEqualizerEnabled: Boolean
        get() = preferences.getBoolean(keyMonkeyTest, false)
        set(needDummyPlayer) = preferences.edit().putBoolean(keyMonkeyTest, needDummyPlayer).apply()

    override var isNotificationEnabled: Boolean
        get() = preferences.getBoolean(keyEnableOauthTestRefreshEnv, false)
        set(isEnabled) = preferences.edit().putBoolean(keyEnableOauthTestRefreshEnv, isEnabled).apply()

    override var isDownloadOverWifiOnly: Boolean
        get() = preferences.getBoolean(keyAutoTest, false)
        set(isOnlyWifi) = preferences.edit().putBoolean(keyAutoTest, isOnlyWifi).apply()

    /**
     * Resets six properties only; isFirstRun, isEqualizerEnabled, isNotificationEnabled and
     * refreshToken keep their values. accessToken is stored as "", so it then reads "" rather than
     * defaultVisitorSeries.
     */
    override fun clearAll() {
        isDownloadOverWifiOnly = false
        isLoggedIn = false
        isLyricsEnabled = true
        isAutoPlayEnabled = true
        isSmartLockEnabled = true
        accessToken = ""
    }
}
