package com.brivalor.service.preferences

/**
 * The app-wide settings, as PreferenceManager2.appSettings hands them out.
 */
interface AppSettings {
    fun isCastDisabled(): Boolean

    fun isLogoutAllowed(): Boolean
}
