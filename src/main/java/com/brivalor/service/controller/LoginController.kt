/*
 * Keeps the app's one sign-in state. It runs full logins (by token, by credentials, by an
 * authorization code, by an AU id or as trial), periodic relogins, logout and the drop to offline,
 * and sends each change to registered listeners as LoginEvent hooks. A full login goes from the
 * LoginApi reply through loadUserProfile, LoginTask (applyLoginResponseFields, then
 * checkPreloadIfNeeded), applyLoginResult and onLoginUserReady to onLoginComplete. A relogin goes
 * from ReloginApi through loadUserProfile and prepareLoginData to onLoginStatusChecked. State
 * lives in this object's fields and in the shared UserInfo, KKUser and Preferences; init resets it
 * and bumps the run counter so replies from an earlier start are dropped, and release undoes
 * init's registrations.
 */
package com.brivalor.service.controller

import com.brivalor.service.network.api.BaseApi
import com.brivalor.library.network.api.BrivaLorAPIBase
import android.content.BroadcastReceiver
import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.dialog.DialogBuilder
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.database.Cursor
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.framework.util.AsyncJob
import com.brivalor.api.implementation.au.CheckBindingRequest
import com.brivalor.api.implementation.config.MacLicenseApi
import com.brivalor.api.implementation.login.LoginApi
import com.brivalor.api.implementation.login.LoginInfoApi
import com.brivalor.api.implementation.login.PreloadFreeRequest
import com.brivalor.api.implementation.login.PushTokenApi
import com.brivalor.api.implementation.login.ReloginApi
import com.brivalor.api.implementation.login.SettingsReportApi
import com.brivalor.api.implementation.login.kkid.KKIDPreLoginApi
import com.brivalor.api.implementation.login.model.LoginResult
import com.brivalor.api.implementation.login.model.SessionResult
import com.brivalor.api.implementation.oauth2.RefreshTokenApi
import com.brivalor.api.implementation.oauth2.OAuth2TokenApiBase.TokenResponse
import com.brivalor.badge.model.UserBadgeController
import com.brivalor.discover.model.DiscoverUseCase
import com.brivalor.library.media.util.AudioConfig
import com.brivalor.library.network.NetworkConnectionMonitor
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.library.utils.DeviceInfo2
import com.brivalor.library.utils.KKDebug
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.constant.AccountType
import app.playback.listener.LoginStateListener as LoginListener
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.network.api.ApiConfig
import com.brivalor.service.`object`.KKUser
import com.brivalor.service.`object`.UserInfo
import app.audio2.MembershipPlan
import app.audio2.AppType
import com.brivalor.service.`object`.MessageInfo
import com.brivalor.service.`object`.ServiceStatus
import com.brivalor.service.preferences.PreferenceManager2 as Preferences
import com.brivalor.service.util.AppUtils
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.JNITools
import com.brivalor.service.util.PopupManager
import com.brivalor.service.util.LogUploader
import com.brivalor.service.util.FirebaseAnalyticsUtils
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.StorageUtils
import com.brivalor.service.db.KkDatabase
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.AudioEffectHelper
import com.brivalor.ui.util.WebBrowserUtil
import com.brivalor.ui.util.SearchProvider
import app.api.ApiCallbacks.ErrorCallback
import app.api.ApiCallbacks.SuccessCallback
import app.login.flow.LoginController as MemberDescriptionMonitor
import com.brivalor.api.implementation.login.model.MembershipStatus
import org.koin.java.KoinJavaComponent
import com.brivalor.domain.usecase.SyncWorkUseCase
import com.brivalor.payment.model.InAppBillingUtil

/**
 * The object is the LoginStatusProvider handed to KKApp.apiFacade in init and to LoginInfoApi
 * through startWithUser, so those API classes read isLoggedIn and getSessionId from here.
 */
object LoginController : LoginStatusProvider {
    /**
     * Delay in milliseconds between relogins: 600000 ms is 10 minutes. It is used after each
     * successful relogin, after each completed login and after each network failure of a relogin.
     */
    private const val RELOGIN_INTERVAL = 600000
    /**
     * Consecutive relogin network failures allowed before giving up. Retries are 10 minutes apart,
     * so the 144th failure comes 143 intervals, about 23.8 hours, after the first.
     */
    private const val MAX_RELOGIN_ATTEMPTS = 144

    /**
     * Main-looper handler that posts and delays reloginRunnable, so relogins are started from the
     * main thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Runs the password-changed and invalid-token runnables. Each user of the queue clears it
     * before queueing its runnable, so at most one of the two is pending.
     */
    private val delayedTasks: OrderedTaskRunner = OrderedTaskRunner()

    /**
     * Observers in registration order, without duplicates. notifyListeners walks it from the end,
     * and init clears it.
     */
    private val listeners = ArrayList<LoginListener>()
    /**
     * Orders login starts: runLoginRequest queues startLoginRequest here, and cancelLogin clears
     * what has not yet run.
     */
    private val loginQueue: OrderedTaskRunner = OrderedTaskRunner()
    /**
     * Runnables waiting for the next completed login. onLoginComplete runs them; every
     * handleLoginError, init and both need-login dialog listeners clear them.
     */
    private val completeQueue: OrderedTaskRunner = OrderedTaskRunner()
    /**
     * Runnables waiting for a failed login. handleLoginError starts them at its end, but not on
     * its -5 or -1006 paths; onLoginComplete, init and the need-login dialog listeners clear them.
     */
    private val errorQueue: OrderedTaskRunner = OrderedTaskRunner()

    /**
     * True from startLoginRequest's ON_START until onLoginComplete, handleLoginError or init
     * clears it. While it is true, a new startLoginRequest is dropped.
     */
    private var loggingIn: Boolean = false

    /**
     * Kept equal to KKUser online by setLoggedIn. switchOffline clears it directly, as its last
     * step.
     */
    private var loggedIn: Boolean = false

    /**
     * One-shot flag. When set, the next onLoginComplete skips the leading-page popup and then
     * resets the flag.
     */
    private var leadingPageHandled: Boolean = false

    /**
     * The LoginApi of the current full login. onReady compares against it to tell the current
     * ready callback from a stale one.
     */
    private var loginApi: LoginApi? = null

    /**
     * Built on the first relogin and reused for later ones. init and logout null it, so the next
     * relogin builds a fresh one and clears the callback list.
     */
    private var reloginApi: ReloginApi? = null

    /**
     * The running token refresh; refreshToken cancels it before starting another.
     */
    private var oauthApi: RefreshTokenApi? = null

    /**
     * Built by initSessionMonitor and asked to log in after each full login; its replies reach
     * sessionListener.
     */
    private var sessionApi: MemberDescriptionMonitor? = null

    // The member number and the session id of a sign-in are the signed-in user's, which the player,
    // the user's database and the API classes read (UserInfo keeps the member number as expireTime).
    private val user: UserInfo
        get() = KoinJavaComponent.get(UserInfo::class.java)

    /**
     * The JvmName accessors keep this property's JVM getter and setter names apart from the
     * explicit getUserId and setUserId below.
     */
    private var userId: Long
        @JvmName("memberNumber") get() = user.getExpireTime()
        @JvmName("storeMemberNumber") set(value) = user.setExpireTime(value)

    /**
     * What LoginApi.start() returned for the current login, kept so cancelLogin can cancel it.
     */
    private var pendingApi: ApiRequest<*, *>? = null

    /**
     * Consecutive relogin network failures, compared with MAX_RELOGIN_ATTEMPTS. goOffline,
     * removeRetryCallbacks and init reset it.
     */
    private var reloginAttempts = 0

    /**
     * Callbacks of the relogin in flight. Every access is under lock, and onReloginFailed or
     * onLoginStatusChecked answers each waiting callback once and then clears the list.
     */
    private var pendingCallbacks: MutableList<LoginCallback> = ArrayList<LoginCallback>()

    /**
     * Guards pendingCallbacks and the build-and-start of reloginApi.
     */
    private val lock = Any()

    // Each start of the app (init) begins a new run. A step of a login that an earlier app of this
    // process started (a reply, or its background task) comes back in a later run and goes no
    // further: it does not complete into the new app, whose own login goes on.
    @Volatile
    private var run = 0

    /**
     * Captures run when the wrapper is made; the wrapper forwards only if no init has run since.
     * Example: a login started in run 3 whose reply arrives after init raised run to 4 is dropped.
     */
    private fun <T> inThisRun(step: SuccessCallback<T>): SuccessCallback<T> {
        val started = run
        return SuccessCallback { result -> if (run == started) step.onSuccess(result) }
    }

    /**
     * The same check as inThisRun, for error callbacks, so a stale failure neither shows dialogs
     * nor resets the new run's state.
     */
    private fun errorInThisRun(step: ErrorCallback): ErrorCallback {
        val started = run
        return ErrorCallback { errorType, message -> if (run == started) step.onError(errorType, message) }
    }

    /**
     * Set when a relogin or profile load failed for network reasons; networkListener acts only
     * while it is true. autoLogin, goOffline, logout, init and non-network relogin failures clear
     * it.
     */
    private var networkError = false

    /**
     * The JvmName accessors avoid a JVM name clash, here with the getSessionId override.
     */
    private var sessionId: String
        @JvmName("userSessionId") get() = user.getSessionId()
        @JvmName("storeSessionId") set(value) = user.setSessionId(value)

