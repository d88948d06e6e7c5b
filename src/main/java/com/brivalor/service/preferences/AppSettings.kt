package com.brivalor.service.preferences

/**
 * The app-wide settings, as PreferenceManager2.appSettings hands them out.
 */
interface AppSettings {
    fun isCastDisabled(): Boolean

    fun isLogoutAllowed(): Boolean

    /**
     * Whether a library track list scrolls to the playing track when it comes back into view.
     */
    fun isAutoScrollToPlayingEnabled(): Boolean
}
