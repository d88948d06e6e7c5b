/*
 * Keeps at most one native interstitial ad, fetching it through a lazily built provider and loader
 * and publishing every step as an AdState to registered PlaybackCallback listeners. A request
 * either goes through showAd, which reports Loading and then Show or Failed, or through setupAd,
 * which preloads silently so that a later showAd can show the stored ad without a new fetch. Each
 * fetch first reads a config map from the repository and passes it to the loader as labels. The UI
 * reaches the shown ad through getCurrentAd and getAd, and its dismissal callback publishes Close
 * and releases the ad. Both showAd and setupAd set the provider environment and sync the fetch
 * options before loading, and any change reported to the login listener that initialize registers
 * ends in destroy.
 */
package com.brivalor.advertisement.manager

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ad.AdAction
import app.ad.AdError
import app.ad.AdState
import app.ad.AdType
import app.ad.DisplayAdUIInfo
import app.ads.AdController
import app.ads.AdFragmentHost
import app.ads.MediaLinkAdProvider
import app.playback.listener.LoginStateListener
import app.view.PlaybackCallback
import app.view.ViewLifecycle
import com.brivalor.domain.repository.ConfigRepository
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.preferences.PreferenceManager2 as PreferenceManager
import com.brivalor.ui.KKApp
import com.sdk.api.NativeAd
import com.tortenia.brivalor.android.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf

/**
 * Loads and shows interstitial ads and reports their state to the registered listeners.
 */
