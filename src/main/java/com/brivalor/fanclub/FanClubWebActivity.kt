/*
 * Hosts a fan-club web page in a WebView and bridges it to native features. onCreate sets up the
 * toolbar and the WebView, with a JavaScript bridge, a navigation client and a file-chooser
 * client, then registers for app-wide dialog events and starts collecting view-model state. Page
 * script calls the "external" bridge to close the screen, report a profile change or ask for a
 * token. The view model answers through its state flow, and the token is pushed back into the page
 * only while the current page's scheme and host match the fan-club web base. Links in the app's
 * own scheme go to the main activity, and file inputs get a chooser that can also offer the
 * camera.
 */
package com.brivalor.fanclub

import android.annotation.SuppressLint
import com.brivalor.library.dialog.DialogObjectBase
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import app.playback.listener.ListCallback
import com.brivalor.api.base.ServerConfig
import com.brivalor.fanclub.viewmodel.FanClubViewModel
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.kt.extensions.hideKeyboard
import com.brivalor.kt.extensions.isKeyboardVisible
import com.brivalor.library.dialog.DialogEvents
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.ApiUrlProvider
import com.brivalor.service.R
import com.brivalor.service.controller.PermissionController
import com.brivalor.service.util.DarkModeHelper
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.BaseActivity
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.util.KKUrlDecorator
import com.tortenia.brivalor.android.databinding.ActivityFanClubWebBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.AbstractMap
import java.util.Date
import java.util.Locale

class FanClubWebActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "input_url"
        const val EXTRA_TITLE = "input_title"
        const val EXTRA_CLUB_ID = "input_club_id"

        /**
         * Each URL helper appends a fixed path to the KFC_WEB base with the club id inserted as
         * given, so clubId "42" yields <base>/club/42/appeal/list.
         */
        fun getAppealListUrl(clubId: String): String {
            return "${ApiUrlProvider.urlFor(ApiService.KFC_WEB)}/club/$clubId/appeal/list"
        }

        fun getMemberInfoEditUrl(clubId: String): String {
            return "${ApiUrlProvider.urlFor(ApiService.KFC_WEB)}/club/$clubId/member-info-edit"
        }

        fun getTerminateUrl(clubId: String): String {
            return "${ApiUrlProvider.urlFor(ApiService.KFC_WEB)}/club/$clubId/terminate"
        }
    }

    private lateinit var viewBinding: ActivityFanClubWebBinding
    /**
     * Written in onPause and read by setupWebView, which restores it before loading the start URL.
     */
    private var savedWebState: Bundle? = null
    private val urlBuilder: KKUrlDecorator by inject()
    private val apiSession: ServerConfig by inject()
    private val viewModel: FanClubViewModel by viewModel()

    /**
     * Routes dialogs raised anywhere in the app through the app-wide dialog events to this
     * activity, so they show and dismiss on this screen.
     */
    private fun registerDialogListener() {
        KKApp.dialogEvents.addListener(
            object : DialogEvents.DialogEventListener {
                override fun onShowDialog(dialog: DialogObjectBase<*>) {
                    this@FanClubWebActivity.showKKDialog(dialog)
                }

                override fun onDismissDialog() {
                    getDialogFragment()?.dismiss()
                }

                override fun currentAlertDialog() = getDialogFragment().dialog as? AlertDialog

                override fun onCancelDialog() {
                    getDialogFragment()?.dismiss()
                }

                override fun currentDialogFragment(): DialogFragment? {
                    return getDialogFragment()
                }
            }
        )
    }

    private fun setupToolbar() {
        // The title comes from EXTRA_TITLE, or is empty if absent, and the back arrow goes through
        // onBackPressed so it follows the same keyboard and history steps as the system back key.
        ToolbarBuilder.create(viewBinding.toolbar)
            .setTitle(intent?.getStringExtra(EXTRA_TITLE) ?: "")
            .setBackClickListener {
                onBackPressed()
            }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Clients and settings are applied before any page loads, so the first page already has
        // JavaScript, DOM storage and the extended user agent.
        viewBinding.webview.webViewClient = InternalWebViewClient()
        viewBinding.webview.webChromeClient = FileChooserClient(this)
        viewBinding.webview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        setupUserAgent()

        savedWebState?.let {
            viewBinding.webview.restoreState(it)
        }
        // The start URL comes from EXTRA_URL, or is empty if absent, and is handed to the
        // decorator with two entries: dark_mode, as "true" or "false" from the current night mode,
        // and kkid, the session's public key.
        val url = urlBuilder.decorate(
            intent?.getStringExtra(EXTRA_URL) ?: "",
            AbstractMap.SimpleEntry("dark_mode", DarkModeHelper.isNightMode().toString()),
            AbstractMap.SimpleEntry("kkid", apiSession.publicKey)
        )
        viewBinding.webview.loadUrl(url)

        // Exposes the bridge to page script as window.external, so a page calls for example
        // external.getToken(json).
        viewBinding.webview.addJavascriptInterface(JavascriptBridge(), "external")
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread.
     */
    private inner class JavascriptBridge {
        @JavascriptInterface
        fun closeWebview(ready: String?) = finish()

        @JavascriptInterface
        fun userProfileChange(profile: String?) = viewModel.onUserProfileChanged()

        @JavascriptInterface
        fun getToken(requestObject: String) {
            // The argument must be JSON such as {"requestId":"r1"}; Gson throws on malformed JSON,
            // and the id is passed on so the reply can be matched to this request.
            val payload = Gson().fromJson(requestObject, RequestPayload::class.java)
            viewModel.onTokenRequested(payload.requestId)
        }
    }

    private fun observeData() {
        // A missing club id is passed to the view model as an empty string.
        val clubId = intent?.getStringExtra(EXTRA_CLUB_ID)
        viewModel.setClubId(clubId.orEmpty())
        viewModel.stateFlow.launchAndCollectRepeatOnLifecycle(this) { state ->
            when (state) {
                is FanClubViewModel.ViewState.TokenReady -> {
                    // The reply data is a JSON object with sid and userToken, written into the
                    // script as a JavaScript object literal.
                    val data = JsonObject().apply {
                        addProperty("sid", state.sid)
                        addProperty("userToken", state.userToken)
                    }
                    // Gson turns the id into a quoted, escaped JSON string, so id r1 gives the
                    // call window.NativeBridge._onNativeResponse("r1",
                    // {"sid":...,"userToken":...}).
                    val requestId = Gson().toJson(state.requestId)
                    val js = "window.NativeBridge._onNativeResponse($requestId, $data)"
                    // The WebView's URL and evaluateJavascript must be used on the main thread,
                    // and the origin check keeps the token from going to a page on another host.
                    withContext(Dispatchers.Main) {
                        if (isFanClubPage(viewBinding.webview.url)) {
                            viewBinding.webview.evaluateJavascript(js, null)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    private fun isFanClubPage(url: String?): Boolean {
        val page = url?.toUri() ?: return false
        val base = "${ApiUrlProvider.urlFor(ApiService.KFC_WEB)}".toUri()
        return page.scheme?.equals(base.scheme, ignoreCase = true) == true &&
            page.host?.equals(base.host, ignoreCase = true) == true
    }

    private fun setupUserAgent() {
        // Appends " AndroidSampleApp-" and the app version to the WebView's default user agent.
        viewBinding.webview.settings.userAgentString =
            viewBinding.webview.settings.userAgentString.trim() + " AndroidSampleApp-" + DeviceInfo2.getAppVersion(this)
    }

    /**
     * With the keyboard open, a back press only hides it; otherwise the WebView steps back through
     * its history, and only with no history left is the cache cleared and the WebView destroyed
     * before the activity's own back handling.
     */
    override fun onBackPressed() {
        if (viewBinding.root.isKeyboardVisible()) {
            hideKeyboard(this)
            return
        }
        if (viewBinding.webview.canGoBack()) {
            viewBinding.webview.goBack()
        } else {
            viewBinding.webview.clearCache(true)
            viewBinding.webview.destroy()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setup, and observeData runs last because it evaluates
        // script on the WebView built above.
        viewBinding = ActivityFanClubWebBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupToolbar()
        setupWebView()
        registerDialogListener()
        observeData()
    }

    override fun onPause() {
        // Captures a fresh copy of the WebView's history and state on every pause.
        savedWebState = Bundle().apply {
            viewBinding.webview.saveState(this)
        }
        super.onPause()
    }

    inner class InternalWebViewClient : WebViewClient() {
        private var pageLoaded = false

        /**
         * Hands the raw URL to MainActivity under the "extra_protocol_url" extra.
         */
        private fun openProtocolUrl(url: String) {
            val intent = Intent(this@FanClubWebActivity, MainActivity::class.java)
            intent.putExtra("extra_protocol_url", url)
            startActivity(intent)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            pageLoaded = true
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Both overloads behave the same: every URL is reported to the view model first, and only
         * URLs in the "sampleapp" scheme (case-sensitive) are taken over, while all others load in
         * the WebView as usual.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            viewModel.onUrlLoading(url?.toUri())
            KKDebug.debug("shouldOverrideWebUrlLoading: $url")

            url?.toUri()?.scheme?.let { scheme ->
                // links with the app's own scheme are opened by the main activity
                if (scheme == "sampleapp") {
                    if (url.startsWith("sampleapp://act_open").not() && url.startsWith("sampleapp://act_redirect").not()) {
                        this@FanClubWebActivity.onBackPressed()
                    }

                    openProtocolUrl(url)
                    // Returning true stops the WebView from loading the custom-scheme URL itself.
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request is reported as Uri.EMPTY so the view model always gets a value.
            viewModel.onUrlLoading(request?.url ?: Uri.EMPTY)
            request?.url?.let { uri ->
                KKDebug.debug("shouldOverrideWebUrlLoading: $uri")
                uri.scheme?.let { scheme ->
                    if (scheme == "sampleapp") {
                        val url = uri.toString()
                        if (url.startsWith("sampleapp://act_open").not() &&
                            url.startsWith("sampleapp://act_redirect").not()
                        ) {
                            this@FanClubWebActivity.onBackPressed()
                        }

                        openProtocolUrl(uri.toString())
                        return true
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Keeps the page's pending file callback and the camera output URI between onShowFileChooser
     * and the activity result.
     */
    private inner class FileChooserClient(val activity: Activity) : WebChromeClient() {

        private var filePathCallback: ValueCallback<Array<Uri>>? = null
        private var cameraUri: Uri? = null

        /**
         * Registering while the client is built inside onCreate meets the Activity Result API rule
         * that launchers be registered before the activity starts.
         */
        private val fileChooserLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleActivityResult(result)
        }

        private fun handleActivityResult(result: ActivityResult) {
            // parseResult reads picked URIs from the returned intent; when it finds none but the
            // result is OK, the photo is taken to be in cameraUri, and any other case yields null,
            // which the WebView treats as cancelled.
            val results = WebChromeClient.FileChooserParams.parseResult(
                result.resultCode,
                result.data
            ) ?: if (result.resultCode == Activity.RESULT_OK) {
                cameraUri?.let { arrayOf(it) }
            } else {
                null
            }

            filePathCallback?.onReceiveValue(results)
            // Clearing the callback means each chooser request is answered exactly once.
            filePathCallback = null

            // A cancelled result also shows the camera-denied dialog, but only when camera
            // permission is not held.
            if (result.resultCode == Activity.RESULT_CANCELED) {
                showCameraPermissionDenied()
            }
        }

        private fun showCameraPermissionDenied() {
            if (PermissionController.hasAllPermissions(activity, arrayOf(android.Manifest.permission.CAMERA))) {
                return
            }
            PermissionController.showDeniedDialog(
                activity.getString(R.string.alert_permission_camera_denied_title),
                activity.getString(R.string.alert_permission_camera_denied_message),
                activity
            )
        }

        /**
         * If no app can handle the intent, the page still gets a null reply so its file input is
         * not left waiting.
         */
        private fun launchChooser(intent: Intent) {
            try {
                fileChooserLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }

        private fun createImageUri(): Uri {
            // Locale.US keeps the timestamp digits ASCII; the file is created empty in the
            // app-specific Pictures folder, named JPEG_<yyyyMMdd_HHmmss>_ plus a random part and
            // .jpg.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val imageFile = File.createTempFile(
                "JPEG_${timeStamp}_",
                ".jpg",
                storageDir
            )
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws.
            return FileProvider.getUriForFile(activity, "${packageName}.fileprovider", imageFile)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning false without params or callback leaves the request unhandled by this
            // client.
            if (fileChooserParams == null || filePathCallback == null) {
                return false
            }

            // Returning true below commits to calling this stored callback later, either from the
            // result handler or from launchChooser's failure path.
            this.filePathCallback = filePathCallback
            PermissionController.requestCamera(
                activity,
                object : ListCallback {
                    override fun onLoading() {
                        // In onLoading a fresh camera file is made each time, and the chooser
                        // offers the camera next to the page's own file intent.
                        cameraUri = createImageUri()

                        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                            putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                            // EXTRA_OUTPUT makes the camera write the full image to cameraUri, and
                            // the write grant lets the camera app use that content URI.
                            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        }

                        val fileIntent = fileChooserParams.createIntent()

                        val chooser = Intent(Intent.ACTION_CHOOSER).apply {
                            putExtra(Intent.EXTRA_INTENT, fileIntent)
                            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
                        }

                        launchChooser(chooser)
                    }

                    // When onListUpdated reports denied permissions, only the page's file intent
                    // is launched, without a camera option.
                    override fun onListUpdated(deniedPermissions: ArrayList<String>) {
                        val fileIntent = fileChooserParams.createIntent()
                        launchChooser(fileIntent)
                    }
                }
            )

            return true
        }
    }

    /**
     * Request body of getToken; because every parameter has a default, a payload without requestId
     * gets the empty string.
     */
    data class RequestPayload(
        @SerializedName("requestId") val requestId: String = ""
    )
}
