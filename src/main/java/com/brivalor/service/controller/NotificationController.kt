package com.brivalor.service.controller

import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp

/**
 * The push notifications of the signed-in account. Online, the app's push token is the one FCM
 * last gave (FCMService stores it), ready for the login to upload; offline, there is none.
 */
object NotificationController {
    fun onOnline() {
        KKApp.pushToken = PreferenceManager2.getAppPreferences().firebaseToken
    }

    fun onOffline() {
        KKApp.pushToken = ""
    }
}
