/*
 * When the dialog is cancelled, asks the app to finish through a broadcast and then starts
 * purchase restoration from the current activity.
 */
package com.brivalor.ui.util.protocol

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.brivalor.library.dialog.DialogManager
import com.brivalor.payment.PaymentHelper
import com.brivalor.ui.KKApp
import com.brivalor.ui.receiver.UIReceiver

class RestorePurchaseDialogListener : DialogManager.CancelCallback() {
    override fun onCancelled(context: Context, di: DialogInterface?) {
        val intent = Intent(UIReceiver.UIReceiverActions.BROADCAST_FINISH_APP)
        // setPackage limits delivery to receivers inside this app's own package.
        context.sendBroadcast(intent.setPackage(KKApp.appContext.packageName))

        // Restoration is skipped when no activity is current.
        KKApp.activity?.let {
            PaymentHelper.restorePurchase(it)
        }
    }
}
