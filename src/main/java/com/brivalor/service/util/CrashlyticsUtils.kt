/*
 * Sets the Crashlytics user identifier from a given value or from the stored encryptedMsno
 * preference, and clears it by setting an empty identifier.
 */
package com.brivalor.service.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brivalor.service.preferences.PreferenceManager2

object CrashlyticsUtils {

    fun setUserId(id: String) {
        FirebaseCrashlytics.getInstance().setUserId(id)
    }

    fun setUserIdFromPrefs() {
        PreferenceManager2.encryptedMsno.let {
            // An empty stored value leaves any earlier identifier in place.
            if (it.isNotEmpty())
                setUserId(it)
        }
    }

    fun resetUserId() {
        FirebaseCrashlytics.getInstance().setUserId("")
    }
}
