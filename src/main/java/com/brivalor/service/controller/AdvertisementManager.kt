/*
 * Runs the sponsored-ad missions: it fetches a mission from SponsoredGetMissionApi, keeps its
 * ticket counts and slot ads in shared singleton state, and pushes ads and refreshes to registered
 * listeners. Each load variant differs only in what it does with the response: store counts,
 * replay playback, show an interstitial or hand out the first slot ad. showAd then walks the slot
 * ads one by one and, once none are left, reports the mission. A successful report updates the
 * counts, downloads the advertised theme and finally runs the pending action saved earlier, often
 * the paused playback.
 */
package com.brivalor.service.controller

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import app.api.ApiCallbacks
import com.brivalor.api.implementation.advertisement.v5.SponsoredGetMissionApi
import com.brivalor.api.implementation.advertisement.v5.SponsoredReportMissionApi
import com.brivalor.api.implementation.extra.ThemeListApi
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.media.QueueItem
import com.brivalor.library.network.DownloadCallback
import com.brivalor.library.network.FileDownloadTask
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Advertisement
import com.brivalor.service.`object`.AdSlotGroup
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.PromotionInfo
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.MembershipUtils
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import com.brivalor.ui.KKApp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * One process-wide instance, so every field below is shared by all callers, API callbacks and the
 * nested callback classes.
 */
object AdvertisementManager : KoinComponent {
    object MissionState {
        const val STATE_NONE = 0
        const val STATE_LOADING = 1
        const val STATE_SHOWN = 2
        const val STATE_DONE = 3
    }

    private val userInfo: UserInfo by inject()
    /**
     * Stays 0 until the first mission response or preload error sets it to 1, 2 or 3.
     */
    private var adType: Int = 0
    /**
     * Both counters start at -1 until a response arrives, so hasRemaining() is false before the
     * first load.
     */
    private var missionTotal: Int = -1
    private var missionRemaining: Int = -1
    private var sponsorEnabled: Boolean = false
    /**
     * Set by the load callbacks and cleared by clearMission; preloadAd and loadMissionAds never
     * store it.
     */
    private var missionData: AdSlotGroup? = null
    /**
     * Work to resume after the ad flow, run and cleared by runPendingAction.
     */
    private var pendingAction: Runnable? = null
    /**
     * Shared between onThemeResult, which creates it, and ThemeDownloadCallback, which updates and
     * dismisses it.
     */
    private var downloadDialog: ProgressDialog? = null
    /**
     * Set by showAd; MissionReportCallback only runs the pending action when it is true.
     */
    private var continueAfterAd: Boolean = false
    private val listeners = arrayListOf<Listener>()
    /**
     * Pauses the player only when no channel is playing.
     */
    private val refreshAction = Runnable { pauseForAd() }

    /**
     * Every hook has an empty default, so a listener overrides only the events it needs.
     */
    open class Listener {
        open fun onHide() {}
        open fun onAdLoaded(ad: Advertisement?) {}
        open fun onRefresh() {}
    }