@FlowPreview
class AdvertisementManager(
    private val loginController: PlaybackService,
    private val adsRepository: ConfigRepository
) : AdFragmentHost, CoroutineScope {

    /**
     * The loader is built around the same provider instance that adService returns, and both are
     * created on first access rather than at construction.
     */
    private val adLoaderLazy = lazy { AdInstanceProvider(adService) }
    private val adServiceLazy = lazy { MediaLinkAdProvider() }

    /**
     * Read only by interruptLowerPriorityAd: a missing controller or one that is not ready lets a
     * running interstitial be interrupted.
     */
    private var adController: AdController? = null

    /**
     * The one ad held at a time: set when a fetch succeeds, whether or not it is a preload, and
     * set back to null by releaseAd.
     */
    private var currentAd: NativeAd? = null

    private val adLoader by adLoaderLazy
    private val adService by adServiceLazy

    private val appContext: Context
        get() = KKApp.appContext

    /**
     * Every launch in this class runs in this MainScope through the CoroutineScope implementation.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The latest ad fetch, which is cancelled before a new fetch starts, on interruption and on
     * destroy.
     */
    private var loadJob: Job? = null

    // 會影響到 ad fetch options
    private var isPortraitVideoFirst: Boolean = false

    private var isVisible = true

    /**
     * Starts as the skip info parsed from null and is parsed again from the ad's loadTime each
     * time an ad is shown; getCurrentAd reads its duration and type.
     */
    private var showConfig = DisplayAdPosExtraInfoParser.parseSkipInfo(null)

    /**
     * Kept in registration order, and addListener prevents the same listener from appearing twice.
     */
    private val listeners: MutableList<PlaybackCallback> = ArrayList()

    /**
     * Changes only when updateAdShowState runs with notify set; its type and sessionId decide
     * which ad interruptions act on and which session a close is reported for.
     */
    private val showState = MutableStateFlow<AdState>(AdState.None())
    private val loadingTypes: MutableSet<AdType> = mutableSetOf()

    /**
     * Maps an ad's toString() to the session it was shown for, so a close can still find its
     * session after showState has moved to another type.
     */
    private val labels: MutableMap<String, String> = mutableMapOf()

    /**
     * Forwards the host's pause and resume to the ad's impression tracking, but only while an
     * interstitial is in the Show state.
     */
    private fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        if (showState.value !is AdState.Show) return

        when (event) {
            Lifecycle.Event.ON_RESUME -> when (showState.value.type) {
                AdType.Interstitial -> currentAd?.resumeTracking()

                else -> Unit
            }

            Lifecycle.Event.ON_PAUSE -> when (showState.value.type) {
                AdType.Interstitial -> currentAd?.pauseTracking()

                else -> Unit
            }

            else -> Unit
        }
    }

    /**
     * Handed to the host through getLifecycleObserver, and takes effect only once the host
     * registers it.
     */
    private val lifecycleObserver = LifecycleEventObserver { source, event -> onLifecycleEvent(source, event) }

    override fun getLifecycleObserver(): LifecycleEventObserver {
        return lifecycleObserver
    }

    override fun setAdController(controller: AdController?) {
        // Even with notify=false, the current state is sent again to every listener without
        // changing showState, so a newly attached controller's side can catch up.
        if (controller != null) updateAdShowState(showState.value, notify = false)
        adController = controller
    }

    /**
     * Must run before any ad loads: it sets the environment, initialises the provider and hands
     * destroyCallback to loginController.playTrack.
     */
    override fun initialize(context: Context) {
        initAdService()
        adService.init(context)

        loginController.playTrack(destroyCallback)
    }

    override fun getCurrentAd(): DisplayAdUIInfo? {
        // Returns info only while an interstitial is shown and the loader still accepts the held
        // ad. The ad's title becomes posId, which is the value getAd matches against.
        if (showState.value is AdState.Show && showState.value.type == AdType.Interstitial && isAdLoaded(currentAd)) {
            currentAd?.let { ad ->
                return DisplayAdUIInfo(
                    posId = ad.title.orEmpty(),
                    coverImageUrl = ad.iconUrl.orEmpty(),
                    actionText = ad.brand.orEmpty(),
                    countdownSeconds = showConfig.duration,
                    isAutoClose = showConfig.type == DisplayAdPosExtraInfoParser.DisplayAdSkipInfo.DisplayAdSkipType.AUTO_CLOSE
                )
            }
        }

        return null
    }

    override fun hideAd() {
        isVisible = true
    }

    /**
     * For Interstitial this drops the held ad, with its view binding and label; for other types it
     * only removes the type from loadingTypes.
     */
    override fun loadAd(adType: AdType) {
        loadingTypes.remove(adType)

        when (adType) {
            AdType.Interstitial -> {
                releaseAd()
            }

            else -> Unit
        }
    }

    override fun showAd(adType: AdType, sessionId: String, autoPlay: Boolean) {
        initAdService()

        syncAdFetchInfo()
        startLoad(adType, sessionId, autoPlay)
    }

    /**
     * Preloads with an empty session and publishes no Loading or Show state, so listeners hear
     * nothing unless the fetch fails.
     */
    override fun setupAd(adType: AdType) {
        initAdService()

        syncAdFetchInfo()
        preloadAd(adType, true)
    }

    /**
     * Order matters: a lower-priority or stalled ad is interrupted first, and only if something is
     * still loading or showing is the new request refused.
     */
    private fun startLoad(adType: AdType, sessionId: String, autoPlay: Boolean) {
        if (adType == AdType.None) return

        interruptLowerPriorityAd(adType)

        // Example: an interstitial is shown and the controller reports ready, so nothing is
        // interrupted; the new request gets Failed(Other), and with notify=false showState stays
        // Show.
        if (showState.value is AdState.Show || showState.value is AdState.Loading) {
            val running = showState.value.type
            KKDebug.debug("[LoadAd][$adType] $running is showing, please wait")
            updateAdShowState(
                state = AdState.Failed(
                    type = adType,
                    sessionId = sessionId,
                    errorType = AdError.Other,
                ), notify = false
            )
            return
        }

        // The support check runs only after the busy check, and unlike the busy case it does
        // update showState.
        if (!isAdShowing()) {
            KKDebug.debug(TAG, "[AdService] not support ad service")

            updateAdShowState(
                state = AdState.Failed(
                    type = adType,
                    sessionId = sessionId,
                    errorType = AdError.NotSupport,
                )
            )
            return
        }

        KKDebug.debug(TAG, "Start load: $adType")
        // Records the new session in showState before loading, so getLabel and interruptions refer
        // to this request from here on.
        updateAdShowState(
            state = AdState.None(
                type = adType,
                sessionId = sessionId,
            )
        )

        when (adType) {
            AdType.Interstitial -> {
                loadInterstitialAd(sessionId, false)
            }

            else -> Unit
        }
    }

    override fun addListener(listener: PlaybackCallback) {
        if (listeners.contains(listener)) return
        listeners += listener
    }

    override fun removeListener(listener: PlaybackCallback) {
        listeners -= listener
    }

    /**
     * Matches on the ad's title, the same value getCurrentAd exposes as posId; any other id gets
     * null.
     */
    override fun getAd(posId: String): ViewLifecycle? {
        return if (currentAd?.title == posId) interstitialListener else null
    }

    /**
     * Reports true only while an interstitial is in the Show state, and isVisible returns the same
     * value.
     */
    override fun isPaused(): Boolean {
        return showState.value is AdState.Show && showState.value.type == AdType.Interstitial
    }

    override fun isVisible(): Boolean {
        return isPaused()
    }

    override fun onPause2() {
        isVisible = false
    }

    /**
     * Whenever showState's type is Interstitial, whatever its state, this cancels the fetch and
     * publishes a Close with INTERRUPT.
     */
    override fun onResume2() {
        interruptAd(showState.value.type)
    }

    /**
     * Releasing before publishing None means listeners never see a state that still refers to the
     * dropped ad.
     */
    override fun destroy() {
        loadJob?.cancel()
        releaseAd()
        updateAdShowState(AdState.None())

        loadingTypes.clear()
        labels.clear()
    }

    private fun isTablet(): Boolean {
        // Returns false if the context has no resources; the result turns on the overlay option in
        // syncAdFetchInfo.
        return appContext.resources?.getBoolean(
            R.bool.isTablet
        ) ?: false
    }

    private fun isBannerDisabled(): Boolean = false

    private fun isAutoPlayDisabled(): Boolean = false

    private fun isRewardDisabled(): Boolean = false

    /**
     * Each of these switches returns a constant false, so isAdShowing always checks the
     * preferences and fetchLabel always queries the repository.
     */
    private fun isCacheDisabled(): Boolean = false

    private fun isLabelFetchDisabled(): Boolean = false

    /**
     * The label must be removed before currentAd is cleared, because removeLabel keys on the ad's
     * toString().
     */
    private fun releaseAd() {
        currentAd?.unregisterView()
        currentAd?.unbindView()
        removeLabel(currentAd)
        currentAd = null
    }

    /**
     * A shown request reports Loading and reuses a valid stored ad at once. A preload stops if a
     * valid ad is already stored or a shown request is loading. Otherwise the stored ad is dropped
     * and a fresh fetch replaces any previous one.
     */
    private fun loadInterstitialAd(sessionId: String, isPreload: Boolean) {
        if (!isPreload) updateAdShowState(AdState.Loading(AdType.Interstitial, sessionId))

        if (!isPreload && isAdLoaded(currentAd)) {
            showInterstitialAdFragment(sessionId)
            return
        }
        if (isPreload && isAdLoaded(currentAd)) {
            KKDebug.debug(TAG, "[DisplayAd] Preloaded")
            return
        }
        // A preload never replaces a fetch that a shown request is waiting for.
        if (isPreload && showState.value is AdState.Loading) return

        releaseAd()
        // Cancelling first keeps an older fetch from later overwriting currentAd or showing for a
        // stale session.
        loadJob?.cancel()
        loadJob = launch {
            fetchLabel()
                .flatMapMerge { labels ->
                    KKDebug.debug(TAG, "[DisplayAd][FetchLabel] $labels")

                    // The loader receives a copy of the fetched config map as its labels.
                    adLoader.loadNativeDisplayAd(
                        labelMap = labels.toMap()
                    )
                }
                .catch { error ->
                    if (error is AdInstanceProvider.LoadException && setOf(
                            MediaLinkAdProvider.ErrorType.NETWORK_ERROR,
                            MediaLinkAdProvider.ErrorType.NOT_OFFER_AD
                        ).contains(error.errorType)
                    ) KKDebug.verbose(error) else KKDebug.debug(error)

                    appContext.showErrorToast("[${AdType.Interstitial}] Error: ${error.message}")

                    updateAdShowState(
                        state = AdState.Failed(
                            type = AdType.Interstitial,
                            sessionId = sessionId,
                            errorType = toAdError(error),
                        )
                    )
                }
                .collect { ad ->
                    KKDebug.debug(TAG, "[DisplayAd] Load success")
                    // A preloaded ad is only stored here; it is shown later when
                    // loadInterstitialAd finds it valid.
                    currentAd = ad

                    if (!isPreload) showInterstitialAdFragment(sessionId)
                }
        }
    }

    /**
     * Unlike startLoad, an unsupported service is not reported to listeners here, and the preload
     * runs with an empty session id.
     */
    private fun preloadAd(adType: AdType, autoPlay: Boolean) {
        if (!isAdShowing()) {
            KKDebug.debug(TAG, "[AdService] not support ad service")
            return
        }

        KKDebug.debug(TAG, "Start load: $adType")
        loadingTypes.remove(adType)

        when (adType) {
            AdType.Interstitial -> {
                loadInterstitialAd("", true)
            }

            else -> Unit
        }
    }

    private val displayAdListener = object : NativeAd.InteractionListener {
        override fun onClick() {
            KKDebug.debug(TAG, "[NativeDisplayAd] AdClick")
            // A click goes through the normal dismissal path, so it publishes a Close with isDone
            // true and releases the ad.
            interstitialListener.onBind(AdAction.CLICK)
        }

        override fun onClose() {
            KKDebug.debug(TAG, "[NativeDisplayAd] Impression")
        }
    }

    /**
     * The ViewLifecycle that getAd hands to the UI: onShow binds the ad to the view and its
     * clickable children, and onBind handles dismissal.
     */
    private val interstitialListener = object : ViewLifecycle {
        override fun onAttach(view: View) {
        }

        override fun onShow(view: View, clickableViews: Set<View>) {
            KKDebug.debug(TAG, "[NativeDisplayAd] AD onShow")
            currentAd?.bindViewGroup(view, clickableViews)
        }

        override fun onHide() {
            KKDebug.debug(TAG, "[NativeDisplayAd] AD onClickSkip")
        }

        override fun onBind(closeReason: AdAction) {
            KKDebug.debug(TAG, "[NativeDisplayAd] AD onDismiss, reason: $closeReason")

            // NONE leaves the ad in place. For any other reason the session is looked up before
            // releaseAd, because release removes the label and clears currentAd.
            if (closeReason != AdAction.NONE) {
                updateAdShowState(
                    state = AdState.Close(
                        type = AdType.Interstitial,
                        sessionId = getLabel(AdType.Interstitial, currentAd),
                        isDone = isCloseReasonValidFor(AdType.Interstitial, closeReason),
                        closeReason = closeReason,
                    )
                )
                releaseAd()
            }
        }

        override fun onPause() {
            currentAd?.pauseTracking()
        }

        override fun onResume() {
            currentAd?.resumeTracking()
        }
    }

    /**
     * DONE, CLICK, SKIP and BACK count as a finished ad; INTERRUPT and any other reason give
     * isDone false.
     */
    private fun isCloseReasonValidFor(adType: AdType, closeReason: AdAction): Boolean {
        return when (adType) {
            AdType.Interstitial -> {
                closeReason in setOf(
                    AdAction.DONE,
                    AdAction.CLICK,
                    AdAction.SKIP,
                    AdAction.BACK,
                )
            }

            AdType.None -> false
        }
    }

    override fun isAdShowing(): Boolean {
        if (isCacheDisabled()) return true

        return with(PreferenceManager.getAdvertisementPreferences()) {
            // Supported only when the name equals "medialink" in any case and the version is above
            // -1 and at most 1. For example, 0 and 1 pass, while 2 and -1 fail.
            supportName.equals("medialink", ignoreCase = true) && !(1 < minimumSupportVersion || -1 >= minimumSupportVersion)
        }
    }

    private fun initAdService() {
        // Set again on every showAd and setupAd, so the provider always uses Production before
        // loading.
        adService.environment = MediaLinkAdProvider.Environment.Production
    }

    private fun syncAdFetchInfo(portraitFirst: Boolean? = null) {
        val adOrientation = PreferenceManager.getAdvertisementPreferences().videoAdsOrientation

        // An explicit argument wins. Otherwise only an exact "landscape" turns portrait off;
        // "portrait", an unknown value or an empty value all turn it on.
        if (portraitFirst != null) {
            isPortraitVideoFirst = portraitFirst
        } else if (adOrientation == LANDSCAPE) { // 版面優先權給橫式廣告
            isPortraitVideoFirst = false
        } else if (adOrientation == PORTRAIT) {
            isPortraitVideoFirst = true
        } else {
            isPortraitVideoFirst = true
        }

        // Overlay is enabled only on tablets, and setCancelled always receives false because
        // isAutoPlayDisabled is constant.
        adLoader.configure(
            isPortrait = isPortraitVideoFirst,
            enableOverlay = isTablet()
        )
        adLoader.setCancelled(isAutoPlayDisabled())

        KKDebug.debug(TAG, "[SyncAdFetchInfo] videoAdsOrientation: $adOrientation, isPlayPortraitVideoFirst:$isPortraitVideoFirst, isTablet: ${isTablet()}")
    }

    private fun updateAdShowState(state: AdState, notify: Boolean = true) {
        KKDebug.debug(TAG, "[UpdateAdShowState] $state")

        // With notify=false showState keeps its old value, but the listeners below are still
        // called with the given state.
        if (notify) showState.value = state

        // Listeners are copied first, and each one is called in a later main-thread coroutine. It
        // receives onError first, then onStatus for Show, onLoaded for Close or onRequest for
        // Failed.
        listeners.toList()
            .forEach {
                launch(Dispatchers.Main) {
                    it.onError(state, state.sessionId)

                    when (state) {
                        is AdState.Show -> {
                            it.onStatus(
                                state.type,
                                state.id,
                                state.sessionId
                            )
                        }

                        is AdState.Close -> {
                            it.onLoaded(
                                state.type,
                                state.isDone,
                                state.closeReason,
                                state.sessionId,
                            )
                        }

                        is AdState.Failed -> {
                            it.onRequest(
                                state.type,
                                state.errorType,
                                state.sessionId,
                            )
                        }

                        else -> Unit
                    }
                }
            }
    }

    /**
     * Checks the ad again at run time, because it may have been released since this was scheduled.
     * A missing or invalid ad is reported as AdNotFill.
     */
    private fun showInterstitialAdFragment(sessionId: String): Job {
        return launch(Dispatchers.Main) {
            if (!isAdLoaded(currentAd)) {
                updateAdShowState(AdState.Failed(AdType.Interstitial, sessionId, AdError.AdNotFill))
                return@launch
            }
            showConfig = DisplayAdPosExtraInfoParser.parseSkipInfo(currentAd?.loadTime)

            currentAd?.setClickListener(displayAdListener)
            // The ad is mapped to its session before Show is published, so a later close can find
            // the session even if showState has changed type.
            putLabel(currentAd, sessionId)

            updateAdShowState(
                state = AdState.Show(
                    type = AdType.Interstitial,
                    sessionId = sessionId,
                    id = currentAd?.title.orEmpty(),
                )
            )
        }
    }

    @Deprecated(message = "Use AdFragmentCallback onResume() / onPause()", replaceWith = ReplaceWith("AdFragmentCallback.onResume(), AdFragmentCallback.onPause()"))
    private fun legacyCallbacks() {
    }

    /**
     * Only an interstitial can be interrupted. Its fetch is cancelled and a dismissal with
     * INTERRUPT is simulated, which publishes Close with isDone false and releases the ad.
     */
    private fun interruptAd(adType: AdType) {
        when (adType) {
            AdType.Interstitial -> {
                loadJob?.cancel()
                interstitialListener.onBind(AdAction.INTERRUPT)
            }

            else -> Unit
        }
    }

    /**
     * A running ad of lower kind than the request is always interrupted. A running interstitial of
     * equal or higher kind is interrupted when the controller is missing or not ready.
     */
    private fun interruptLowerPriorityAd(adType: AdType) {
        // Only an ad that is still loading or showing counts as running.
        if (showState.value !is AdState.Show && showState.value !is AdState.Loading) return
        val running = showState.value.type
        if (running.kind < adType.kind) {
            interruptAd(running)
        } else if (running == AdType.Interstitial) {
            if (adController?.isReady() != true) interruptAd(running)
        }
    }

    private fun isAdLoaded(data: NativeAd?): Boolean {
        return adLoader.isValidAd(data)
    }

    /**
     * If showState is about this ad type, its sessionId is used; otherwise the session comes from
     * the label map, or an empty string if none is stored.
     */
    private fun getLabel(adType: AdType, data: NativeAd?): String {
        return if (showState.value.type == adType) {
            showState.value.sessionId
        } else {
            labels[data.toString()].orEmpty()
        }
    }

    private fun putLabel(data: NativeAd?, label: String) {
        data?.let { labels[it.toString()] = label }
    }

    private fun removeLabel(data: NativeAd?) {
        data?.let { labels.remove(data.toString()) }
    }

    /**
     * Network errors map to NoNetwork and no-offer errors to NotOfferAd. Other provider errors map
     * to AdError.Other with its code set from the provider's error type, and any other throwable
     * maps to AdError.Other as is.
     */
    private fun toAdError(error: Throwable): AdError {
        return (error as? AdInstanceProvider.LoadException)?.let {
            when (it.errorType) {
                MediaLinkAdProvider.ErrorType.NETWORK_ERROR -> AdError.NoNetwork
                MediaLinkAdProvider.ErrorType.NOT_OFFER_AD -> AdError.NotOfferAd
                else -> AdError.Other.apply { code = it.errorType.code }
            }
        } ?: AdError.Other
    }

    private val destroyCallback: LoginStateListener = object : LoginStateListener {
        // The bundle is ignored, so every change reported through this listener destroys the
        // manager's ad state.
        override fun onChanged(bundle: Bundle?) {
            destroy()
        }
    }

    private fun fetchLabel(): Flow<Map<String, String>> {
        return if (isLabelFetchDisabled()) {
            flowOf(emptyMap())
        } else {
            // A repository error is logged and replaced by an empty map, so the ad fetch still
            // goes ahead without labels.
            adsRepository.getConfigMap()
                .catch { error ->
                    KKDebug.error(error)
                    emit(emptyMap())
                }
        }

    }

    private fun Context.showErrorToast(message: String) {
    }

    companion object {
        private const val MEDIALINK = "medialink"

        private val TAG = AdvertisementManager::class.java.simpleName
        private const val UNIT_VALUE = 1

        /**
         * Compared with == against the stored orientation preference, so the match is
         * case-sensitive.
         */
        private const val PORTRAIT = "portrait"
        private const val LANDSCAPE = "landscape"
    }
}
