/*
 * Presenter for the service and account settings screen: it renders the items from
 * serviceSettingsManager.buildItems on each start and routes the page-opening actions. Each open
 * action first asks MembershipUtils.checkPermissions for its PremiumPromptSource; then, for the
 * account and song-request pages, it checks network availability before asking the view to open a
 * web page in-app with a header. The account and FAQ URLs append every ClientSettings field,
 * serialized through Gson, as a URL-encoded query parameter. reLogin installs a failure listener
 * on loginController; for error -5 it wipes the local user data on the IO dispatcher and then
 * calls prepare on the main thread. The class is its own CoroutineScope backed by MainScope, so
 * launches default to the main thread unless a dispatcher is given.
 */
package com.brivalor.settings.presenter

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import app.devicesettings.ClientSettings
import app.settings.SettingsItem
import app.settings.items.AccountMenuList
import com.google.gson.Gson
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.db.KKRoomDb
import com.brivalor.service.db.KkDatabase
import com.brivalor.service.db.RoomDb
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.CacheUtils2
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ServiceSettingsPresenter(
    private val serviceSettingsManager: AccountMenuList,
    private val loginController: PlaybackService,
    private val networkStateManager: NetworkStateManager,
    private val membershipUtils: MembershipUtils,
    private val appUtils: DeviceInfo2,
    private val user: UserInfo
) : DefaultLifecycleObserver, CoroutineScope by MainScope() {

    /**
     * Null until setView and after detachView; all view calls are null-safe.
     */
    private var view: ServiceSettingsView? = null

    /**
     * Serializes ClientSettings to JSON and appends each key as key=value&, so the result always
     * ends with "&"; for example, a value of "a b" becomes "a+b" through URLEncoder. Parameter
     * order follows the JSONObject key iteration. If one of the caught exceptions occurs, the URL
     * built up to that point is returned.
     */
    private fun buildAccountUrl(): String {
        var url = ""
        try {
            url = "https://account.example/security?p=musicapp&"
            val clientSettings = ClientSettings(
                KKApp.getInstance(),
                loginController
            )
            // Each client setting is appended as an encoded query parameter
            val jsonObject = JSONObject(Gson().toJson(clientSettings))
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = URLEncoder.encode(jsonObject.optString(key), "UTF-8")
                url += "$key=$value&"
            }
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
        } catch (e: IllegalAccessException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
        return url
    }

    /**
     * Same parameter building as buildAccountUrl, but the path also carries user.photoUrl and the
     * device language code.
     */
    private fun buildFaqUrl(): String {
        var url = ""
        try {
            url = "https://help.example/${user.photoUrl}/${DeviceInfo2.getLanguageCode()}/?p=musicapp&"
            val clientSettings = ClientSettings(
                KKApp.getInstance(),
                loginController
            )
            // Each client setting is appended as an encoded query parameter
            val jsonObject = JSONObject(Gson().toJson(clientSettings))
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = URLEncoder.encode(jsonObject.optString(key), "UTF-8")
                url += "$key=$value&"
            }
            // Logs the complete URL, including every client setting parameter.
            KKDebug.info("WebView_URL:$url")
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
        } catch (e: IllegalAccessException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
        return url
    }

    private fun refreshServices() {
        view?.showItems(serviceSettingsManager.buildItems())
    }

    fun setView(view: ServiceSettingsView) {
        this.view = view
    }

    /**
     * Allowed and online opens the account page; allowed but offline, and both denial results,
     * show the login-required prompt. Any other AccessResult does nothing.
     */
    fun openAccountPage() {
        when (MembershipUtils.checkPermissions(PremiumPromptSource.BROWSE_MY_ACCOUNT_PAGE)) {
            AccessResult.ALLOWED -> {
                if (networkStateManager.isNetworkAvailable()) {
                    view?.openWebPage(buildAccountUrl(), true, true)
                } else {
                    view?.showLoginRequired()
                }
            }
            AccessResult.DENIED_BY_OFFLINE, AccessResult.DENIED -> view?.showLoginRequired()
            else -> {}
        }
    }

    /**
     * Unlike the account page, this does not check the network, and a denial shows the FAQ error
     * instead of the login prompt.
     */
    fun openFaqPage() {
        when (MembershipUtils.checkPermissions(PremiumPromptSource.BROWSE_FAQS_PAGE)) {
            AccessResult.ALLOWED -> {
                view?.openWebPage(buildFaqUrl(), true, true)
            }
            AccessResult.DENIED_BY_OFFLINE, AccessResult.DENIED -> {
                view?.showFaqError()
            }
            else -> {}
        }
    }

    /**
     * The URL is built inline from the API endpoint, user.photoUrl and the session id, without any
     * ClientSettings parameters. Offline shows the login prompt, while a denial shows the FAQ
     * error.
     */
    fun openSongRequestPage() {
        when (MembershipUtils.checkPermissions(PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE)) {
            AccessResult.ALLOWED -> {
                if (networkStateManager.isNetworkAvailable()) {
                    view?.openWebPage(
                        "${BaseApi.apiInfo.endpoint.wsUrl}/${user.photoUrl}/song-suggestion?sid=${loginController.sessionId}",
                        true,
                        true
                    )
                } else {
                    view?.showLoginRequired()
                }
            }
            AccessResult.DENIED_BY_OFFLINE, AccessResult.DENIED -> {
                view?.showFaqError()
            }
            else -> {}
        }
    }

    /**
     * Only installs a listener, and a successful result does nothing. The user key and cache root
     * are read now, so the cleanup removes the data that belonged to the user at the time of this
     * call.
     */
    fun reLogin() {
        val userKey = PreferenceManager2.userKey
        val filePath = CacheUtils.getRootDir()

        KKDebug.info(TAG, "[ Relogin ]")

        loginController.setListener(object : PlaybackService.PlaybackListener {
            override fun onSuccess() {}

            override fun onFailure(errorCode: Int, userFriendlyMessage: String) {
                KKDebug.debug(TAG, "onReLoginError errorCode = $errorCode")

                // Error -5 clears the local user data before logging out
                if (errorCode == -5) {
                    // Database and file work runs on IO in a fixed order: clear the user rows,
                    // clear the Room data, close the Room database, and then delete the cache
                    // directory.
                    launch(Dispatchers.IO) {
                        KkDatabase.clearUserData(KKApp.getInstance(), userKey)
                        RoomDb.clearRoomData(KKApp.getInstance(), userKey)
                        KKRoomDb.close()

                        // A null root directory skips the deletion.
                        filePath?.let({ CacheUtils2.deleteDirectory(it) })

                        // Switches back to Main only after the cleanup completes, so prepare never
                        // runs against half-deleted data.
                        withContext(Dispatchers.Main) {
                            KKDebug.info(TAG, "[ Logout ]")
                            loginController.prepare()
                        }
                    }
                }
            }
        })
    }

    fun detachView() {
        view = null
    }

    /**
     * Rebuilds the list on each start, so changes made while the screen was hidden are shown.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        refreshServices()
    }

    interface ServiceSettingsView {
        fun showFaqError()
        fun showItems(items: List<SettingsItem>)
        fun openWebPage(url: String, inApp: Boolean, showHeader: Boolean)
        fun showLoginRequired()
    }

    companion object {
        private const val TAG = "ServiceSettingsPresenter"
    }
}
