package com.brivalor.ui

import com.brivalor.lanrivex.model.ChannelManager
import device.DeviceMode
import com.brivalor.service.BRIVALORService
import com.brivalor.service.util.CarModeHelper
import com.brivalor.service.util.DarkModeHelper
import com.brivalor.library.network.NetworkStateManager
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.ads.AdFragmentHost
import app.audio2.AppType
import app.flags2.FeatureFlags
import app.flags2.RemoteConfigManager
import com.brivalor.api.base.ApiClient
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogEvents
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.module.apiModule
import com.brivalor.module.controllerModule
import com.brivalor.module.getMediaModule
import com.brivalor.module.getRemoteDataModule
import com.brivalor.module.localDataModule
import com.brivalor.module.serviceModule
import com.brivalor.module.serviceRemoteDataSourceModule
import com.brivalor.module.serviceRepositoryModule
import com.brivalor.module.serviceUseCaseModule
import com.brivalor.library.BrivaLorService
import com.brivalor.service.controller.MediaDownloadController
import com.brivalor.library.util.KKPreference
import com.brivalor.service.`object`.KKUser
import com.brivalor.payment.PaymentHelper
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.controller.LibraryManager
import com.brivalor.service.controller.LoginController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.db.KkDatabase
import com.brivalor.service.media3.Media3Toggle
import com.brivalor.service.preferences.PreferenceManager2
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.R
import okhttp3.OkHttpClient
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * The Application base class. onCreate starts Koin with getModules() and then calls setupApi;
 * the companion holds the app-wide state that screens and services read.
 */
open class KKApp : Application() {

    /**
     * Running states: 0 asks for login, 2 is logged in, 5 asks for permissions.
     */
    interface AppStateListener {
        fun onFlagChanged(flag: Int)

        fun onRunningStateChanged(state: Int)

        fun onDestroy()
    }

    interface AppListener : AppStateListener

    lateinit var httpClient: OkHttpClient

    /**
     * The service-level modules; subclasses add the app's own.
     */
    open fun getModules(): List<Module> = listOf(
        apiModule,
        serviceModule,
        controllerModule,
        localDataModule,
        getMediaModule(),
        getRemoteDataModule(),
        serviceRemoteDataSourceModule,
        serviceRepositoryModule,
        serviceUseCaseModule
    )

    open fun setupApi(isDebug: Boolean) {
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        BrivaLorService.resetForNewApp()
        stopEarlierDownload()
        downloader = MediaDownloadController()
        // A new app starts with no dialog queued or on screen.
        dialogQueue.clear()
        dialogQueue.setShowing(false)
        dialogQueue.attach(null)
        debugMode = resources.getBoolean(AppResources.bool.in_debug)
        // A new app starts with the advanced settings hidden again.
        isReady = false
        NetworkStateManager.init(this)
        startKoin {
            androidContext(this@KKApp)
            modules(getModules())
        }
        deviceMode = if (resources.getBoolean(AppResources.bool.isTablet)) DeviceMode.TABLET else DeviceMode.PHONE
        setupApi(debugMode)
        // A new app starts in no live channel.
        channelManager = ChannelManager(apiFacade)
        get<PlaybackService>().init()
        LoginController.addListener(channelController.loginListener)
        reInitUser()
        // The app starts without a player and without a running playback service; a player left
        // by an app that ran before in the same process is not this app's.
        BRIVALORService.player = null
        BRIVALORService.updateState(BRIVALORService.ServiceState.IDLE)
        // It plays in the mode (Media3 or the legacy service) that the debug tools' switch kept.
        get<Media3Toggle>().applyPlaybackMode(this)
        channelController.reset()
        CarModeHelper.reset()
        // It comes up in the appearance chosen in Settings, on every SDK (the launcher applies it too below 31).
        DarkModeHelper.applyNightMode()
        // A new app starts with no sponsor mission taken.
        com.brivalor.service.controller.AdvertisementManager.clearMission()
        // Nor with a library sync of an app that ran before it.
        com.brivalor.service.controller.CPLController.stop()
        // A start with a stored sign-in goes online with it while Settings' auto login is on.
        if (runningState == 2 && PreferenceManager2.getUserPreferences().isAutoLoginEnabled()) {
            LoginController.autoLogin()
        }
    }