    /**
     * Duplicates are ignored, but the SLOT_6 replay below still fires on every call, even for a
     * listener already in the list.
     */
    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        // A listener added after an interstitial mission arrived still gets that ad at once.
        missionData?.let { mission ->
            if (mission.adsBySlot.containsKey(AdSlotGroup.AdSlotName.SLOT_6)) {
                listener.onAdLoaded(mission.adsBySlot[AdSlotGroup.AdSlotName.SLOT_6])
            }
        }
    }

    fun removeListener(listener: Listener?) {
        listeners.remove(listener)
    }

    /**
     * Runs the pause check before onRefresh, so listeners refresh after playback is already
     * paused.
     */
    fun refreshAndNotify() {
        refreshAction.run()
        notifyListeners()
    }

    fun notifyListeners() {
        listeners.forEach {
            it.onRefresh()
        }
    }

    /**
     * Every listener first gets a null ad to clear what it shows.
     */
    fun clearMission() {
        listeners.forEach {
            it.onAdLoaded(null)
        }
        // isRefreshing is set by a successful report, so a reported mission releases its pending
        // action here, while an unreported one just drops it.
        missionData?.let { mission ->
            if (mission.isRefreshing) {
                runPendingAction()
            }
        }
        // Resetting this stops a later report from running an action meant for this mission.
        continueAfterAd = false
        missionData = null
    }

    // Shows the next slot ad not shown yet; once all are shown, the mission is reported.
    fun showAd(onAdClosed: Runnable?) {
        missionData?.let { mission ->
            continueAfterAd = onAdClosed != null
            // A null callback keeps any action saved earlier instead of clearing it.
            onAdClosed?.let {
                pendingAction = it
            }
            // Slots are tried in SLOT_NAMES order, skipping absent ones; isSkippable marks an ad
            // as already shown. Example: with SLOT_1 shown and SLOT_2 fresh, SLOT_2 is delivered
            // and flagged. SLOT_5 is never shown here and is only passed to the report.
            AdSlotGroup.SLOT_NAMES
                .mapNotNull { mission.adsBySlot[it] }
                .firstOrNull {
                    !it.isSkippable && AdSlotGroup.AdSlotName.SLOT_5 != it.slot
                }
                ?.apply {
                    listeners.forEach { it.onAdLoaded(this) }
                    isSkippable = true
                } ?: run {
                // No ad is left, so listeners clear and the mission is reported with
                // notifyListeners true, which lets the report run the pending action.
                listeners.forEach { it.onAdLoaded(null) }
                reportMission(mission.name, mission.adsBySlot[AdSlotGroup.AdSlotName.SLOT_5], true)
            }
        }
    }

    fun setSponsorEnabled(enabled: Boolean) {
        sponsorEnabled = enabled
    }

    /**
     * The level must not exceed levelLimit. Example: enabled with level 5 gives true, level 6
     * gives false.
     */
    fun updateSponsorEnabled(enabled: Boolean, level: Int) {
        sponsorEnabled = enabled && level <= levelLimit
    }

    fun getAdType(): Int {
        return adType
    }

    fun getMissionTotal(): Int {
        return missionTotal
    }

    fun getMissionRemaining(): Int {
        return missionRemaining
    }

    fun hasRemaining(): Boolean {
        return missionRemaining > 0
    }

    fun getMission(): AdSlotGroup? {
        return missionData
    }

    /**
     * All three checks must pass; each load method below returns early without a request
     * otherwise.
     */
    fun canLoadAd(): Boolean {
        return sponsorEnabled && userInfo.isActive() && MembershipUtils.checkAccess(PremiumPromptSource.SPONSOR_PREMIUM) == AccessResult.ALLOWED
    }

    /**
     * Only applies counts and adType from the response; the mission itself is not kept.
     */
    fun preloadAd() {
        if (canLoadAd()) {
            SponsoredGetMissionApi()
                .withDebug(PreferenceManager2.getSponsorPreferences().isUseTestPosId)
                .setSuccessListener { onPreloadResponse(it) }
                .setErrorListener { code, errorMessage -> onPreloadError(code, errorMessage) }
                .startWithUser(this)
        }
    }

    /**
     * onComplete runs at once when loading is not allowed, and on error; on success it can be
     * withheld.
     */
    fun loadAdThen(onComplete: Runnable) {
        if (canLoadAd()) {
            SponsoredGetMissionApi()
                .withDebug(PreferenceManager2.getSponsorPreferences().isUseTestPosId)
                .setSuccessListener { onAdResponseContinue(onComplete, it) }
                .setErrorListener { code, errorMessage -> onAdErrorContinue(onComplete, code, errorMessage) }
                .start()
        } else {
            onComplete.run()
        }
    }

    /**
     * Stores the new mission and refreshes listeners without showing any ad.
     */
    fun loadAd() {
        if (canLoadAd()) {
            SponsoredGetMissionApi()
                .withDebug(PreferenceManager2.getSponsorPreferences().isUseTestPosId)
                .setSuccessListener { onAdResponseRefresh(it) }
                .setErrorListener { code, errorMessage -> onAdErrorRefresh(code, errorMessage) }
                .start()
        }
    }

    /**
     * When loading is not allowed, listeners still get onRefresh so they can update.
     */
    fun loadSponsorAd(shouldHandleCurrentTrack: Boolean) {
        if (canLoadAd()) {
            SponsoredGetMissionApi()
                .withDebug(PreferenceManager2.getSponsorPreferences().isUseTestPosId)
                .setSuccessListener { onSponsorResponse(shouldHandleCurrentTrack, it) }
                .setErrorListener { code, errorMessage -> onSponsorError(code, errorMessage) }
                .start()
        } else {
            notifyListeners()
        }
    }

    /**
     * Needs at least one remaining ticket; only a POPUP_SLOT_1 ad from this request reaches
     * listeners.
     */
    fun loadMissionAds() {
        if (canLoadAd() && hasRemaining()) {
            SponsoredGetMissionApi()
                .withSpecMode(1)
                .setSuccessListener { onMissionAdLoaded(it) }
                .setErrorListener { code, errorMessage -> onSponsorNoData(code, errorMessage) }
                .start()
        }
    }

    /**
     * An empty mission id sends nothing, so neither callback nor listeners hear back.
     * notifyListeners is passed on as pendingEnabled and decides whether success may run the
     * pending action.
     */
    fun reportMission(missionSid: String, ad: Advertisement?, notifyListeners: Boolean, callback: MissionCallback? = null) {
        if (!TextUtils.isEmpty(missionSid)) {
            SponsoredReportMissionApi(missionSid)
                .setSuccessListener(MissionReportCallback(callback, ad, notifyListeners))
                .setErrorListener { code, errorMessage -> onMissionReportError(callback, code, errorMessage) }
                .start()
            // Logged right after the request starts, before its outcome is known.
            KKDebug.info("Mission report $missionSid")
        }
    }

    private fun runPendingAction() {
        pendingAction?.run()
        // Clearing after the run means a second call from clearMission or a dialog does nothing
        // until a new action is saved.
        pendingAction = null
    }

    private fun pauseForAd() {
        if (!KKApp.channelController.isChannelPlaying()) {
            BRIVALORService.getOrCreatePlayer()?.pause()
        }
    }

    /**
     * applyMissionData runs before missionData is replaced, so listeners refreshed inside it still
     * see the previous mission through getMission().
     */
    private fun onAdResponseContinue(onComplete: Runnable, data: SponsoredGetMissionApi.SponsoredMissionData) {
        applyMissionData(data)
        missionData = data.mission
        missionData?.apply {
            if (adsBySlot.isNotEmpty()) {
                // SLOT_1 is checked before SLOT_6. When no channel is playing, both branches take
                // over the screen and onComplete is not run; otherwise, and for any other slot or
                // an empty map, onComplete runs.
                when {
                    adsBySlot.containsKey(AdSlotGroup.AdSlotName.SLOT_1) -> {
                        if (!KKApp.channelController.isChannelPlaying()) {
                            notifyListenersReset()
                        } else {
                            onComplete.run()
                        }
                    }
                    adsBySlot.containsKey(AdSlotGroup.AdSlotName.SLOT_6) -> {
                        if (!KKApp.channelController.isChannelPlaying()) {
                            showInterstitialAd(this)
                        } else {
                            onComplete.run()
                        }
                    }
                    else -> {
                        onComplete.run()
                    }
                }
            } else {
                onComplete.run()
            }
        }
    }

    private fun onAdErrorContinue(onComplete: Runnable, code: Int, errorMessage: String?) {
        // onComplete runs before the error is examined, so the caller continues whatever the code.
        onComplete.run()
        if (code == -1) {
            adType = 3
            notifyListeners()
        }
    }

    private fun onAdResponseRefresh(data: SponsoredGetMissionApi.SponsoredMissionData) {
        applyMissionData(data)
        missionData = data.mission
        notifyListeners()
    }

    private fun onAdErrorRefresh(code: Int, errorMessage: String?) {
        if (code == -1) {
            adType = 3
            notifyListeners()
        }
    }

    /**
     * Same storing order as onAdResponseContinue, but here the SLOT_6 interstitial is shown even
     * while a channel plays.
     */
    private fun onSponsorResponse(shouldHandleCurrentTrack: Boolean, data: SponsoredGetMissionApi.SponsoredMissionData) {
        applyMissionData(data)
        missionData = data.mission
        missionData?.apply {
            if (adsBySlot.isNotEmpty()) {
                when {
                    adsBySlot.containsKey(AdSlotGroup.AdSlotName.SLOT_1) -> {
                        if (shouldHandleCurrentTrack) {
                            // Queue, index, parameters and podcast flag are captured now, so the
                            // pending action replays exactly what was playing when the ad arrived.
                            BRIVALORService.getOrCreatePlayer()?.let { player ->
                                val trackWithIndexList = player.getTrackWithIndexList().clone() as ArrayList<QueueItem>
                                val index = player.getCurrentIndex()
                                // An empty queue or an out-of-range index gives a null
                                // item, and playPendingTracks then does nothing.
                                val item = if (trackWithIndexList.size <= 0 || index < 0 || index >= trackWithIndexList.size) {
                                    null
                                } else {
                                    trackWithIndexList[index]
                                }
                                val playParams = player.getPlayParams()
                                val isPodcastPlaying = player.isPodcastPlaying()
                                // Playback is paused and saved for later only when no channel is
                                // playing; otherwise nothing is saved.
                                if (!KKApp.channelController.isChannelPlaying()) {
                                    player.pause()
                                    pendingAction = Runnable {
                                        playPendingTracks(trackWithIndexList, item, index, playParams, isPodcastPlaying)
                                    }
                                }
                            }
                        }
                        // The first slot present in SLOT_NAMES order is delivered and flagged as
                        // shown; unlike showAd this includes SLOT_5. The return leaves
                        // onSponsorResponse itself, not only the loop.
                        AdSlotGroup.SLOT_NAMES.forEach { slot ->
                            if (adsBySlot.containsKey(slot)) {
                                val ad = adsBySlot[slot]
                                listeners.forEach { it.onAdLoaded(ad) }
                                ad?.isSkippable = true
                                return
                            }
                        }
                    }
                    // A non-empty map with neither SLOT_1 nor SLOT_6 does nothing beyond the
                    // refresh in applyMissionData.
                    adsBySlot.containsKey(AdSlotGroup.AdSlotName.SLOT_6) -> {
                        showInterstitialAd(this)
                    }
                }
            } else if (!hasRemaining()) {
                // An empty mission with no tickets left is shown as a server error; an empty
                // mission with tickets left shows nothing.
                val builder = DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_sponsored_premium_api_error)
                KKApp.dialogQueue.addDialog(
                    builder.setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
                        .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_unknown_server_error))
                        .setNeutralButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
                        .build()
                )
                notifyListeners()
            }
        }
    }

    private fun onSponsorNoData(code: Int, errorMessage: String?) {
        if (code == -1) {
            KKDebug.info("sponsor popup nodata")
        }
    }

    /**
     * Code -1 changes only adType; any other code shows the server message in a dialog.
     */
    private fun onSponsorError(code: Int, errorMessage: String?) {
        if (code == -1) {
            adType = 3
            notifyListeners()
        } else {
            val builder = DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_network_connection_lost)
            KKApp.dialogQueue.addDialog(
                builder.setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
                    .setMessage(errorMessage)
                    .setNeutralButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
                    .build()
            )
        }
    }

    /**
     * Listeners are called only if the mission holds a POPUP_SLOT_1 ad.
     */
    private fun onMissionAdLoaded(data: SponsoredGetMissionApi.SponsoredMissionData) {
        val map = data.mission.adsBySlot
        if (map != null && map.isNotEmpty()) {
            if (map.containsKey(AdSlotGroup.AdSlotName.POPUP_SLOT_1)) {
                listeners.forEach { it.onAdLoaded(map[AdSlotGroup.AdSlotName.POPUP_SLOT_1]) }
            }
        }
    }

    private fun applyMissionData(data: SponsoredGetMissionApi.SponsoredMissionData) {
        val map = data.mission.adsBySlot
        missionTotal = data.bonusTicket
        missionRemaining = data.availableTicket
        // The first matching case wins. Example: SLOT_1 present with availableTicket 2 gives 1; no
        // SLOT_1, 2 tickets gives 2; no SLOT_1, 0 tickets and only SLOT_3 leaves adType at its old
        // value.
        when {
            map.containsKey(AdSlotGroup.AdSlotName.SLOT_1) -> {
                adType = 1
            }
            data.availableTicket > 0 -> {
                adType = 2
            }
            map.containsKey(AdSlotGroup.AdSlotName.SLOT_6) || map.isEmpty() -> {
                adType = 3
            }
        }
        // Callers that store missionData do it after this call, so this refresh carries the new
        // counts but the old mission.
        notifyListeners()
    }

    /**
     * Pauses even while a channel plays; each listener gets the ad before its refresh.
     */
    private fun showInterstitialAd(mission: AdSlotGroup) {
        BRIVALORService.getOrCreatePlayer()?.pause()
        listeners.forEach {
            it.onAdLoaded(mission.adsBySlot[AdSlotGroup.AdSlotName.SLOT_6])
            it.onRefresh()
        }
    }

    /**
     * missionData is left untouched, so a preload cannot change what showAd walks through.
     */
    private fun onPreloadResponse(data: SponsoredGetMissionApi.SponsoredMissionData) {
        applyMissionData(data)
    }

    private fun onPreloadError(code: Int, errorMessage: String?) {
        if (code == -1) {
            adType = 3
            notifyListeners()
        }
    }

    private fun onThemeError(code: Int, errorMessage: String?) {
        clearMission()
    }

    /**
     * Without a callback the mission is dropped and a dialog shows the message; with one, only
     * onFailure runs and the mission stays.
     */
    private fun onMissionReportError(callback: MissionCallback?, code: Int, errorMessage: String?) {
        callback ?: run {
            clearMission()
            val builder = DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_network_connection_lost)
            KKApp.dialogQueue.addDialog(
                builder.setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
                    .setMessage(errorMessage)
                    .setNeutralButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
                    .build()
            )
            return@onMissionReportError
        }
        callback.onFailure()
    }

    private fun notifyListenersReset() {
        listeners.forEach { it.onHide() }
    }

    /**
     * Resumes what onSponsorResponse captured, with no effect for an empty queue or a null item.
     */
    private fun playPendingTracks(
        queue: ArrayList<QueueItem>,
        item: QueueItem?,
        index: Int,
        playParams: PlayParams,
        isPodcast: Boolean
    ) {
        if (queue.size > 0 && item != null) {
            // Episodes resume from the stored resume position and need an explicit play(); a Track
            // starts through playTrackWithIndex, and any other type is not resumed.
            if (item.track is PlayableEpisode) {
                BRIVALORService.getOrCreatePlayer()?.apply {
                    setPodcastToPlay(index, PreferenceManager2.getPlayerPreferences().getResumePosition(), queue, playParams.ubEvent, isPodcast)
                }
                BRIVALORService.getOrCreatePlayer()?.play()
            } else if (item.track is Track) {
                BRIVALORService.getOrCreatePlayer()?.playTrackWithIndex(item, index, queue, playParams, null)
            }
        }
    }

    /**
     * A null ad skips the theme request entirely.
     */
    private fun downloadTheme(ad: Advertisement?) {
        ad?.let {
            ThemeListApi()
                .setThemeId(it.themeId)
                .setSuccessListener { result -> onThemeResult(result) }
                .setErrorListener { code, errorMessage -> onThemeError(code, errorMessage) }
                .start()
        }
    }

    /**
     * Only the first theme is downloaded; an empty list leaves the mission and pending action as
     * they are.
     */
    private fun onThemeResult(result: ThemeListApi.ThemeListResult) {
        if (result.themes.isNotEmpty()) {
            result.themes[0].apply {
                // Not cancelable and scaled 0 to 100, matching the percentage set in onProgress.
                downloadDialog = ProgressDialog(KKApp.activity).apply {
                    setCancelable(false)
                    setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    setTitle(ResourceIds.StringIds.downloading)
                    max = 100
                    show()
                }
                // The target path depends on theme id and version, so each version gets its own
                // file.
                FileDownloadTask(
                    KKApp.appContext,
                    downloadUrl,
                    CacheUtils.getThemeFilePath(KKApp.appContext, id, version)
                ).start(ThemeDownloadCallback(this))
            }
        }
    }

    interface MissionCallback {
        fun onSuccess()
        fun onFailure()
    }

    private class ThemeDownloadCallback(private val theme: PromotionInfo) : DownloadCallback() {
        override fun onProgress(progress: Int, totalBytes: Int) {
            // Bytes are turned into a percentage. Example: 50 of 200 bytes gives 25.
            downloadDialog?.takeIf { it.isShowing }?.setProgress(progress * 100 / totalBytes)
        }

        override fun onFailure() {
            downloadDialog?.takeIf { it.isShowing }?.dismiss()
        }

        /**
         * Every terminal callback dismisses the shared dialog only if it is still showing.
         */
        override fun onComplete(downloadFilePath: String) {
            downloadDialog?.takeIf { it.isShowing }?.dismiss()
            KKApp.appContext.let {
                val themePath = CacheUtils.extractLatestTheme(it, theme.id)
                PreferenceManager2.getThemePreferences().setThemePath(themePath)
                PreferenceManager2.getThemePreferences().setThemeName(theme.title)
                PreferenceManager2.getThemePreferences().setThemeValidEnd(theme.validEnd)
                // setPackage limits the broadcast to receivers in this app.
                val intent = Intent("THEME_CHANGED_BROATCAST").setPackage(it.packageName)
                it.sendBroadcast(intent)
            }
        }

        override fun onError(errorMessage: String) {
            downloadDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    /**
     * Success handler for the mission report; it writes the singleton counters and mission state
     * directly.
     */
    class MissionReportCallback(
        private val callback: MissionCallback?,
        private val advertisement: Advertisement?,
        private val pendingEnabled: Boolean
    ) : ApiCallbacks.SuccessCallback<SponsoredReportMissionApi.SponsoreReportResult> {

        /**
         * Both the report's notifyListeners flag and continueAfterAd from showAd must be true.
         */
        private fun invokePendingIfEnabled() {
            if (pendingEnabled && continueAfterAd) {
                runPendingAction()
            }
        }

        override fun onSuccess(result: SponsoredReportMissionApi.SponsoreReportResult?) {
            callback?.onSuccess()
            // Marks the mission so a later clearMission runs the pending action.
            missionData?.isRefreshing = true
            result?.let {
                missionTotal = it.bonusTicket
                missionRemaining = it.availableTicket
            }
            // Remaining tickets force adType 2; with none it keeps its current value.
            if (missionRemaining > 0) {
                adType = 2
            }
            // Runs before the reminder, so the download and dialog overlap.
            downloadTheme(advertisement)
            notifyListeners()
            // Close, do-not-remind and cancel all end by running the pending action, so playback
            // resumes only after the reminder is dismissed.
            if (PreferenceManager2.getSponsorPreferences().isSponsorRuleReminderEnabled()) {
                val builder = DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_sponsored_rule)
                KKApp.dialogQueue.addDialog(
                    builder
                        .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
                        .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_sponsor_rule))
                        .setNeutralButton(
                            KKApp.appContext.getString(ResourceIds.StringIds.close_dialog),
                            object : DialogManager.ClickCallback() {
                                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                                    invokePendingIfEnabled()
                                }
                            }
                        )
                        .setNegativeButton(
                            KKApp.appContext.getString(ResourceIds.StringIds.do_not_remind_again),
                            object : DialogManager.ClickCallback() {
                                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                                    PreferenceManager2.getSponsorPreferences().setSponsorRuleReminderEnabled(false)
                                    invokePendingIfEnabled()
                                }
                            }
                        )
                        .setCancelListener(object : DialogManager.CancelCallback() {
                            override fun onCancelled(context: Context, dialog: DialogInterface?) {
                                invokePendingIfEnabled()
                            }
                        })
                        .build()
                )
            } else {
                // Without the reminder the pending action runs at once.
                invokePendingIfEnabled()
            }
        }
    }

    /**
     * Highest level for which updateSponsorEnabled keeps sponsoring on.
     */
    private const val levelLimit = 5
}
