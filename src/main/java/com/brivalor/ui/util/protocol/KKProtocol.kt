/*
 * Turns an incoming link into an executed protocol: the site prefix is stripped, the rest is
 * URL-decoded, and the result goes either to AppsFlyer's deep-link resolution or to a handler
 * built by ProtocolFactory. The chainable setters store the silent flag and the BehaviorCriteria
 * callback, and setCompleteListener stores a listener for ProtocolManager. Each execute call reads
 * these fields when it runs, so they must be set beforehand.
 */
package com.brivalor.ui.util.protocol

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.appsflyer.AppsFlyerLib
import app.behavior.BehaviorCriteria
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.AppsFlyerController
import java.net.URLDecoder

class KKProtocol(val activity: FragmentActivity?) {
    /**
     * Forwarded to the chosen handler as its silent flag.
     */
    private var autoExecute: Boolean = false
    private var callback: BehaviorCriteria? = null
    private var completeListener: ((Int, Boolean) -> Unit)? = null

    private fun stripProtocolPrefix(protocolData: String) =
        if (protocolData.startsWith(PROTOCOL_PREFIX)) {
            protocolData.replace(PROTOCOL_PREFIX, "")
        } else {
            protocolData
        }

    fun setAutoExecute(autoExecute: Boolean): KKProtocol {
        this.autoExecute = autoExecute
        return this
    }

    @JvmOverloads
    fun execute(intentData: String, title: String = "") {
        // Stripping comes before decoding, so the prefix must match the still-encoded data; a
        // malformed percent escape leaves the data undecoded.
        val strippedData = stripProtocolPrefix(intentData)
        val protocolData = try {
            URLDecoder.decode(strippedData, "UTF-8")
        } catch (e: IllegalArgumentException) {
            strippedData
        }
        KKDebug.info("KKProtocol", "execute KKProtocol data $protocolData")

        // The manager receives the original intentData rather than the decoded form, plus
        // whichever listener is set at the time of this call.
        val manager = ProtocolManager(activity, intentData).apply { setCallback(completeListener) }

        // AppsFlyer links are not executed as a protocol here: AppsFlyer resolves them and hands
        // the deep link to AppsFlyerController.
        if (!AppsFlyerController.isAppsFlyerLink(intentData)) {
            ProtocolFactory.createProtocol(protocolData, manager)
                .withCallback(callback)
                .withSilent(autoExecute)
                .executeWithTitle(protocolData, title)
        } else {
            // With a null activity the AppsFlyer link is dropped without any effect.
            activity?.let { AppsFlyerLib.getInstance().performOnDeepLinking(Intent(Intent.ACTION_VIEW, Uri.parse(intentData)), it) }
        }
    }

    fun setCompleteListener(completeListener: (Int, Boolean) -> Unit) {
        this.completeListener = completeListener
    }

    companion object {
        const val PROTOCOL_PREFIX = "https://www.brivalor.com/?protocol="
    }

    fun setCallback(callback: BehaviorCriteria?): KKProtocol {
        this@KKProtocol.callback = callback
        return this
    }

}
