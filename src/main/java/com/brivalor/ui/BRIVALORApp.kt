package com.brivalor.ui

import android.content.Context
import android.util.Log
import app.ads.AdFragmentHost
import app.api.ApiCallbackExecutor
import app.audio2.AppType
import app.okhttp.OkHttp3BaseHttpStack
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.brivalor.ItemViewIds
import com.brivalor.api.base.ApiClient
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.base.cipher.CipherProvider
import com.brivalor.api.framework.volley.VolleyExecutor
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.module.fanClubModule
import com.brivalor.module.getAppModule
import com.brivalor.module.getBehaviorModule
import com.brivalor.module.getLocalDataSourceModule
import com.brivalor.module.getRepositoryModule
import com.brivalor.module.getUseCaseModule
import com.brivalor.module.getViewModelModule
import com.brivalor.repository.remote.util.ServiceFactory
import com.appsflyer.AppsFlyerLib
import com.brivalor.library.crypto.Pandora
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.AppsFlyerController
import com.brivalor.service.controller.CastController
import com.brivalor.service.controller.DeviceParamProvider
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.FirebasePerformanceUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.ui.util.InfobipManager
import com.brivalor.ui.util.IntentMapFactory
import com.brivalor.ui.util.BRIVALORDialogRunnableFactory
import com.tortenia.brivalor.android.AppResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import logs.DefaultLogger
import okhttp3.OkHttpClient
import org.koin.android.ext.android.getKoin

open class BRIVALORApp : KKApp() {

    interface KKAppDelegate {
        fun init(context: Context?)

        fun createClient(): OkHttpClient
    }

    /**
     * Looked up in Koin on first use, not at construction.
     */
    private val remoteUtil: ServiceFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }
    private val downloadUseCase: TrackUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. Work runs on the main
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val appInit: AdFragmentHost by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    override fun getModules() = super.getModules() + listOf(
        getViewModelModule(),
        getUseCaseModule(),
        getRepositoryModule(),
        getBehaviorModule(),
        getLocalDataSourceModule(),
        getAppModule(),
        fanClubModule
    )

    /**
     * The two flows are collected on their own, so an error in one is logged and ends only that
     * flow.
     */
    private fun checkPodcastDownload() {
        scope.launch {
            downloadUseCase.observeAll()
                .catch { error -> KKDebug.error("PodcastDownload", error.stackTraceToString()) }
                .collect()
        }
        scope.launch {
            downloadUseCase.observeDownloads()
                .catch { error -> KKDebug.error("PodcastDownload", error.stackTraceToString()) }
                .collect()
        }
    }

    override fun setupApi(isDebug: Boolean) {
        // VolleyExecutor delivers its callbacks through this executor.
        val executor = ApiCallbackExecutor()
        val client: OkHttpClient = createAppDelegate().createClient()

        val apiClient = ApiClient(
            VolleyExecutor(
                this,
                OkHttp3BaseHttpStack(client),
                executor
            ),
            DeviceParamProvider(this),
            CipherProvider(),
            DefaultLogger()
        )
        KKApp.apiFacade = apiClient
        httpClient = client
        ApiRequest.setDebugMode(isDebug)
        ApiRequest.setShortResultLog(PreferenceManager2.getUserScopedStoreN().isShortResultLogEnabled())
        remoteUtil.loggingEnabled = isDebug
        remoteUtil.retryEnabled = PreferenceManager2.getUserScopedStoreN().isShortResultLogEnabled()
        val apiInfo = PreferenceManager2.getAppPreferences().environmentData
        BaseApi.apiInfo = apiInfo
        KKApp.apiFacade.setLoginResult(apiInfo)
    }

    // Debug builds may provide their own delegate, loaded by class name.
    private fun createAppDelegate(): KKAppDelegate {
        // Any failure, such as a missing class, no no-arg constructor or a failed cast, is logged
        // and falls back to the default delegate.
        if (KKApp.debugMode) {
            try {
                return (Class.forName("com.brivalor.ui.DebugAppDelegate").newInstance() as KKAppDelegate)
                    .apply { init(this@BRIVALORApp) }
            } catch (e: Exception) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
        return DefaultAppDelegate()
    }

    override fun onCreate() {
        // Set before super.onCreate(), so the base class already sees the device type while it
        // initialises.
        KKApp.logoutReason = if (resources.getBoolean(ResourceIds.BoolRes.isTablet))
            AppType.TABLET
        else
            AppType.PHONE
        super.onCreate()
        com.brivalor.PresenterFactory.setAppContext(this)

        // Started after super.onCreate(), so base-class setup is not part of this trace.
        FirebasePerformanceUtils.startTrace("app_start_time")
        // [註] Facebook
        AppEventsLogger.activateApp(this, FacebookSdk.getApplicationId())
        ItemViewIds.initialize(this)

        KKApp.pendingIntents = IntentMapFactory().createIntentMap(this)
        PopupManager.registerPopups(BRIVALORDialogRunnableFactory())
        CastController.init(applicationContext)

        InfobipManager.initialize(this)
        // AppsFlyer hands its attribution and deep links to AppsFlyerController.
        AppsFlyerLib.getInstance().apply {
            init(Pandora().getAppsFlyerDevKey(), AppsFlyerController, this@BRIVALORApp)
            subscribeForDeepLink(AppsFlyerController)
            start(this@BRIVALORApp)
        }
        logAppVariants()
        checkPodcastDownload()
        // Resolving appInit here runs its Koin lookup, and initialize() runs before the session is
        // set.
        KKApp.setUserSession(appInit.apply { initialize(this@BRIVALORApp) })
    }

    private fun logAppVariants() {
        val build = " App variant 0 : " + resources.getInteger(ResourceIds.BuildNumberIds.next_build_number) + "\n"
        val debug = " App variant 1 : " + resources.getBoolean(AppResources.bool.in_debug) + "\n"
        KKDebug.info(build + debug)
    }

    override fun onLowMemory() {
        // Cancelling stops both podcast collectors for the rest of the process, because a
        // cancelled scope never starts coroutines launched on it later.
        scope.cancel()
        super.onLowMemory()
    }
}
