/*
 * Keeps the sign-in state in the "pref_login" file: login uid, access, login and refresh tokens, a
 * password value, sign-up banner flags and the relogin time. Callers reach it through getInstance,
 * which caches one object in the companion and rebuilds it when handed a different application
 * context. Getters read with fixed defaults. Each setter writes its key through its own editor
 * with apply(), so a new value is readable at once while the disk write happens later.
 * clearLoginData and isLoginExpired combine several keys into sign-out and expired-session checks.
 */
package com.brivalor.service.preferences

import android.content.Context
import com.brivalor.service.`object`.UserInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginPreferences(
    context: Context
) : BasePreferences(
    context = context,
    preferenceFileName = "pref_login"
) {
    companion object : KoinComponent {
        private const val loginUidKey = "key_login_uid"
        private const val passwordMd5Key = "password_md5"
        private const val accessTokenKey = "access_token"
        private const val loginTokenKey = "key_login_token"
        private const val logoutByManualKey = "key_logout_by_manual"
        private const val kkidStateKey = "key_kkid_state"
        private const val refreshTokenKey = "refresh_token"
        private const val showSignUpSuccessKey = "key_show_sign_up_success"
        private const val showSignUpSuccessForVisitorKey = "key_show_sign_up_success_for_visitor"
        private const val lastReloginSuccessTimestampKey = "key_last_relogin_success_timestamp"
        private const val visitorLoginKey = "key_visitor_login"
        private const val uidKey = "key_uid"
        private const val partnerTokenKey = "key_partner_token"
        private const val needsBindingKey = "key_needs_binding"

        private var instance: LoginPreferences? = null

        /**
         * Resolved from Koin on first access, not when the companion loads. Only getLoginUid reads
         * it, as the fallback uid.
         */
        private val user: UserInfo by inject()

        private var instanceContext: Context? = null

        /**
         * One instance per application: later calls with the same application return the cached
         * instance, and a new application (a new start of the app) gets its own.
         */
        fun getInstance(context: Context): LoginPreferences {
            // The contexts are compared by reference with !==, so a different application context
            // object, even an equal one, causes a rebuild.
            if (instance == null || instanceContext !== context.applicationContext) {
                instance = LoginPreferences(context)
                instanceContext = context.applicationContext
            }
            return instance!!
        }
    }

    /**
     * Returns String? because the key can be written with a nullable value. Passing null to
     * putString removes the key, after which this returns the default "".
     */
    fun getAccessToken(): String? = preferences.getString(accessTokenKey, "")
    /**
     * The session token of the last completed sign-in; empty while no one is signed in.
     */
    fun getLoginToken(): String = preferences.getString(loginTokenKey, "") as String
    fun getKkidState(): String = preferences.getString(kkidStateKey, "") as String
    fun getLastReloginSuccessTimestamp(): Long = preferences.getLong(lastReloginSuccessTimestampKey, 0)
    fun getPasswordMd5(): String? = preferences.getString(passwordMd5Key, "")
    fun getRefreshToken(): String = preferences.getString(refreshTokenKey, "") as String
    // Falls back to the uid of the injected user when none is stored
    fun getLoginUid(): String? = preferences.getString(loginUidKey, user.uid)
    fun isLogoutByManual() = preferences.getBoolean(logoutByManualKey, false)

    /**
     * The user signed in before and did not sign out, but the login token is gone: the server
     * ended the session.
     */
    fun isLoginExpired(): Boolean = getLoginToken().isEmpty() && !getLoginUid().isNullOrEmpty() && !isLogoutByManual()
    fun isShowSignUpSuccess() = preferences.getBoolean(showSignUpSuccessKey, false)
    fun isShowSignUpSuccessForVisitor() = preferences.getBoolean(showSignUpSuccessForVisitorKey, false)
    fun setAccessToken(value: String?) = preferences.edit().putString(accessTokenKey, value).apply()
    fun setLoginToken(value: String) = preferences.edit().putString(loginTokenKey, value).apply()
    fun setKkidState(value: String) = preferences.edit().putString(kkidStateKey, value).apply()
    fun setLastReloginSuccessTimestamp(value: Long) {
        preferences.edit().putLong(lastReloginSuccessTimestampKey, value).apply()
    }
    fun setLogoutByManual(value: Boolean) = preferences.edit().putBoolean(logoutByManualKey, value).apply()
    fun setShowSignUpSuccess(value: Boolean) {
        preferences.edit().putBoolean(showSignUpSuccessKey, value).apply()
    }
    fun setShowSignUpSuccessForVisitor(value: Boolean) {
        preferences.edit().putBoolean(showSignUpSuccessForVisitorKey, value).apply()
    }
    fun setPasswordMd5(value: String?) = preferences.edit().putString(passwordMd5Key, value).apply()
    fun setRefreshToken(value: String) = preferences.edit().putString(refreshTokenKey, value).apply()
    fun setLoginUid(value: String?) = preferences.edit().putString(loginUidKey, value).apply()
    fun setVisitorLogin(value: Boolean) = preferences.edit().putBoolean(visitorLoginKey, value).apply()
    fun setUid(value: String?) = preferences.edit().putString(uidKey, value).apply()
    fun setPartnerToken(value: String?) = preferences.edit().putString(partnerTokenKey, value).apply()
    fun setNeedsBinding(value: Boolean) = preferences.edit().putBoolean(needsBindingKey, value).apply()

    /**
     * Writes empty strings and false rather than removing keys, so getLoginUid returns "" instead
     * of falling back to the injected uid. Logout-by-manual, visitor login, uid, partner token,
     * needs-binding and the relogin timestamp are left as they are. Each setter applies its own
     * edit, eight in all.
     */
    fun clearLoginData() {
        setLoginUid("")
        setPasswordMd5("")
        setAccessToken("")
        setLoginToken("")
        setKkidState("")
        setRefreshToken("")
        setShowSignUpSuccess(false)
        setShowSignUpSuccessForVisitor(false)
    }
}
