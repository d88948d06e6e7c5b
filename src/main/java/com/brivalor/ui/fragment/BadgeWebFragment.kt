/*
 * Hosts a web page in a WebView and lets the page close it through a JavaScript bridge named
 * micoJsBridge. The bridge method posts a back press on a MainScope coroutine, and that scope is
 * cancelled in onDestroy. Setting targetUrl turns DOM storage on or off by matching the URL
 * against a host pattern. A back press raises a flag and empties the current bundle; the next
 * JavaScript alert repeats that and then clears the flag.
 */
package com.brivalor.ui.fragment

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.brivalor.ui.customUI.WebViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BadgeWebFragment : WebViewFragment(), CoroutineScope {
    private val urlPattern = Regex("https://\\w+\\.brivalor(|-test|-testing|-staging)\\.com/")
    private var currentUrl = ""
    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    private fun setupWebView() {
        binding.webview.apply {
            webChromeClient = BadgeWebChromeClient()
            addJavascriptInterface(JSBridgeInterface(), "micoJsBridge")
        }
    }

    /**
     * WebView calls bridge methods off the main thread, so closeWebView moves the back press onto
     * the main-scope coroutine.
     */
    inner class JSBridgeInterface {
        @JavascriptInterface
        fun closeWebView(value: Any?) {
            launch {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * The built fragment gets the builder's arguments unchanged.
     */
    class Factory : WebViewFragment.Builder() {
        override fun build(): BadgeWebFragment {
            return BadgeWebFragment().also {
                it.arguments = getArguments()
            }
        }
    }

    override var targetUrl: String
        get() = currentUrl
        set(value) {
            // DOM storage is only enabled for URLs accepted by the pattern
            binding.webview.settings.domStorageEnabled = urlPattern.containsMatchIn(value)
            currentUrl = value
        }

    private var isPageLoading = false
    /**
     * Returning false lets the normal back handling continue after the bundle is replaced.
     */
    override fun interceptBackPress(): Boolean {
        isPageLoading = true
        replaceCurrentBundle(Bundle())
        return false
    }

    private inner class BadgeWebChromeClient : WebChromeClient() {
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // Runs the back-press steps again while the flag is set, then clears it, so one alert
            // per back press does this. The alert itself still gets default handling.
            if (isPageLoading) {
                interceptBackPress()
                isPageLoading = false
            }
            return super.onJsAlert(view, url, message, result)
        }
    }
}
