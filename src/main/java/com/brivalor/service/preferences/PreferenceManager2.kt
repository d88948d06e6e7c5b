/*
 * Gives the app one static entry point to its preference stores, and saves and restores the
 * service's session state. Device-wide stores come from getInstance with the app context. Per-user
 * stores come from forUser with userKey, which hashes the stored msno and adds a suffix for the
 * staging and test environments. saveServiceData writes the fields of the injected UserInfo, the
 * player position and the API session into the "pref_service" file. restoreServiceData reads them
 * back into UserInfo, then drops obsolete keys once the saved app version differs from the running
 * one.
 */
package com.brivalor.service.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.brivalor.library.network.api.BrivaLorAPIBase
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.NotificationTab
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.ui.KKApp
import app.audio2.MembershipPlan
import org.json.JSONArray
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * As a KoinComponent the object can call get() in its getters, so UserInfo and PlaybackService are
 * looked up in the container on each access rather than held in fields.
 */
object PreferenceManager2 : KoinComponent {

    private const val PREF_NAME = "pref_service"
    private const val NOW_TIME_KEY = "service_now_time"
    private const val UID_KEY = "service_uid"
    private const val DISPLAY_UID_KEY = "service_display_uid"
    private const val NICKNAME_KEY = "service_nickname"
    private const val REGION_CODE_KEY = "service_region_code"
    private const val MSNO_KEY = "service_msno"
    private const val ENCRYPTED_MSNO_KEY = "service_encrypted_msno"
    private const val LOGIN_STATUS_KEY = "service_login_status"
    private const val LOGIN_SUB_STATUS_KEY = "service_login_sub_status"
    private const val MEMBERSHIP_KEY = "service_membership"
    private const val AUTO_SUBSCRIBE_KEY = "service_auto_subscribe"
    private const val ALSO_LISTENED_KEY = "service_is_show_also_listened"
    private const val AUTO_PLAY_KEY = "service_is_show_auto_play"
    private const val PREMIUM_EXCLUSIVE_URL_KEY = "service_url_premium_exclusive"
    private const val LYRICS_STORY_SHARING_KEY = "service_is_show_lyrics_story_sharing"
    private const val LYRICS_EDITOR_KEY = "service_is_show_lyrics_editor"
    private const val SHOW_PODCAST_KEY = "service_is_show_podcast"
    private const val ACCEPT_CONTENT_LANG_KEY = "service_accept_content_lang"
    private const val ACTIVE_SESSION_KEY = "service_active_session"
    private const val APP_VER_KEY = "service_app_ver"
    private const val TIME_MILLIS_KEY = "timeMillis"
    private const val NOTIFICATION_TAB_LIST_KEY = "notification_tab_list"
    private const val FORCE_NEW_USER_KEY = "force_is_new_new_user"

    // The running app's own, as a new start of the app makes them anew.
    private val sessionController: PlaybackService
        get() = get()

    /**
     * Each access looks UserInfo up again, so restore and save work on whatever instance the
     * container holds at that moment.
     */
    private val userInfo: UserInfo
        get() = get()

    /**
     * Read from the running app each time, as a new start of the app reads them anew.
     */
    private val prefs: SharedPreferences
        get() = KKApp.get().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Returns -1 when the key is absent or the read throws, for example when the key holds a
     * non-long value and getLong throws ClassCastException; userKey hashes this value.
     */
    @JvmStatic
    val msno: Long
        get() {
            var msno = -1L
            try {
                msno = prefs.getLong(MSNO_KEY, -1L)
            } catch (e: Exception) {
            }
            return msno
        }

    /**
     * Reads the playback position that saveServiceData stored from
     * sessionController.getPosition(), or -1 if none was saved or the read fails.
     */
    @JvmStatic
    val nowTime: Long
        get() {
            var nowTime = -1L
            try {
                nowTime = prefs.getLong(NOW_TIME_KEY, -1L)
            } catch (e: Exception) {
            }
            return nowTime
        }

    /**
     * Empty when the key is absent or unreadable; saveServiceData fills this key from
     * userInfo.userToken.
     */
    @JvmStatic
    val encryptedMsno: String
        get() {
            var encryptedMsno = ""
            try {
                encryptedMsno = prefs.getString(ENCRYPTED_MSNO_KEY, "") ?: ""
            } catch (e: Exception) {
            }
            return encryptedMsno
        }

