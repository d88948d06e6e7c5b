/*
 * Keeps app-wide system state in the pref_system preferences: first-launch and upgrade flags,
 * feature and test-group switches, the advertising ID, the push token and a JSON-encoded
 * environment configuration. getInstance creates one instance lazily and shares it afterwards.
 * Most getters read one key with a fixed default, and most setters write one key with apply.
 * setGaid and setFcmToken also update a second flag, and the environmentData getter saves a
 * default configuration the first time it finds none. reset clears only the advertising ID, the
 * push token and the au ID login flag.
 */
package com.brivalor.service.preferences

import android.content.Context
import com.google.gson.Gson
import com.brivalor.api.implementation.login.model.EnvironmentConfig

class SystemPreferences(context: Context) : BasePreferences(context, "pref_system") {

    companion object {
        private var instance: SystemPreferences? = null

        /**
         * Only the context from the first call builds the instance; contexts passed on later calls
         * are not used.
         */
        fun getInstance(context: Context): SystemPreferences {
            if (instance == null) {
                instance = SystemPreferences(context)
            }

            return instance!!
        }

        private const val keyFirstLaunch = "key_first_launch"
        private const val keyFirstOpen = "key_first_open"
        private const val keyVersionUpgraded = "key_version_upgraded"
        private const val keyPreloadFreeUsed = "key_preload_free_used"
        private const val keyDvVer = "key_dv_ver"
        private const val keyOpenGoogleAnalytics = "key_open_google_analytics"
        private const val key3GDownloadAlert = "3G_download_alert"
        private const val keySkipEmomeLogin = "skip_emome_login"
        private const val keyDiscoverAlgorithm = "discover_algorithm"
        private const val keyInHttp2TestingGroup = "in_http2_testing_group"
        private const val keyInLogSwitchOfflineGroup = "in_log_switch_offline_group"
        private const val keyAuIdLogin = "key_au_id_login"
        private const val keyHasBrivalorAccountAsAuUser = "key_has_brivalor_account_as_au_user"
        private const val keyCastApplicationId = "cast_application_id"
        private const val keyNeedDownloadAllCovers = "need_download_all_covers"
        private const val keyGaid = "key_gaid"
        private const val keyGaidChanged = "key_gaid_changed"
        private const val keyEnvironmentData = "key_environment_data"
        private const val keyFirebaseToken = "key_firebase_token"
        private const val keyPushTokenDirty = "key_push_token_dirty"
        private const val keyCustomizationAvailable = "key_customization_available"
        private const val keyCustomizationCompleted = "key_customization_completed"
        private const val keySignUpRequested = "key_sign_up_requested"
        private const val keySignUpFinished = "key_sign_up_finished"
    }
    /**
     * isFirstLaunch and isFirstOpen default to true, so they read true until their setters store
     * false.
     */
    val isFirstLaunch: Boolean
        get() = preferences.getBoolean(keyFirstLaunch, true)

    fun setIsFirstLaunch(isFirstLaunch: Boolean) {
        preferences.edit().putBoolean(keyFirstLaunch, isFirstLaunch).apply()
    }

    val isFirstOpen: Boolean
        get() = preferences.getBoolean(keyFirstOpen, true)

    fun setIsFirstOpen(isFirstOpen: Boolean) {
        preferences.edit().putBoolean(keyFirstOpen, isFirstOpen).apply()
    }

    val isVersionUpgraded: Boolean
        get() = preferences.getBoolean(keyVersionUpgraded, false)

    fun setIsVersionUpgraded(isVersionUpgraded: Boolean) {
        preferences.edit().putBoolean(keyVersionUpgraded, isVersionUpgraded).apply()
    }

    val isPreloadFreeUsed: Boolean
        get() = preferences.getBoolean(keyPreloadFreeUsed, false)

    fun setIsPreloadFreeUsed(isPreloadFreeUsed: Boolean) {
        preferences.edit().putBoolean(keyPreloadFreeUsed, isPreloadFreeUsed).apply()
    }

    /**
     * Returns -1 until setDvVer has stored a value.
     */
    val dvVer: Int
        get() = preferences.getInt(keyDvVer, -1)

    fun setDvVer(dvVer: Int) {
        preferences.edit().putInt(keyDvVer, dvVer).apply()
    }

    fun setOpenGoogleAnalytics(openGoogleAnalytics: Boolean) {
        preferences.edit().putBoolean(keyOpenGoogleAnalytics, openGoogleAnalytics).apply()
    }

    val is3GDownloadAlert: Boolean
        get() = preferences.getBoolean(key3GDownloadAlert, false)

    /**
     * enable3GDownloadAlert and enableSkipEmomeLogin only ever write true; this class has no call
     * that sets either flag back to false.
     */
    fun enable3GDownloadAlert() {
        preferences.edit().putBoolean(key3GDownloadAlert, true).apply()
    }

    val isSkipEmomeLogin: Boolean
        get() = preferences.getBoolean(keySkipEmomeLogin, false)

    fun enableSkipEmomeLogin() {
        preferences.edit().putBoolean(keySkipEmomeLogin, true).apply()
    }

    /**
     * Returns the comma-joined text that setDiscoverAlgorithm stored, or an empty string when
     * unset; the text is not split back into a list here.
     */
    fun getDiscoverAlgorithm(): String = preferences.getString(keyDiscoverAlgorithm, "") ?: ""