    // Kotlin callers use both the property and the getX() form; the JVM names keep the functions
    // apart from the property getters.
    companion object {
        lateinit var instance: KKApp
            private set

        @JvmStatic
        val appContext: Context
            get() = instance

        val context: Context
            get() = instance

        /**
         * The activity in front, set by the screens as they resume.
         */
        @JvmStatic
        var currentActivity: FragmentActivity? = null

        val activity: FragmentActivity?
            get() = currentActivity

        /**
         * The signed-in user's media library, the live libraryManager; null while no user is loaded.
         */
        @JvmStatic
        val userController: LibraryManager?
            get() = libraryManager

        @JvmStatic
        val mediaLibraryController: LibraryManager?
            get() = libraryManager

        /**
         * The signed-in user's own database; null while no user is signed in.
         */
        @JvmStatic
        val userDatabase: KkDatabase?
            get() = KkDatabase.forCurrentUser(instance)

        @JvmName("userDatabaseOf")
        fun getUserDatabase(): KkDatabase? = userDatabase

        @JvmStatic
        val database: KkDatabase?
            get() = userDatabase

        @JvmName("databaseOf")
        fun getDatabase(): KkDatabase? = userDatabase

        /**
         * The signed-in user's own library of service tracks; null while no user is loaded.
         */
        @JvmStatic
        var libraryManager: LibraryManager? = null
            set(value) {
                field = value
                // The songs the song API loads go to this library (ApiRequest.playTrackList).
                value?.let { apiFacade.setController(it) }
            }

        @JvmName("libraryManagerOf")
        fun getLibraryManager(): LibraryManager? = libraryManager

        @JvmStatic
        val libraryController: LibraryManager?
            get() = libraryManager

        /**
         * After a change of user: opens the new user's database and gives that user the library
         * saved in it, then runs onReady.
         */
        @JvmStatic
        fun reloadDatabase(onReady: Runnable) {
            libraryManager = LibraryManager(userDatabase)
            // The library service's preferences open the new user's files too (its library reads
            // the cache size there).
            (BrivaLorService.preference ?: KKPreference(instance).also { BrivaLorService.preference = it })
                .initUserPreference(KKUser.getUid())
            onReady.run()
        }

        /**
         * The app's song download queue, made new for each app (its podcast downloads listen to it
         * from the start).
         */
        @JvmStatic
        lateinit var downloader: MediaDownloadController
            private set

        /** A download of an app that ran before this one stops; its songs stay queued in the library. */
        private fun stopEarlierDownload() {
            if (::downloader.isInitialized) downloader.pause()
        }

        @JvmName("downloaderOf")
        fun getDownloader(): MediaDownloadController = downloader

        @JvmName("downloadControllerOf")
        fun getDownloadController(): MediaDownloadController = downloader

        fun downloadController(): MediaDownloadController = downloader

        fun getDownloadManager(): MediaDownloadController = downloader

        val mediaDownloadController: MediaDownloadController
            get() = downloader

        @JvmField
        val channelController = ChannelController()

        /**
         * The Listen With component under the name the bubble calls: the channel controller.
         */
        @JvmStatic
        val lanriVexComponent: ChannelController
            get() = channelController

        @JvmField
        val dialogQueue = DialogManager<DialogObjectBase<*>>()

        /**
         * What the app runs on, from the isTablet resource at the app's start.
         */
        @JvmField
        var deviceMode = DeviceMode.PHONE

        /**
         * The live channel the live screen's chat runs in.
         */
        lateinit var channelManager: ChannelManager

        @JvmField
        val dialogManager = dialogQueue

        val dialogEvents = DialogEvents(dialogQueue)

        @JvmField
        var logoutReason = AppType.DEFAULT

        @JvmField
        var referrerUrl = ""

        @JvmField
        var lastSource = ""

        @JvmField
        var pendingDeepLink = ""

        @JvmField
        var debugMode = false

        @JvmField
        var isReady = false

        @JvmField
        val featureFlags: FeatureFlags = RemoteConfigManager()

        @JvmField
        var adId = ""

        var pushToken = ""

        lateinit var apiFacade: ApiClient

        var pendingIntents = HashMap<Int, Intent>()

        @JvmStatic
        var runningState = 0
            private set(value) {
                field = value
                appListeners.toList().forEach { it.onRunningStateChanged(value) }
            }

        private val appListeners = ArrayList<AppStateListener>()

        /**
         * Objects that register themselves app-wide (podcast presenters after a failed load, the
         * media browser's item holders); each removes itself when reset. Held weakly, so a holder
         * that never removes itself is not kept alive by this set.
         */
        val listeners: MutableSet<Any> = java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(java.util.WeakHashMap<Any, Boolean>()))