    // Per-user preference files are keyed by the hashed msno, separated per server environment
    @JvmStatic
    val userKey: String
        get() {
            // Example: environment id "staging" gives the hash plus "_staging", "test" gives the
            // hash plus "_testing", and any other id gives the bare hash; with no msno stored,
            // msno is -1, so every such case shares the key built from the hash of "-1".
            val environment = serverPreferences.environment.id
            val userKey = CryptoUtils.md5Hash(msno.toString())
            return if (environment == "staging") {
                userKey + "_staging"
            } else if (environment == "test") {
                userKey + "_testing"
            } else {
                userKey
            }
        }

    /**
     * Each forUser getter below recomputes userKey on every call, so a store fetched before msno
     * or the environment changes keeps the previous user's file; fetch it again after such a
     * change.
     */
    @JvmStatic
    val accountPreferences: AccountPreferences
        get() = AccountPreferences.forUser(KKApp.get(), userKey)

    /**
     * Stores built with getInstance take no userKey, so the same store serves every user.
     */
    @JvmStatic
    val devicePreferences: DevicePreferences
        get() = DevicePreferences.getInstance(KKApp.get())

    @JvmStatic
    val contentPreferences: ContentPreferences
        get() = ContentPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    val downloadPreferences: DownloadPreferences
        get() = DownloadPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    val launchPreferences: LaunchPreferences
        get() = LaunchPreferences.getInstance(KKApp.get())

    @JvmStatic
    val historyPreferences: HistoryPreferences
        get() = HistoryPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    val libraryPreferences: LibraryPreferences
        get() = LibraryPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    val messagePreferences: MessagePreferences
        get() = MessagePreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    val playlistPreferences: PlaylistPreferences
        get() = PlaylistPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    fun getPlayerPreferences(): PlayerPreferences = PlayerPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    fun getUserPreferences2(): UserPreferences2 = UserPreferences2.forUser(KKApp.get(), userKey)

    @JvmStatic
    fun getUserPreferences3(): UserPreferences3 = UserPreferences3.forUser(KKApp.get(), userKey)

    /**
     * getUserPreferences, getThemePreferences, playbackSettingsStore and userScopedStoreN all end
     * in this same UserPreferences.forUser call.
     */
    @JvmStatic
    fun getUserPreferences(): UserPreferences = getUserScopedStoreN()

    @JvmStatic
    fun getUserScopedStoreN(): UserPreferences = UserPreferences.forUser(KKApp.get(), userKey)

    /**
     * JvmName renames the property's getter, whose default JVM name getUserScopedStoreN would
     * clash with the function of that name above.
     */
    @get:JvmName("userScopedStoreNValue")
    val userScopedStoreN: UserPreferences
        get() = getUserScopedStoreN()

    /**
     * userKey reads the environment from here on every call, so switching environments moves every
     * per-user store to a different file.
     */
    @JvmStatic
    val serverPreferences: ServerPreferences
        get() = ServerPreferences.getInstance(KKApp.get())

    @JvmStatic
    val appSettings: AppSettings
        get() = AppSettingsPreferences.getInstance(KKApp.get())

    @JvmStatic
    val searchPreferences: SearchPreferences
        get() = SearchPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    val socialPreferences: SocialPreferences
        get() = SocialPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    val tutorialPreferences: TutorialPreferences
        get() = TutorialPreferences.forUser(KKApp.get(), userKey)

    /**
     * The per-user tutorial and tip flags.
     */
    @JvmStatic
    fun getUserScopedStoreS(): TutorialPreferences = tutorialPreferences

    @JvmStatic
    fun getAppPreferences(): SystemPreferences = SystemPreferences.getInstance(KKApp.get())

    @JvmStatic
    fun getLoginPreferences(): LoginPreferences = LoginPreferences.getInstance(KKApp.get())

    /**
     * The login file, where the login flow keeps its token (getLoginToken); empty means logged out.
     */
    @JvmStatic
    fun getUserSettings(): LoginPreferences = getLoginPreferences()

    @JvmStatic
    fun getDeviceStore(): AuLoginPreferences = AuLoginPreferences.getInstance(KKApp.get())

    /**
     * The device-wide login file: saved account, KKID auth state and the sign-up flags.
     */
    @JvmStatic
    fun getDeviceStoreH(): LoginPreferences = getLoginPreferences()

