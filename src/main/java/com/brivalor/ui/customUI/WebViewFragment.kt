/*
 * Hosts a WebView screen whose URL, title and display options arrive as fragment arguments built
 * by the nested Builder. When the view is created, the fragment configures the WebView and
 * resolves the argument URL through WebBrowserUtil's redirect lookup. It then decorates the result
 * with KKUrlDecorator and loads it, and urlLoaded blocks a second load. Navigation requests from
 * the inner WebClient pass through overridable hooks into handleUrlOverride, which sends
 * custom-scheme, intent, store and other non-http links away from the WebView and lets http links
 * load in place. onPause saves WebView state that onViewCreated restores, and onPause and onResume
 * set orientation, toolbar and soft-input mode as a pair.
 */
package com.brivalor.ui.customUI

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import app.audio2.AppType
import app.behavior.BehaviorCriteria
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.KKUrlDecorator
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.WebBrowserUtil
import com.brivalor.ui.util.protocol.KKProtocol
import com.brivalor.ui.viewcontroller.LoadingViewController
import com.tortenia.brivalor.android.databinding.WebviewBinding
import java.net.URISyntaxException
import org.koin.android.ext.android.inject

open class WebViewFragment : BaseFragment() {

	companion object {

		/**
		 * Argument keys are written by Builder and read by the fragment. MAX_ERROR_COUNT caps the
		 * page-load retries in WebClient.onReceivedError.
		 */
		const val KEY_URL = "url"
		const val KEY_TITLE = "title"
		const val KEY_UB_CRITERIA = "ub_criteria"
		const val KEY_HIDE_ACTION_BAR = "hide_action_bar"
		const val KEY_LOCK_ORIENTATION = "lock_orientation"
		const val KEY_HIDE_NOWPLAYING = "hide_nowplaying"
		private const val MAX_ERROR_COUNT = 20
	}

	/**
	 * Each setter returns the Builder for chaining, and build() attaches the accumulated Bundle as
	 * the new fragment's arguments.
	 */
	open class Builder {

		private val arguments = Bundle()

		open fun setUrl(url: String): Builder {
			arguments.putString(KEY_URL, url)
			return this
		}

		/**
		 * A null criteria leaves the key unset, so handleUrlOverride later reads null and passes
		 * null to KKProtocol.setCallback.
		 */
		fun setUbCriteria(criteria: BehaviorCriteria?): Builder {
			if (criteria != null) {
				arguments.putSerializable(KEY_UB_CRITERIA, criteria)
			}
			return this
		}

		fun setHideActionBar(hide: Boolean): Builder {
			arguments.putBoolean(KEY_HIDE_ACTION_BAR, hide)
			return this
		}

		fun setHideNowPlaying(hide: Boolean): Builder {
			arguments.putBoolean(KEY_HIDE_NOWPLAYING, hide)
			return this
		}

		fun setLockOrientation(lock: Boolean): Builder {
			arguments.putBoolean(KEY_LOCK_ORIENTATION, lock)
			return this
		}

		/**
		 * Being open, this may be overridden by subclasses, which can get the collected Bundle
		 * through getArguments.
		 */
		open fun build(): WebViewFragment {
			val fragment = WebViewFragment()
			fragment.arguments = arguments
			return fragment
		}

		fun getArguments(): Bundle {
			return arguments
		}

		fun setTitle(title: String): Builder {
			arguments.putString(KEY_TITLE, title)
			return this
		}
	}

	private val playerController: PlaybackService by inject()

	/**
	 * _binding is non-null only between onCreateView and onDestroyView, and binding throws outside
	 * that window, so async callbacks check isAdded before touching it.
	 */
	private var _binding: WebviewBinding? = null
	protected val binding: WebviewBinding
		get() = _binding!!

	protected var toolbarController: ToolbarBuilder? = null
	private lateinit var themeFactory: ThemeDecorator
	private lateinit var loadingViewController: LoadingViewController
	/**
	 * lastLoadTime and lastUrl drive the duplicate check for custom-scheme links in
	 * handleUrlOverride. errorCount counts load errors and is reset on every navigation request.
	 */
	private var lastLoadTime: Long = 0
	protected var errorCount: Int = 0
	protected var imageView: ImageView? = null
	/**
	 * Holds the WebView state captured in onPause, which onViewCreated applies when the view is
	 * recreated.
	 */
	private var savedState: Bundle? = null
	/**
	 * Becomes true after the first decorated load. onResume clears it when the orientation lock
	 * applies, but only onViewCreated calls requestRedirectAndLoad, so the reset matters at the
	 * next view creation.
	 */
	private var urlLoaded: Boolean = false

