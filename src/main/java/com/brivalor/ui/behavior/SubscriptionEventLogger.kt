/*
 * Records subscription-screen and plan-change popup events, each tagged with KKApp.referrerUrl as
 * its system tab and with version "1.1", and also sends purchase analytics to Firebase. The screen
 * and popup methods are independent builder chains. Purchase start goes only to Firebase. Success
 * and failure both pass through one private helper, which always records an IAB notify event and,
 * only on success, also sends a Firebase purchase event.
 */
package com.brivalor.ui.behavior

import android.os.Bundle
import app.billing.AvailableProduct
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.util.FirebaseAnalyticsUtils
import com.brivalor.ui.KKApp

class SubscriptionEventLogger {
    fun logSubscriptionView() {
        EventLogBuilder("View")
            .setScreenName("Subscription")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("plan")
            .setObjectId("")
            .setSourceType("plan")
            .setSourceId("")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    fun logSubscriptionClick() {
        EventLogBuilder("Click")
            .setScreenName("Subscription")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("plan")
            .setObjectId("")
            .setSourceType("")
            .setSourceId("")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * The three plan-change methods share the popup screen and source type; the object id
     * "cancel", "skip" or "continue" names the choice, and the action differs only for cancel and
     * skip.
     */
    fun logPlanChangeCancel() {
        EventLogBuilder("Cancel")
            .setScreenName("Popup")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("plan change")
            .setObjectId("cancel")
            .setSourceType("plan change")
            .setSourceId("")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    fun logPlanChangeSkip() {
        EventLogBuilder("Skip")
            .setScreenName("Popup")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("plan change")
            .setObjectId("skip")
            .setSourceType("plan change")
            .setSourceId("")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    fun logPlanChangeContinue() {
        EventLogBuilder("Click")
            .setScreenName("Popup")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("plan change")
            .setObjectId("continue")
            .setSourceType("plan change")
            .setSourceId("")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * The product id is written as the object type, and the object id is left empty.
     */
    fun logProductClick(productId: String) {
        EventLogBuilder("Click")
            .setScreenName("Subscription")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType(productId)
            .setObjectId("")
            .setSourceType("")
            .setSourceId("")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * Unlike the result methods, this writes no event log record and sends the Firebase event
     * without params.
     */
    fun logPurchaseStart() {
        FirebaseAnalyticsUtils.logEventWithParams("purchase_start")
    }

    fun logPurchaseSuccess(product: AvailableProduct) {
        logSubscriptionResult(true, product)
    }

    fun logPurchaseFailed(product: AvailableProduct) {
        logSubscriptionResult(false, product)
    }

    /**
     * The flag picks the "success" or "fail" object id and decides whether Firebase is told at
     * all.
     */
    private fun logSubscriptionResult(success: Boolean, product: AvailableProduct) {

        // Source id comes from product.productId, and the outcome is "success" or "fail".
        EventLogController.recordEvent(
            EventLogBuilder("Notify")
                .setScreenName("Subscription")
                .setSystemTab(KKApp.referrerUrl)
                .setObjectType("IAB")
                .setObjectId(if (success) "success" else "fail")
                .setSourceType("plan")
                .setSourceId(product.productId)
                .setVersion("1.1")
                .build()
        )

        // A failed purchase ends after the event log record and sends nothing to Firebase.
        if (success) {
            val params = Bundle()
            // The Firebase bundle carries product.tPkg and product.promoId as int
            // values.
            params.putInt("item_id", product.tPkg)
            params.putInt("promotion_id", product.promoId)
            FirebaseAnalyticsUtils.logEventWithParams("purchase", params)
        }
    }
}
