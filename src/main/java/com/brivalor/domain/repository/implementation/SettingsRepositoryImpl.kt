/*
 * Answers the login check with the preference flag isShowUnpublishedUpcoming, read again on every
 * call.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.repository.LoginStateRepository
import com.brivalor.service.preferences.UserPreferences

class SettingsRepositoryImpl(
    private val settingsPrefs: UserPreferences
) : LoginStateRepository {
    override fun isLoggedIn(): Boolean {
        return settingsPrefs.isShowUnpublishedUpcoming
    }
}
