/*
 * Caches the system NFC manager in a companion object so isNfcAvailable can report whether a
 * default adapter exists; it is false until initNfcManager runs.
 */
package com.brivalor.service.util

import android.content.Context
import android.nfc.NfcManager

class NfcHelper {
    companion object {
        var nfcManager: NfcManager? = null

        val isNfcAvailable: Boolean
            get() = nfcManager?.defaultAdapter != null

        fun initNfcManager(context: Context) {
            if (nfcManager == null) {
                nfcManager = context.getSystemService("nfc") as NfcManager?
            }
        }
    }
}
