/*
 * Shows sponsored-premium content in a web view and sends skip and click events to
 * SpWelcomeLogger. Both URL-override callbacks store the requested URL in loadingUrl, check it
 * against the billing and next-slot addresses, and then return the base handling, so logging never
 * changes whether a load is overridden. The close button logs a skip and then triggers back
 * navigation. Start and stop refresh and clear the tab state of a MainActivity host.
 */
package com.brivalor.ui.fragment

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.brivalor.sp.SpWelcomeLogger
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.customUI.WebViewFragment

class SponsoredPremiumWebFragment : WebViewFragment() {
    companion object {
        private const val BILLING_URL = "https://www.brivalor.com/client/billing.php"
        private const val SPONSORED_NEXT_SLOT_URL = "brivalor://sponsored_premium_v2_goto_next_slot"
    }

    private var loadingUrl: String? = null

    init {
        // Replaces the back-click listener, so closing logs a skip before going back.
        backClickListener = View.OnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        SpWelcomeLogger.logSkip()
        // Uses the app-wide current activity, not this fragment's host. If there is none, nothing
        // happens.
        KKApp.getActivity()?.onBackPressed()
    }

    /**
     * Exact string comparison of the URL being loaded against the two fixed addresses; any other URL logs
     * nothing.
     */
    private fun handleCurrentUrl() {
        val currentUrl = loadingUrl
        if (currentUrl == BILLING_URL) {
            SpWelcomeLogger.logSubscriptionClick()
        } else if (currentUrl == SPONSORED_NEXT_SLOT_URL) {
            SpWelcomeLogger.logAdvertisementClick()
        }
    }

    override fun overrideRequestLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL stores null, which matches neither address, so nothing is logged.
        loadingUrl = request?.url?.toString()
        handleCurrentUrl()
        return super.overrideRequestLoading(view, request)
    }

    override fun overrideUrlLoading(view: WebView?, url: String?): Boolean {
        // This string-URL callback does the same logging as the request-based one above.
        loadingUrl = url
        handleCurrentUrl()
        return super.overrideUrlLoading(view, url)
    }

    override fun onStart() {
        // The safe cast means only a MainActivity host reloads its tabs here and clears its tab
        // selection in onStop. Any other host is left alone.
        super.onStart()
        (requireActivity() as? MainActivity)?.reloadTabs()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as? MainActivity)?.clearTabSelection()
    }

    /**
     * Works like the other builders: build copies the accumulated arguments into a new fragment.
     */
    class Factory : WebViewFragment.Builder() {
        override fun build(): SponsoredPremiumWebFragment {
            val fm = SponsoredPremiumWebFragment()
            fm.arguments = getArguments()
            return fm
        }
    }
}