	open var targetUrl: String = ""
	private var lastUrl: String = ""

	protected var pageTitle: String = ""

	var backClickListener: View.OnClickListener = View.OnClickListener {
		onBackClicked(it)
	}

	private fun applyUserAgent() {
		with(binding.webview.settings) {
			// The trimmed default string is joined directly to a tag built from the app version;
			// e.g. "...Safari/537.36 " with version 5.1 becomes
			// "...Safari/537.36AndroidBRIVALOR-5.1". A null default assigns null.
			userAgentString = (binding.webview.settings.userAgentString)?.let { defaultUserAgentString ->
				defaultUserAgentString.trim() + "${"AndroidBRIVALOR-${DeviceInfo2.getAppVersion(requireContext())}"}"
			}
		}
	}

	private fun isActionBarHidden(): Boolean {
		// A missing arguments Bundle or a missing key both yield false, so the toolbar shows by
		// default.
		return arguments?.getBoolean(KEY_HIDE_ACTION_BAR) ?: false
	}

	/**
	 * Returns true when the link is handled here and the WebView must not load it, and false to
	 * let the WebView navigate. Every request first clears errorCount and hides the loading
	 * overlay, and a null url ends in false.
	 */
	private fun handleUrlOverride(view: WebView?, url: String?): Boolean {
		KKDebug.info("shouldOverrideWebUrlLoading: $url")
		errorCount = 0
		loadingViewController.hide()
		if (url != null) {
			when {
				url.startsWith("brivalor://") -> {

					// The same url again within 500 ms is not handled
					val time = System.currentTimeMillis() - lastLoadTime
					// E.g. the same link at t=1000 and t=1300 ms: the second returns true without
					// running. At t=1600 the gap from the recorded 1000 is 600 ms, so it runs
					// again.
					if (url == lastUrl && time < 500) {
						return true
					}

					lastUrl = url
					lastLoadTime = System.currentTimeMillis()

					// Runs the custom-scheme link against the current activity with the criteria
					// from the arguments, which is null when none was set.
					KKProtocol(KKApp.activity)
						.setCallback(arguments?.getSerializable(KEY_UB_CRITERIA) as BehaviorCriteria?)
						.setAutoExecute(true).execute(url)

					// Live links also pop this screen after the protocol has run.
					if (url.startsWith("brivalor://live")) KKApp.activity?.onBackPressed()
					return true
				}

				url.startsWith("intent://") && url.contains("scheme=kktv") -> {
					try {
						val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME) ?: return false
						// Marking the intent browsable and clearing its component, selector and
						// flags means only activities matching its action, data and categories can
						// receive it.
						intent.addCategory(Intent.CATEGORY_BROWSABLE)
						intent.component = null
						intent.selector = null
						intent.flags = 0
						// Loading stops before dispatch so the WebView does not try to load the
						// intent URL itself.
						view?.stopLoading()
						// isAdded guards requireContext and requireActivity, which throw once the
						// fragment is detached.
						if (isAdded) {
							// 判斷 app 有沒有安裝
							if (requireContext().packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
								requireContext().startActivity(intent)
								requireActivity().onBackPressed()
							} else {
								// If the app is missing and there is no fallback URL, nothing
								// opens. This branch still reports the link as handled.
								intent.getStringExtra("browser_fallback_url")?.let { webUrl ->
									view?.loadUrl(webUrl)
								}
							}
						}
					} catch (e: URISyntaxException) {
						// A malformed URI is only logged, and the link is still reported as
						// handled.
						KKDebug.error(Log.getStackTraceString(e))
					}
					return true
				}

				url.endsWith("get-app") -> {
					WebBrowserUtil.browseSimple(requireActivity(), "market://details?id=${requireActivity().packageName}")
					return true
				}

				// http and https links fall through to return false, so the WebView loads them
				// itself.
				url.startsWith("http") -> {
				}

				else -> {
					WebBrowserUtil.browseSimple(requireActivity(), url)
					return true
				}
			}
		}
		return false
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// setupToolbar in onViewCreated passes themeFactory to the toolbar, so the activity-bound
		// decorator must be created here first.
		enableTransitionView()
		themeFactory = ThemeDecorator(requireActivity())
	}

	override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
		return createDefaultAnimation(1, enter)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = WebviewBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		// The WebView is destroyed before the binding reference is dropped. The now-playing bar is
		// shown again whether or not the hide flag was set.
		binding.webview.destroy()
		_binding = null
		(activity as? MainActivity)?.showNowPlayingAnimated()
		super.onDestroyView()
	}

	override fun onPause() {
		// Mirrors onResume: the orientation request is released only for the case that locked it,
		// a locked flag with the PHONE type.
		val isLockOrientation = arguments?.getBoolean(KEY_LOCK_ORIENTATION) == true
		if (isLockOrientation && KKApp.logoutReason === AppType.PHONE) {
			activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
		}
		if (isActionBarHidden()) {
			toolbarController?.setVisible(true)
		}
		val window = activity?.window
		// Leaving the screen always sets ADJUST_PAN, and onResume may switch it to ADJUST_RESIZE.
		window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
		// Captured on every pause so that a recreated view can restore the page and its history
		// through restoreState in onViewCreated.
		savedState = Bundle().also {
			binding.webview.saveState(it)
		}
		super.onPause()
	}

	@SuppressLint("SourceLockedOrientationActivity")
	override fun onResume() {
		super.onResume()

		// With the action bar hidden, a close button replaces the toolbar and triggers the same
		// back navigation.
		if (isActionBarHidden()) {
			binding.run {
				buttonClose.run {
					visibility = View.VISIBLE
					setOnClickListener(backClickListener)
				}
				toolbar.visibility = View.GONE
			}
		}

		val isLockOrientation = arguments?.getBoolean(KEY_LOCK_ORIENTATION) == true
		if (isLockOrientation && KKApp.logoutReason === AppType.PHONE) {
			activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
			urlLoaded = false
		}

		// takeUnless yields the player only when its status is 0 and its type is not LISTEN_WITH,
		// and only then does the window resize for the keyboard. With no player, the mode set in
		// onPause stays.
		if (BRIVALORService.player?.takeUnless { it.getPlaybackStatus() != 0 || it.getPlaybackType() == PlaybackType.LISTEN_WITH } != null) {
			activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The toolbar and the loading controller must exist before WebClient callbacks call
		// setTitle or hide on them.
		setupToolbar()
		createLoadingViewController()
		with(binding.webview) {
			webViewClient = WebClient()
			settings.run {
				// JavaScript is on and may open windows without a user gesture.
				javaScriptCanOpenWindowsAutomatically = true
				javaScriptEnabled = true
			}
			requestFocus(View.FOCUS_DOWN)
		}

		applyUserAgent()

		// It is null on the first creation and otherwise comes from this instance's previous
		// onPause.
		savedState?.let {
			binding.webview.restoreState(it)
		}

		// Remote debugging follows KKApp.debugMode, and the setting applies to all WebViews in the
		// process.
		WebView.setWebContentsDebuggingEnabled(KKApp.debugMode)

		if (arguments?.getBoolean(KEY_HIDE_NOWPLAYING) == true) {
			(requireActivity() as? MainActivity)?.hideNowPlayingAnimated()
		}

		// Loads only while urlLoaded is false. When the view is recreated with urlLoaded true,
		// only the restored state supplies the page.
		requestRedirectAndLoad()
	}

	private fun setupToolbar() {
		if (!isActionBarHidden()) {
			// A non-empty title argument fixes the toolbar title. Otherwise pageTitle stays empty
			// and WebClient fills the toolbar from page titles.
			arguments?.getString(KEY_TITLE)?.takeIf { it.isNotEmpty() }?.let { pageTitle = it }
			toolbarController = ToolbarBuilder.create(binding.toolbar)
				.setTitle(pageTitle)
				.setCallback(themeFactory)
				.setBackClickListener { onToolbarBackClicked(it) }
		}
	}

	private fun createLoadingViewController() {
		loadingViewController = LoadingViewController(binding.layoutMessageControl)
	}

	/**
	 * Both outcomes decorate a URL and load it: the redirect target on success and the original
	 * argument URL on failure. Each checks isAdded first because the callback may arrive after
	 * detachment, when requireContext and binding would throw.
	 */
	private fun requestRedirectAndLoad() {
		if (!urlLoaded) {
			loadingViewController.show()
			WebBrowserUtil.requestRedirectUrl(url, object : WebBrowserUtil.RedirectListener {
				override fun onSuccess(redirectUrl: String) {
					KKDebug.info("BRIVALORWebFragment requestRedirectUrl url : $redirectUrl")
					if (!isAdded) return
					targetUrl = KKUrlDecorator(requireContext(), playerController).decorate(redirectUrl)
					loadingViewController.hide()
					binding.webview.loadUrl(targetUrl)
					urlLoaded = true
					KKDebug.info("BRIVALORWebFragment first load url : ${binding.webview.url}")
				}

				override fun onFailure() {
					KKDebug.info("BRIVALORWebFragment requestRedirectUrl failed.")
					if (!isAdded) return
					targetUrl = KKUrlDecorator(requireContext(), playerController).decorate(url)
					loadingViewController.hide()
					binding.webview.loadUrl(targetUrl)
					urlLoaded = true
					KKDebug.info("BRIVALORWebFragment first load url : ${binding.webview.url}")
				}
			})
		}
	}

	open fun overrideUrlLoading(view: WebView?, url: String?): Boolean {
		return handleUrlOverride(view, url)
	}

	open fun overrideRequestLoading(view: WebView?, request: WebResourceRequest?): Boolean {
		return handleUrlOverride(view, request?.url?.toString())
	}

	open fun handlePageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

	/**
	 * Page titles replace the toolbar title only while resumed and when no fixed title was given.
	 * The view cleanup is wrapped so that any exception from it is only logged.
	 */
	open fun handlePageFinished(view: WebView?, url: String?) {
		loadingViewController.hide()
		if (isResumed && pageTitle.isEmpty() && view != null) {
			view.title?.let {
				toolbarController?.setTitle(it)
			}
		}
		try {
			view?.clearAnimation()
			view?.clearDisappearingChildren()
			view?.destroyDrawingCache()
		} catch (e: Exception) {
			KKDebug.error(Log.getStackTraceString(e))
		}
	}

	/**
	 * Reload starts again from the argument URL, not the redirect target, and re-runs the
	 * decorator without the redirect lookup.
	 */
	open fun reloadUrl() {
		val webView = binding.webview
		targetUrl = KKUrlDecorator(requireContext(), playerController).decorate(url)
		webView.loadUrl(targetUrl)
	}

	private fun onBackClicked(view: View) {
		KKApp.activity?.onBackPressed()
	}

	private fun onToolbarBackClicked(view: View) {
		KKApp.activity?.onBackPressed()
	}

	/**
	 * Empty when no URL argument was set. Both load paths and reloadUrl read it, and subclasses
	 * may override it.
	 */
	open val url: String
		get() = arguments?.getString(KEY_URL) ?: ""

	/**
	 * Forwards each callback to the fragment's open hooks, so subclasses can change routing and
	 * page handling without replacing the client.
	 */
	inner class WebClient : WebViewClient() {

		override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
			return overrideRequestLoading(view, request)
		}

		@Suppress("OVERRIDE_DEPRECATION")
		override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
			return overrideUrlLoading(view, url)
		}

		/**
		 * The title is applied only while the fragment is attached and no fixed title was given,
		 * before the subclass hook runs.
		 */
		override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
			view.run {
				if (isAdded) {
					if (pageTitle.isEmpty()) {
						title?.let {
							toolbarController?.setTitle(it)
						}
					}
					handlePageStarted(view, url, favicon)
				}
			}
		}

		@Suppress("DEPRECATION")
		override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
			KKDebug.info("BRIVALORWebFragment onReceivedError errorCode = $errorCode, description = $description, failingUrl = $failingUrl")
			loadingViewController.show()
			// Each error reloads the failing URL while errorCount is below 20, e.g. the 21st error
			// in a row, seen with a count of 20, closes the screen instead. Any new navigation
			// request resets the count to 0.
			if (errorCount < MAX_ERROR_COUNT) {
				view.loadUrl(failingUrl)
			} else if (isAdded) {
				(activity as? BaseActivity)?.onBackPressed()
			}
			errorCount++
		}

		override fun onPageFinished(view: WebView?, url: String?) {
			handlePageFinished(view, url)
		}

		override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
			super.onReceivedSslError(view, handler, error)
			KKDebug.info("BRIVALORWebFragment onReceivedSslError $error")
			// After the superclass call, the handler is cancelled explicitly, so pages with
			// certificate errors never load.
			handler.cancel()
		}
	}
}
