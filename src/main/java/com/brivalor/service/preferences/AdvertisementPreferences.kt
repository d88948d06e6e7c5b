/*
 * Stores advertisement settings and debug switches for one user in a private SharedPreferences
 * file whose name comes from the user key. Each property reads its key again on every access, so a
 * value written through the matching setter is seen at once. The setters use apply, which updates
 * the in-memory values immediately and writes to disk in the background. The companion keeps one
 * shared instance and replaces it when a different user key is requested.
 */
package com.brivalor.service.preferences

import android.content.Context

class AdvertisementPreferences(context: Context, preferenceFileName: String) : BasePreferences(context, preferenceFileName) {
    val isMockAdServiceDown: Boolean
        get() = getPreferences().getBoolean(keyMockAdServiceDown, false)

    val isSkipSupportVersionCheck: Boolean
        get() = getPreferences().getBoolean(keySkipSupportVersionCheck, false)

    val isSkipSendLabel: Boolean
        get() = getPreferences().getBoolean(keySkipSendLabel, false)

    /**
     * Empty string when the key is absent; the elvis also covers a null return from getString.
     */
    val fallbackInfo: String
        get() = getPreferences().getString(keyFallbackInfo, "") ?: ""

    /**
     * Returns -1 when no version has been stored, so callers can tell an unset value from any real
     * version number.
     */
    val minimumSupportVersion: Int
        get() = getPreferences().getInt(keyMinimumSupportVersion, -1)

    val supportName: String
        get() = getPreferences().getString(keySupportName, "") ?: ""

    val videoAdsOrientation: String
        get() = getPreferences().getString(keyVideoAdsOrientation, "") ?: ""

    val isUseTestPosId: Boolean
        get() = getPreferences().getBoolean(keyUseTestPosId, false)

    /**
     * The sponsor rule reminder shows until the user asks not to be reminded again.
     */
    fun isSponsorRuleReminderEnabled(): Boolean = getPreferences().getBoolean(keySponsorRuleReminder, true)

    fun setSponsorRuleReminderEnabled(value: Boolean) {
        getPreferences().edit().putBoolean(keySponsorRuleReminder, value).apply()
    }

    fun setMockAdServiceDown(value: Boolean) {
        getPreferences().edit().putBoolean(keyMockAdServiceDown, value).apply()
    }

    fun setSkipSupportVersionCheck(value: Boolean) {
        getPreferences().edit().putBoolean(keySkipSupportVersionCheck, value).apply()
    }

    fun setSkipSendLabel(value: Boolean) {
        getPreferences().edit().putBoolean(keySkipSendLabel, value).apply()
    }

    fun setUseTestPosId(value: Boolean) {
        getPreferences().edit().putBoolean(keyUseTestPosId, value).apply()
    }

    fun setFallbackInfo(value: String) {
        getPreferences().edit().putString(keyFallbackInfo, value).apply()
    }

    fun setMinimumSupportVersion(value: Int) {
        getPreferences().edit().putInt(keyMinimumSupportVersion, value).apply()
    }

    fun setSupportName(value: String) {
        getPreferences().edit().putString(keySupportName, value).apply()
    }

    fun setVideoAdsOrientation(value: String) {
        getPreferences().edit().putString(keyVideoAdsOrientation, value).apply()
    }

    companion object {
        private val keyUseTestPosId = "key_is_advertisement_use_test_pos_id"
        private val keySupportName = "key_is_advertisement_support_name"
        private val keyMinimumSupportVersion = "key_is_advertisement_minimum_support_version"
        private val keyFallbackInfo = "key_is_advertisement_fallback_info"
        private val keyVideoAdsOrientation = "key_is_advertisement_video_ads_orientation"
        private val keySkipSendLabel = "key_is_debug_skip_send_label"
        private val keySkipSupportVersionCheck = "key_is_debug_skip_support_version_check"
        private val keyMockAdServiceDown = "key_is_debug_mock_ad_service_down"
        private val keySponsorRuleReminder = "key_is_sponsor_rule_reminder_enabled"

        private var instance: AdvertisementPreferences? = null

        /**
         * Reuses the cached instance only while its file name matches. For example, forUser(ctx,
         * "42") twice returns the same object for "pref_advertisement_42", and a later call with
         * "43" replaces it, so earlier holders keep the previous user's object.
         */
        fun forUser(context: Context, userKey: String): AdvertisementPreferences {
            val fileName = "pref_advertisement_$userKey"
            // The != false test also counts a null result as a new file, which only happens when
            // instance is null.
            if (instance == null || instance?.isNewFileName(fileName) != false) {
                instance = AdvertisementPreferences(context, fileName)
            }
            return instance!!
        }
    }
}
