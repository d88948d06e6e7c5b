package com.brivalor.ui.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.net.toUri
import com.appsflyer.AppsFlyerLib
import com.brivalor.api.base.BRIVALORUrl
import com.brivalor.api.implementation.login.kkid.KKIDRedirectDomainsApi
import com.brivalor.api.implementation.login.kkid.KKIDRedirectDomainsApi.KKIDRedirectDomainsResult
import com.brivalor.library.crypto.Pandora
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.AppsFlyerController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import java.net.URISyntaxException
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object WebBrowserUtil : KoinComponent {
    private const val TAG = "WebBrowserUtil"

    /**
     * Used only to build `KKUrlDecorator`, which rewrites every URL just before it is launched.
     */
    private val controller: PlaybackService by inject()

    private val pandora = Pandora()
    /**
     * Hosts that get the one-time login wrapper; each successful fetch replaces the whole list,
     * and an empty list forces a fetch on the next call.
     */
    private val allowedDomains = ArrayList<String>()
    /**
     * Reference time for the daily expiry check; it is set when the object is created and again by
     * `reset`.
     */
    private var lastUpdate = Date()

    fun browse(context: Context, url: String) {
        browseByCustomTabs(context, url, isLaunchAdjacent = true, requestPurge = true, object : BrowseListener {})
    }

    fun browseWithOptions(context: Context, url: String, isLaunchAdjacent: Boolean, requestPurge: Boolean) {
        browseByCustomTabs(context, url, isLaunchAdjacent, requestPurge, object : BrowseListener {})
    }

    /**
     * Works in three stages: it falls back to the WebView activity if Custom Tabs are unavailable,
     * then refreshes the domain list if needed, then opens the resolved URL and reports the
     * Boolean result to `listener`.
     */
    fun browseByCustomTabs(context: Context, url: String, isLaunchAdjacent: Boolean, requestPurge: Boolean, listener: BrowseListener) {
        KKDebug.info(TAG, "browseByCustomTabs: $url")
        if (!isCustomTabsSupported(context)) {
            KKDebug.info(TAG, "This device doesn't support custom tab")
            // The URL goes unchanged in the `extra_uri` extra; if no activity matches, nothing
            // starts and the listener is not called.
            Intent()
                .setComponent(ComponentName("com.tortenia.brivalor.android", "com.brivalor.ui.activity.WebViewActivity"))
                .setAction("com.brivalor.browse_webview")
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .putExtra("extra_uri", url)
                .takeIf { it.resolveActivity(context.packageManager) != null }
                ?.let { context.startActivity(it) }
            return
        }
        if (needsDomainUpdate()) {
            KKDebug.info(TAG, "Need to update domains")
            // The open happens asynchronously in the success or error callback, so this method
            // returns before the tab is shown.
            KKIDRedirectDomainsApi(pandora)
                .setSuccessListener { handleDomainsForCustomTab(context, url, isLaunchAdjacent, requestPurge, listener, it) }
                .setErrorListener { errorCode, message -> onCustomTabsFetchError(context, url, isLaunchAdjacent, requestPurge, listener, errorCode, message) }
                .start()
        } else {
            KKDebug.info(TAG, "Don't need to update domains")
            openCustomTab(context, resolveUrl(url), isLaunchAdjacent, requestPurge).let { if (it) listener.onSuccess() else if (!it) listener.onFailure() }
        }
    }

    fun browseSimple(context: Context, url: String) {
        browseByIntent(context, url, object : BrowseListener {})
    }

    /**
     * Unlike the Custom Tab path, this launches through an ordinary intent, and two kinds of URL
     * skip the domain check entirely.
     */
    fun browseByIntent(context: Context, url: String, listener: BrowseListener) {
        KKDebug.info(TAG, "browseByIntent: $url")
        // AppsFlyer links are passed to the AppsFlyer SDK for deep linking rather than started
        // here, so `listener` gets no callback on this branch.
        if (AppsFlyerController.isAppsFlyerLink(url)) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            ).let { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppsFlyerLib.getInstance().performOnDeepLinking(intent, context)
            }
        } else if (url.startsWith("intent://")) {
            openWithIntent(context, url).let { if (it) listener.onSuccess() else if (!it) listener.onFailure() }
        } else if (needsDomainUpdate()) {
            KKDebug.info(TAG, "Need to update domains")
            KKIDRedirectDomainsApi(pandora)
                .setSuccessListener { handleDomainsForIntent(context, url, listener, it) }
                .setErrorListener { errorCode, message -> onIntentFetchError(context, url, listener, errorCode, message) }
                .start()
        } else {
            KKDebug.info(TAG, "Don't need to update domains")
            openWithIntent(context, resolveUrl(url)).let { if (it) listener.onSuccess() else if (!it) listener.onFailure() }
        }
    }

    /**
     * Clearing the list makes `needsDomainUpdate` true, so the next browse or redirect call
     * fetches the domains again.
     */
    fun reset() {
        allowedDomains.clear()
        lastUpdate = Date()
    }

    /**
     * Produces the URL to open without opening it; on a fetch error only `onFailure` is called,
     * with no fallback URL.
     */
    fun requestRedirectUrl(url: String, listener: RedirectListener) {
        KKDebug.info(TAG, "requestRedirectUrl: $url")
        when {
            needsDomainUpdate() -> {
                KKDebug.info(TAG, "Need to update domains")
                KKIDRedirectDomainsApi(pandora)
                    .setSuccessListener { onRedirectDomainsLoaded(listener, url, it) }
                    .setErrorListener { errorCode, message -> onRedirectDomainsError(listener, errorCode, message) }
                    .start()
            }
            else -> {
                KKDebug.info(TAG, "Don't need to update domains")
                listener.onSuccess(resolveUrl(url))
            }
        }
    }

    private fun openCustomTab(context: Context, url: String, isLaunchAdjacent: Boolean, requestPurge: Boolean): Boolean {
        return try {
            // Maps the stored theme mode: 1 gives light, 2 gives dark, and any other value follows
            // the system.
            val colorScheme = when (PreferenceManager2.userScopedStoreN.themeMode) {
                1 -> CustomTabsIntent.COLOR_SCHEME_LIGHT
                2 -> CustomTabsIntent.COLOR_SCHEME_DARK
                else -> CustomTabsIntent.COLOR_SCHEME_SYSTEM
            }
            CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setColorScheme(colorScheme)
                .enableUrlBarHiding()
                .build()
                .apply {
                    // `NEW_TASK` is added together with `LAUNCH_ADJACENT`, since the adjacent flag
                    // only applies to activities started in a new task.
                    if (isLaunchAdjacent) {
                        // Adding flags keeps any flags already on the intent.
                        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // `NO_HISTORY` keeps the launched browser activity out of the back stack once
                    // the user leaves it.
                    if (requestPurge) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    }
                    // Decoration runs after `resolveUrl`, so for a wrapped URL it acts on the
                    // login URL, whose `redirect_uri` was already decorated.
                    val launchUrl = KKUrlDecorator(context, controller).decorate(url)
                    KKDebug.info("browseCustomTabs: ${Uri.parse(launchUrl)}")
                    launchUrl(context, Uri.parse(launchUrl))
                }
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    private fun openWithIntent(context: Context, url: String): Boolean {
        var uri = ""
        return try {
            KKDebug.info(TAG, "startBrowseURL: $url")
            val intent = when {
                // `Intent.parseUri` can rebuild any intent, so the explicit component and selector
                // are cleared and the browsable category is added, leaving the system to resolve
                // it as a browsable link.
                url.startsWith("intent://") -> Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
                else -> {
                    uri = url
                    uri = KKUrlDecorator(context, controller).decorate(uri)
                    KKDebug.info("startBrowseURL : $uri")
                    Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                }
            }
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            KKDebug.error(TAG, "browse fail: $url")
            KKDebug.error(TAG, Log.getStackTraceString(e))
            false
        } catch (e: URISyntaxException) {
            KKDebug.error(TAG, "browse fail: $url")
            KKDebug.error(TAG, Log.getStackTraceString(e))
            false
        }
    }

    /**
     * Success callback for the Custom Tab flow; it stores the fetched list and then resolves and
     * opens the URL with the new domains.
     */
    private fun handleDomainsForCustomTab(context: Context, url: String, isLaunchAdjacent: Boolean, requestPurge: Boolean, listener: BrowseListener, result: KKIDRedirectDomainsResult) {
        result.domainList.let {
            allowedDomains.apply {
                clear()
                addAll(it)
            }
        }
        openCustomTab(context, resolveUrl(url), isLaunchAdjacent, requestPurge).let { if (it) listener.onSuccess() else if (!it) listener.onFailure() }
    }

    private fun onCustomTabsFetchError(context: Context, url: String, isLaunchAdjacent: Boolean, requestPurge: Boolean, listener: BrowseListener, errorCode: Int, message: String?) {
        // When the fetch fails, the URL opens without `resolveUrl`, so it is never wrapped in the
        // login redirect.
        openCustomTab(context, url, isLaunchAdjacent, requestPurge).let { if (it) listener.onSuccess() else if (!it) listener.onFailure() }
    }

    private fun handleDomainsForIntent(context: Context, url: String, listener: BrowseListener, result: KKIDRedirectDomainsResult) {
        result.domainList.let {
            allowedDomains.apply {
                clear()
                addAll(it)
            }
        }
        openWithIntent(context, resolveUrl(url)).let { if (it) listener.onSuccess() else if (!it) listener.onFailure() }
    }

    private fun onIntentFetchError(context: Context, url: String, listener: BrowseListener, errorCode: Int, message: String?) {
        // As with the Custom Tab fallback, a failed fetch opens the original URL unwrapped.
        openWithIntent(context, url).let { if (it) listener.onSuccess() else if (!it) listener.onFailure() }
    }

    /**
     * Builds the URL from only the scheme, authority and path of `BRIVALORUrl.oneTimeLoginUrl`,
     * dropping its query, then appends the decorated target as an encoded `redirect_uri`; the
     * application context is used because no caller context is passed.
     */
    private fun buildOneTimeLoginUrl(url: String): String {
        val oneTimeLoginUrlHost = BRIVALORUrl.oneTimeLoginUrl.toUri()
        return Uri.Builder()
            .scheme(oneTimeLoginUrlHost.scheme)
            .authority(oneTimeLoginUrlHost.authority)
            .path(oneTimeLoginUrlHost.path)
            .appendQueryParameter("redirect_uri", KKUrlDecorator(KKApp.get().applicationContext, controller).decorate(url))
            .build()
            .toString()
            .also { KKDebug.info(TAG, "oneTimeLoginUrl: $it") }
    }

    // URLs on an allowed domain are wrapped in a one-time login redirect
    private fun resolveUrl(url: String): String {
        return when (url.toUri().host in allowedDomains) {
            true -> buildOneTimeLoginUrl(url)
            false -> url
        }
    }

    /**
     * Returns true when at least one activity handling browsable `http` VIEW intents comes from a
     * package that also exposes a Custom Tabs connection service.
     */
    private fun isCustomTabsSupported(context: Context): Boolean {
        val packageManager = context.packageManager

        val activityIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            // The empty host only makes the intent match apps that handle http links in general.
            data = Uri.fromParts("http", "", null)
        }

        return packageManager.queryIntentActivities(activityIntent, 0)
            .mapNotNull { resolveInfo ->
                packageManager.resolveService(Intent().apply {
                    action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                    setPackage(resolveInfo.activityInfo.packageName)
                }, 0)
                    ?.let { resolveInfo }
            }
            .isNotEmpty()
    }

    /**
     * The empty check comes first, so a fresh or reset state fetches regardless of the date.
     */
    private fun needsDomainUpdate() = allowedDomains.isEmpty() || isDomainCacheExpired()

    private fun isDomainCacheExpired() =
        try {
            val currentDateTime = Calendar.getInstance(Locale.getDefault())
            val updateDateTime = Calendar.getInstance(Locale.getDefault()).also { it.time = lastUpdate }
            // Only the day-of-year field is compared: with `lastUpdate` on day 40 and today on day
            // 41 the cache counts as expired, and on the same day it does not.
            updateDateTime[Calendar.DAY_OF_YEAR] != currentDateTime[Calendar.DAY_OF_YEAR]
        } catch (e: ParseException) {
            true
        }

    /**
     * Success callback for `requestRedirectUrl`; it replaces the list and returns the resolved URL
     * without opening it.
     */
    private fun onRedirectDomainsLoaded(listener: RedirectListener, url: String, result: KKIDRedirectDomainsResult) {
        result.domainList.let {
            allowedDomains.apply {
                clear()
                addAll(it)
            }
        }
        listener.onSuccess(resolveUrl(url))
    }

    private fun onRedirectDomainsError(listener: RedirectListener, errorCode: Int, message: String?) {
        listener.onFailure()
    }

    /**
     * Both methods default to doing nothing, so callers override only the outcomes they care
     * about.
     */
    interface BrowseListener {
        fun onSuccess() = Unit
        fun onFailure() = Unit
    }

    /**
     * `onSuccess` receives either the login-wrapped URL or the original URL, depending on whether
     * its host is allowed.
     */
    interface RedirectListener {
        fun onSuccess(redirectUrl: String) = Unit
        fun onFailure() = Unit
    }
}
