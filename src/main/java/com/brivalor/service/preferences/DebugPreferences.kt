/*
 * Stores debug and test switches in the pref_tools preferences and exposes them through the
 * AppPreferences interface, where each interface method reads or writes one of these switch keys
 * rather than a key matching its own name. Callers get an AppPreferences from getInstance, which
 * outside debug mode hands back a fresh object with fixed answers. getTestSettings returns the
 * stored DebugPreferences in any mode, so its variant setters can write the switch keys directly.
 * Several variant setters share keys with AppPreferences setters, so each path sees values written
 * by the other. Writes use apply, so they show in memory at once and reach disk in the background.
 */
package com.brivalor.service.preferences

import android.content.Context
import com.brivalor.ui.KKApp

class DebugPreferences(context: Context) : BasePreferences(context, "pref_tools"), AppPreferences {
    companion object {
        /**
         * Cached instance and the application context it was built for; getTestSettings replaces
         * both together.
         */
        private var instance: DebugPreferences? = null

        private var instanceContext: Context? = null

        /**
         * Outside debug mode this returns a new no-op object on every call and never creates the
         * shared instance. In debug mode one instance per application is kept.
         */
        fun getInstance(context: Context): AppPreferences {
            if (!KKApp.debugMode) {
                return NoOpDebugPreferences()
            }
            return getTestSettings(context)
        }

        /**
         * The stored instance whatever the build (the launcher's test extras set its variants),
         * one per application.
         */
        fun getTestSettings(context: Context): DebugPreferences {
            // The check compares identity with the application context, so activity and service
            // contexts of one app share an instance, while a different application context
            // rebuilds it.
            if (instance == null || instanceContext !== context.applicationContext) {
                instance = DebugPreferences(context)
                instanceContext = context.applicationContext
            }
            return instance!!
        }

        /**
         * These answers match the defaults DebugPreferences returns for unset keys, except
         * getAccessToken, which gives an empty string where DebugPreferences gives
         * defaultVisitorSeries. The setters drop their value, so a read after a write still
         * returns the fixed answer.
         */
        private class NoOpDebugPreferences : AppPreferences {
            override fun clearAll() {
                // no-op
            }

            override fun isFirstRun(): Boolean = false

            override fun setFirstRun(value: Boolean) {
                // no-op
            }
            override fun isLoggedIn(): Boolean = false

            override fun setLoggedIn(value: Boolean) {
                // no-op
            }
            override fun getAccessToken(): String = ""

            override fun setAccessToken(value: String) {
                // no-op
            }
            override fun getRefreshToken(): String = ""

            override fun setRefreshToken(value: String) {
                // no-op
            }
            override fun isAutoPlayEnabled(): Boolean = true

            override fun setAutoPlayEnabled(value: Boolean) {
                // no-op
            }
            override fun isSmartLockEnabled(): Boolean = true

            override fun setSmartLockEnabled(value: Boolean) {
                // no-op
            }
            override fun isLyricsEnabled(): Boolean = true

            override fun setLyricsEnabled(value: Boolean) {
                // no-op
            }
            override fun isEqualizerEnabled(): Boolean = false

            override fun setEqualizerEnabled(value: Boolean) {
                // no-op
            }
            override fun isNotificationEnabled(): Boolean = false

            override fun setNotificationEnabled(value: Boolean) {
                // no-op
            }
            override fun isDownloadOverWifiOnly(): Boolean = false

            override fun setDownloadOverWifiOnly(value: Boolean) {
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
        /**
         * getAccessToken returns this when keyVisitorSeries is absent; unlike the keys above it is
         * visible outside the class.
         */
        const val defaultVisitorSeries = "Android_Visitor"
    }

    /**
     * isFirstRun and setFirstRun read and write the ignore-backup-receipt flag, which defaults to
     * false.
     */
    override fun isFirstRun(): Boolean = preferences.getBoolean(keyIgnoreBackupIabReceipt, false)

    override fun setFirstRun(ignoreBackupIabReceipt: Boolean) = preferences.edit().putBoolean(keyIgnoreBackupIabReceipt, ignoreBackupIabReceipt).apply()

    /**
     * Shares keyVisitor with setVisitorVariantEnabled, so either setter changes what this returns.
     */
    override fun isLoggedIn(): Boolean = preferences.getBoolean(keyVisitor, false)

    override fun setLoggedIn(isVisitor: Boolean) = preferences.edit().putBoolean(keyVisitor, isVisitor).apply()

    /**
     * The fallback applies only when the key is absent; a stored empty string, such as the one
     * clearAll writes, comes back as empty.
     */
    override fun getAccessToken(): String = preferences.getString(keyVisitorSeries, null) ?: defaultVisitorSeries

    override fun setAccessToken(visitorSeries: String) = preferences.edit().putString(keyVisitorSeries, visitorSeries).apply()

    override fun getRefreshToken(): String = preferences.getString(keyReminderUrlType, "") ?: ""

    override fun setRefreshToken(reminderUrlType: String) = preferences.edit().putString(keyReminderUrlType, reminderUrlType).apply()

    /**
     * This flag and the two after it use the mylib item keys and read true when unset.
     */
    override fun isAutoPlayEnabled(): Boolean = preferences.getBoolean(keyMylibRecommendationItem, true)

    override fun setAutoPlayEnabled(isAutoPlayService: Boolean) = preferences.edit().putBoolean(keyMylibRecommendationItem, isAutoPlayService).apply()

    override fun isSmartLockEnabled(): Boolean = preferences.getBoolean(keyMylibBadgesItem, true)

    override fun setSmartLockEnabled(isSmartLockService: Boolean) = preferences.edit().putBoolean(keyMylibBadgesItem, isSmartLockService).apply()

    override fun isLyricsEnabled(): Boolean = preferences.getBoolean(keyMylibPodcastItem, true)

    override fun setLyricsEnabled(isLyricService: Boolean) = preferences.edit().putBoolean(keyMylibPodcastItem, isLyricService).apply()

    /**
     * Shares keyMonkeyTest with setMonkeyTestVariant.
     */
    override fun isEqualizerEnabled(): Boolean = preferences.getBoolean(keyMonkeyTest, false)

    override fun setEqualizerEnabled(needDummyPlayer: Boolean) = preferences.edit().putBoolean(keyMonkeyTest, needDummyPlayer).apply()

    override fun isNotificationEnabled(): Boolean = preferences.getBoolean(keyEnableOauthTestRefreshEnv, false)

    override fun setNotificationEnabled(isEnabled: Boolean) = preferences.edit().putBoolean(keyEnableOauthTestRefreshEnv, isEnabled).apply()

    /**
     * Shares keyAutoTest with setAutoTestVariant.
     */
    override fun isDownloadOverWifiOnly(): Boolean = preferences.getBoolean(keyAutoTest, false)

    override fun setDownloadOverWifiOnly(isOnlyWifi: Boolean) = preferences.edit().putBoolean(keyAutoTest, isOnlyWifi).apply()

    fun setVisitorVariantEnabled(enabled: Boolean) = preferences.edit().putBoolean(keyVisitor, enabled).apply()

    /**
     * Passing null to putString removes the key, after which getAccessToken returns
     * defaultVisitorSeries again.
     */
    fun setVisitorVariant(series: String?) = preferences.edit().putString(keyVisitorSeries, series).apply()

    fun setAutoTestVariant(enabled: Boolean) = preferences.edit().putBoolean(keyAutoTest, enabled).apply()

    fun setMonkeyTestVariant(enabled: Boolean) = preferences.edit().putBoolean(keyMonkeyTest, enabled).apply()

    /**
     * Resets six keys: auto test and visitor to false, the three mylib item flags to true, and
     * visitor series to an empty string. The ignore-backup-receipt, monkey test and oauth test
     * refresh keys keep their values. Each call is its own apply.
     */
    override fun clearAll() {
        setDownloadOverWifiOnly(false)
        setLoggedIn(false)
        setLyricsEnabled(true)
        setAutoPlayEnabled(true)
        setSmartLockEnabled(true)
        setAccessToken("")
    }
}
