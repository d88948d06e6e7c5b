/*
 * Wraps one FirebaseAnalytics instance, held by this object, to log events and screen views and to
 * set user properties. init must run first. Until it creates the instance, every other method
 * finds it null and does nothing, so earlier calls are lost rather than queued. User properties
 * combine the given identifier with values from a Koin-injected UserInfo and from
 * EventLogAnalyticsUtils.
 */
package com.brivalor.service.util

import android.app.Activity
import android.os.Bundle
import analytics.orCreateAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogAnalyticsUtils
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.google.firebase.Firebase

object FirebaseAnalyticsUtils : KoinComponent {
    private const val TAG = "FirebaseAnalytics"

    /**
     * Koin resolves this on first access, and only setUserProperties reads it.
     */
    private val service: UserInfo by inject()
    private var analytics: FirebaseAnalytics? = null

    /**
     * Initialize FirebaseAnalytics.
     */
    @JvmStatic
    fun init() {
        // Repeat calls keep the first instance rather than replacing it.
        if (analytics == null) {
            analytics = Firebase.orCreateAnalytics
        }
    }

    /**
     * Log an event with parameters.
     *
     * @param eventName Predefined event names. e.g. [FirebaseAnalytics.Event.LOGIN]
     */
    @JvmStatic
    @JvmOverloads
    fun logEventWithParams(eventName: String, bundle: Bundle? = null) {
        analytics?.let {
            KKDebug.debug(TAG, "eventName: $eventName, $bundle")
            it.logEvent(eventName, bundle)
        }
    }

    /**
     * Log the screen view event.
     */
    @JvmStatic
    fun setCurrentScreen(activity: Activity?, screen: String?) {
        analytics?.also {
            // A screen view is sent only with a non-null activity and a non-empty screen name;
            // otherwise it is dropped without a log line.
            if (activity != null && !screen.isNullOrEmpty()) {
                it.setCurrentScreen(activity, screen, null)
            }
        }
    }

    /**
     * Set user properties.
     *
     * @param encryptedMsno The unique identifier of the user.
     */
    @JvmStatic
    fun setUserProperties(encryptedMsno: String) {
        analytics?.also {
            it.setUserId(encryptedMsno)
            // The terr property is filled from the injected UserInfo's photoUrl.
            it.setUserProperty("terr", service.photoUrl)
            it.setUserProperty("subscription_status", EventLogAnalyticsUtils.getPlanLabel())
        }
    }

    /**
     * Set orientation.
     */
    @JvmStatic
    fun setOrientation(orientation: String) {
        analytics?.also {
            it.setUserProperty("orientation", orientation)
        }
    }

    object SignInMethod {
        const val FACEBOOK = "facebook"
        const val AU = "au"
        const val EMAIL = "email"
        const val PHONE_NUMBER = "phone number"
        const val APPLE_ID = "apple id"
    }
}