    /**
     * Returns DebugPreferences under the AppPreferences type; getTestSettings below uses a
     * separate factory on the same class.
     */
    @JvmStatic
    fun getGlobalSettings(): AppPreferences = DebugPreferences.getInstance(KKApp.get())

    /**
     * The test variants (visitor, auto test, monkey test) that test runs set through the
     * launcher's extras, in the same "pref_tools" file.
     */
    @JvmStatic
    fun getTestSettings(): DebugPreferences = DebugPreferences.getTestSettings(KKApp.get())

    /**
     * Passes userKey to getInstance rather than forUser, so this store is still per-user.
     */
    @JvmStatic
    fun getTrackListOrderPreferences(): TrackListOrderPreferences = TrackListOrderPreferences.getInstance(KKApp.get(), userKey)

    /**
     * The per-user sort orders of track lists and playlists.
     */
    @JvmStatic
    fun getUserScopedStoreR(): TrackListOrderPreferences = getTrackListOrderPreferences()

    @JvmStatic
    fun getLicensePreferences(): LicensePreferences = LicensePreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    fun getPlayStatsPreferences(): PlayStatsPreferences = PlayStatsPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    fun getPodcastPreferences(): PodcastPreferences = PodcastPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    fun getAdvertisementPreferences(): AdvertisementPreferences = AdvertisementPreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    fun getPopUpMomentPreference(): PopUpMomentPreference = PopUpMomentPreference.forUser(KKApp.get(), userKey)

    @JvmStatic
    fun getCachePreferences(): CachePreferences = CachePreferences.forUser(KKApp.get(), userKey)

    @JvmStatic
    fun getThemePreferences(): UserPreferences = getUserScopedStoreN()

    @JvmStatic
    fun getUserScopedStoreK(): PodcastPreferences = getPodcastPreferences()

    /**
     * The auto-play state of the player: the seed song and where the auto play came from.
     */
    @JvmStatic
    val autoPlayStore: PlayerPreferences
        get() = getPlayerPreferences()

    /**
     * The per-user prompts and tips already shown.
     */
    @JvmStatic
    val promptStore: TutorialPreferences
        get() = tutorialPreferences

    @JvmStatic
    val playbackSettingsStore: UserPreferences
        get() = getUserPreferences()

    @JvmStatic
    fun getSponsorPreferences(): AdvertisementPreferences = getAdvertisementPreferences()

    @JvmStatic
    fun getDebugToolsPreferences(): DebugToolsPreferences = DebugToolsPreferences.getInstance(KKApp.get())

    /**
     * Renamed for the same reason as userScopedStoreN: the default getter name would clash with
     * getGlobalSettings().
     */
    @get:JvmName("globalSettingsValue")
    val globalSettings: AppPreferences
        get() = getGlobalSettings()

    /**
     * Renamed so the getter does not clash with getAppPreferences().
     */
    @get:JvmName("appPreferencesValue")
    val appPreferences: SystemPreferences
        get() = getAppPreferences()

    /**
     * The per-user collect count and the rating prompt flag.
     */
    @JvmStatic
    fun getUserScopedStoreI(): PlayStatsPreferences = getPlayStatsPreferences()

    /**
     * Renamed so the getter does not clash with getUserScopedStoreI().
     */
    @get:JvmName("userScopedStoreIValue")
    val userScopedStoreI: PlayStatsPreferences
        get() = getUserScopedStoreI()

    /**
     * The per-user Engage publishing schedule.
     */
    @get:JvmName("userScopedStoreEValue")
    val userScopedStoreE: ContentPreferences
        get() = contentPreferences

    @get:JvmName("userScopedStoreSValue")
    val userScopedStoreS: TutorialPreferences
        get() = getUserScopedStoreS()

