/*
 * Shows the URL passed in the launching intent inside a WebView that has JavaScript on and a user
 * agent ending in the app version. onCreate inflates the binding, configures the WebView, loads
 * the URL and then restores any saved WebView state. onPause takes a snapshot of the WebView into
 * a Bundle, and onSaveInstanceState copies that snapshot into the outgoing state. A nested client
 * hands brivalor-scheme links to KKProtocol and may close the screen, lets other URLs load
 * normally, and only logs page events.
 */
package com.brivalor.ui.activity

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.WebViewBinding
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.protocol.KKProtocol

class WebViewActivity : com.brivalor.ui.activity.ScreenNameActivity() {

    lateinit var viewBinding: WebViewBinding
    /**
     * Holds the snapshot from the last onPause. It stays null until the first pause, and while it
     * is null onSaveInstanceState adds nothing.
     */
    private var savedState: Bundle? = null

    private fun appendUserAgent() {
        viewBinding.webView.apply {
            // Trailing whitespace is trimmed before one space and the suffix are added, so "Agent
            // " becomes "Agent AndroidBRIVALOR-" plus the version. Each call appends again, and it
            // runs once per configureWebView.
            val appendString = settings.userAgentString.trim() + " AndroidBRIVALOR-" + DeviceInfo2.getAppVersion(this@WebViewActivity)
            settings.userAgentString = appendString
        }
    }

    private fun configureWebView() {
        viewBinding.webView.apply {
            // The client is set before the first loadUrl, so brivalor links followed from the first
            // page are caught as well.
            webViewClient = BrivalorUrlWebViewClient()
            settings.javaScriptEnabled = true
            appendUserAgent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        KKDebug.debug("onCreate")
        super.onCreate(savedInstanceState)
        viewBinding = WebViewBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(viewBinding.root)
        configureWebView()
        viewBinding.webView.apply {
            // If the extra is missing, the empty string is loaded.
            loadUrl(intent.getStringExtra("extra_uri") ?: "")
            // Restoring happens after loadUrl, under the same key that onSaveInstanceState writes.
            // On a first launch savedInstanceState is null and nothing is restored.
            savedInstanceState?.getBundle("webview_state")?.also { restoreState(it) }
        }
    }

    override fun onPause() {
        Bundle().apply {
            // A new Bundle is built on every pause, so the older snapshot is replaced rather than
            // merged.
            viewBinding.webView.saveState(this)
            savedState = this
        }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedState?.let { outState.putBundle("webview_state", it) }
    }

    /**
     * The class is nested, not inner, so it reaches an activity only through KKApp.activity.
     */
    private class BrivalorUrlWebViewClient : WebViewClient() {

        /**
         * Forwards to the string overload so that both callback paths apply one rule.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return shouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            KKDebug.debug("shouldOverrideWebUrlLoading: $url")
            // Only the brivalor scheme is handled by the app; any other URL returns false and loads
            // in this WebView.
            if (Uri.parse(url).scheme == "brivalor") {
                // The whole URL goes to KKProtocol with auto-execute set. It is built on
                // KKApp.activity rather than on the WebView's context.
                KKProtocol(KKApp.activity)
                    .setAutoExecute(true)
                    .execute(url)
                // This closes the screen only when the current activity is a WebViewActivity.
                // Returning true keeps the WebView from loading the brivalor URL.
                KKApp.activity.run {
                    if (this is WebViewActivity) finish()
                }
                return true
            }
            return false
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            KKDebug.debug("onReceivedError: $error")
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            KKDebug.debug("onReceivedSslError: $error")
            // Deferring to super keeps the default handling, which cancels the load instead of
            // proceeding.
            super.onReceivedSslError(view, handler, error)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            KKDebug.debug("onPageStarted: $url")
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            KKDebug.debug("onPageFinished: $url")
            super.onPageFinished(view, url)
        }
    }
}
