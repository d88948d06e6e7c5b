/*
 * Runs a caller-supplied JavaScript snippet in the web view after a page finishes loading. The
 * snippet travels through the fragment arguments: the Builder stores it under JS_ARG_KEY, build
 * copies those arguments into a new fragment, and onCreateView reads the snippet back before the
 * base view is created.
 */
package com.brivalor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.brivalor.ui.customUI.WebViewFragment

class JavaScriptWebFragment : WebViewFragment() {
    private var javascript = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument or arguments bundle leaves an empty string, which turns off injection
        // in handlePageFinished.
        javascript = arguments?.getString(JS_ARG_KEY) ?: ""
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun handlePageFinished(view: WebView?, url: String?) {
        super.handlePageFinished(view, url)
        if (javascript.isNotEmpty()) {
            // The snippet is never cleared, so it runs again on every later page that finishes
            // loading in this view.
            view?.loadUrl("javascript:" + javascript)
        }
    }

    class Builder : WebViewFragment.Builder() {
        override fun build(): JavaScriptWebFragment {
            val fm = JavaScriptWebFragment()
            fm.arguments = getArguments()
            return fm
        }

        /**
         * Returns the base builder type, so a chain that calls this must end with build() to get
         * this subclass's fragment.
         */
        fun setJavascript(gashJS: String) : WebViewFragment.Builder {
            getArguments().putString(JS_ARG_KEY, gashJS)
            return this
        }
    }


    /* Static Resources */
    companion object {
        const val JS_ARG_KEY = "js"
    }
}