    /**
     * Only restores anything after saveServiceData has written the file at least once; an empty or
     * missing uid returns at once and leaves every other UserInfo field as it was.
     */
    @JvmStatic
    fun restoreServiceData() {
        userInfo.uid = prefs.getString(UID_KEY, "") ?: ""
        if (userInfo.uid.isEmpty()) {
            return
        }
        // Any exception from here on stops playback and is only logged; fields already assigned
        // before the failure keep their new values.
        try {
            userInfo.displayUid = prefs.getString(DISPLAY_UID_KEY, "") ?: ""
            userInfo.activeSession = prefs.getInt(ACTIVE_SESSION_KEY, 0)
            // expireTime and userToken are read from MSNO_KEY and ENCRYPTED_MSNO_KEY, the keys
            // saveServiceData writes them to.
            userInfo.expireTime = prefs.getLong(MSNO_KEY, -1)
            userInfo.userToken = prefs.getString(ENCRYPTED_MSNO_KEY, "") ?: ""
            userInfo.nickname = prefs.getString(NICKNAME_KEY, "") ?: ""
            // Example: "en,,ja" splits into "en", "", "ja" and the filter leaves [en, ja]; an
            // empty string splits into one empty item, which the filter removes, giving an empty
            // list.
            userInfo.acceptContentLang =
                ArrayList((prefs.getString(ACCEPT_CONTENT_LANG_KEY, "")
                    ?: "").split(",".toRegex()).filter { it.isNotEmpty() })
            userInfo.isAutoRenew = prefs.getBoolean(AUTO_SUBSCRIBE_KEY, false)
            userInfo.isShowPodcast = prefs.getBoolean(SHOW_PODCAST_KEY, false)
            userInfo.isShowAlsoListened = prefs.getBoolean(ALSO_LISTENED_KEY, false)
            userInfo.isShowAutoPlay = prefs.getBoolean(AUTO_PLAY_KEY, false)
            userInfo.isShowLyricsStorySharing = prefs.getBoolean(LYRICS_STORY_SHARING_KEY, false)
            userInfo.isShowLyricsEditor = prefs.getBoolean(LYRICS_EDITOR_KEY, false)
            userInfo.loginStatus = prefs.getInt(LOGIN_STATUS_KEY, 0)
            userInfo.loginSubStatus = prefs.getInt(LOGIN_SUB_STATUS_KEY, 0)
            // An empty membership name, as when nothing was saved, falls back to fromStatus with
            // the two login status ints; otherwise fromName parses the string saveServiceData
            // wrote with billingInfo.toString().
            var billing = prefs.getString(MEMBERSHIP_KEY, "") ?: ""
            userInfo.billingInfo =
                if (billing.isEmpty()) {
                    MembershipPlan.fromStatus(prefs.getInt(LOGIN_STATUS_KEY, 0), prefs.getInt(LOGIN_SUB_STATUS_KEY, 0))
                } else {
                    MembershipPlan.fromName(billing)
                }
            // The stored region wins. Only when the key is absent is the default taken from
            // countryCode: "10" gives "jp", while a non-numeric code becomes -1 and gives "".
            userInfo.region = prefs.getString(REGION_CODE_KEY, regionCodeOf(userInfo.countryCode.toIntOrNull() ?: -1)) ?: ""
            // A fresh list keeps tabs from being appended to those of an earlier restore; a
            // missing key parses as "[]".
            userInfo.notificationTabs = ArrayList<NotificationTab>()
            try {
                // Malformed JSON here is only logged and leaves the list empty; it never reaches
                // the outer catch, so playback is not stopped.
                val json = JSONArray(prefs.getString(NOTIFICATION_TAB_LIST_KEY, null) ?: "[]")
                for (i in 0 until json.length()) {
                    userInfo.notificationTabs.add(NotificationTab(json.optJSONObject(i)))
                }
            } catch (e: JSONException) {
                KKDebug.debug("restoreServiceData " + Log.getStackTraceString(e))
            }

            // Drop obsolete keys once the app version changes
            if (prefs.getString(APP_VER_KEY, "") != DeviceInfo2.getAppVersion(KKApp.get())) {
                // commit writes synchronously, so the keys are gone before restore returns. This
                // runs on every restore until saveServiceData stores the current version.
                prefs.edit().run {
                    remove("service_accept_search_type")
                    remove("service_expiration_date")
                    remove("payment_by_iab")
                    remove("show_upgrade")
                    remove("upgrade_url")
                    remove("service_member_description")
                    remove("service_is_monthly_subscription_user")
                    remove("service_is_open_google_analytics")
                    remove("service_can_switch_audio_quality_option")
                    remove("service_audio_quality_options")
                    remove("service_territory_id")
                    remove("service_is_online")
                    remove("service_content_key")
                    remove("music_category")
                    remove("event_cate_list")
                    remove("audio_recognition")
                    remove("payment_title")
                    remove("payment_content")
                    remove("payment_action_button_title")
                    remove("payment_action_button_link")
                    remove("payment_close_button_title")
                    remove("mixpanel_enable")
                    remove("redemption_enable")
                    remove("notification_has_new")
                    remove("go_create_account_object")
                    remove("sticky_msg_object")
                    remove("payment_aux_button_title")
                    remove("payment_aux_button_link")
                    remove("payment_aux_button_type")
                    remove("unsubscribe_action")
                    remove("is_new_new_user")
                    remove("service_is_show_achievement_badge")
                    commit()
                }
            }
        } catch (e: Exception) {
            sessionController.stopPlayback()
            KKDebug.debug("restoreServiceData exception ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Maps the numeric country code to the lowercase region string used as restore's default; any
     * code not listed, including -1, gives an empty string.
     */
    private fun regionCodeOf(countryCode: Int): String = when (countryCode) {
        2 -> "hk"
        8 -> "sg"
        9 -> "my"
        10 -> "jp"
        11 -> "th"
        0 -> "tw"
        else -> ""
    }

    /**
     * Writes every field restoreServiceData reads, under the same keys, with no check on an empty
     * uid, so saving a logged-out UserInfo makes the next restore return early. apply updates
     * memory at once and writes to disk in the background.
     */
    @JvmStatic
    fun saveServiceData() {
        val editor = prefs.edit()
        // The time of this save, from which the older generation's service measures the session's age.
        editor.putLong(TIME_MILLIS_KEY, System.currentTimeMillis())
        // The player position, read back later through nowTime.
        editor.putLong(NOW_TIME_KEY, sessionController.getPosition())
        editor.putString(UID_KEY, userInfo.uid)
        editor.putString(DISPLAY_UID_KEY, userInfo.displayUid)
        editor.putString(NICKNAME_KEY, userInfo.nickname)
        editor.putString(REGION_CODE_KEY, userInfo.region)
        editor.putLong(MSNO_KEY, userInfo.expireTime)
        editor.putString(ENCRYPTED_MSNO_KEY, userInfo.userToken)
        editor.putInt(LOGIN_STATUS_KEY, userInfo.loginStatus)
        editor.putInt(LOGIN_SUB_STATUS_KEY, userInfo.loginSubStatus)
        editor.putString(MEMBERSHIP_KEY, userInfo.billingInfo.toString())
        editor.putBoolean(AUTO_SUBSCRIBE_KEY, userInfo.isAutoRenew)
        editor.putBoolean(ALSO_LISTENED_KEY, userInfo.isShowAlsoListened)
        editor.putBoolean(AUTO_PLAY_KEY, userInfo.isShowAutoPlay)
        editor.putBoolean(LYRICS_STORY_SHARING_KEY, userInfo.isShowLyricsStorySharing)
        editor.putBoolean(LYRICS_EDITOR_KEY, userInfo.isShowLyricsEditor)
        editor.putBoolean(SHOW_PODCAST_KEY, userInfo.isShowPodcast)
        // Joined with the same "," that restore splits on; an empty list saves "", which restores
        // as an empty list.
        editor.putString(ACCEPT_CONTENT_LANG_KEY, userInfo.acceptContentLang.joinToString(","))
        editor.putInt(ACTIVE_SESSION_KEY, userInfo.activeSession)
        // The session and content key under the names the older generation's service restores them from.
        editor.putString("service_sid", BrivaLorAPIBase.sid)
        editor.putString("service_content_key", BrivaLorAPIBase.contentKey)
        // Storing the current version here stops restore's key cleanup from running again until
        // the app version changes.
        editor.putString(APP_VER_KEY, DeviceInfo2.getAppVersion(KKApp.get()))
        // Each tab becomes one array element through toJson, in list order, and restore reads them
        // back with NotificationTab(JSONObject).
        val tabs = JSONArray()
        for (tab in userInfo.notificationTabs) {
            tabs.put(tab.toJson())
        }
        editor.putString(NOTIFICATION_TAB_LIST_KEY, tabs.toString())
        editor.apply()
    }

    /**
     * Stores an override that syncForceNewNewUser copies into isDebugMode; with apply, reads in
     * this process see it at once.
     */
    @JvmStatic
    fun setForceNewNewUser(override: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(FORCE_NEW_USER_KEY, override)
        editor.apply()
    }

    @JvmStatic
    fun syncForceNewNewUser() {
        // Outside debug mode the stored flag is ignored; in debug mode a missing key keeps the
        // current isDebugMode as the default.
        if (KKApp.debugMode) {
            userInfo.isDebugMode = prefs.getBoolean(FORCE_NEW_USER_KEY, userInfo.isDebugMode)
        }
    }
}
