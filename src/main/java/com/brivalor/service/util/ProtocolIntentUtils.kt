/*
 * Reads the protocol callback and URL extras from an Intent, returning an empty string if either
 * is missing.
 */
package com.brivalor.service.util

import android.content.Intent

object ProtocolIntentUtils {
    @JvmStatic
    fun getProtocolCallback(intent: Intent?): String = intent?.getStringExtra("extra_protocol_callback") ?: ""

    @JvmStatic
    fun getProtocolUrl(intent: Intent?): String = intent?.getStringExtra("extra_protocol_url") ?: ""
}
