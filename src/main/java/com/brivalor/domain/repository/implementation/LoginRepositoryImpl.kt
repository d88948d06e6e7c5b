/*
 * Runs sign-in, token sign-in and re-login through a login remote data source. Before each call it
 * adds stored preference values, device info and a device-time flag.
 */
package com.brivalor.domain.repository.implementation

import android.content.Context
import com.brivalor.api.implementation.login.model.LoginResult
import com.brivalor.domain.datasource.remote.LoginRemoteDataSource
import com.brivalor.domain.repository.AccountRepository
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.JNITools
import kotlinx.coroutines.flow.Flow
import app.login.ReLoginResult

class LoginRepositoryImpl(
    private val loginRemoteDataSource: LoginRemoteDataSource,
    private val context: Context
) : AccountRepository {
    /**
     * Computed once when the repository is built. A change to the device clock afterwards does not
     * change the flag sent on later sign-ins.
     */
    private val isDeviceTimeValid = !JNITools().checkDeviceTimestamp(null)

    override fun signIn(uid: String, password: String): Flow<LoginResult> {
        // Preferences are read again on every call, so the values sent are the current ones. A
        // null lastLoginSid is sent as an empty string.
        return loginRemoteDataSource.loginByAccount(
            uid,
            password,
            PreferenceManager2.getAppPreferences().firebaseToken,
            PreferenceManager2.getUserScopedStoreN().lastLoginSid ?: "",
            PreferenceManager2.getUserScopedStoreN().hasCloudMode(),
            PreferenceManager2.getUserScopedStoreN().isCloudMode(),
            DeviceInfo2.getDeviceInfo(context),
            isDeviceTimeValid
        )
    }

    override fun signInWithToken(accessToken: String): Flow<LoginResult> {
        // Unlike account sign-in, token sign-in sends no last-login sid.
        return loginRemoteDataSource.loginByToken(
            accessToken,
            PreferenceManager2.getAppPreferences().firebaseToken,
            PreferenceManager2.getUserScopedStoreN().hasCloudMode(),
            PreferenceManager2.getUserScopedStoreN().isCloudMode(),
            DeviceInfo2.getDeviceInfo(context),
            isDeviceTimeValid
        )
    }

    /**
     * Only the sid is forwarded; no preferences or device info are added.
     */
    override fun observeAccount(sid: String): Flow<ReLoginResult> {
        return loginRemoteDataSource.reLogin(sid)
    }
}
