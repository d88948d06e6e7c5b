package com.brivalor

import com.brivalor.service.preferences.PreferenceManager2

/**
 * State of the Tell-us customization, shared by the sign-up screen and the Tell-us presenters
 * that PresenterFactory builds. After sign-up the customization is pending; it ends when the user
 * skips it or when the Tell-us flow leaves it (logout()); its end is kept in the app preferences,
 * which the login screen reads at the next sign-in (TellUsController).
 */
class LoginStatus {
    private var customizationPending: Boolean = true

    fun shouldShowCustomization(): Boolean = customizationPending

    fun onCustomizationSkipped() {
        customizationPending = false
        PreferenceManager2.getAppPreferences().setCustomizationCompleted(true)
    }

    fun logout() {
        customizationPending = false
        PreferenceManager2.getAppPreferences().setCustomizationCompleted(true)
    }
}
