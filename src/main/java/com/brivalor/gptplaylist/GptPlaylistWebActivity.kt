/*
 * Shows a web page in a WebView, adding the dark-mode flag and the server public key to its URL,
 * and lets the page's JavaScript close the screen or start building a playlist from track ids.
 * Page calls reach the view model through JsBridge; the view model answers with actions that
 * observeData turns into a name dialog or a result toast. A confirmed name goes back to the view
 * model through addPlaylist. Links with the brivalor scheme are handed to KKProtocol and usually
 * close the screen. The shared KKApp.dialogQueue is attached only between onPostResume and
 * onPause, and the pending name dialog is removed by id on finish and onDestroy.
 */
package com.brivalor.gptplaylist

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.content.Context
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog

import com.brivalor.api.base.ServerConfig
import com.brivalor.gptplaylist.viewmodel.GptPlaylistViewModel
import com.brivalor.gptplaylist.viewmodel.GptPlaylistViewModel.PlaylistAction
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.util.DarkModeHelper
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.ScreenNameActivity
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.dialog.ToastDialog
import com.brivalor.ui.util.KKUrlDecorator
import com.brivalor.ui.util.protocol.KKProtocol
import com.tortenia.brivalor.android.databinding.GptWebviewActivityBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.AbstractMap

class GptPlaylistWebActivity : ScreenNameActivity() {
    companion object {
        /**
         * Screen name sent with both click events this activity records.
         */
        const val CHATROOM_NAME = "Nightingale chatroom"
    }

    /**
     * Queues an editable dialog prefilled with the suggested title; on confirm it logs a click and
     * asks the view model to create a playlist from the typed name and these track ids.
     */
    private fun showPlaylistNameDialog(
        playlistTitle: String,
        trackIds: List<String>
    ) {
        // The dialog is queued under notification_create_playlist, the same id that finish and
        // onDestroy use to drop it if it is still pending.
        KKApp.dialogQueue.addDialog(
            DialogFactory.createEditPlaylistNameDialog(
                R.id.notification_create_playlist,
                getString(R.string.create_new_playlist),
                getString(R.string.playlist_name_hint),
                playlistTitle,
                object : DialogFactory.TextInputListener {
                    override fun onTextConfirmed(context: Context, text: String) {
                        EventLogController.recordEvent(
                            EventLogBuilder("Click")
                                .setScreenName(CHATROOM_NAME)
                                .setSystemTab("for you")
                                .setObjectType("add to my library")
                                .setObjectId("local-library-new-local-playlist")
                                .setSourceType("nightingale-chatroom")
                                .setSourceId("")
                                .setVersion("1.1")
                                .build()
                        )
                        // The result does not come back here: it arrives later as an Added or
                        // Failed action in observeData.
                        viewModel.addPlaylist(
                            name = text,
                            trackIds = trackIds
                        )
                    }
                },
                null
            )
        )
    }

