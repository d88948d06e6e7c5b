/*
 * Handles a broadcast by parsing it as an Infobip message, logging the intent, and launching
 * HomeActivity with the deeplink as its data URI. Intents that aren't messages or that lack a
 * deeplink are dropped.
 */
package com.brivalor.ui.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.HomeActivity
import org.infobip.mobile.messaging.Message

/**
 * Receives Infobip message intents and forwards the message's deeplink to HomeActivity.
 */
class InfobipReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val message = Message.createFrom(intent.extras) ?: return
        val deeplink = message.deeplink ?: ""
        KKDebug.debug(InfobipManager.TAG, "[onReceive] : intent = ${UiHelper.intentToString(intent)}")
        if (deeplink.isEmpty()) {
            return
        }
        // forward the intent to HomeActivity
        val i = Intent(KKApp.get(), HomeActivity::class.java)
        i.action = Intent.ACTION_VIEW
        i.data = Uri.parse(deeplink)
        // The new-task flag is required to start an activity from a receiver's non-activity
        // context, and assigning flags replaces any others.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(i)
    }
}
