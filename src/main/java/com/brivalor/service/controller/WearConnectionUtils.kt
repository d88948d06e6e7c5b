/*
 * Sends stored login data to a paired Wear OS node through the Wearable MessageClient.
 * sendLoginResponse packs the stored uid and password value into a DataMap with error_code 0 and
 * sends it on the path "/response-login". sendMessage only logs whether sending succeeded.
 */
package com.brivalor.service.controller

import android.util.Log

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp

import org.koin.core.component.KoinComponent

object WearConnectionUtils : KoinComponent {

    private val TAG = WearConnectionUtils::class.java.simpleName

    @JvmStatic
    fun sendLoginResponse(node: String) {
        val dataStore = PreferenceManager2.getLoginPreferences()
        val dataMap = DataMap()
        // A missing uid or password is sent as an empty string.
        dataMap.putString("uid", dataStore.getLoginUid() ?: "")
        dataMap.putString("password", dataStore.getPasswordMd5() ?: "")
        dataMap.putInt("error_code", 0)
        dataMap.remove("error")
        sendMessage("/response-login", node, dataMap.toByteArray())
    }

    @JvmStatic
    fun sendMessage(path: String, node: String, data: ByteArray?) {
        // Asynchronous: the call returns at once, and the outcome is only logged, never given to
        // the caller. MessageClient takes the node before the path.
        Wearable.getMessageClient(KKApp.appContext).sendMessage(node, path, data)
            .addOnSuccessListener {
                KKDebug.info(
                    TAG, "Sending message path: $path to node: $node successfully."
                )
            }
            .addOnFailureListener { KKDebug.error(TAG, Log.getStackTraceString(it)) }
    }
}
