/*
 * Wraps the Infobip MobileMessaging SDK. initialize builds the SDK with in-app messages and
 * notification display and caches its instance, and personalize, depersonalize and submitEvent
 * then forward to it. Each of those does nothing if initialize has not run, because they go
 * through the nullable cached instance. Results of personalize and depersonalize are only logged.
 */
package com.brivalor.ui.util

import android.app.Application
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.UserInfo
import com.tortenia.brivalor.android.HomeActivity
import org.infobip.mobile.messaging.CustomEvent
import org.infobip.mobile.messaging.MobileMessaging
import org.infobip.mobile.messaging.NotificationSettings
import org.infobip.mobile.messaging.SuccessPending
import org.infobip.mobile.messaging.User
import org.infobip.mobile.messaging.UserIdentity
import org.infobip.mobile.messaging.mobileapi.MobileMessagingError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object InfobipManager : KoinComponent {
    const val TAG = "Infobip"

    private const val APPLICATION_CODE = "YOUR_INFOBIP_APPLICATION_CODE"
    private const val SENDER_ID = "YOUR_FCM_SENDER_ID"
    private const val SECONDARY_APPLICATION_CODE = "YOUR_SECONDARY_INFOBIP_APPLICATION_CODE"

    private var mobileMessaging: MobileMessaging? = null

    /**
     * Injected lazily through Koin, so it is resolved on the first personalize call.
     */
    private val user: UserInfo by inject()

    @JvmStatic
    fun initialize(app: Application) {
        // Remote notification registration is skipped here, and tapping a displayed notification
        // opens HomeActivity, shown with the default notification icon.
        MobileMessaging.Builder(app)
                .withFullFeaturedInApps()
                .withApplicationCode(APPLICATION_CODE)
                .withoutRegisteringForRemoteNotifications()
                .withDisplayNotification(NotificationSettings.Builder(app)
                        .withCallbackActivity(HomeActivity::class.java)
                        .withDefaultIcon(ResourceIds.Drawables.ic_notification_logo)
                        .build())
                .build()
        // The instance is looked up after build() rather than taken from the builder's return
        // value.
        mobileMessaging = MobileMessaging.getInstance(app.applicationContext)
    }

    fun depersonalize() {
        mobileMessaging?.depersonalize(object : MobileMessaging.ResultListener<SuccessPending>() {
            override fun onResult(result: org.infobip.mobile.messaging.mobileapi.Result<SuccessPending, MobileMessagingError>?) {
                val pending = result?.data
                val error = result?.error
                KKDebug.debug(TAG, "[depersonalize] : result data = $pending, error = $error")
            }
        })
    }

    fun personalize() {
        val userIdentity = UserIdentity()
        // The external user id is the injected user's expireTime converted to a string.
        userIdentity.externalUserId = user.expireTime.toString()
        mobileMessaging?.personalize(userIdentity, null, object : MobileMessaging.ResultListener<User>() {
            override fun onResult(result: org.infobip.mobile.messaging.mobileapi.Result<User, MobileMessagingError>?) {
                val u = result?.data
                val error = result?.error
                KKDebug.debug(TAG, "[personalize] : result data = $u, error = $error")
            }

        })
    }

    fun submitEvent(event: CustomEvent) {
        mobileMessaging?.submitEvent(event)
    }


}
