/*
 * Shows a web page in a WebView, keeps its own back-navigation history, and lets allowlisted pages
 * ask the app to share content to stories. The url getter and the targetUrl setter decide whether
 * the current address is allowlisted, which gates DOM storage and the story bridge. Page callbacks
 * record visited addresses in urlHistory, and back presses walk that history. After each page
 * finishes, injected JavaScript reports a share URL that controls the toolbar share item. A story
 * request from the page runs as a coroutine on the main scope: it obtains two bitmaps, saves them,
 * and opens a dialog with Facebook, Instagram and copy-link actions.
 */
package com.brivalor.ui.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.kt.extensions.BitmapExtensions
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.WebViewFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogUtils
import com.brivalor.ui.fragment.actiondialog.AttributionLinkUtil
import com.brivalor.ui.fragment.actiondialog.ShareActionDialogBehavior
import com.brivalor.ui.util.ShareUtils
import com.tortenia.brivalor.android.R
import story.AddToStoryContent as StoryContent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class LatestNewsFragment : WebViewFragment(), CoroutineScope {
    companion object {
        private val allowlistPattern = Regex("https://\\w+\\.brivalor(|-test|-testing|-staging)\\.com/")
    }

    private val scope = MainScope()
    /**
     * Addresses in visit order, used by interceptBackPress; the last entry is the page currently
     * shown.
     */
    private val urlHistory = arrayListOf<String>()
    override var targetUrl: String = ""
        set(value) {
            // the address has to start with an allowed host
            isAllowlisted = allowlistPattern.find(value)?.range?.first == 0
            // DOM storage follows the allowlist, so it is switched off again whenever a
            // non-allowlisted address is assigned.
            binding.webview.settings.domStorageEnabled = isAllowlisted
            field = value
        }
    /**
     * While true, the next started page is recorded even if it equals targetUrl, so the first load
     * and reloads still enter urlHistory.
     */
    private var ignoreSameUrl = true // avoid the first same url comparison
    private var shareUrl = ""
    private var shareMenuItem: MenuItem? = null
    private var shareVisible = false
    /**
     * Set by each back press and cleared by the first JS alert that follows; see
     * ChromeClient.onJsAlert.
     */
    private var awaitingJsAlert = false
    private var isAllowlisted = false
    private var shareJob: Job? = null

    /**
     * Assigning through the setter (rather than to the field) also refreshes isAllowlisted and DOM
     * storage. If the base URL is empty, it falls back to the endpoint's mobile URL, or to an
     * empty string when that is null.
     */
    override val url: String
        get() {
            targetUrl = super.url
            if (targetUrl.isEmpty()) {
                targetUrl = BaseApi.apiInfo.endpoint.psMobileUrl ?: ""
            }
            return targetUrl
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A recreated view starts a fresh WebView, so the stale history is dropped and the first
        // page is recorded again.
        urlHistory.clear()
        ignoreSameUrl = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the share job is cancelled here; the MainScope behind coroutineContext stays alive.
        shareJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupShareMenu()
        setupWebView()
    }

    override fun handlePageFinished(view: WebView?, url: String?) {
        super.handlePageFinished(view, targetUrl)
        // Calls the page's own getShareUrl() and passes the result to ShareUrlBridge under the
        // "Android" name registered in setupWebView.
        view?.loadUrl("javascript:Android.getShareUrlFromWeb(getShareUrl())")
    }

    override fun handlePageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.handlePageStarted(view, targetUrl, favicon)
        binding.webview.originalUrl?.let {
            // Example: if targetUrl is "a", ignoreSameUrl is false and originalUrl is "a", nothing
            // is recorded, which avoids duplicate history entries. A different address, or any
            // address while ignoreSameUrl is true, is appended and becomes targetUrl.
            val href = if (it == targetUrl && !ignoreSameUrl) null else it
            href?.let { href ->
                ignoreSameUrl = false
                targetUrl = href
                urlHistory.add(href)
            }
        }
    }

    override fun reloadUrl() {
        super.reloadUrl()
        // Reset after the reload so the reloaded address, although equal to targetUrl, is recorded
        // once more.
        ignoreSameUrl = true
    }

    /**
     * Returns true when the fragment handled the back press itself. Example: history [a, b, c]
     * drops c, loads b and returns true. History [a] is cleared along with the URL and title, and
     * false lets the caller handle back.
     */
    override fun interceptBackPress(): Boolean {
        awaitingJsAlert = true
        return if (urlHistory.size > 1) {
            urlHistory.removeAt(urlHistory.lastIndex)
            targetUrl = urlHistory.last()
            binding.webview.loadUrl(targetUrl)
            true
        } else {
            urlHistory.clear()
            targetUrl = ""
            pageTitle = ""
            false
        }
    }

    private fun setupWebView() {
        binding.webview.webChromeClient = ChromeClient()
        // The two names must match the JavaScript objects the page calls: "Android" for the share
        // URL and "external" for story sharing.
        binding.webview.addJavascriptInterface(ShareUrlBridge(), "Android")
        binding.webview.addJavascriptInterface(JsBridge(), "external")
    }

    private fun setupShareMenu() {
        toolbarController?.inflateMenu(R.menu.menu_item_share, ::onShareMenuItemClick)
        shareMenuItem = toolbarController?.findMenuItem(R.id.menu_share)
        // Applies the last visibility reported by the page, in case the bridge reported it before
        // the menu existed.
        shareMenuItem?.isVisible = shareVisible
    }

    private fun onShareMenuItemClick(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_share) {
            // Shares the current page title together with the last URL the page reported.
            ShareUtils.shareText(requireActivity(), pageTitle, shareUrl)
            true
        } else {
            false
        }
    }

    /**
     * Drawing the view has to happen on the main thread, hence the explicit Main context.
     */
    private suspend fun captureScreenBitmap(): Bitmap? = withContext(Dispatchers.Main) {
        BitmapUtils.getBitmapFromView(binding.webview)
    }

    /**
     * Suspends until LoadBitmapTarget delivers the image, or null on failure.
     */
    private suspend fun loadBitmapFromUrl(url: String): Bitmap? = suspendCancellableCoroutine { continuation ->
        GlideImageLoader.with(requireContext()).load(url).builder.setCallback(LoadBitmapTarget(continuation))
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun getDefaultVideoPoster(): Bitmap? {
            var poster: Bitmap? = super.getDefaultVideoPoster()
            if (poster == null) {
                // When the WebView supplies no poster, a bundled rectangle image is used instead.
                poster = BitmapUtils.getBitmapFromResource(KKApp.getInstance(), com.brivalor.service.R.drawable.bg_default_image_rectangle)
            }
            KKDebug.verbose("[LatestNewsFragment] from getDefaultVideoPoster: bitmap is ${if (poster == null) { "null" } else { "non null" } }")
            return poster
        }

        /**
         * Only the first alert after a back press triggers an extra back navigation; later alerts
         * just get the default handling.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            if (awaitingJsAlert) {
                interceptBackPress()
                awaitingJsAlert = false
            }
            return super.onJsAlert(view, url, message, result)
        }
    }

    private inner class ShareUrlBridge {
        @JavascriptInterface
        fun getShareUrlFromWeb(url: String) {
            shareUrl = url
            KKDebug.verbose("LatestNewsFragment share url = $shareUrl")
            // An empty value or the literal string "false" from the page hides the share item.
            shareVisible = shareUrl.isNotEmpty() && shareUrl != "false"
            // When not resumed, the value is only stored; setupShareMenu applies it once the menu
            // is built.
            if (isResumed) {
                activity?.runOnUiThread { updateShareMenuVisibility() }
            }
        }

        private fun updateShareMenuVisibility() {
            shareMenuItem?.isVisible = shareVisible
        }
    }

    private inner class JsBridge {
        @JavascriptInterface
        fun shareNativeStory(data: String) {
            KKDebug.verbose("Receive shareNativeStory data: $data. isAllowlist? $isAllowlisted.")

            // Requests from pages outside the allowlist are logged and ignored.
            if (isAllowlisted) {
                val gson = Gson()
                // Every constructor parameter has a default, so keys missing from the JSON are
                // left as empty strings.
                val storySharingEntity = gson.fromJson(data, StorySharingEntity::class.java)

                launchShareNativeStoryJob(storySharingEntity)
            }
        }
    }

    private fun launchShareNativeStoryJob(storySharingEntity: StorySharingEntity) {
        // A new request replaces any share job that is still running.
        shareJob?.cancel()
        shareJob = launch {
            // The value "capture" means a screenshot of the WebView; any other value is treated as
            // an image URL and loaded through Glide.
            val nullableStickerBitmap = if (storySharingEntity.isStickerCapture()) {
                captureScreenBitmap()
            } else {
                loadBitmapFromUrl(storySharingEntity.readStickerImage())
            }

            if (storySharingEntity.isStickerCapture() && nullableStickerBitmap != null) {
                val canvas = Canvas(nullableStickerBitmap)
                binding.webview.draw(canvas)
            }

            val nullableBackgroundBitmap = if (storySharingEntity.isBackgroundCapture()) {
                captureScreenBitmap()
            } else {
                loadBitmapFromUrl(storySharingEntity.readBackgroundImage())
            }

            if (
                storySharingEntity.isBackgroundCapture() &&
                nullableBackgroundBitmap != null
            ) {
                val canvas = Canvas(nullableBackgroundBitmap)
                binding.webview.draw(canvas)
            }

            // If neither image could be obtained, an error dialog is queued and the page is told
            // the share finished, so it does not wait.
            if (
                nullableStickerBitmap == null &&
                nullableBackgroundBitmap == null
            ) {
                KKApp.dialogQueue.addDialog(DialogFactory.createErrorDialog())
                binding.webview.evaluateJavascript("shareNativeStoryFinished()", null)
                return@launch
            }

            val shareId = ActionDialogUtils.generateId()
            // Each bitmap is saved under its own name pair, giving the story content URIs rather
            // than bitmaps.
            val stickerImageUri =
                BitmapExtensions.saveToUri(nullableStickerBitmap, "share_sticker", "share")
            val backgroundImageUri =
                BitmapExtensions.saveToUri(nullableBackgroundBitmap, "share_bg", "share")

            // create model for share purpose and it will pass to the next dialog
            val storyContent = StoryContent(
                stickerImage = stickerImageUri,
                backgroundImage = backgroundImageUri,
                colors = listOf(
                    storySharingEntity.readBackgroundTopColor(),
                    storySharingEntity.readBackgroundBottomColor()
                )
            )

            // The three callbacks are, in order, Facebook, Instagram and copy link. Each logs the
            // shared shareId and sets attributionLinkUrl before acting, so the content carries a
            // link tagged for that target.
            ActionDialogFactory.createStoryShareDialog(
                requireContext(),
                object : ActionDialogFactory.DialogCallback {
                    override fun onAction(dialog: ActionDialogFragment) {
                        with(ShareActionDialogBehavior()) { logWebview("rewind", shareId, "Facebook") }
                        // create an attribution based url for FB to share
                        storyContent.attributionLinkUrl = AttributionLinkUtil.buildStoryShareLink(
                            storySharingEntity.readAttributionLinkUrl(),
                            shareId,
                            "Facebook"
                        )
                        ActionDialogUtils.shareToFacebook(storyContent)
                    }
                },
                object : ActionDialogFactory.DialogCallback {
                    override fun onAction(dialog: ActionDialogFragment) {
                        with(ShareActionDialogBehavior()) { logWebview("rewind", shareId, "Instagram") }
                        // create an attribution based url for IG to share
                        storyContent.attributionLinkUrl = AttributionLinkUtil.buildStoryShareLink(
                            storySharingEntity.readAttributionLinkUrl(),
                            shareId,
                            "Instagram"
                        )
                        ActionDialogUtils.shareToInstagram(requireContext(), storyContent)
                    }
                },
                object : ActionDialogFactory.DialogCallback {
                    override fun onAction(dialog: ActionDialogFragment) {
                        with(ShareActionDialogBehavior()) { logWebview("rewind", shareId, "Link") }
                        // create an attribution based url for link to share
                        AttributionLinkUtil.buildShareLink(storySharingEntity.readAttributionLinkUrl(), shareId).also { link ->
                            ActionDialogUtils.copyLink(requireContext(), link)
                            storyContent.attributionLinkUrl = link
                        }
                    }
                }
            ).show(requireActivity().supportFragmentManager, "Share")

            // Only captured bitmaps are recycled here. When nothing was captured, the page is not
            // notified on this path.
            if (storySharingEntity.isAnyCapture()) {
                // Recycle the bitmap when it is capture from view
                if (storySharingEntity.isStickerCapture() && nullableStickerBitmap != null) {
                    nullableStickerBitmap.recycle()
                }
                if (storySharingEntity.isBackgroundCapture() && nullableBackgroundBitmap != null) {
                    nullableBackgroundBitmap.recycle()
                }
                // notify web page share process finished
                binding.webview.evaluateJavascript("shareNativeStoryFinished()", null)
            }
        }
    }

    /**
     * Resumes only while the continuation is active, so a cancelled share job or a second callback
     * does not resume it again.
     */
    private class LoadBitmapTarget(private val continuation: CancellableContinuation<Bitmap?>) : ResourceCallbackTarget<Bitmap>() {
        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }

        override fun onResourceReady(resource: Bitmap) {
            if (continuation.isActive) {
                continuation.resume(resource)
            }
        }
    }

    /**
     * Gson-mapped request from the page. Fields are private and read through the read* methods,
     * and the capture checks compare against the literal "capture".
     */
    private data class StorySharingEntity(
        @SerializedName("backgroundImage") private val backgroundImage: String = "",
        @SerializedName("stickerImage") private val stickerImage: String = "",
        @SerializedName("backgroundTopColor") private val backgroundTopColor: String = "",
        @SerializedName("backgroundBottomColor") private val backgroundBottomColor: String = "",
        @SerializedName("attributionLinkUrl") private val attributionLinkUrl: String = ""
    ) {
        fun readBackgroundImage(): String = backgroundImage
        fun readStickerImage(): String = stickerImage
        fun readBackgroundTopColor(): String = backgroundTopColor
        fun readBackgroundBottomColor(): String = backgroundBottomColor
        fun readAttributionLinkUrl(): String = attributionLinkUrl
        fun isBackgroundCapture(): Boolean = backgroundImage == "capture"
        fun isStickerCapture(): Boolean = stickerImage == "capture"
        fun isAnyCapture(): Boolean = isBackgroundCapture() || isStickerCapture()
    }

    /**
     * Expands one leading {…} placeholder into an endpoint base URL before the argument is stored.
     */
    class Builder : WebViewFragment.Builder() {
        override fun setUrl(url: String): WebViewFragment.Builder {
            var newUrl = url
            // base endpoint
            Regex("\\{(.*?)\\}").find(url)?.value?.let { placeHolder ->
                val file = newUrl.replace(placeHolder, "")
                // Example: "{ds}news.html" finds "{ds}", removes it to get "news.html", and
                // prefixes the endpoint's dsUrl. An unknown placeholder such as "{xx}" leaves the
                // URL unchanged.
                val endpoint = BaseApi.apiInfo.endpoint
                newUrl = when (placeHolder) {
                    "{ps}" -> endpoint.psMobileUrl + file
                    "{ds}" -> endpoint.dsUrl + file
                    "{ws}" -> endpoint.wsUrl + file
                    else -> newUrl
                }
            }

            return super.setUrl(newUrl)
        }

        override fun build(): LatestNewsFragment {
            // Copies the arguments collected by the builder onto the new fragment, which its url
            // getter later reads through super.url.
            return LatestNewsFragment().apply { setArguments(this@Builder.getArguments()) }
        }
    }

    /**
     * Backed by MainScope, so launch in launchShareNativeStoryJob runs on the main dispatcher and
     * can touch the WebView directly.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