    fun setDiscoverAlgorithm(algorithm: ArrayList<String>) {
        // For example the list a, b is stored as a,b, and an empty list is stored as an empty
        // string.
        preferences.edit().putString(keyDiscoverAlgorithm, algorithm.joinToString(",")).apply()
    }

    /**
     * Writing null removes the key, so the next read returns the literal default again.
     */
    var castApplicationId: String?
        get() = preferences.getString(keyCastApplicationId, "YOUR_CAST_APP_ID")
        set(castApplicationId) = preferences.edit().putString(keyCastApplicationId, castApplicationId).apply()

    var isBrivalorAccountAsAuUser: Boolean
        get() = preferences.getBoolean(keyHasBrivalorAccountAsAuUser, false)
        set(hasBrivalorAccountAsAuUser) = preferences.edit().putBoolean(keyHasBrivalorAccountAsAuUser, hasBrivalorAccountAsAuUser).apply()

    var isHttp2TestingGroup: Boolean
        get() = preferences.getBoolean(keyInHttp2TestingGroup, false)
        set(inHttp2TestingGroup) = preferences.edit().putBoolean(keyInHttp2TestingGroup, inHttp2TestingGroup).apply()

    fun isAuIdLogin(): Boolean = preferences.getBoolean(keyAuIdLogin, false)

    fun setIsAuIdLogin(isAuIdLogin: Boolean) = preferences.edit().putBoolean(keyAuIdLogin, isAuIdLogin).apply()

    /**
     * Defaults to true, so it reads true until false is stored.
     */
    var isNeedDownloadAllCovers: Boolean
        get() = preferences.getBoolean(keyNeedDownloadAllCovers, true)
        set(needDownloadAllCovers) = preferences.edit().putBoolean(keyNeedDownloadAllCovers, needDownloadAllCovers).apply()

    var isGaidChanged: Boolean
        get() = preferences.getBoolean(keyGaidChanged, false)
        set(isGaidChanged) = preferences.edit().putBoolean(keyGaidChanged, isGaidChanged).apply()

    fun setGaid(gaId: String) {
        // The previous ID must be read before the write below, because the changed flag depends on
        // comparing the two.
        val shouldBeReset = preferences.getString(keyGaid, "") ?: ""

        preferences.edit().putString(keyGaid, gaId).apply()

        // Stored empty then x raises the flag, stored x then x leaves it alone, stored x then y
        // raises it, and stored empty then empty also raises it. This method never lowers the
        // flag; only the isGaidChanged setter can do that.
        if (shouldBeReset.isEmpty() || shouldBeReset != gaId) {
            isGaidChanged = true
        }
    }

    /**
     * The value is stored as JSON text in keyEnvironmentData and decoded with Gson. Malformed text
     * makes fromJson throw instead of falling back to the default.
     */
    var environmentData: EnvironmentConfig
        get() {
            val environmentData = preferences.getString(keyEnvironmentData, "") ?: ""
            if (environmentData.isEmpty()) {
                // Nothing stored yet: persist and return the default configuration
                val defaultEnvironmentData = EnvironmentConfig.create()
                // Storing the default here lets later reads decode the saved JSON instead of
                // calling EnvironmentConfig.create again.
                this.environmentData = defaultEnvironmentData
                return defaultEnvironmentData
            }
            return Gson().fromJson(environmentData, EnvironmentConfig::class.java)
        }
        set(environmentData) = preferences.edit().putString(keyEnvironmentData, Gson().toJson(environmentData)).apply()

    var firebaseToken: String
        get() = preferences.getString(keyFirebaseToken, "") ?: ""
        set(firebaseToken) = preferences.edit().putString(keyFirebaseToken, firebaseToken).apply()

    /**
     * Set for users in the group whose every switch to offline is logged.
     */
    val isLogSwitchOfflineGroup: Boolean
        get() = preferences.getBoolean(keyInLogSwitchOfflineGroup, false)

    /**
     * A new push token is stored dirty until it has been sent to the server.
     */
    fun setFcmToken(token: String) {
        // The token and the dirty flag are written in two separate applies, the token first.
        firebaseToken = token
        setPushTokenDirty(true)
    }

    fun isPushTokenDirty(): Boolean = preferences.getBoolean(keyPushTokenDirty, false)

    fun setPushTokenDirty(dirty: Boolean) = preferences.edit().putBoolean(keyPushTokenDirty, dirty).apply()

    /**
     * Whether the Tell-us customization is offered, and whether the user has already finished it.
     */
    fun isCustomizationAvailable(): Boolean = preferences.getBoolean(keyCustomizationAvailable, false)

    fun isCustomizationCompleted(): Boolean = preferences.getBoolean(keyCustomizationCompleted, false)

    /**
     * Whether the member sign-up flow was asked for, and whether it has been gone through.
     */
    fun isSignUpRequested(): Boolean = preferences.getBoolean(keySignUpRequested, false)

    fun isSignUpFinished(): Boolean = preferences.getBoolean(keySignUpFinished, false)

    /**
     * setGaid("") always raises isGaidChanged, because both an empty previous value and any
     * non-empty one trigger it. The push dirty flag and the other keys keep their values.
     */
    fun reset() {
        setGaid("")
        firebaseToken = ""
        setIsAuIdLogin(false)
    }
}
