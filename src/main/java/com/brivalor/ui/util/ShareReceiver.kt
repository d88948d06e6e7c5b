/*
 * Receives the share chooser's callback broadcast and logs an analytics event, named by an intent
 * extra, with the chosen app's package as its target.
 */
package com.brivalor.ui.util

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.brivalor.service.util.FirebaseAnalyticsUtils

class ShareReceiver : BroadcastReceiver() {
    companion object {
        /**
         * onReceive ignores any broadcast whose action differs from this string.
         */
        const val SHARE_MORE_ACTION = "com.brivalor.share.more"
    }

    // Logs the event named in the extras, with the package the user picked in the share chooser as target.
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent, or one without extras, ends here.
        val bundle = intent?.extras ?: return
        // Both extras must be present; their types and values are checked below.
        if ((intent.action != SHARE_MORE_ACTION) || !bundle.containsKey("fa_eventname") || !bundle.containsKey("android.intent.extra.CHOSEN_COMPONENT")) {
            return
        }

        bundle.get("android.intent.extra.CHOSEN_COMPONENT")?.let {
            val faEventName = bundle.get("fa_eventname")?.toString()
            // The chosen component must be a ComponentName to supply a package name, and an empty
            // event name logs nothing.
            if (faEventName != null && it is ComponentName) {
                if (!TextUtils.isEmpty(faEventName)) {
                    val params = Bundle()
                    params.putString("target", it.packageName)
                    FirebaseAnalyticsUtils.logEventWithParams(faEventName, params)
                }
            }
        }
    }
}