    private class ActivityWebViewClient(val activity: ScreenNameActivity) :
        WebViewClient() {
        /**
         * Set after the first page finishes and never reset, so a host lookup failure after that
         * point takes the default path instead of hiding the page.
         */
        private var pageLoaded = false
        private fun showNetworkError(view: WebView?) {
            ToastDialog(
                context = activity,
                titleId = R.string.special_status_network_error_content
            ).show()
            // Hides the WebView so the failed page is not left on screen; the toast carries the
            // message.
            view?.visibility = View.GONE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            pageLoaded = true
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        @Suppress("DEPRECATION")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            KKDebug.debug("onReceivedError: $errorCode, $description")
            // Example: a DNS failure before any page has finished shows the toast and hides the
            // view, but the same error after a load has finished goes to the default handler.
            if (errorCode == ERROR_HOST_LOOKUP && !pageLoaded) {
                showNetworkError(view)
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            KKDebug.debug("onReceivedSslError: $error")
            // Only logs; the decision on the certificate is left to the default handler.
            super.onReceivedSslError(view, handler, error)
        }

        /**
         * Overload used on API 23 and later, with the same rule as the deprecated one; a null
         * error has a null code, which never equals ERROR_HOST_LOOKUP, so it goes to the default
         * handler.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            KKDebug.debug("onReceivedError: ${error?.errorCode}, ${error?.description}")
            if (error?.errorCode == ERROR_HOST_LOOKUP && !pageLoaded) {
                showNetworkError(view)
            } else {
                super.onReceivedError(view, request, error)
            }
        }

        /**
         * A brivalor URL is run through KKProtocol with the app's current activity and returns
         * true, so the WebView does not load it; any other scheme, or a null request, follows the
         * default behaviour.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean = if (request?.url != null) {
            KKDebug.debug("shouldOverrideWebUrlLoading: ${request.url}")
            when (request.url.scheme) {
                "brivalor" -> {
                    KKProtocol(activity = KKApp.activity).setAutoExecute(true)
                        .execute(intentData = request.url.toString())
                    if (!request.url.toString().startsWith("brivalor://act_open")) {
                        // Only finishes the app's current activity, and only when it is a
                        // GptPlaylistWebActivity, not necessarily the activity that owns this
                        // client.
                        val tmpActivity = KKApp.activity
                        if (tmpActivity != null && tmpActivity is GptPlaylistWebActivity) {
                            tmpActivity.finish()
                        }
                    }
                    true
                }

                else -> super.shouldOverrideUrlLoading(view, request)
            }
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * Older string-based overload; it parses the URL with Uri and applies the same brivalor
         * rules as the request-based overload.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean =
            if (url != null) {
                KKDebug.debug("shouldOverrideWebUrlLoading: $url")
                when (Uri.parse(url).scheme) {
                    "brivalor" -> {
                        KKProtocol(activity = KKApp.activity).setAutoExecute(true).execute(intentData = url)
                        if (!url.startsWith("brivalor://act_open")) {
                            val tmpActivity = KKApp.activity
                            if (tmpActivity != null && tmpActivity is GptPlaylistWebActivity) {
                                tmpActivity.finish()
                            }
                        }
                        true
                    }

                    else -> super.shouldOverrideUrlLoading(view, url)
                }
            } else {
                super.shouldOverrideUrlLoading(view, url as String?)
            }

    }

    lateinit var viewBinding: GptWebviewActivityBinding
    private val userApi: ServerConfig by inject()
    private val urlBuilder: KKUrlDecorator by inject()
    /**
     * Filled with a WebView state snapshot on each onPause; setupWebView restores from it only
     * when it is non-null.
     */
    private var savedState: Bundle? = null
    private val viewModel: GptPlaylistViewModel by viewModel()

    /**
     * Connects the shared dialog queue to this screen: a shown dialog goes to showAlertDialog,
     * while hide and empty both dismiss the current alert dialog.
     */
    private val dialogListener = object : DialogManager.DialogListener {
        override fun onEmpty() {
            alertDialog?.dismiss()
        }

        override fun onShow(dialog: DialogObjectBase<*>) {
            showAlertDialog(dialog)
        }

        override fun onHide() {
            alertDialog?.dismiss()
        }

        override fun getDialog(): AlertDialog? = alertDialog.dialog as? AlertDialog
    }

    private fun setupBackButton() {
        ToolbarBuilder.create(viewBinding.toolbar).setTitle(
            ""
        ).setBackClickListener {
            // Goes through the overridden finish, so the same dialog cleanup and WebView teardown
            // happen.
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Client, JavaScript, DOM storage and user agent are all set before loadUrl, so the first
        // request already uses them.
        viewBinding.webview.webViewClient = ActivityWebViewClient(this)
        viewBinding.webview.settings.javaScriptEnabled = true
        viewBinding.webview.settings.domStorageEnabled = true
        setUserAgent()
        // Without an extra_uri extra, an empty string is passed to decorate as the base URL.
        viewBinding.webview.loadUrl(
            urlBuilder.decorate(
                intent.getStringExtra("extra_uri") ?: "",
                AbstractMap.SimpleEntry("dark_mode", DarkModeHelper.isNightMode().toString()),
                AbstractMap.SimpleEntry("kkid", userApi.publicKey)
            )
        )
        // Exposes JsBridge to page scripts under the name "external"; only its
        // @JavascriptInterface methods are callable.
        viewBinding.webview.addJavascriptInterface(
            JsBridge(),
            "external"
        )
        savedState?.let {
            viewBinding.webview.restoreState(it)
        }
    }

    private fun observeData() {
        // Collection is tied to this activity's lifecycle, and each action type maps to exactly
        // one UI reaction.
        viewModel.actions.launchAndCollectRepeatOnLifecycle(this) { action ->
            when (action) {
                is PlaylistAction.OnEditPlaylistName -> {
                    showPlaylistNameDialog(action.name, action.songIds)
                }

                is PlaylistAction.Added -> {
                    ToastDialog(this, R.string.playlist_created_successfully)
                        .setIconResId(com.tortenia.brivalor.android.R.drawable.ic_check_32_white)
                        .show()
                }

                is PlaylistAction.Failed -> {
                    ToastDialog(this, R.string.playlist_created_failed)
                        .show()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setUserAgent() {
        // Appends the app tag to the trimmed default agent, e.g. with version name 5.2 the default
        // string gains " AndroidBRIVALOR-5.2" at the end.
        viewBinding.webview.settings.userAgentString =
            viewBinding.webview.settings.userAgentString.trim() +
                    " AndroidBRIVALOR-" + DeviceInfo2.getVersionName(this@GptPlaylistWebActivity)
    }

    override fun finish() {
        // The pending name dialog is removed first, so it cannot appear for a closed screen; after
        // destroy the WebView must not be used again.
        KKApp.dialogQueue.removeDialog(R.id.notification_create_playlist)
        super.finish()
        viewBinding.webview.clearCache(true)
        viewBinding.webview.destroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because setContentView attaches the root itself.
        viewBinding = GptWebviewActivityBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(viewBinding.root)
        // The WebView is set up before observeData, so the view model's actions are collected only
        // after the page load has started.
        setupBackButton()
        setupWebView()
        observeData()
    }

    override fun onDestroy() {
        // Also removes the dialog here, for cases where the activity is destroyed without going
        // through finish.
        KKApp.dialogQueue.removeDialog(R.id.notification_create_playlist)
        super.onDestroy()
    }

    override fun onPause() {
        // A fresh bundle is taken on every pause, replacing the previous snapshot.
        val bundle = Bundle()
        viewBinding.webview.saveState(bundle)
        savedState = bundle
        // While the activity is paused, the queue has no listener and queued dialogs are not shown
        // here until onPostResume attaches it again.
        KKApp.dialogQueue.detach()
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Attaching after the resume has completed means dialogs shown from the queue find the
        // activity fully resumed.
        KKApp.dialogQueue.attach(dialogListener)
    }

    /**
     * Inner class so the page's calls can reach this activity's finish and view model.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun closeWebView(tmpTitle: Any?) {
            // JavaScript calls arrive on a background thread; WebView methods need the UI thread
            runOnUiThread {
                finish()
            }
        }

        @JavascriptInterface
        fun createPlaylistByTrackId(tracks: String?) {
            EventLogController.recordEvent(
                EventLogBuilder("Click")
                    .setScreenName(CHATROOM_NAME)
                    .setSystemTab("for you")
                    .setObjectType("add to my library")
                    .setObjectId("")
                    .setSourceType("nightingale-chatroom")
                    .setSourceId("")
                    .setVersion("1.1")
                    .build()
            )
            tracks?.let {
                this@GptPlaylistWebActivity.viewModel.onTracksScript(it)
            }
        }
    }
}
