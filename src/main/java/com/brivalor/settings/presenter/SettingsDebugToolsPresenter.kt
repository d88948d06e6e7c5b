/*
 * Backs a debug-tools settings screen: each public method reacts to one control by writing a flag
 * or value through PreferenceManager2 or an injected component, starting a request, or opening a
 * dialog, then reports the result through the optional DebugToolsView. The view is attached with
 * setView and removed with clearView. Every call to it goes through view?, so after clearView the
 * work still runs but nothing is shown. Koin resolves the injected collaborators lazily on first
 * use. Coroutine work runs in a MainScope that the class exposes as its own CoroutineScope, so
 * launch here runs on the main dispatcher.
 */
package com.brivalor.settings.presenter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.annotation.OptIn
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.implementation.advertisement.v5.SponsorResetApi
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.ServiceFactory
import com.brivalor.repository.remote.util.LoginHeaderStore
import com.brivalor.service.R
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.CastController
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.controller.MeteringController
import com.brivalor.service.media3.Media3ExperimentalApi
import com.brivalor.service.media3.Media3Toggle
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.AppPreferences
import com.brivalor.service.preferences.AppSettingsPreferences
import com.brivalor.service.preferences.DebugPreferences
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.publish.GooglePlayCollectionsPublish
import app.flags2.FeatureFlags
import app.flags2.RemoteConfigManager
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.DialogFactory
import com.brivalor.library.utils.DeviceInfo2
import com.brivalor.service.util.PopupManager
import com.brivalor.ui.KKApp
import app.media.Msno
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.FilenameFilter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class SettingsDebugToolsPresenter : KoinComponent, CoroutineScope {
    /**
     * Injected lazily by Koin: the first access resolves the instance, so a missing definition
     * fails only when a method that uses it runs.
     */
    private val repositoryUtil: ServiceFactory by this.inject()
    private val user: UserInfo by this.inject()
    private val useCase: EpisodeUseCase by this.inject()
    private val media3Player: Media3Toggle by this.inject()
    private val remoteConfig: FeatureFlags by this.inject()
    private val preferences: AppPreferences by this.inject()
    /**
     * Callbacks the screen implements. The presenter only calls them and reads no return values,
     * so each one is a one-way request to update the UI or start an activity.
     */
    interface DebugToolsView {
        fun showMedia3State(enabled: Boolean)
        fun showToast(message: String, length: Int)
        fun reloadPlayer()
        fun updateDebugSetting(index: Int, enabled: Boolean, isAutoReload: Boolean)
        fun showMessageDialog(message: String)
        fun showUrlType(type: String)
        fun showPreferenceState(values: Boolean)
        fun setOfficialChannelChecked(reset: Boolean)
        fun onThemePackageLoaded()
        fun openGptPlaylist(message: String)
        fun showKkid(values: String)
        fun showRemoteConfigInfo(values: String)
        fun startActivityForResult(intent: Intent, code: Int)
        fun refreshUi()
        fun showSongAdviceDialog(defaultHifiId: Msno)
        fun showSongInfoDialog(defaultHifiId: Msno)
    }

    companion object {
        private const val LOG_TAG = "SettingsDebugToolsPresenter"
    }

    /**
     * Nullable so the presenter can outlive its screen. Every use goes through ?. and is skipped
     * while no view is attached.
     */
    private var view: DebugToolsView? = null

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun setView(viewFrom: DebugToolsView?) {
        view = viewFrom
    }

    /**
     * Persists nothing itself. It only asks the view to apply the setting at the given index, and
     * isAutoReload defaults to false.
     */
    fun applyPlayerDebugSettings(index: Int, isPlayingSongEnabled: Boolean, isAutoReload: Boolean = false) {
        view?.updateDebugSetting(index, isPlayingSongEnabled, isAutoReload)
    }

    /**
     * Call this when the screen goes away. Later callbacks, such as request listeners or the
     * delayed media3 switch, then skip the view instead of touching it.
     */
    fun clearView() {
        view = null
    }

    /**
     * Stores the given type with setRefreshToken on the global settings, and showCurrentUrlType
     * reads it back through refreshToken.
     */
    fun switchUrlType(urlType: String) {
        PreferenceManager2.getGlobalSettings().setRefreshToken(urlType)
        view?.showToast("Switch url type to $urlType", Toast.LENGTH_SHORT)
    }

    fun setPlaylistCreatorVip(force: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setForcePlaylistCreatorVip(force)
        view?.showToast(
            if (force) "Force treat playlist creator to VIP." else "Reset playlist creator to normal.",
            Toast.LENGTH_SHORT
        )
    }

    /**
     * Zeroes the stored collection refresh time before starting the recommendation upload. The
     * toast is shown right after the upload call, whatever its outcome.
     */
    fun publishDataAndResetCache(context: Context) {
        PreferenceManager2.getCachePreferences().setCollectionRefreshTime(0L)
        GooglePlayCollectionsPublish.uploadRecommendations(context)
        view?.showToast("Publish data and reset cache time!!", Toast.LENGTH_SHORT)
    }

    /**
     * Turning the option off clears the one-channel flag at once. Turning it on defers both writes
     * until the user confirms a valid number in the dialog.
     */
    fun toggleOfficialChannelMsno(enable: Boolean) {
        if (!enable) {
            PreferenceManager2.getUserPreferences().setOfficialChannelOnlyOne(false)
            return
        }
        // A stored 0 counts as unset, so the dialog opens with an empty field instead of "0". For
        // example, a stored 12345 is prefilled as "12345".
        val oldMsnoString =
            PreferenceManager2.getUserPreferences().getOfficialChannelMsno().takeIf { it != 0L }?.toString() ?: ""
        KKApp.dialogQueue.addDialog(
            DialogFactory.createEditPlaylistNameDialog(
                R.id.notification_setting_official_channel_msno,
                KKApp.get().getString(R.string.debug_tools),
                KKApp.get().getString(R.string.setting_official_channel_msno),
                oldMsnoString,
                object : DialogFactory.TextInputListener {
                    override fun onTextConfirmed(context: Context, text: String) {
                        // The pattern also matches the empty string, hence the separate isNotEmpty
                        // check. Text such as "12a" or " 12" fails and unchecks the switch.
                        val isNumber = Regex("[0-9]*").matches(text)
                        if (text.isNotEmpty() && isNumber) {
                            PreferenceManager2.getUserPreferences().setOfficialChannelMsno(text.toLong())
                            PreferenceManager2.getUserPreferences().setOfficialChannelOnlyOne(true)
                        } else {
                            view?.setOfficialChannelChecked(false)
                        }
                    }
                },
                object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        view?.setOfficialChannelChecked(false)
                    }
                }
            )
        )
    }

    fun requestCleanMission() {
        // Mode 0 cleans the mission, mode 1 resets the available tickets.
        val cleanMissionApi = SponsorResetApi(user.msno, 0)
        // Both listeners are registered before start. Results arrive through onCleanMissionSuccess
        // or onCleanMissionFailure, which only show a long toast with the user's uid.
        cleanMissionApi
            .setSuccessListener { result ->
                onCleanMissionSuccess(result)
            }
            .setErrorListener { code, message ->
                onCleanMissionFailure(code, message)
            }
            .start()
    }

    /**
     * Throws on the calling thread with nothing here to catch it, so the exception propagates to
     * whatever handler the caller has.
     */
    fun forceCrash() {
        throw RuntimeException("force crash by debug tool")
    }

    /**
     * Reads the enabled state from the injected Media3Toggle on each call rather than caching it.
     */
    fun showPlayerState() {
        view?.showMedia3State(media3Player.isEnabled())
    }
    fun showRemoteConfigValue() {
        // remoteConfig is a delegated property, so Kotlin cannot smart-cast it and the cast is
        // written again. Any other FeatureFlags implementation shows "--".
        if (remoteConfig is RemoteConfigManager) {
            view?.showRemoteConfigInfo((remoteConfig as RemoteConfigManager).getConfigInfo())
        } else {
            view?.showRemoteConfigInfo("--")
        }
    }

    fun showPreferenceValue() {
        // Reports only whether the injected AppPreferences is the DebugPreferences implementation,
        // not any stored value.
        view?.showPreferenceState(preferences is DebugPreferences)
    }

    /**
     * Writes straight to the castApplicationId property, and no toast confirms it.
     */
    fun setAppId(appId: String) {
        PreferenceManager2.getAppPreferences().castApplicationId = appId
    }

    private fun onCleanMissionSuccess(result: SponsorResetApi.SponsorResetResult) {
        view?.showToast(
            "Clean mission of ${user.uid} success, ${result.message}",
            Toast.LENGTH_LONG
        )
    }

    private fun onCleanMissionFailure(code: Int, errorMessage: String?) {
        view?.showToast(
            "Clean mission of ${user.uid} fail $code, $errorMessage",
            Toast.LENGTH_LONG
        )
    }

    /**
     * Same request as requestCleanMission but with mode 1, routed to its own success and failure
     * handlers.
     */
    fun requestResetAvailableTickets() {
        val resetApi = SponsorResetApi(user.msno, 1)
        resetApi
            .setSuccessListener { result ->
                onResetAvailableTicketsSuccess(result)
            }
            .setErrorListener { code, message ->
                onResetAvailableTicketsFailure(code, message)
            }
            .start()
    }

    /**
     * With no argument, the dialog gets an Msno built from the current user's msno and an empty
     * second field. showSongInfoDialog below uses the same default.
     */
    fun showSongAdviceDialog(defaultHifiId: Msno? = null) {
        view?.showSongAdviceDialog(defaultHifiId ?: Msno(user.msno, ""))
    }

    fun showSongInfoDialog(defaultHifiId: Msno? = null) {
        view?.showSongInfoDialog(defaultHifiId ?: Msno(user.msno, ""))

    }

    private fun onResetAvailableTicketsSuccess(result: SponsorResetApi.SponsorResetResult) {
        view?.showToast(
            "Reset available tickets of ${user.uid} success, ${result.message}",
            Toast.LENGTH_LONG
        )
    }

    private fun onResetAvailableTicketsFailure(code: Int, errorMessage: String?) {
        view?.showToast(
            "Reset available tickets of ${user.uid} fail $code, $errorMessage",
            Toast.LENGTH_LONG
        )
    }

    /**
     * Each of the three callback outcomes maps to its own localized short toast.
     */
    fun clickSendMetering() {
        MeteringController.sendMetering(object : MeteringController.Callback {
            override fun onSuccess() {
                view?.showToast(
                    KKApp.get().getString(R.string.send_metering_successfully),
                    Toast.LENGTH_SHORT)
            }

            override fun onFailed() {
                view?.showToast(
                    KKApp.get().getString(R.string.send_metering_failed),
                    Toast.LENGTH_SHORT
                )
            }

            override fun onUnsent() {
                view?.showToast(
                    KKApp.get().getString(R.string.send_metering_unsent),
                    Toast.LENGTH_SHORT
                )
            }

        })
    }

    /**
     * Fetches one song by a fixed id and passes the emitted episodes to the media3 player. catch
     * only covers upstream errors in the fetch: it logs them as warnings, so a failed fetch plays
     * nothing. The method returns the launched Job.
     */
    @OptIn(Media3ExperimentalApi::class)
    fun clickPlayTestingSongViaMedia3() = launch {
        useCase.getSongsByIds(listOf("9ZtSBfg-s_ZpGaWC5X"), 1)
            .catch { e -> KKDebug.warning(Log.getStackTraceString(e)) }
            .collect { episodes -> media3Player.play(episodes) }
    }

    /**
     * A new sync is not requested while one is running. Otherwise the sync starts with no toast.
     */
    fun clickCheckDownloadStatus() {
        if (CPLController.isRunning()) {
            view?.showToast("Wait a minute.", Toast.LENGTH_SHORT)
        } else {
            CPLController.requestSync()
        }
    }

    /**
     * Builds a plain-text report, one "key : value" per line, of five named flags followed by the
     * exp_tweak keys, and shows it in a message dialog.
     */
    fun clickShowFirebaseValues() {
        val sb = StringBuilder()
        KKApp.featureFlags.let { flags ->
            sb.append("\nFrom firebase")
            sb.appendLine()
            sb.append("search_ranking : " + flags.getFlagValue("search_ranking"))
            sb.appendLine()

            sb.append("sorting_feature_for_history : " + flags.getFlagValue("sorting_feature_for_history"))
            sb.appendLine()

            sb.append("http2_test : " + flags.getFlagValue("http2_test"))
            sb.appendLine()

            sb.append("sharing_icon : " + flags.getFlagValue("sharing_icon"))
            sb.appendLine()

            sb.append("social_media_logo : " + flags.getFlagValue("social_media_logo"))
            sb.appendLine()

            // 1..<20 excludes 20, so exp_tweak1 through exp_tweak19 are appended: 19 keys.
            for (index in 1..<20) {
                val key = "exp_tweak${index}"
                sb.append("${key} : " + flags.getFlagValue(key))
                sb.appendLine()
            }
        }
        view?.showMessageDialog(sb.toString())
    }

    /**
     * Only sets a flag. Nothing is reset in this process, which is why the toast asks for a
     * restart.
     */
    fun clickResetSetupFlag() {
        PreferenceManager2.getDebugToolsPreferences().setResetSetupFlag(true)
        view?.showToast("OK! You need quit and launch Melodia again!", Toast.LENGTH_SHORT)
    }

    fun clickSetPlayTimesTo99() {
        // The toast reads the count back right after the write, so it shows 99.
        PreferenceManager2.getPlayStatsPreferences().setPlayTimes(99)
        view?.showToast("Current play times : " + PreferenceManager2.getPlayStatsPreferences().getPlayTimes(), Toast.LENGTH_LONG)
    }

    fun clickResetPlayTimes() {
        PreferenceManager2.getPlayStatsPreferences().setPlayTimes(0)
        // The write is followed by save before the value is read back for the toast, and
        // clickResetCollectionTimes does the same.
        PreferenceManager2.getPlayStatsPreferences().save()
        view?.showToast("Current play times: ${PreferenceManager2.getPlayStatsPreferences().getPlayTimes()}", Toast.LENGTH_LONG)
    }

    /**
     * Clears the stored dates and the dialog-shown flag, and also resets the in-memory
     * PopupManager.firstPlayShown, so both stored and in-memory state start over.
     */
    fun clickClearMembershipDialogDate() {
        PreferenceManager2.getPopUpMomentPreference().let {
            it.clearFirstPlayDate()
            it.clearShortenSongPlayDate()
            it.resetValidHifiFirstPlayingDialogShown()
        }
        PopupManager.firstPlayShown = false
        view?.showToast("Clear membership dialog display date", Toast.LENGTH_LONG)
    }

    fun clickResetMembershipFlags() {
        PreferenceManager2.getDebugToolsPreferences().setNeedResetMembership(true)
        view?.showToast("reset done", Toast.LENGTH_SHORT)
    }

    fun clickResetCollectionTimes() {
        PreferenceManager2.getPlayStatsPreferences().setAddPlaylistCollectionCount(0)
        PreferenceManager2.getPlayStatsPreferences().save()
        view?.showToast("Current collection times: ${PreferenceManager2.getPlayStatsPreferences().getAddPlaylistCollectionCount()}", Toast.LENGTH_LONG)
    }

    /**
     * Only writes the two flags; no individual setting is changed here.
     */
    fun clickResetSettings() {
        PreferenceManager2.getDebugToolsPreferences().setSettingsInitialized(false)
        PreferenceManager2.getDebugToolsPreferences().setNeedResetSettings(true)
        view?.showToast("reset done", Toast.LENGTH_SHORT)
    }

    /**
     * Only forwards the request to the view, since the presenter holds no player.
     */
    fun reloadPlayer() {
        view?.reloadPlayer()
    }
    /**
     * From API level 29 the system document picker is used, limited to openable zip files, and the
     * result returns to the view under request code 17. Below that level, the zip is looked up
     * directly in the shared Download folder.
     */
    fun openThemePackagePicker() {
        if (Build.VERSION.SDK_INT >= 29) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            // Filter to only show results that can be "opened", such as a
            // file (as opposed to a list of contacts or timezones)
            intent.addCategory(Intent.CATEGORY_OPENABLE)

            // Show only zip files.
            intent.type = "application/zip"
            // If no activity can handle the intent, the exception is logged and the method ends
            // with no toast, because the pre-29 branch is not taken.
            try {
                view?.startActivityForResult(intent, 17)
                return
            } catch (ex: ActivityNotFoundException) {
                KKDebug.warning(Log.getStackTraceString(ex))
            }
        } else {
            val dir = Environment.getExternalStorageDirectory().absolutePath + "/Download/"
            if (dir.isEmpty()) {
                view?.showToast("Can't find Download folder!", Toast.LENGTH_SHORT)
                return
            }

            // Creates Download/ThemeTest as the unzip target. mkdirs returns false when the folder
            // already exists, and that result is ignored.
            val zipFolder = "$dir/ThemeTest"
            File(zipFolder).mkdirs()
            // A file matches only if its name is the current day formatted as yyyy_MM_dd in the
            // default locale, followed by ".zip". The date string is rebuilt for each file listed.
            val fileArray = File(dir).listFiles(FilenameFilter { _, filename ->
                return@FilenameFilter run {
                    val currentDataString = SimpleDateFormat(
                        "yyyy_MM_dd",
                        Locale.getDefault()
                    ).format(Calendar.getInstance().time) + ".zip"
                    filename == currentDataString
                }
            })?.let {
                // An empty array becomes null, so a null listing (not a directory, or an I/O
                // error) and a listing with no match both reach the same toast and return.
                if (it.isEmpty()) {
                    null
                } else {
                    it
                }
            } ?: return view?.showToast("Can't find Theme Package zip file!", Toast.LENGTH_SHORT) ?: Unit

            // An exact-name filter can match only one file, so the first entry is the package.
            val filePath = fileArray[0].absolutePath
            val unzipThemeFolder = "$dir/ThemeTest/"
            // The theme path is stored and onThemePackageLoaded is called whether or not the unzip
            // ran.
            if (File(filePath).exists()) {
                CacheUtils.unzipFile(filePath, unzipThemeFolder)
            }

            PreferenceManager2.getUserPreferences().setThemePath(unzipThemeFolder)
            view?.onThemePackageLoaded()
        }
    }

    fun showCurrentUrlType() {
        view?.showUrlType(PreferenceManager2.getGlobalSettings().refreshToken)
    }

    /**
     * Stored as given, with no range check here.
     */
    fun setCollectionInterval(collectInterval: Int) {
        PreferenceManager2.getDebugToolsPreferences().setCollectionInterval(collectInterval)
    }

    /**
     * Changes KKDebug's log saving directly; nothing is written to the preferences here.
     */
    fun setDebugLogEnabled(enable: Boolean) {
        KKDebug.setSaveLogEnabled(enable)
    }

    /**
     * refreshDebugMode is called after the write so that EventLogController sees the new value.
     */
    fun setDebugFlagF(value: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setDebugFlagF(value)
        EventLogController.refreshDebugMode()
    }

    /**
     * One value drives three places: the stored preference, ApiRequest debug mode, and logging on
     * the injected ServiceFactory.
     */
    fun setDebugFlagB(value: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setDebugFlagB(value)

        ApiRequest.setDebugMode(value)

        repositoryUtil.loggingEnabled = value
    }

    /**
     * Hands the URL and content type to CastController.castM3u8, using the application context
     * from KKApp.
     */
    fun openWebViewer(url: String, contentType: String) {
        CastController.castM3u8(KKApp.get(), url, contentType)
    }

    /**
     * need only sets the stored preference. The device key is shown whether need is true or false.
     */
    fun showKkid(need: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setShowKkid(need)
        view?.showKkid(DeviceInfo2(KKApp.get()).deviceKey)
    }

    /**
     * This setter, and the D1, Y2, O2, E, I2, G and T setters, only write their flag to the
     * debug-tools preferences, with no toast or follow-up call.
     */
    fun setDebugFlagH(need: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setDebugFlagH(need)
    }

    fun setDebugFlagD1(need: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setDebugFlagD1(need)
    }

    fun setDebugFlagY2(need: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setDebugFlagY2(need)
    }

    fun setDebugFlagO2(need: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setDebugFlagO2(need)
    }

    fun setDebugFlagE(need: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setDebugFlagE(need)
    }

    fun setDebugFlagI2(need: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setDebugFlagI2(need)
    }

    fun setDebugFlagG(need: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setDebugFlagG(need)
    }

    /**
     * Unlike the other flag setters, this one writes the cast-disabled setting in
     * AppSettingsPreferences, then has CastController check again whether casting is enabled.
     */
    fun setDebugFlagK(need: Boolean) {
        AppSettingsPreferences.getInstance(KKApp.get()).setCastDisabled(need)
        CastController.checkCastEnabled()
    }

    fun setDebugFlagT(need: Boolean) {
        PreferenceManager2.getDebugToolsPreferences().setDebugFlagT(need)
    }

    /**
     * Opens nothing when LoginHeaderStore returns no URL for GPT_PLAYLIST.
     */
    fun showGptPlaylist() {
        ApiService.GPT_PLAYLIST.let {
            LoginHeaderStore.getUrl(it)?.let { remoteUrl ->
                view?.openGptPlaylist(remoteUrl)
            }
        }
    }

    /**
     * The toast is shown first, and the 1500 ms delay lets it appear before applyEnabled runs. The
     * change still needs a manual restart. Returns the launched Job.
     */
    fun clickEnableMedia3(context: Context, enabled: Boolean) = launch {
        view?.showToast(
            "Please restart the app manually to apply the config!",
            Toast.LENGTH_SHORT
        )
        delay(1500L)
        media3Player.applyEnabled(context, enabled)
    }
}
