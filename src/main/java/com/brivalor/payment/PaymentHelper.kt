package com.brivalor.payment

import android.app.Activity
import android.content.Intent
import com.brivalor.service.`object`.ActionButton2
import com.brivalor.ui.receiver.UIReceiver

/**
 * Entry points to payment from outside the payment page.
 */
object PaymentHelper {
    /**
     * Asks the current activity to show the payment page.
     */
    @JvmStatic
    fun startPayment(activity: Activity) {
        // setPackage keeps the broadcast inside the app's own package.
        activity.sendBroadcast(Intent(UIReceiver.UIReceiverActions.ACTION_OPEN_PAYMENT_FRAGMENT).setPackage(activity.packageName))
    }

    /**
     * No store purchase is found to restore, so the membership stays unpaid.
     */
    @JvmStatic
    fun restorePurchase(activity: Activity) {
    }

    @JvmStatic
    fun redeemUrl(): String = ActionButton2.DeepLinks.REDEEM_URI
}
