package com.brivalor.ui.tellus

import com.brivalor.service.preferences.SystemPreferences

/**
 * Decides whether the Tell-us pages follow a sign-in: the customization is offered to this user
 * and not finished yet.
 */
class TellUsController(private val preferences: SystemPreferences) {
    fun shouldShowTellUs(): Boolean = preferences.isCustomizationAvailable() && !preferences.isCustomizationCompleted()
}