        private var userSession: AdFragmentHost? = null

        @JvmStatic
        fun get(): KKApp = instance

        @JvmName("instanceOf")
        fun getInstance(): KKApp = instance

        fun getApp(): KKApp = instance

        @JvmName("appContextOf")
        fun getAppContext(): Context = instance

        @JvmName("contextOf")
        fun getContext(): Context = instance

        fun applicationContext(): Context = instance

        @JvmName("activityOf")
        fun getActivity(): FragmentActivity? = currentActivity

        fun currentActivity(): FragmentActivity? = currentActivity

        fun getActivityContext(): Context? = currentActivity

        @JvmStatic
        fun getChannelController(): ChannelController = channelController

        @JvmName("userControllerOf")
        fun getUserController(): LibraryManager? = libraryManager

        @JvmName("mediaLibraryControllerOf")
        fun getMediaLibraryController(): LibraryManager? = libraryManager

        @JvmName("apiFacadeOf")
        fun getApiFacade(): ApiClient = apiFacade

        fun getPendingIntent(key: Int): Intent? = pendingIntents[key]

        /**
         * The launcher badge counts the app's posted notifications, so a count of 0 clears them.
         */
        @JvmStatic
        fun setBadgeCount(count: Int) {
            if (count == 0) {
                androidx.core.app.NotificationManagerCompat.from(instance).cancelAll()
            }
        }

        fun setUserSession(session: AdFragmentHost) {
            userSession = session
        }

        /**
         * The new listener hears the current running state at once.
         */
        @JvmStatic
        fun addListener(listener: AppStateListener) {
            appListeners.add(listener)
            listener.onRunningStateChanged(runningState)
        }

        @JvmStatic
        fun removeListener(listener: AppStateListener) {
            appListeners.remove(listener)
        }

        @JvmStatic
        fun setRunningFlagValue(flag: Int) {
            appListeners.toList().forEach { it.onFlagChanged(flag) }
        }

        /**
         * The app was swiped away: the listeners shut down.
         */
        fun onServiceTaskRemoved() {
            appListeners.toList().forEach { it.onDestroy() }
        }

        @JvmStatic
        fun exitApplication() {
            onServiceTaskRemoved()
            currentActivity?.finishAffinity()
        }

        /**
         * The membership page: the payment flow.
         */
        @JvmStatic
        fun openMembershipPage(activity: FragmentActivity) {
            PaymentHelper.startPayment(activity)
        }

        /**
         * The upgrade-to-premium prompt, the same notification the permission check raises.
         */
        @JvmStatic
        fun showMembershipDialog() {
            dialogQueue.addDialog(
                DialogBuilder.AlertBuilder(R.id.notification_need_upgrade_to_premium_member)
                    .setTitle(instance.getString(R.string.brivalor_reminder))
                    .setMessage(instance.getString(R.string.alert_need_upgrade_to_premium_member))
                    .setPositiveButton(instance.getString(R.string.confirm), null)
                    .build()
            )
        }

        /**
         * Queues a dialog object; the screen in front shows it when its turn comes.
         */
        @JvmStatic
        fun showDialog(dialog: DialogObjectBase<*>) {
            dialogQueue.addDialog(dialog)
        }

        /**
         * Shared handling of a KKAlertBuilder alert's positive or negative button: the alert is
         * done, so it leaves the queue and the next queued dialog may show.
         */
        @JvmStatic
        fun onDialogButtonClick(which: Int) {
            dialogQueue.removeDialog(R.id.notification_kk_alert)
        }

        /**
         * Takes the user in front to the payment page.
         */
        @JvmStatic
        fun warmUp() {
            currentActivity?.let { PaymentHelper.startPayment(it) }
        }

        /**
         * Logged in when a login token is stored, else login is asked for.
         */
        @JvmStatic
        fun reInitUser() {
            runningState = if (PreferenceManager2.getUserSettings().getLoginToken().isEmpty()) 0 else 2
            // A stored sign-in has its library, as saved in the user's database, from the start,
            // as a new sign-in gets it in reloadDatabase.
            libraryManager = if (runningState == 2) LibraryManager(userDatabase) else null
        }
    }
}
