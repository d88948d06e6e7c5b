/*
 * Receives AppsFlyer conversion and deep-link callbacks and holds what they produce until the app
 * can use it. onDeepLinking stores a non-empty deep-link value, and onConversionDataSuccess stores
 * a trigger event for a first, non-organic launch. performDeeplink then hands the link to the
 * registered DeepLinkCallback and records the event, but only while UserInfo reports an active
 * user. Calling registerListener, or performDeeplink again once the user is active, sends on
 * anything held back.
 */
package com.brivalor.service.controller

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.`object`.eventlog.KKEventLog
import com.brivalor.ui.KKApp
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AppsFlyerController : AppsFlyerConversionListener, DeepLinkListener, KoinComponent {

    interface DeepLinkCallback {
        fun onDeepLink(deepLink: String)
    }

    const val TAG = "AppsFlyer"
    /**
     * Gets pending deep links in performDeeplink. registerListener also sends on anything waiting,
     * while setListener only replaces the reference.
     */
    private var listener: DeepLinkCallback? = null
    /**
     * Only one trigger event is held, so a later conversion callback replaces one that has not
     * been recorded yet.
     */
    private var pendingEvent: KKEventLog? = null
    /**
     * An empty string means no deep link is waiting.
     */
    private var pendingDeepLink: String = ""
    /**
     * Looked up on each use: this object outlives the app's Koin container when a new app starts
     * in the same process.
     */
    private val user: UserInfo
        get() = get()

    /**
     * Missing or non-string values become empty strings, so the event is still built. The event is
     * only stored here, and performDeeplink records it later.
     */
    private fun logDeepLinkEvent(conversionData: Map<String, Any?>) {
        val deepLinkValue = conversionData["deep_link_value"] as? String ?: ""
        val sourceType = conversionData["source_type"] as? String ?: ""
        val sourceId = conversionData["source_id"] as? String ?: ""
        val event = EventLogBuilder("Trigger")
            .setScreenName("")
            .setSourceType(sourceType).setSourceId(sourceId)
            .setVersion("1.1")
            .build()
            .apply {
                putString("trigger type", "link")
                putString("trigger value", deepLinkValue)
            }
        pendingEvent = event
    }

    fun registerListener(listener: DeepLinkCallback) {
        AppsFlyerController.listener = listener
        performDeeplink()
    }

    fun isAppsFlyerLink(link: String): Boolean {
        var result = false
        if (link.contains("onelink.me")) {
            result = true
        } else if (link.contains("af_dp")) {
            result = true
        }
        KKDebug.info(TAG, "[checkIsFromAppsFlyer] : check result = $result")
        return result
    }

    fun unregisterListener() {
        listener = null
    }

    fun getListener(): DeepLinkCallback? {
        return listener
    }

    fun getDeepLink(): String {
        // Returns the waiting link without clearing it. Only performDeeplink and setDeepLink
        // change it.
        return pendingDeepLink
    }


    /**
     * Every key and value pair is logged first, then the whole map goes to the AppsFlyer SDK in
     * one logEvent call.
     */
    fun logEvent2(eventName: String, values: HashMap<String, Any>) {
        KKDebug.info(TAG, "[logEvent] : eventName = $eventName")
        values.forEach {
            KKDebug.info(TAG, "[logEvent] :  - [${it.key},${it.value}]")
        }
        val instance = AppsFlyerLib.getInstance()
        instance.logEvent(KKApp.get(), eventName, values)
        KKDebug.info(TAG, "[logEvent] : Sent")
    }

    fun performDeeplink() {
        KKDebug.info(TAG, "[performDeeplink] : deeplink = $pendingDeepLink")
        listener?.let {
            KKDebug.info(TAG, "[performDeeplink] : appsFlyerListener is attached")
            // The link stays pending while the user is inactive, so a later call can still deliver
            // it. It is cleared before the callback runs, so a callback that calls performDeeplink
            // again does not get the same link twice.
            if (pendingDeepLink.isNotEmpty() && user.isActive()) {
                val deepLink = pendingDeepLink
                pendingDeepLink = ""
                it.onDeepLink(deepLink)
            }
        }
        // The event is recorded even with no listener attached, and it is cleared only after it
        // has actually been recorded.
        pendingEvent?.let {
            if (user.isActive()) {
                EventLogController.recordEvent(it)
                pendingEvent = null
            }
        }
    }

    fun setListener(listener: DeepLinkCallback?) {
        AppsFlyerController.listener = listener
    }

    /**
     * Stores the link without trying to deliver it. performDeeplink or registerListener must
     * follow for it to reach the callback.
     */
    fun setDeepLink(deepLink: String) {
        pendingDeepLink = deepLink
    }

    /**
     * The attribution callbacks only log and leave the pending link and event untouched.
     */
    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
        attributionData.keys.forEach {
            KKDebug.info(TAG, "[onAppOpenAttribution] : [$it,${attributionData[it]}]")
        }
    }

    override fun onAttributionFailure(errorMessage: String) {
        KKDebug.info(TAG, "[onAttributionFailure] : errorMessage = $errorMessage")
    }

    override fun onConversionDataFail(errorMessage: String) {
        KKDebug.info(TAG, "[onConversionDataFail] : errorMessage = $errorMessage")
    }

    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
        // A missing or non-Boolean flag counts as not a first launch, so no event is stored.
        val isFirstLaunch = conversionData["is_first_launch"] as? Boolean ?: false
        val afStatus = conversionData["af_status"] as? String ?: ""
        val isAfNotOrganic = afStatus == "Non-organic"
        // Example: is_first_launch true with af_status "Organic" stores no event and logs none of
        // the data.
        if (isFirstLaunch && isAfNotOrganic) {
            logDeepLinkEvent(conversionData)
            conversionData.keys.forEach {
                KKDebug.info(TAG, "[onConversionDataSuccess] : [$it,${conversionData[it]}]")
            }
        }
    }

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        KKDebug.info(TAG, "[onDeepLinking] : deepLinkResult = $deepLinkResult")
        // Null and empty values are both dropped, which leaves any earlier pending link in place.
        val deeplinkValue = deepLinkResult.deepLink?.deepLinkValue?.takeIf { it.isNotEmpty() }
        deeplinkValue?.let {
            pendingDeepLink = deeplinkValue
            KKDebug.info(TAG, "[onDeepLinking] : deeplink = $deeplinkValue")
            performDeeplink()
        }
    }
}
