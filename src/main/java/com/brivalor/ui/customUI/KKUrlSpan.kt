package com.brivalor.ui.customUI

import android.content.Context
import android.text.style.URLSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.WebBrowserUtil
import com.brivalor.ui.util.protocol.KKProtocol

/**
 * The link span of KKUrlTextView: a brivalor:// link runs as an in-app protocol, any other link
 * opens in the browser.
 */
class KKUrlSpan(private val context: Context, url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        if (url.startsWith("brivalor://")) {
            KKProtocol(context as? FragmentActivity ?: KKApp.activity).setAutoExecute(true).execute(url)
        } else {
            WebBrowserUtil.browse(context, url)
        }
    }
}