    /**
     * Reacts only to the locale-changed broadcast, which is the filter init registers it with.
     */
    private val localeChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "android.intent.action.LOCALE_CHANGED") {
                val dialogManager: DialogManager<DialogObjectBase<*>> = KKApp.dialogManager
                dialogManager.clear() // close all dialogs
                // Dialogs are cleared on any locale change. Only a logged-in session is taken
                // offline, and the user is then asked to confirm a relogin, which
                // LocaleReloginOkListener runs through autoLogin.
                if (loggedIn) {
                    goOffline()
                    dialogManager.addDialog(
                        DialogBuilder.AlertBuilder(R.id.notification_language_change_relogin)
                            .setTitle(context.getString(R.string.brivalor_reminder))
                            .setMessage(context.getString(R.string.alert_language_change_relogin))
                            .setPositiveButton(
                                context.getString(R.string.confirm),
                                LocaleReloginOkListener()
                            )
                            .build()
                    )
                }
            }
        }
    }

    /**
     * One shared instance, so removeCallbacks in scheduleRelogin, removeRetryCallbacks and
     * networkListener can find and replace the pending post.
     */
    private val reloginRunnable = Runnable { relogin() }

    /**
     * Broadcast receiver that init registers for connectivity changes and release unregisters.
     */
    private val connectionMonitor = NetworkConnectionMonitor()

    /**
     * onDisconnected acts only after a failed relogin or profile load set networkError; otherwise
     * it returns at once.
     */
    private val networkListener = object : NetworkConnectionMonitor.ConnectionCallback {
        override fun onDisconnected() {
            if (!networkError) {
                return
            }
            // A logged-in session drops any delayed relogin and posts one to run now. When offline
            // with no login running, a fresh autoLogin starts, which clears networkError.
            if (loggedIn) {
                mainHandler.removeCallbacks(reloginRunnable)
                mainHandler.post(reloginRunnable)
            } else if (loggingIn.not()) {
                autoLogin()
            }
        }

        // Intentionally empty: all reaction to connectivity is in onDisconnected.
        override fun onConnected() {
        }
    }

    /**
     * Kept as fields so delayedTasks queues the same instance each time.
     */
    private val passwordErrorRunnable = Runnable { showPasswordChangedDialog() }

    private val invalidTokenRunnable = Runnable { showInvalidTokenDialog() }

    /**
     * Receives the session monitor's membership reply, stores the display uid and service status,
     * and saves them. Errors and failures leave the stored status as it was.
     */
    private val sessionListener = object : MemberDescriptionMonitor.LoginListener {
        override fun onSuccess(
            displayUid: String,
            isMonthFee: Boolean,
            dueDate: Long,
            description: String,
            state: MembershipStatus
        ) {
            with(KKUser) {
                setDisplayUid(displayUid)
                setServiceStatus(ServiceStatus(isMonthFee, state, description, dueDate))
                Preferences.saveServiceData()
            }
        }

        override fun onError() {}
        override fun onFailure() {}
    }

    /**
     * Writes through the property setter to UserInfo's expireTime.
     */
    fun setUserId(userId: Long) { LoginController.userId = userId }
    fun getUserId(): Long = userId

    /**
     * Backs the LoginStatusProvider check. It is true from a completed login with status above 0
     * until the next offline switch.
     */
    override fun isLoggedIn(): Boolean = loggedIn

    override fun getSessionId(): String = sessionId

    /**
     * The one setter that changes loggedIn and KKUser online together.
     */
    fun setLoggedIn(online: Boolean) {
        loggedIn = online
        KKUser.setOnline(online)
    }

    /**
     * Affects only the next onLoginComplete, which resets the flag.
     */
    fun setLeadingPageHandled(handled: Boolean) {
        leadingPageHandled = handled
    }

    /**
     * False when no relogin has been built since init or logout.
     */
    fun isReloginRunning(): Boolean = reloginApi?.isRunning() ?: false

    /**
     * Safe to call during a notification: dispatch stops calling a listener once it has been
     * removed.
     */
    fun removeListener(listener: LoginListener) {
        listeners.remove(listener)
    }

    /**
     * Emits once for each completed login, relogin, logout and drop to offline, for as long as it
     * is collected.
     */
    fun loginStateChanges(): Flow<Unit> = callbackFlow {
        // Each of these four hooks sends one Unit. ON_COMPLETE reaches onLoginCompleted,
        // ON_RELOGIN_COMPLETE onReloginCompleted, ON_LOGOUT onLogout(Bundle) and ON_OFFLINE
        // onOffline.
        val listener = object : LoginListener {
            override fun onLoginCompleted() {
                trySend(Unit)
            }

            override fun onReloginCompleted() {
                trySend(Unit)
            }

            override fun onLogout(bundle: Bundle) {
                trySend(Unit)
            }

            override fun onOffline() {
                trySend(Unit)
            }
        }
        // Registered through addListener, so init's listeners.clear() also detaches it; the flow
        // then stays open but emits nothing more.
        addListener(listener)
        // Removing on close keeps a cancelled collector out of listeners.
        awaitClose { removeListener(listener) }
    }

    /**
     * Queues without starting. The runnable runs at the next onLoginComplete, or the next
     * handleLoginError drops it.
     */
    fun addCompleteCallback(runnable: Runnable?) {
        completeQueue.enqueue(runnable, 0)
    }

    /**
     * Adding the same listener twice keeps one entry, so it hears each event once.
     */
    fun addListener(listener: LoginListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Undoes init's registrations. Going offline with fromExit true leaves podcast playback
     * running, unlike goOffline.
     */
    fun release() {
        NetworkConnectionMonitor.removeListener(networkListener)
        KKApp.get().unregisterReceiver(localeChangeReceiver)
        KKApp.get().unregisterReceiver(connectionMonitor)
        if (loggedIn) {
            switchOffline(true)
        }
    }

    fun init() {
        // Runs as the app starts, when no session exists yet: nothing an earlier app of this
        // process left (listeners, login state, the signed-in account, its login's steps) is kept.
        run++
        listeners.clear()
        completeQueue.clearQueue()
        errorQueue.clearQueue()
        loggingIn = false
        setLoggedIn(false)
        // The sign-in that an earlier start stored comes back: its user as saveServiceData kept it,
        // and its session (the login token) for the relogin.
        Preferences.restoreServiceData()
        // restoreServiceData runs first, so the token read here is the restored one. It becomes
        // both the session id and the UserInfo token.
        sessionId = Preferences.getUserSettings().getLoginToken()
        user.setToken(sessionId)
        reloginApi = null
        networkError = false
        reloginAttempts = 0
        // Registers this object as the API layer's source of login state and session id.
        KKApp.apiFacade.setUserInfo(this)
        NetworkConnectionMonitor.addListener(networkListener)
        // Registration failures are only logged, so init still builds the session monitor.
        try {
            KKApp.get()
                .registerReceiver(localeChangeReceiver, IntentFilter("android.intent.action.LOCALE_CHANGED"))
            KKApp.get().registerReceiver(connectionMonitor, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        } catch (e: Exception) {
            KKDebug.debug("LoginController registerReceiver " + Log.getStackTraceString(e))
        }
        // Replaces the monitor, so refreshStatusMonitor only reaches the one built in this run.
        initSessionMonitor()
    }

    private fun initSessionMonitor() {
        sessionApi = MemberDescriptionMonitor()
        sessionApi!!.setListener(sessionListener)
    }

    /**
     * Dark-mode flag for the settings report. themeMode -1 defers to the device configuration's
     * uiMode, 2 reports dark, and 1 or any other value reports light.
     */
    private val isDarkThemeEnabled: Boolean
        get() {
            return when (Preferences.getUserPreferences().themeMode) {
                -1 -> (KKApp.get().resources.configuration.uiMode and 48) == 32
                1 -> false
                2 -> true
                else -> false
            }
        }

    /**
     * Names the equalizer setting for the settings report. It is "normal" when the Equalizer class
     * cannot be loaded; otherwise it is the preset at the stored index.
     */
    private val equalizerName: String
        get() {
            var bassBoost = 0
            var name = "normal"
            var index = Preferences.getUserPreferences().equalizerPreset
            val count: Int =
                KKApp.get().resources.getStringArray(R.array.equalizer_setting_entries).size
            try {
                Class.forName("android.media.audiofx.Equalizer")
            } catch (unused: Exception) {
                return name
            } catch (unused2: Error) {
                return name
            }
            // A loadable BassBoost class allows one index past the length of the entries array.
            try {
                Class.forName("android.media.audiofx.BassBoost")
                bassBoost = 1
            } catch (e: Exception) {
                KKDebug.debug(Log.getStackTraceString(e))
            }
            // Out-of-range indexes fall back to 0 ("normal"). Example: with 9 entries and
            // BassBoost present the limit is 10, so index 9 stays "bass boost" and index 10
            // becomes 0; without BassBoost, index 9 becomes 0.
            if (index >= count + bassBoost) {
                index = 0
            }
            when (index) {
                1 -> name = "classical"
                2 -> name = "dance"
                3 -> name = "folk"
                4 -> name = "heavy metal"
                5 -> name = "hip-hop"
                6 -> name = "jazz"
                7 -> name = "pop"
                8 -> name = "rock"
                9 -> name = "bass boost"
            }
            // Equalizer type 0 with the system equalizer panel available reports the built-in
            // equalizer's label instead of a preset name.
            if (Preferences.getUserPreferences().equalizerType() == 0) {
                if (AudioEffectHelper.canShowEqualizerPanel(KKApp.get())) {
                    name = KKApp.get().resources.getString(R.string.os_built_in_eq)
                }
            }
            return name
        }

    private val sleepTimerText: String
        get() {
            // Reports "off" when no sleep timer runs. Otherwise it divides the duration by 60:
            // a stored 1800 gives "30 min".
            return if (SleepTimerController.isRunning)
                (Preferences.getUserPreferences().getSleepTimerDuration() / 60).toString() + " min" else "off"
        }

    /**
     * Asks the server for the time at most once a minute, and only when KKUser has server time
     * enabled.
     */
    private fun refreshServerTime() {
        if (!KKUser.isServerTimeEnabled()) {
            return
        }
        // The clock is taken in seconds. With a stored nowTime of 1000, a clock of 1060 still
        // returns here and 1061 sends the request.
        if (System.currentTimeMillis() / 1000 <= Preferences.getLicensePreferences()
                .nowTime + 60
        ) { // update server time and interval each minute
            return
        }
        MacLicenseApi().setSuccessListener { result ->
            saveServerTime(result)
        }.start()
    }

    /**
     * Only a status-0 reply is stored; a missing nowTime or dueTime is stored as 0.
     */
    private fun saveServerTime(result: MacLicenseApi.MacLicenseResult) {
        if (result.status == 0) {
            Preferences.getLicensePreferences().setNowTime(result.nowTime ?: 0L)
            Preferences.getLicensePreferences().setDueTime(result.dueTime ?: 0L)
        }
    }

    /**
     * Shows the progress dialog after dropping offline and before autoLogin starts; the login's
     * error or completion then removes it.
     */
    fun reconnect() {
        goOffline()
        showGoOnlineDialog()
        autoLogin()
    }

    /**
     * Besides switching offline, also forgets the network-error state, so networkListener stops
     * reacting.
     */
    fun goOffline() {
        switchOffline(false)
        networkError = false
        reloginAttempts = 0
    }

    /**
     * fromExit is true only from release, and then podcast playback keeps running. When false, a
     * podcast player is stopped and switched to normal mode.
     */
    private fun switchOffline(fromExit: Boolean) {
        // Optional diagnostics: with this preference on, each switch logs device info to
        // Crashlytics and records a non-fatal exception there.
        if (Preferences.getAppPreferences().isLogSwitchOfflineGroup) {
            val string = "[switchOffline] fromExit: " + fromExit + ", \n " + KKDebug.buildDeviceInfo(
                KKApp.get()
            )
            FirebaseCrashlytics.getInstance().log(string)
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable("LoginController switchOffline"))
        }

        BRIVALORService.notifyRootChanged()
        MediaPrefetchController.cancel()
        CPLController.stop()
        KKUser.setOnline(false)
        KKUser.getLeadingPages().clear()
        KKUser.setServiceStatus(null)

        // ON_OFFLINE is sent while loggedIn is still true (it is cleared at the end), so a
        // listener calling isLoggedIn here reads true, although KKUser online is already false.
        notifyListeners(LoginEvent.ON_OFFLINE, null)
        // Also removes any pending relogin and zeroes reloginAttempts.
        removeRetryCallbacks()
        NotificationController.onOffline()
        KoinJavaComponent.get<SyncWorkUseCase>(SyncWorkUseCase::class.java).cancel()

        // Saves the cleared service status and leading pages, so a restart does not restore them.
        Preferences.saveServiceData()

        KKApp.getDownloadController()?.stop()

        if (BRIVALORService.getPlayer()?.getPlaybackType() == PlaybackType.PODCAST && !fromExit) {
            BRIVALORService.getPlayer()?.stop()
            BRIVALORService.getPlayer()?.switchPlayerMode(PlaybackType.NORMAL)
        }

        KKApp.getChannelController().disconnectLanriVex()
        UserBadgeController.clearCache()
        loggedIn = false
    }

    /**
     * Goes offline without clearing networkError, so networkListener can still start a relogin or
     * autoLogin afterwards.
     */
    private fun switchOfflineNormal() {
        switchOffline(false)
    }

    /**
     * Exchanges an authorization code for an account and MD5 password, then logs in with them
     * through loginWithCredentials, which also stores that password on success.
     */
    fun loginWithKkid(authorizationCode: String) {
        KKIDPreLoginApi(authorizationCode)
            .setSuccessListener(inThisRun { result ->
                onKkidPreloginSuccess(result)
            })
            .setErrorListener(errorInThisRun { errorType, message -> onKkidPreloginError(errorType, message) })
            .start()
    }

    private fun onKkidPreloginSuccess(result: KKIDPreLoginApi.KKIDPreLoginResult) {
        loginWithCredentials(
            result.uid,
            result.passwordMd5
        )
    }

    /**
     * A failed exchange shows the server's message and removes the login progress dialog. No login
     * was started, so loggingIn and the queues are untouched.
     */
    private fun onKkidPreloginError(errorType: Int, string: String) {
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_failed_to_kkid_prelogin)
                .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                .setMessage(string)
                .setPositiveButton(KKApp.get().getString(R.string.confirm), null)
                .build()
        )
        showLoginProgress()
    }

    /**
     * Success runs through onLoginResult; failures reach handleLoginError through buildLoginApi's
     * error listener.
     */
    fun loginWithToken(token: String?) {
        loginWithCallback2(token) { data -> onLoginResult(data) }
    }

    /**
     * The password is stored only on success, so a failed login keeps the password stored earlier.
     */
    fun loginWithCredentials(account: String?, password: String?) {
        requestLogin(account, password) { data ->
            // The password (an MD5) is kept for autoLogin, beside the account that
            // onLoginUserReady stores.
            Preferences.getUserSettings().setPasswordMd5(password)
            onLoginResult(data)
        }
    }

    /**
     * Sends the device key with the account. Only the success callback is set here; the error path
     * comes from buildLoginApi.
     */
    private fun requestLogin(account: String?, password: String?, callback: SuccessCallback<LoginResult>) {
        val string: String = DeviceInfo2(KKApp.get()).getDeviceKey()
        val api = buildLoginApi().setCredentials(string, account, password).setSuccessListener(inThisRun(callback))
        runLoginRequest(api)
    }

    private fun loginWithCallback2(
        token: String?,
        callback: SuccessCallback<LoginResult>
    ) {
        val api = buildLoginApi().setToken(token).setSuccessListener(inThisRun(callback))
        runLoginRequest(api)
    }

    /**
     * Queues and starts the request; startLoginRequest drops it if another login is already in
     * flight.
     */
    private fun runLoginRequest(api: LoginApi) {
        loginQueue.enqueue(Runnable {
            startLoginRequest(api)
        }, 0)
        loginQueue.start()
    }

    private fun startLoginRequest(api: LoginApi) {
        // A request that arrives while loggingIn is true is dropped without any event, so its
        // success callback never runs.
        if (loggingIn) {
            return
        }
        // A logged-in, non-trial user is not logged in again except in TV mode. In that case the
        // request is dropped and ON_START is never sent. The account a start restores logs in.
        if (loggedIn && KKUser.hasAccount() && !KKUser.isTrial() && KKApp.logoutReason != AppType.TV) {
            return
        }
        // Set before ON_START and before waiting for startup, so a second request during the wait
        // is dropped.
        loggingIn = true
        notifyListeners(LoginEvent.ON_START, null)
        loginApi = api
        // The auto-login and Wi-Fi-only download options are sent with the request.
        val autoLoginEnabled: Boolean = Preferences.getUserPreferences().isAutoLoginEnabled()
        val wifiOnlyDownload: Boolean = Preferences.getUserPreferences().isOnlyWifiDownload
        loginApi?.setLoginOptions(autoLoginEnabled, wifiOnlyDownload)

        StartupController.waitUntilReady(object : StartupController.Listener {
            override fun onReady() {
                // The ready callback can arrive after a cancel or after a newer request. It only
                // starts the request if no error has cleared loggingIn and this api is still the
                // current loginApi, so a stale callback never starts a superseded login.
                // start() tags the request with itself, so cancelLogin cancels it through pendingApi.
                if (loggingIn && loginApi === api) {
                    val login: LoginApi? = loginApi
                    pendingApi = login?.start()
                }
            }
        })
    }

    /**
     * Each login gets a fresh LoginApi, and the cast turns setErrorListener's result back into a
     * LoginApi. The timestamp flag is set when the native device-timestamp check fails.
     */
    private fun buildLoginApi(): LoginApi {
        return LoginApi(AppUtils.versionName(KKApp.get()))
            .setTimestampInvalid(!JNITools().checkDeviceTimestamp(null))
            .setErrorListener(errorInThisRun { errorType: Int, message: String ->
                handleLoginError(
                    errorType,
                    message
                )
            }) as LoginApi
    }

    /**
     * Runs for every failed login, for a failed profile load while not logged in, and for
     * cancelLogin. Before choosing by error type it always clears the logged-in state, removes the
     * progress dialog and drops completeQueue.
     */
    private fun handleLoginError(errorType: Int, string: String) {
        setLoggedIn(false)
        showLoginProgress()
        loggingIn = false
        completeQueue.clearQueue()
        when (errorType) {
            -1001 -> showForceUpgradeDialog(string)
            -101 -> {
                KKApp.dialogManager.addDialog(DialogFactory.createNetworkUnstableDialog())
                // No reply came in time: listeners hear of the timeout before the error.
                notifyListeners(LoginEvent.ON_TIMEOUT, null)
            }
            -5 -> {
                // With -5, a phone or tablet logout reason goes to onInvalidToken; any other
                // reason tries refreshToken, whose success logs in again with the new access
                // token. Either way, ON_ERROR and errorQueue are skipped.
                if (KKApp.logoutReason != AppType.PHONE && KKApp.logoutReason != AppType.TABLET) {
                    refreshToken()
                } else {
                    onInvalidToken()
                }
                return
            }
            -2 -> onPasswordError()
            -1 -> notifyListeners(LoginEvent.ON_USER_NONEXISTENT_ERROR, null)
            -1006 -> return
            -1005 -> {
                KKApp.dialogManager.addDialog(
                    DialogBuilder.AlertBuilder(R.id.notification_invalid_ssl)
                        .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                        .setMessage(KKApp.get().getString(R.string.alert_invalid_ssl))
                        .setPositiveButton(KKApp.get().getString(R.string.confirm), null)
                        .build()
                )
            }
            -1004 -> {
                KKApp.dialogManager.addDialog(
                    DialogBuilder.AlertBuilder(R.id.notification_too_many_licensed_devices)
                        .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                        .setMessage(string)
                        .setPositiveButton(KKApp.get().getString(R.string.confirm), LoginFallbackOkListener())
                        .build()
                )
            }
            -1003 -> {
                KKApp.dialogManager.addDialog(
                    DialogBuilder.AlertBuilder(R.id.notification_invalid_system_time)
                        .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                        .setMessage(KKApp.get().getString(R.string.alert_invalid_system_time))
                        .setPositiveButton(KKApp.get().getString(R.string.confirm), null)
                        .build()
                )
            }
            else -> {
                // Unlisted error types show a dialog only when the server sent a message.
                if (string.length > 0) {
                    KKApp.dialogManager.addDialog(
                        DialogBuilder.AlertBuilder(R.id.notification_general_login_failed)
                            .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                            .setMessage(string)
                            .setPositiveButton(KKApp.get().getString(R.string.confirm), null)
                            .build()
                    )
                }
            }
        }
        // ON_ERROR carries errorType as an Int, which notifyListeners casts back.
        notifyListeners(LoginEvent.ON_ERROR, errorType)
        // Runs the error runnables that loginOrRun queued.
        errorQueue.start()
    }

    /**
     * Both confirming and cancelling this dialog log out.
     */
    private fun showReloginFailedAndLogoutDialog(string: String) {
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_relogin_failed_and_logout)
                .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                .setMessage(string)
                .setPositiveButton(
                    KKApp.get().getString(R.string.confirm),
                    ReloginOkListener()
                )
                .setCancelListener(
                    ReloginCancelListener()
                ).build()
        )
    }

    /**
     * The update button opens the store page; cancelling logs out.
     */
    private fun showForceUpgradeDialog(string: String) {
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_brivalor_force_upgrade)
                .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                .setMessage(string)
                .setPositiveButton(
                    KKApp.get().getString(R.string.update_now),
                    UpgradeOkListener()
                )
                .setCancelListener(
                    UpgradeCancelListener()
                ).build()
        )
    }

    /**
     * Shown when the store could not be opened; both of its outcomes log out.
     */
    private fun showUpgradeFailedDialog() {
        KKApp.dialogManager.addDialog(
            DialogFactory.createFailedToOpenGooglePlayDialog(ReloginOkListener(), ReloginCancelListener())
        )
    }

    /**
     * The account is the AU id behind a "KKAU::" prefix, and the password is its MD5. Success goes
     * through applyLoginResponse, which first marks AU-id login.
     */
    fun loginWithKkau() {
        requestLogin("KKAU::" + KKUser.getKkauId(), CryptoUtils.md5Hash(KKUser.getKkauPassword())) { result ->
            applyLoginResponse(result)
        }
    }

    /**
     * Picks a login from stored state, in this order: AU-id login if flagged, trial if KKUser is
     * trial, then the stored access token, else the stored account and MD5 password.
     */
    fun autoLogin() {
        networkError = false
        if (Preferences.getAppPreferences().isAuIdLogin()) {
            loginWithKkau()
        } else if (KKUser.isTrial()) {
            loginAsTrial()
        } else {
            val token: CharSequence? = Preferences.getUserSettings().getAccessToken()
            // A null or empty access token falls back to the stored credentials.
            if (!(token == null || token.length == 0)) {
                loginWithToken(Preferences.getUserSettings().getAccessToken())
            } else {
                loginWithCredentials(
                    Preferences.getUserSettings().getLoginUid(),
                    Preferences.getUserSettings().getPasswordMd5()
                )
            }
        }
    }

    /**
     * Trial login uses a fixed account and an empty password, which loginWithCredentials then
     * stores.
     */
    fun loginAsTrial() {
        loginWithCredentials("android_trial", "")
    }

    /**
     * The same as loginOrRun with no error or cancel runnable.
     */
    fun loginWithCallback(completedRunnable: Runnable) {
        loginOrRun(completedRunnable, null, null)
    }

    /**
     * Runs completedRunnable at once when KKUser has an account. Otherwise the runnables wait on
     * completeQueue and errorQueue and listeners hear ON_LOGIN_REQUIRED. The need-login dialog's
     * retry listener starts autoLogin, while its other two listeners drop both queues and run
     * cancelCallback.
     */
    fun loginOrRun(completedRunnable: Runnable, errorCallback: Runnable?, cancelCallback: Runnable?) {
        if (KKUser.hasAccount()) {
            completedRunnable.run()
        } else {
            completeQueue.enqueue(completedRunnable, 0)
            errorCallback?.let { errorQueue.enqueue(it, 0) }
            notifyListeners(LoginEvent.ON_LOGIN_REQUIRED, null)
            KKApp.dialogManager.addDialog(
                DialogFactory.createNeedLoginDialog(
                    LoginRetryOkListener(),
                    CompleteOkListener(cancelCallback),
                    CompleteCancelListener(cancelCallback)
                )
            )
        }
    }

    /**
     * Logs out with an empty Bundle, which the ON_LOGOUT listeners receive.
     */
    fun logout() {
        logoutWithBundle(Bundle())
    }

    /**
     * Resets to a signed-out state. It goes offline first when an account exists, clears user
     * data, caches and the stored login, and sends ON_LOGOUT with the given bundle near the end.
     */
    fun logoutWithBundle(bundle: Bundle) {
        reloginApi = null
        networkError = false

        if (KKUser.hasAccount()) {
            goOffline()
        }

        // The suggestions database is deleted only when the search provider answers the query; the
        // cursor is closed after the delete.
        val cursor: Cursor? =
            KKApp.get().getContentResolver().query(SearchProvider.CONTENT_URI, null, null, null, null)
        if (cursor != null) {
            KKApp.get().deleteDatabase("suggestions.db")
            cursor.close()
        }

        // User data is cleared under the current user key before the user fields below are
        // blanked.
        KkDatabase.clearUserData(KKApp.get(), Preferences.userKey)
        Preferences.getUserPreferences().setLastAccount("")
        Preferences.getUserPreferences().setLastSyncTime(0L)
        WebBrowserUtil.reset()

        with(KKUser) {
            setUid("")
            setDisplayUid("")
            setPaid(false)
            setEmail("")
            setPhone("")
            setCountry("")
            setPaymentData(null)
            setSwitcher(null)
            setStickyMessageInfo(null)
        }

        BRIVALORService.getPlayer()?.clearPlaylist()

        KKApp.getLibraryManager()?.run {
            playlists.clear()
            reset(true)
        }

        KKApp.getChannelController().disconnectLanriVex()

        KKApp.getLibraryManager()?.clear()

        KKApp.getChannelController().stopFollowing()

        KKApp.get().sendBroadcast(Intent("com.brivalor.widget.update").setPackage(KKApp.get().packageName))

        BluetoothController.reset()

        // The session id is cleared in UserInfo and ApiConfig before the stored login data, so API
        // classes reading either stop sending the old session.
        sessionId = ""
        ApiConfig.sessionId = ""

        Preferences.getUserSettings().clearLoginData()
        KoinJavaComponent.get<UserInfo>(UserInfo::class.java).setToken("")
        KKApp.reInitUser()
        Preferences.getAppPreferences().reset()
        Preferences.getUserPreferences2().clear()

        // Saves the blanked user, so a restart restores no sign-in.
        Preferences.saveServiceData()

        KKApp.setBadgeCount(0)

        CacheUtils.clearAllCache(KKApp.get())
        StorageUtils.clearTempFiles(KKApp.get())

        KKApp.getChannelController().clearMessages()

        MessageCenterController.update(MessageInfo())
        onLogout(bundle)

        FirebaseAnalyticsUtils.setUserProperties("")
    }

    private fun onLogout(bundle: Bundle) {
        notifyListeners(LoginEvent.ON_LOGOUT, bundle)
    }

    private fun notifyListeners(
        loginEvent: LoginEvent,
        obj: Any?
    ) {
        // Listeners are walked from the last index down. A listener that removes itself in its
        // callback therefore does not shift the ones still to be visited, and hears no further
        // hook of this event. ON_LOGOUT callers must pass a Bundle and ON_ERROR and
        // ON_SESSION_TERMINATED callers an Int, because obj is cast unchecked.
        var size = listeners.size - 1
        // With no listeners it returns before the do-while, which would otherwise read index -1.
        if (size < 0) {
            return
        }

        do {
            val listener: LoginListener = listeners.get(size--)
            when (loginEvent) {
                // Where a hook takes a Bundle, ON_COMPLETE, ON_OFFLINE and ON_RELOGIN_COMPLETE
                // pass a fresh empty one, and ON_LOGOUT passes the caller's bundle.
                LoginEvent.ON_COMPLETE -> dispatch(
                    listener, { onLoginCompleted() }, { onLogin() }, { onLoginSuccess() }, { onLoginSucceeded() },
                    { onLoggedIn() }, { onLoggedIn(Bundle()) }, { onOnline() }, *stateChangeHooks(Bundle())
                )
                LoginEvent.ON_OFFLINE -> dispatch(
                    listener, { onOffline() }, { onLogout() }, { onServiceInterrupted() }, *stateChangeHooks(Bundle())
                )
                LoginEvent.ON_LOGOUT -> dispatch(
                    listener, { onLogout(obj as Bundle) }, { onLogout() }, { onLoggedOut() }, *stateChangeHooks(obj as Bundle)
                )
                // Single-hook events call the listener directly, without dispatch's removal check.
                LoginEvent.ON_USER_NONEXISTENT_ERROR -> listener.onUserNotExist()
                LoginEvent.ON_PASSWORD_ERROR -> listener.onPasswordError()
                LoginEvent.ON_RELOGIN_COMPLETE -> dispatch(
                    listener, { onReloginCompleted() }, { onAccountUpdated(Bundle()) }, *stateChangeHooks(Bundle())
                )
                LoginEvent.ON_ERROR -> dispatch(
                    listener, { onLoginError(obj as Int) }, { onLoginFail(obj as Int) }, { onLoginFailed(obj as Int) }, { onLoginFailed() }
                )
                LoginEvent.ON_TIMEOUT -> listener.onLoginTimeout()
                LoginEvent.ON_CANCEL -> dispatch(listener, { onLoginCancel() }, { onLoginCancelled() })
                LoginEvent.ON_LOGIN_REQUIRED -> listener.onLoginRequired(Bundle())
                LoginEvent.ON_SESSION_EXPIRED -> listener.onSessionExpired()
                LoginEvent.ON_SESSION_TERMINATED -> listener.onSessionTerminated(obj as Int)
                LoginEvent.ON_START -> listener.onLoginStarted()
            }
        } while (size >= 0)
    }

    /**
     * Calls the hooks in order, and stops once the listener has removed itself.
     */
    private fun dispatch(listener: LoginListener, vararg hooks: LoginListener.() -> Unit) {
        // The check runs before each hook, so a listener removed by one hook hears none of the
        // later hooks of the same event.
        for (hook in hooks) {
            if (!listeners.contains(listener)) {
                return
            }
            listener.hook()
        }
    }

    /**
     * The hooks of a listener that hears every change of the login state: a completed login or
     * relogin, going offline and logging out.
     */
    private fun stateChangeHooks(bundle: Bundle): Array<LoginListener.() -> Unit> = arrayOf(
        { onLoginStateChanged() }, { onLoginStateChanged(bundle) }, { onLoginStatusChanged() }, { onStateChanged() },
        { onStateChanged(bundle) }, { onChanged(bundle) }, { onAccountChanged() }, { onSessionChanged() }
    )

    /**
     * Asks the server for the account again, so a membership bought meanwhile takes effect.
     */
    fun refreshAccount() = reloginWithCallback(null)

    /**
     * Starts a relogin or joins the running one: the callback goes into pendingCallbacks and is
     * answered when the relogin ends. reloginApi is built once and kept, and it is started with
     * the current session id only when not already running.
     */
    fun reloginWithCallback(callback: LoginCallback?) {
        synchronized(lock) {
            if (reloginApi == null) {
                reloginApi = ReloginApi(
                    AppUtils.versionName(KKApp.get())
                )
                    .setSuccessListener(inThisRun { result -> onReloginComplete(result) })
                    .setErrorListener(errorInThisRun { errorType, message -> onReloginFailed(errorType, message) })
                // Building a new api clears the callbacks of a relogin abandoned when reloginApi
                // was nulled.
                pendingCallbacks.clear()
            }

            if (callback != null) {
                pendingCallbacks.add(callback)
            }

            val api: ReloginApi? = reloginApi
            if (api != null && !api.isRunning()) {
                api.setSessionId(sessionId)
                api.startWithUser(api)
            }
        }
    }

    /**
     * Periodic relogin: success schedules the next one in 10 minutes, and failure goes to
     * handleReloginFailure.
     */
    private fun relogin() {
        reloginWithCallback(object : LoginCallback {
            override fun onSuccess() {
                scheduleRelogin()
            }

            override fun onFailure(errorType: Int, message: String) {
                handleReloginFailure(errorType)
            }
        })
    }

    /**
     * Errors other than -101 and -102 go offline at once. Those two count as network failures and
     * retry every 10 minutes: failures 1 to 143 schedule a retry, and failure 144 shows the
     * connection-lost dialog and goes offline with networkError still set.
     */
    private fun handleReloginFailure(errorType: Int) {
        if (errorType != -102 && errorType != -101) {
            networkError = false
            reloginAttempts = 0
            goOffline()
        } else {
            val attempts = ++reloginAttempts
            networkError = true
            if (attempts >= MAX_RELOGIN_ATTEMPTS) {
                KKApp.dialogManager.addDialog(DialogFactory.createNetworkConnectionLostDialog(null))
                switchOfflineNormal()
            } else {
                scheduleRelogin()
            }
        }
    }

    /**
     * Replaces any pending relogin, so at most one is queued on mainHandler.
     */
    private fun scheduleRelogin() {
        mainHandler.removeCallbacks(reloginRunnable)
        mainHandler.postDelayed(reloginRunnable, RELOGIN_INTERVAL.toLong())
    }

    /**
     * A relogin result that arrives after logout, when no account exists, is ignored.
     */
    private fun onReloginComplete(result: SessionResult) {
        if (!KKUser.hasAccount()) {
            return
        }

        // The profile is loaded again with the new session id before the result is applied.
        val string: String = result.kkUser.sid
        loadUserProfile(string, createPostLoginAction(result))
    }

    private fun createPostLoginAction(result: SessionResult): Runnable {
        return Runnable {
            runPostLoginTask(
                result
            )
        }
    }

    /**
     * prepareLoginData runs in AsyncJob's async step, and onLoginStatusChecked runs on completion
     * with the same result.
     */
    private fun runPostLoginTask(result: SessionResult) {
        AsyncJob<SessionResult>().runAsync { prepareLoginData(result) }.onComplete { data ->
            onLoginStatusChecked(data)
        }.start()
    }

    /**
     * Shows the matching message, tells listeners of a terminated session, then answers every
     * waiting callback with the error.
     */
    private fun onReloginFailed(errorType: Int, string: String) {
        KKDebug.debug("onReLoginFail")
        showLoginMessage(errorType, string)
        // The server ended the session; a network failure (-101, -102) leaves it for a retry.
        if (errorType != -101 && errorType != -102) {
            notifyListeners(LoginEvent.ON_SESSION_TERMINATED, errorType)
        }
        synchronized(lock) {
            for (callback in pendingCallbacks) {
                callback.onFailure(errorType, string)
            }
            pendingCallbacks.clear()
        }
    }

    /**
     * Codes not listed here, such as the network failures -101 and -102, show nothing, and
     * handling is left to the callbacks.
     */
    private fun showLoginMessage(errorType: Int, string: String) {
        when (errorType) {
            -1001 -> {
                showForceUpgradeDialog(string)
                return
            }
            -17 -> {
                // A trial account is logged out and asked to log in again. Other accounts get the
                // password-changed dialog, which also logs out.
                if (KKUser.isTrial()) {
                    logout()
                    KKApp.dialogManager.addDialog(
                        DialogBuilder.AlertBuilder(R.id.notification_login_again)
                            .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                            .setMessage(KKApp.get().getString(R.string.alert_login_again))
                            .setPositiveButton(KKApp.get().getString(R.string.confirm), null)
                            .build()
                    )
                } else {
                    passwordErrorRunnable.run()
                }
                return
            }
            -16 -> {
                showReloginFailedAndLogoutDialog(string)
                return
            }
            -15 -> {
                KKApp.dialogManager.addDialog(
                    DialogBuilder.AlertBuilder(R.id.notification_relogin_failed)
                        .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                        .setMessage(string)
                        .setPositiveButton(KKApp.get().getString(R.string.confirm), null)
                        .build()
                )
                return
            }
            -4, -3 -> {
                KKApp.dialogManager.addDialog(
                    DialogBuilder.AlertBuilder(R.id.notification_general_login_failed)
                        .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                        .setMessage(string)
                        .setPositiveButton(KKApp.get().getString(R.string.confirm), null)
                        .build()
                )
                return
            }
        }
    }

    /**
     * Waiting callbacks are answered before listeners hear ON_RELOGIN_COMPLETE; relogin()'s own
     * callback schedules the next relogin here.
     */
    private fun onLoginStatusChecked(result: SessionResult) {
        synchronized(lock) {
            for (callback in pendingCallbacks) {
                callback.onSuccess()
            }
            pendingCallbacks.clear()
        }

        notifyListeners(LoginEvent.ON_RELOGIN_COMPLETE, null)
    }

    /**
     * Runs in runPostLoginTask's async step. Settings are reported only if a report is pending,
     * whereas a full login forces the report.
     */
    private fun prepareLoginData(result: SessionResult): SessionResult {
        applyLoginUserInfo(result)
        refreshServerTime()
        refreshAfterLogin()
        sendSettingsReport(false)
        KoinJavaComponent.get<DiscoverUseCase>(DiscoverUseCase::class.java).reset()
        return result
    }

    /**
     * Shared by relogin (a SessionResult) and full login (a LoginResult passed as a
     * SessionResult). It stores the session id and userId, copies the account fields into KKUser,
     * picks the content language and sets up the user's storage.
     */
    private fun applyLoginUserInfo(result: SessionResult) {
        val sid: String = result.kkUser.sid
        sessionId = sid
        userId = result.userId
        // The encrypted member number comes with a full login only; a relogin keeps the stored one.
        result.token.value?.let { user.setUserToken(it) }
        // The sid goes to both API base classes, so later requests from either use it.
        ApiConfig.sessionId = sid
        BrivaLorAPIBase.sid = sid
        with(KKUser) {
            setAvatarUrl(result.kkUser.avatarUrl)
            setNickname(result.kkUser.nickname)
            setStatus(result.kkUser.status)
            setPlan(result.kkUser.plan)
            setAccountType(AccountType.of(result.kkUser.status, result.kkUser.plan))
            setProfileUrl(result.kkUser.profileUrl ?: "")
            setDisplayName(result.kkUser.displayName ?: "")
            setTerritoryId(result.kkUser.territoryId)
            setBirthday(result.kkUser.birthday)
            Preferences.restoreServiceData()
            setGender(result.kkUser.gender)
            setCreateAccountInfo(result.goCreateAccountInfo)
            setVersionCheck(result.versionInfo.checkVersion)
            setLatestVersion(result.versionInfo.latestVersion ?: "")
            setStickyMessageInfo(result.stickyMsgInfo)
            setSwitcher(result.switcher)
            setPaymentData(result.paymentInfo.paymentData)
            setPaymentUrl(result.paymentInfo.url ?: "")
            setRegion(result.accountSettings.region)
            setFirstLoginMessage(result.firstLoginMsg)
            Preferences.getUserPreferences().setUserLevel(getLevel())
            // The accepted languages are replaced, not merged, on each login.
            getAcceptContentLang().clear()
            getAcceptContentLang().addAll(result.accountSettings.acceptLanguages)
            val defaultLanguage: CharSequence? = result.accountSettings.defaultLanguage
            // The content language changes only when the server sends a default language. Example:
            // with accepted ["en","ja"], a stored "" or "fr" becomes "en" and a stored "ja" stays;
            // a stored "" with no accepted languages takes the device default.
            if (defaultLanguage != null && defaultLanguage.length > 0) {
                val current: String = Preferences.getUserPreferences().getContentLanguage()
                if (current == "") {
                    val language: String =
                        if (getAcceptContentLang().isNotEmpty() && getAcceptContentLang()[0].length > 0) {
                            getAcceptContentLang()[0]
                        } else {
                            com.brivalor.service.util.DeviceInfo2.defaultLanguage()
                        }
                    Preferences.getUserPreferences().setContentLanguage(language)
                } else if (getAcceptContentLang().isNotEmpty() && !getAcceptContentLang().contains(current)) {
                    Preferences.getUserPreferences().setContentLanguage(getAcceptContentLang()[0])
                }
            }
            Preferences.getUserPreferences().lastLoginSid = result.kkUser.sid
            Preferences.saveServiceData()
            StorageUtils.initUserStorage(KKApp.get(), CacheUtils.getStorageRoot(KKApp.get()), getUserDirName())
        }
    }

    /**
     * Stores the full-login-only fields. LoginTask runs it in doInBackground, before the preload
     * check and applyLoginResult.
     */
    private fun applyLoginResponseFields(result: LoginResult) {
        // Read before any account is stored by this login; true means no earlier login stored an
        // account, and then the tutorial flags are left alone.
        val empty = TextUtils.isEmpty(Preferences.getUserSettings().getLoginUid())
        Preferences.getUserSettings().setUid(result.kkUser.uid)
        // A returning account that has not seen the tutorial skips the welcome screen and has the
        // tutorial marked pending.
        if (!empty && !Preferences.tutorialPreferences.isTutorialShown) {
            Preferences.getUserPreferences().setShowWelcome(false)
            Preferences.tutorialPreferences.setTutorialPending(true)
        }
        Preferences.getUserPreferences().setLoggedInOnce(true)
        KKUser.setAppConfigVersion(result.appConfig.name ?: "")
        // The shared session fields are applied first, then the full-login-only ones below.
        applyLoginUserInfo(result)
        ApiConfig.apiHost = result.apiHost
        KKUser.getAppConfig().putAll(result.appConfig.values)
        KKUser.setOfflineExpire(result.accountSettings.offlineExpire)
        // An offline-days value the user set is kept; the server value is used only until one is
        // set.
        if (!Preferences.getUserPreferences().isOfflineDaysSet()) {
            Preferences.getUserPreferences().setOfflineDays(result.accountSettings.offlineDays)
        }
        KKUser.setAcceptSearchTypes(result.planInfo.searchTypes)
        KKUser.setDefaultSearchType(result.planInfo.searchTopResultType ?: "")
        KKUser.setPaymentType(result.paymentInfo.type)
        KKUser.setPromotionEnabled(result.promotionInfo.isPromotion)
        KKUser.setPromotionInfo(result.promotionInfo)
        KKUser.getLeadingPages().addAll(result.sessions)
        KKUser.setCreatedAt(result.kkUser.createdAt)
        val syncInfo = result.syncInfo
        // Wi-Fi-only download turns a requested full sync into an incremental one; onLoginComplete
        // reads this flag later.
        syncInfo.fullSync = syncInfo.fullSync && !Preferences.getUserPreferences().isOnlyWifiDownload
        Preferences.getUserPreferences().setSyncInterval(result.syncInfo.interval)
        Preferences.getUserPreferences().setSyncLimit(result.syncInfo.limit)
        // The login's time range seeds the license times that refreshServerTime later compares
        // with.
        Preferences.getLicensePreferences().setNowTime(result.timeRange.start)
        Preferences.getLicensePreferences().setDueTime(result.timeRange.end)
    }

    /**
     * The profile load comes first: LoginTask runs only on its success, and a failure goes to
     * onUserProfileFailed.
     */
    private fun onLoginResult(result: LoginResult) {
        val sid: String = result.kkUser.sid
        loadUserProfile(sid) { LoginTask(result).execute() }
    }

    /**
     * A different uid reloads the user database and continues in its callback; the same uid
     * continues at once. Example: a stored "" against a reply with a null uid compares unequal, so
     * the reload path runs and stores "".
     */
    private fun applyLoginResult(result: LoginResult) {
        val status = result.kkUser.status
        val runnable = Runnable { onLoginUserReady(status, result) }
        if (KKUser.getUid() != result.kkUser.uid) {
            KKUser.setUid(result.kkUser.uid ?: "")
            KKApp.reloadDatabase(runnable)
            SDCardMountController.refresh(true)
        } else {
            runnable.run()
        }
    }

    /**
     * Finishes a full login. It stores the sign-in for autoLogin, passes keys and plan to UserInfo
     * and the API classes, shows any prompts, then runs onLoginComplete.
     */
    private fun onLoginUserReady(status: Int, result: LoginResult) {
        // A status of 0 or below still completes the login, but loggedIn stays false.
        setLoggedIn(status > 0)
        sendSettingsReport(true)
        Preferences.getUserSettings().setUid(result.kkUser.uid)
        Preferences.getUserSettings().setLoginUid(result.kkUser.account)
        // The session token marks a stored sign-in for the launcher and the next start; a token
        // login also keeps its access token for autoLogin.
        Preferences.getUserSettings().setLoginToken(result.kkUser.sid)
        // A reply without an access token keeps the one stored earlier.
        result.accessToken?.let { Preferences.getUserSettings().setAccessToken(it) }
        KoinJavaComponent.get<UserInfo>(UserInfo::class.java).setToken(result.kkUser.sid)
        KKApp.reInitUser()
        BaseApi.contentKey = result.contentKey ?: ""
        BrivaLorAPIBase.contentKey = BaseApi.contentKey
        // The plan the login reports, which the membership checks and prompts read.
        val user = KoinJavaComponent.get<UserInfo>(UserInfo::class.java)
        user.setLoginStatus(status)
        user.setLoginSubStatus(result.kkUser.plan)
        user.setBillingInfo(MembershipPlan.fromStatus(status, result.kkUser.plan))
        // The leading pages the login brought, which the popup factory shows.
        user.setEvents(KKUser.getLeadingPages())
        // Visitors get the guest label as their display name, replacing the value
        // applyLoginUserInfo set.
        if (MembershipUtils.isVisitor()) {
            KKUser.setDisplayName(KKApp.get().getString(R.string.guest))
        }
        Preferences.getUserSettings().setPartnerToken(if (result.hasPartnerToken) result.partnerToken else "")
        // The rating prompt needs status 2, the prompt still enabled, at least 100 plays and no
        // rating yet. Disabling the prompt first means it appears once.
        if (status == 2 && Preferences.getPlayStatsPreferences().isShowGooglePlay() &&
            Preferences.getPlayStatsPreferences().getPlayTimes() >= 100 && !Preferences.getUserPreferences2().hasRated()
        ) {
            Preferences.getPlayStatsPreferences().disableShowGooglePlay()
            KKApp.dialogManager.addDialog(DialogFactory.createRateDialog(KKApp.getActivity()))
        }
        Preferences.getUserSettings().setNeedsBinding(false)
        val upgradeMessage: CharSequence? = result.versionInfo.upgradeMessage
        if (upgradeMessage != null && upgradeMessage.length > 0) {
            KKApp.dialogManager.addDialog(
                DialogBuilder.AlertBuilder(R.id.notification_brivalor_recommend_upgrade)
                    .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                    .setMessage(result.versionInfo.upgradeMessage)
                    .setPositiveButton(KKApp.get().getString(R.string.update_now), UpgradeOkListener())
                    .setNegativeButton(KKApp.get().getString(R.string.cancel), null)
                    .build()
            )
        }
        showLoginProgress()
        // Only status 1 clears the first-login flag.
        if (status == 1) {
            Preferences.getUserPreferences().setFirstLogin(false)
        }
        Preferences.getUserPreferences().lastLoginSid = result.kkUser.sid
        Preferences.saveServiceData()
        // Order matters: the session monitor is refreshed, then ads and pending receipts, then the
        // login completes with the sync choice from applyLoginResponseFields.
        refreshStatusMonitor()
        refreshAfterLogin()
        onLoginComplete(result.syncInfo.fullSync)
    }

    /**
     * Status 1 or 3 asks the server once about a preload offer. Other statuses, or a check already
     * used, continue at once.
     */
    private fun checkPreloadIfNeeded(result: LoginResult, runnable: Runnable) {
        val status = result.kkUser.status
        val needsCheck = status == 1 || status == 3
        val checked = Preferences.getAppPreferences().isPreloadFreeUsed
        if (needsCheck && !checked) {
            checkPreload(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * Uses the session id that applyLoginUserInfo stored during LoginTask.
     */
    private fun checkPreload(runnable: Runnable) {
        PreloadFreeRequest().setSessionId(sessionId)
            .setSuccessListener(inThisRun { result -> onPreloadChecked(runnable, result) })
            .setErrorListener(errorInThisRun { errorType, message -> onPreloadCheckFailed(runnable, errorType, message) })
            .start()
    }

    private fun onPreloadChecked(completeRunnable: Runnable, result: PreloadFreeRequest.PreloadResult) {
        // Marked used on any successful reply, whether or not an offer is available.
        Preferences.getAppPreferences().setIsPreloadFreeUsed(true)
        if (result.available) {
            val dialogManager: DialogManager<DialogObjectBase<*>> = KKApp.dialogManager
            dialogManager.removeDialog(R.id.notification_progressing_login)
            dialogManager.addDialog(
                DialogBuilder.AlertBuilder(R.id.notification_preload_free)
                    .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                    .setMessage(result.message)
                    .setPositiveButton(
                        KKApp.get().getString(R.string.confirm),
                        object : DialogManager.ClickCallback() {
                            override fun onClicked(context: Context, dialogInterface: DialogInterface?, which: Int) {
                                showGoOnlineDialog()
                                loginApi?.start()
                            }
                        }
                    )
                    .setCancelListener(object : DialogManager.CancelCallback() {
                        override fun onCancelled(context: Context, dialogInterface: DialogInterface?) {
                            showGoOnlineDialog()
                            loginApi?.start()
                        }
                    })
                    .build()
            )
        } else {
            completeRunnable.run()
        }
    }

    /**
     * A failed check continues the login as if there were no offer.
     */
    private fun onPreloadCheckFailed(completeRunnable: Runnable, errorType: Int, message: String) {
        completeRunnable.run()
    }

    /**
     * Runs after both full logins and relogins.
     */
    private fun refreshAfterLogin() {
        AdvertisementManager.refreshAndNotify()
        KoinJavaComponent.get<InAppBillingUtil>(InAppBillingUtil::class.java).hasPendingReceipts()
    }

    /**
     * Used for -5 errors outside phone and tablet. Success stores the new refresh token and logs
     * in with the new access token; failure logs out.
     */
    private fun refreshToken() {
        if (oauthApi != null && oauthApi!!.isRunning()) {
            oauthApi?.cancel()
        }
        oauthApi = RefreshTokenApi().withRefreshToken(Preferences.getUserSettings().getRefreshToken())
            .setSuccessListener { token -> onTokenRefreshed(token) }
            .setErrorListener { _, _ -> logout() }
            .start()
    }

    /**
     * A reply without a refresh token stores an empty one.
     */
    private fun onTokenRefreshed(token: TokenResponse) {
        Preferences.getUserSettings().setRefreshToken(token.refreshToken ?: "")
        loginWithToken(token.accessToken)
    }

    /**
     * Fetches the profile for sid with this object as the status provider. Success stores the
     * profile and then runs runnable.
     */
    private fun loadUserProfile(sid: String, runnable: Runnable) {
        LoginInfoApi().setSessionId(sid)
            .setSuccessListener(inThisRun { result -> onUserProfileLoaded(runnable, result) })
            .setErrorListener(errorInThisRun { errorType, message -> onUserProfileFailed(errorType, message) })
            .startWithUser(this)
    }

    /**
     * Feature flags, URLs and audio settings go to KKUser, the player preferences and AudioConfig,
     * and are saved before the caller's next step runs.
     */
    private fun onUserProfileLoaded(completeRunnable: Runnable, result: LoginInfoApi.Result) {
        with(KKUser) {
            setLoginConfig(result.loginConfig)
            setCategoryItems(result.categoryItems)
            setEventApiInfoList(result.eventAPIInfoList)
            setAudioRecognitionList(result.audioRecognitionList)
            setStoreUrl(result.storeUrl ?: "")
            setHelpUrl(result.helpUrl ?: "")
            setTermsUrl(result.termsUrl ?: "")
            setAdEnabled(result.adEnabled)
            setLyricsEnabled(result.lyricsEnabled)
            setSocialEnabled(result.socialEnabled)
            setPodcastEnabled(result.podcastEnabled)
            setVideoEnabled(result.videoEnabled)
            setLiveEnabled(result.liveEnabled)
            setKaraokeEnabled(result.karaokeEnabled)
            setRadioEnabled(result.radioEnabled)
            setSearchEnabled(result.searchEnabled)
        }
        Preferences.getPlayerPreferences().setSampleRate(result.sampleRate)
        Preferences.getPlayerPreferences().setBitDepth(result.bitDepth)
        AudioConfig.sampleRate = result.sampleRate
        AudioConfig.bitDepth = result.bitDepth
        AdvertisementManager.updateSponsorEnabled(result.adConfig, result.adInterval)
        KKUser.setAudioQualityOptions(result.audioQualityOptions)
        Preferences.saveServiceData()
        completeRunnable.run()
    }

    /**
     * While logged in (a relogin), a failure drops offline and keeps networkError set for a later
     * retry; otherwise the login fails through handleLoginError.
     */
    private fun onUserProfileFailed(errorType: Int, message: String) {
        if (loggedIn) {
            networkError = true
            switchOfflineNormal()
        } else {
            handleLoginError(errorType, message)
        }
    }

    /**
     * Asks the session monitor for membership details; the reply lands in sessionListener.
     */
    private fun refreshStatusMonitor() {
        sessionApi?.login()
    }

    /**
     * Logs out first, then adds the dialog that explains why.
     */
    private fun showInvalidTokenDialog() {
        logout()
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_invalid_token_error)
                .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                .setMessage(KKApp.get().getString(R.string.alert_invalid_token))
                .setPositiveButton(KKApp.get().getString(R.string.confirm), null)
                .build()
        )
    }

    /**
     * Logs out first, then adds the dialog that explains why.
     */
    private fun showPasswordChangedDialog() {
        logout()
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_password_error)
                .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                .setMessage(KKApp.get().getString(R.string.alert_password_changed))
                .setPositiveButton(KKApp.get().getString(R.string.confirm), null)
                .build()
        )
    }

    /**
     * A full login forces the report; a relogin sends only a pending one. Success clears the
     * pending flag, and a failure leaves it for the next relogin.
     */
    private fun sendSettingsReport(force: Boolean) {
        if (Preferences.getUserPreferences().isReportPending() || force) {
            SettingsReportApi(buildSettingsReport())
                .setSuccessListener { Preferences.getUserPreferences().setReportPending(false) }
                .start()
        }
    }

    private fun buildSettingsReport(): SettingsReportApi.Report {
        val report = SettingsReportApi.Report()
        report.modify = false
        report.crossfade = Preferences.getUserPreferences().crossfadeDuration
        report.downloadOnlyWifi = Preferences.getUserPreferences().isOnlyWifiDownload
        report.gapless = Preferences.getUserPreferences().isGaplessEnabled()
        report.osVersion = AppUtils.platformVersion()
        report.deviceModel = Build.MODEL
        report.trackCount = (KKApp.getLibraryManager()?.getDownloadedTracksFiltered()?.size ?: 0).toString() + " Tracks"
        report.showDynamicLyrics = Preferences.getPlayerPreferences().isShowLyric()
        report.playbackTimer = sleepTimerText
        report.eq = equalizerName
        // Records the pending flag as it stands before this send.
        report.reportPending = Preferences.getUserPreferences().isReportPending()
        report.cacheWhilePlaying = Preferences.getUserPreferences().isAutoCaching
        report.autoNormalizeVolume = Preferences.getUserPreferences().isVolumeNormalizationEnabled()
        report.normalize = Preferences.getPlayerPreferences().isAdjustVolumeNormalization()
        report.audioQualityWifi = Preferences.getUserPreferences().getWifiAudioQuality().label
        report.headsetControl = Preferences.getUserPreferences().isBluetoothRemoteEnabled
        report.darkMode = isDarkThemeEnabled
        report.replayGain = Preferences.getPlayerPreferences().isReplayGainEnabled()
        report.dataSaver = Preferences.getUserPreferences().isDataSaverEnabled()
        report.screenOn = Preferences.getUserPreferences().isScreenOnEnabled()
        // Stays "native" unless the stored storage path lies outside the app's external files
        // directory, when it becomes "sdcard". With no external files directory, storage is not
        // set.
        report.cacheLocation = "native"
        val nativePath: String? = AppUtils.externalFilesDirPath(KKApp.get())
        if (nativePath != null) {
            val storagePath: String? = Preferences.getUserPreferences().getStoragePath()
            if (storagePath != null) {
                report.cacheLocation = if (!storagePath.startsWith(nativePath)) "sdcard" else "native"
            }
            var totalMemory = "Unknown"
            try {
                val size: String = Formatter.formatFileSize(KKApp.get(), StorageUtils.getTotalMemorySize(nativePath))
                // Shortens the size text, for example "64 GB" to "64G".
                totalMemory = size.replace(" GB", "G")
            } catch (e: Exception) {
                // keeps "Unknown"
            }
            report.storage = totalMemory
        }
        // Repeat modes other than 0, 1 and 2 leave repeat unset.
        when (Preferences.getPlayerPreferences().getRepeat()) {
            0 -> report.repeat = "off"
            1 -> report.repeat = "repeat single"
            2 -> report.repeat = "repeat all"
        }
        // Taken from the system notification setting for this app.
        report.appPushNotification = NotificationManagerCompat.from(KKApp.get()).areNotificationsEnabled()
        KKDebug.info(report)
        return report
    }

    /**
     * Listeners hear ON_SESSION_EXPIRED in every case; only a user with a uid is logged out and
     * shown the invalid-token dialog.
     */
    private fun onInvalidToken() {
        notifyListeners(LoginEvent.ON_SESSION_EXPIRED, null)
        if (KKUser.getUid().length > 0) {
            delayedTasks.clearQueue()
            delayedTasks.enqueue(invalidTokenRunnable, 0)
            delayedTasks.start()
        }
    }

    /**
     * With no uid the error goes to listeners as ON_PASSWORD_ERROR. With a uid, the user is logged
     * out and told the password changed.
     */
    private fun onPasswordError() {
        if (KKUser.getUid().length == 0) {
            notifyListeners(LoginEvent.ON_PASSWORD_ERROR, null)
        } else {
            delayedTasks.clearQueue()
            delayedTasks.enqueue(passwordErrorRunnable, 0)
            delayedTasks.start()
        }
    }

    /**
     * Sent only when a push token exists and is marked dirty. Success clears the mark, and a
     * failure leaves it for the next login.
     */
    private fun uploadPushToken() {
        if (KKApp.pushToken.length > 0 && Preferences.getAppPreferences().isPushTokenDirty()) {
            PushTokenApi(KKApp.pushToken).setSessionId(sessionId)
                .setSuccessListener { Preferences.getAppPreferences().setPushTokenDirty(false) }
                .start()
        }
    }

    /**
     * Marks AU-id login so that autoLogin later takes loginWithKkau, saves the device store, and
     * asks for the id only when none is stored.
     */
    private fun fetchBrivalorId() {
        Preferences.getAppPreferences().setIsAuIdLogin(true)
        Preferences.getDeviceStore().save()
        if (KKUser.getBrivalorId().length == 0) {
            CheckBindingRequest().setAuIds(KKUser.getKkauId(), KKUser.getKkauToken())
                .setSuccessListener { result -> onBrivalorIdLoaded(result) }
                .start()
        }
    }

    /**
     * A literal "null" message is stored as an empty id, so the next AU login asks again.
     */
    private fun onBrivalorIdLoaded(result: CheckBindingRequest.CheckBindingResult) {
        KKUser.setBrivalorId(if ("null" == result.message) "" else result.message)
        Preferences.getDeviceStore().save()
    }

    /**
     * Ends a full login. It clears the error queue, schedules the first relogin, syncs and shows
     * the leading page, then tells listeners before running the completion queue.
     */
    fun onLoginComplete(fullSync: Boolean) {
        loggingIn = false
        errorQueue.clearQueue()
        NotificationController.onOnline()
        scheduleRelogin()
        uploadPushToken()
        // A full sync runs only when the server asked for one and Wi-Fi-only download is off.
        if (fullSync) {
            KKApp.getLibraryManager()?.syncFull()
        } else {
            KKApp.getLibraryManager()?.syncIncremental()
        }
        // The leading page is shown only if pages exist, they are not disabled, and
        // setLeadingPageHandled(true) was not called. The flag is reset after every completed
        // login, so it covers one login only.
        if (!KKUser.isLeadingPageDisabled() && KKUser.getLeadingPages().isNotEmpty() && !leadingPageHandled) {
            if ("text" == KKUser.getLeadingPages()[0].eventType) {
                PopupManager.showPopup(PopupManager.PopupMoment.LEADING_PAGE_TEXT)
            } else if ("media" == KKUser.getLeadingPages()[0].eventType) {
                PopupManager.showPopup(PopupManager.PopupMoment.LEADING_PAGE_MEDIA)
            }
        }
        // Reset whether or not a popup was shown.
        leadingPageHandled = false
        MessageCenterController.refresh()
        KoinJavaComponent.get<DiscoverUseCase>(DiscoverUseCase::class.java).reset()
        // Listeners hear ON_COMPLETE before any runnable in completeQueue runs.
        notifyListeners(LoginEvent.ON_COMPLETE, null)
        completeQueue.start()
        LogUploader.checkPending()
        LogUploader.upload(object : LogUploader.Listener {
            override fun onSending() {
                Toast.makeText(KKApp.get(), KKApp.get().getString(R.string.logs_sending), Toast.LENGTH_SHORT).show()
            }
        })
        // Analytics user properties get the encrypted member number here and an empty value on
        // logout.
        FirebaseAnalyticsUtils.setUserProperties(Preferences.encryptedMsno)
    }

    /**
     * True from ON_START until the login completes or fails.
     */
    fun isLoginRunning(): Boolean = loggingIn

    /**
     * switchOffline calls this, so every offline switch stops the periodic relogin.
     */
    private fun removeRetryCallbacks() {
        mainHandler.removeCallbacks(reloginRunnable)
        reloginAttempts = 0
    }

    /**
     * Cancels the pending request and drops queued login starts, then takes handleLoginError's
     * cancel path.
     */
    fun cancelLogin() {
        pendingApi?.cancel()
        loginQueue.clearQueue()
        // -1006 takes the early return in handleLoginError. Cancelling resets the login state and
        // dismisses the progress dialog, but sends no ON_ERROR and does not run errorQueue; the
        // listeners hear ON_CANCEL instead.
        handleLoginError(-1006, "")
        notifyListeners(LoginEvent.ON_CANCEL, null)
    }

    /**
     * Not shown for the CAR logout reason. Cancelling the dialog cancels the login.
     */
    fun showGoOnlineDialog() {
        if (KKApp.logoutReason == AppType.CAR) {
            return
        }

        KKApp.dialogManager.addDialog(
            DialogFactory.createProgressDialog(
                R.id.notification_progressing_login,
                KKApp.get().getString(R.string.progress_go_online),
                GoOnlineCancelListener()
            )
        )
    }

    /**
     * Removes the login progress dialog; login errors and login completion both call it.
     */
    private fun showLoginProgress() {
        KKApp.dialogManager.removeDialog(R.id.notification_progressing_login)
    }

    /**
     * Marks AU-id login and fetches the id, then goes through the usual profile load and
     * LoginTask.
     */
    private fun applyLoginResponse(result: LoginResult) {
        fetchBrivalorId()
        onLoginResult(result)
    }

    /**
     * Each event maps to one or more listener hooks in notifyListeners.
     */
    enum class LoginEvent {
        ON_OFFLINE,
        ON_COMPLETE,
        ON_USER_NONEXISTENT_ERROR,
        ON_PASSWORD_ERROR,
        ON_LOGOUT,
        ON_START,
        ON_RELOGIN_COMPLETE,
        ON_ERROR,
        ON_TIMEOUT,
        ON_CANCEL,
        ON_LOGIN_REQUIRED,
        ON_SESSION_EXPIRED,
        ON_SESSION_TERMINATED
    }

    /**
     * Each callback is answered once for the relogin it joined: onSuccess after prepareLoginData,
     * or onFailure with the relogin's error.
     */
    interface LoginCallback {
        fun onSuccess()
        fun onFailure(errorType: Int, message: String)
    }

    private class GoOnlineCancelListener : DialogManager.CancelCallback() {

        override fun onCancelled(context: Context, dialogInterface: DialogInterface?) {
            LoginController.cancelLogin()
        }
    }

    private class UpgradeCancelListener : DialogManager.CancelCallback() {

        override fun onCancelled(context: Context, dialogInterface: DialogInterface?) {
            LoginController.logout()
        }
    }

    /**
     * Opening the store successfully exits the app; a failure shows the upgrade-failed dialog,
     * whose outcomes log out.
     */
    private class UpgradeMarketCallback : WebBrowserUtil.BrowseListener {
        override fun onFailure() {
            LoginController.showUpgradeFailedDialog()
        }

        override fun onSuccess() {
            KKApp.exitApplication()
        }
    }

    /**
     * Opens the store page for this app's package through WebBrowserUtil, and
     * UpgradeMarketCallback handles the outcome.
     */
    private class UpgradeOkListener : DialogManager.ClickCallback() {

        override fun onClicked(context: Context, dialogInterface: DialogInterface?, which: Int) {
            WebBrowserUtil.browseByIntent(
                context,
                "market://details?id=" + context.getPackageName(),
                UpgradeMarketCallback()
            )
        }
    }

    private class ReloginCancelListener : DialogManager.CancelCallback() {

        override fun onCancelled(context: Context, dialogInterface: DialogInterface?) {
            LoginController.logout()
        }
    }

    private class ReloginOkListener : DialogManager.ClickCallback() {

        override fun onClicked(context: Context, dialogInterface: DialogInterface?, which: Int) {
            LoginController.logout()
        }
    }

    /**
     * Too-many-devices confirmation: logs out when no uid is stored, and otherwise keeps the
     * account but goes offline.
     */
    private class LoginFallbackOkListener : DialogManager.ClickCallback() {

        override fun onClicked(context: Context, dialogInterface: DialogInterface?, which: Int) {
            if (KKUser.getUid() == "") {
                LoginController.logout()
            } else {
                LoginController.goOffline()
            }
        }
    }

    /**
     * Both need-login dialog outcomes drop the waiting runnables and run the caller's cancel
     * runnable, so neither queue fires later.
     */
    private class CompleteCancelListener(runnable: Runnable?) : DialogManager.CancelCallback() {
        private val runnable: Runnable?

        init {
            this.runnable = runnable
        }

        override fun onCancelled(context: Context, dialogInterface: DialogInterface?) {
            LoginController.completeQueue.clearQueue()
            LoginController.errorQueue.clearQueue()
            runnable?.run()
        }
    }

    /**
     * Handles its button the same way CompleteCancelListener handles a cancel.
     */
    private class CompleteOkListener(runnable: Runnable?) : DialogManager.ClickCallback() {
        private val runnable: Runnable?

        init {
            this.runnable = runnable
        }

        override fun onClicked(context: Context, dialogInterface: DialogInterface?, which: Int) {
            LoginController.completeQueue.clearQueue()
            LoginController.errorQueue.clearQueue()
            runnable?.run()
        }
    }

    /**
     * Retry from the need-login dialog: shows progress, then runs autoLogin. The queued runnables
     * stay and run on the result.
     */
    private class LoginRetryOkListener : DialogManager.ClickCallback() {

        override fun onClicked(context: Context, dialogInterface: DialogInterface?, which: Int) {
            LoginController.showGoOnlineDialog()
            LoginController.autoLogin()
        }
    }

    /**
     * Relogin after a locale change, which also resets the discover data.
     */
    private class LocaleReloginOkListener : DialogManager.ClickCallback() {

        override fun onClicked(context: Context, dialogInterface: DialogInterface?, which: Int) {
            LoginController.showGoOnlineDialog()
            LoginController.autoLogin()
            KoinJavaComponent.get<DiscoverUseCase>(DiscoverUseCase::class.java).reset()
        }
    }

    /**
     * Applies a login reply on AsyncTask's background thread, then continues on the main thread
     * with the preload check.
     */
    private class LoginTask(loginResult: LoginResult) : AsyncTask<Void, Void, Void?>() {
        private val loginResult: LoginResult
        /**
         * Captured when the task is made, so a task made before an init does nothing in either
         * step.
         */
        private val started = LoginController.run

        init {
            this.loginResult = loginResult
        }

        /**
         * Runs off the main thread and writes preferences and KKUser fields from there.
         */
        override fun doInBackground(vararg params: Void): Void? {
            if (LoginController.run == started) LoginController.applyLoginResponseFields(loginResult)
            return null
        }

        /**
         * The completion runnable runs either at once or from the preload request's callbacks,
         * which are also guarded by run.
         */
        override fun onPostExecute(result: Void?) {
            if (LoginController.run == started) LoginController.checkPreloadIfNeeded(loginResult, Runnable { onLoginTaskFinished() })
        }

        /**
         * The server's login message, if any, is shown after applyLoginResult has been called.
         */
        private fun onLoginTaskFinished() {
            LoginController.applyLoginResult(loginResult)
            val string: CharSequence? = loginResult.message.message
            if (!(string == null || string.length == 0)) {
                KKApp.dialogManager.addDialog(
                    DialogBuilder.AlertBuilder(R.id.notification_login_msg)
                        .setTitle(KKApp.get().getString(R.string.brivalor_reminder))
                        .setMessage(loginResult.message.message)
                        .setPositiveButton(KKApp.get().getString(R.string.confirm), null)
                        .build()
                )
            }
        }
    }
}
