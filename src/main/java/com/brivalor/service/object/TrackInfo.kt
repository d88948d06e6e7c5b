/*
 * Holds one user's account, subscription, playback and display state as an in-memory UserInfo,
 * mostly through getters and setters that read or replace a private field. A few answers are
 * derived rather than stored: signed-in comes from a non-empty token, subscribed from a non-null
 * session, device registration from a non-empty deviceId, and several flags from fixed values of
 * playCount or bitrate. Other answers come from app-wide objects instead of fields, such as
 * KKUser's online state, LoginController, PreferenceManager2, KKApp, DeviceInfo2, MembershipUtils
 * and AdvertisementManager, so they can change without any call on this object. Several interface
 * methods share one field under different names, so a setter under one name changes what a getter
 * under another name returns.
 */
package com.brivalor.service.`object`

import android.content.Context
import android.text.TextUtils
import com.brivalor.library.utils.DateFormatter
import com.brivalor.service.controller.AdvertisementManager
import com.brivalor.service.controller.LoginController
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import app.audio2.MembershipPlan

/**
 * Collection and message setters store the reference they are given, with no copy, and the getters
 * return that same object, so a caller that mutates a returned list changes this user's state
 * directly.
 */
class TrackInfo : UserInfo {
    private var notificationsEnabled: Boolean = false
    private var isOfflineMode: Boolean = false
    private var shuffleEnabled: Boolean = false
    private var isExpired: Boolean = false
    private var isEmailVerified: Boolean = false
    private var autoRenew: Boolean = false
    private var isSyncing: Boolean = false
    var batteryOptimizeOffered: Boolean = false
    private var lyricsVisible: Boolean = false
    private var equalizerEnabled: Boolean = false
    private var isPhoneVerified: Boolean = false
    private var marketingOptIn: Boolean = false
    private var session: SubscriptionInfo? = null
    private var isTrialActive: Boolean = false
    private var autoDownload: Boolean = false
    private var isSocialLinked: Boolean = false
    /**
     * A public var, so callers can assign it without a setter; isCached returns it.
     */
    var cached: Boolean = false
    var enthusiast: Boolean = false
    private var isBetaUser: Boolean = false
    private var paymentMethod: GPTEntrance? = null
    private var volumeLevel: Int = 0
    private var versionCode: Int = 0
    private var isPremium: Boolean = false
    private var playbackState: PlanInfo? = null
    private var autoPlay: Boolean = false
    private var repeatEnabled: Boolean = false
    private var playCount: Int = 0
    private var uid: String = ""
    /**
     * Drives isLoggedIn and, through it, isActive: the empty default means signed out.
     */
    private var token: String = ""
    private var refreshToken: String = ""
    /**
     * A public var read by getExpireDateText, which also accepts the literal text "null" here and
     * turns it into an empty string.
     */
    var expireDate: String = ""
    private var avatarUrl: String = ""
    private var sessionId: String = ""
    /**
     * Starts at -1, so isCrossfadeEnabled is false until setBitrate(0) is called.
     */
    private var bitrate: Int = -1
    private var currency: String = ""
    private var expireTime: Long = -1L
    var familyMemberType: String = ""
    /**
     * Starts as MembershipPlan.Unknown until setBillingInfo replaces it.
     */
    private var billingInfo: MembershipPlan = MembershipPlan.Unknown
    /**
     * The only Boolean setting here that starts as true.
     */
    private var wifiOnly: Boolean = true
    private var albumList: ArrayList<AudioQualityOption> = ArrayList()
    /**
     * Order matters: contentLang reads only element 0.
     */
    private var acceptContentLang: ArrayList<String> = ArrayList()
    private var favoriteIds: ArrayList<Int> = ArrayList()
    private var displayName: String = ""
    private var inviteCode: String = ""
    private var gcmToken: String = ""
    private var country: String = ""
    private var language: String = ""
    private var recentTracks: ArrayList<NotificationTab> = ArrayList()
    private var playlists: ArrayList<AudioRecognizerConfig> = ArrayList()
    private var events: ArrayList<EventCard> = ArrayList()
    private var firstLogin: FirstLoginMessage = FirstLoginMessage()
    private var audioSettings: MessageContent = MessageContent()
    private var settings: PaymentMessage = PaymentMessage()
    private var advanceUserSetting: StickyMessage = StickyMessage()
    private var preferenceRefactor: FeatureSwitches = FeatureSwitches()
    private var signUpDate: String = ""
    private var countryCode: String = ""
    var family: String = ""
    /**
     * getLocale returns this literal default until setLocale is called.
     */
    private var locale: String = "magic"
    private var lastSyncToken: String = ""
    private var action: String = ""
    /**
     * A LinkedHashMap, so entries come back in insertion order when iterated.
     */
    private var extraParams: LinkedHashMap<String, String> = LinkedHashMap()

    // Values the interface sets or reads that have no field above.
    private var birthday: String = ""
    private var playbackQuality: Int = 0
    private var explicitAllowed: Boolean = false
    private var email: String = ""
    private var searchHistory: ArrayList<String> = ArrayList()
    private var darkMode: Boolean = false
    private var region: String = ""
    private var syncEnabled: Boolean = false
    private var secretKey: String = ""
    private var nickname: String = ""
    private var photoUrl: String = ""
    private var userToken: String = ""
    private var sessionKey: String = ""
    private var guestMode: Boolean = false
    private var hapticEnabled: Boolean = false
    private var highQuality: Boolean = false
    private var deviceId: String = ""
    private var referrer: String = ""
    private var sortOrder: Int = 0
    private var dataSaver: Boolean = false
    private var crossfade: Boolean = false
    private var coverUrl: String = ""
    private var debugMode: Boolean = false
    private var appVersion: String = ""
    private var hasSeenTutorial: Boolean = false
    private var newsletterOptIn: Boolean = false
    private var analyticsEnabled: Boolean = false
    private var tags: ArrayList<String> = ArrayList()

    override fun getAvatarUrl(): String = avatarUrl
    override fun setAvatarUrl(avatarUrl: String) { this.avatarUrl = avatarUrl }
    override fun setAutoPlay(autoPlay: Boolean) { this.autoPlay = autoPlay }
    override fun isAutoPlayEnabled(): Boolean = autoPlay
    override fun getBirthday(): String = birthday
    override fun setPlaybackQuality(playbackQuality: Int) { this.playbackQuality = playbackQuality }
    /**
     * Returns the value stored by setPlaybackQuality, despite the different name.
     */
    override fun getQuality(): Int = playbackQuality
    override fun setVolumeLevel(volumeLevel: Int) { this.volumeLevel = volumeLevel }
    override fun getDisplayName(): String = displayName
    override fun setDisplayName(displayName: String) { this.displayName = displayName }
    override fun setExplicitAllowed(explicitAllowed: Boolean) { this.explicitAllowed = explicitAllowed }
    override fun getEmail(): String = email
    override fun setCountryCode(countryCode: String) { this.countryCode = countryCode }
    /**
     * Interface names here do not match field names: plan info is the FeatureSwitches in
     * preferenceRefactor, getSettings returns firstLogin, getPreferences returns
     * advanceUserSetting, and getProfile returns the PaymentMessage in the field named settings.
     */
    override fun getPlanInfo(): FeatureSwitches = preferenceRefactor
    override fun setPlanInfo(planInfo: FeatureSwitches) { preferenceRefactor = planInfo }
    /**
     * Only checks length, so any non-empty token such as "x" counts as signed in.
     */
    override fun isLoggedIn(): Boolean = token.isNotEmpty()
    override fun getEvents(): ArrayList<EventCard> = events
    override fun setEvents(events: ArrayList<EventCard>) { this.events = events }
    override fun setToken(token: String) { this.token = token }
    override fun getSession(): SubscriptionInfo? = session
    override fun setSession(session: SubscriptionInfo?) { this.session = session }
    override fun getSessionId(): String = sessionId
    override fun setSessionId(sessionId: String) { this.sessionId = sessionId }
    override fun getFavoriteIds(): ArrayList<Int> = favoriteIds
    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through
     * getFavoriteIds.
     */
    override fun setFavoriteIds(ids: ArrayList<Int>) { favoriteIds = ids }
    override fun setNotificationsEnabled(enabled: Boolean) { notificationsEnabled = enabled }
    override fun isOfflineMode(): Boolean = isOfflineMode
    override fun isDownloadEnabled(): Boolean = autoDownload
    override fun setAutoDownload(enabled: Boolean) { autoDownload = enabled }
    override fun setSearchHistory(searchHistory: ArrayList<String>) { this.searchHistory = searchHistory }
    /**
     * Returns the FirstLoginMessage, not the field named settings, which getProfile returns.
     */
    override fun getSettings(): FirstLoginMessage = firstLogin
    override fun setSettings(settings: FirstLoginMessage) { firstLogin = settings }
    override fun isPremium(): Boolean = isPremium
    override fun getExtraParams(): LinkedHashMap<String, String> = extraParams
    override fun setExtraParams(map: LinkedHashMap<String, String>) { extraParams = map }
    override fun setShuffleEnabled(enabled: Boolean) { shuffleEnabled = enabled }
    override fun setRepeatEnabled(enabled: Boolean) { repeatEnabled = enabled }
    override fun getLanguage(): String = language
    override fun setDarkMode(dark: Boolean) { darkMode = dark }
    override fun setRegion(region: String) { this.region = region }
    override fun getPlaylists(): ArrayList<AudioRecognizerConfig> = playlists
    override fun setPlaylists(playlists: ArrayList<AudioRecognizerConfig>) { this.playlists = playlists }
    override fun setSyncEnabled(enabled: Boolean) { syncEnabled = enabled }
    override fun getPlayCount(): Int = playCount
    /**
     * Always the inverse of isExpired.
     */
    override fun isAvailable(): Boolean = !isExpired
    override fun isEmailVerified(): Boolean = isEmailVerified
    override fun getSecretKey(): String = secretKey
    override fun setLyricsVisible(visible: Boolean) { lyricsVisible = visible }
    override fun setWifiOnly(wifiOnly: Boolean) { this.wifiOnly = wifiOnly }
    override fun getNickname(): String = nickname
    override fun getPhotoUrl(): String = photoUrl
    override fun setPhotoUrl(url: String) { photoUrl = url }
    override fun setMarketingOptIn(accepted: Boolean) { marketingOptIn = accepted }
    override fun isTrialActive(): Boolean = isTrialActive
    override fun setAutoRenew(enabled: Boolean) { autoRenew = enabled }
    override fun getSignUpDate(): String = signUpDate
    override fun getLocale(): String = locale
    override fun setLocale(locale: String) { this.locale = locale }
    override fun setUserToken(token: String) { userToken = token }
    override fun isPhoneVerified(): Boolean = isPhoneVerified
    /**
     * True for any non-null session, whatever it contains.
     */
    override fun isSubscribed(): Boolean = session != null
    override fun getPaymentMethod(): GPTEntrance? = paymentMethod
    /**
     * Pairs with getPaymentMethod: both use the paymentMethod field.
     */
    override fun setPaymentInfo(info: GPTEntrance?) { paymentMethod = info }
    // Signed in and online or going online: a stored sign-in counts while LoginController's login
    // takes it online (a start's own login with auto login on) and once online (KKUser's online
    // state), not while the app stays offline with it.
    override fun isActive(): Boolean =
        isLoggedIn() && (KKUser.isOnline() || LoginController.isLoginRunning()) && !isExpired
    override fun setSessionKey(sessionKey: String) { this.sessionKey = sessionKey }
    override fun getExpireTime(): Long = expireTime
    override fun setExpireTime(time: Long) { expireTime = time }
    override fun setGuestMode(isGuestMode: Boolean) { guestMode = isGuestMode }
    override fun isGuest(): Boolean = guestMode
    override fun getCountry(): String = country
    override fun setCountry(country: String) { this.country = country }
    override fun getPlaybackState(): PlanInfo? = playbackState
    override fun setPlaybackState(planInfo: PlanInfo?) { playbackState = planInfo }
    override fun setHapticEnabled(enabled: Boolean) { hapticEnabled = enabled }
    override fun setHighQuality(high: Boolean) { highQuality = high }
    override fun getRecentTracks(): ArrayList<NotificationTab> = recentTracks
    override fun setRecentTracks(recentTracks: ArrayList<NotificationTab>) { this.recentTracks = recentTracks }
    override fun setDeviceId(deviceId: String) { this.deviceId = deviceId }
    /**
     * Computed by DeviceInfo2 on every call; there is no stored device name.
     */
    override fun getDeviceName(): String = DeviceInfo2.getDeviceInfo()
    /**
     * playCount doubles as a state code. At 0 isFirstLaunch and isNewUser are true, at 1 isVip is
     * true, and at 2 isInviteUsed is true, so none of these three groups can be true together.
     */
    override fun isFirstLaunch(): Boolean = playCount == 0
    override fun getPreferences(): StickyMessage = advanceUserSetting
    override fun setPreferences(preferences: StickyMessage) { advanceUserSetting = preferences }
    override fun getAudioSettings(): MessageContent = audioSettings
    override fun setAudioSettings(audioSettings: MessageContent) { this.audioSettings = audioSettings }
    override fun setGcmToken(token: String) { gcmToken = token }
    /**
     * Simply the inverse of the isPremium field; MembershipUtils is not consulted here.
     */
    override fun isAdsEnabled(): Boolean = !isPremium
    override fun isSocialLinked(): Boolean = isSocialLinked
    override fun getAlbumList(): ArrayList<AudioQualityOption> = albumList
    override fun setAlbums(albums: ArrayList<AudioQualityOption>) { albumList = albums }
    override fun setReferrer(referrer: String) { this.referrer = referrer }
    /**
     * Returns the value stored by setReferrer.
     */
    override fun getSourceApp(): String = referrer
    override fun setSortOrder(order: Int) { sortOrder = order }
    /**
     * Ignores the context argument; an empty KKApp.adId becomes null, and any other value is
     * returned as is.
     */
    override fun getDeviceAdId(context: Context?): String? = KKApp.adId.ifEmpty { null }
    private var activeSession: Int = 0
    override fun getActiveSession(): Int = activeSession
    override fun setActiveSession(activeSession: Int) { this.activeSession = activeSession }
    override fun isDataSaver(): Boolean = dataSaver
    override fun setDataSaver(enabled: Boolean) { dataSaver = enabled }
    override fun getCurrency(): String = currency
    override fun getBillingInfo(): MembershipPlan = billingInfo
    override fun setBillingInfo(info: MembershipPlan) { billingInfo = info }
    override fun setCrossfade(enabled: Boolean) { crossfade = enabled }
    override fun setEqualizerEnabled(enabled: Boolean) { equalizerEnabled = enabled }
    /**
     * Same field as getCountryCode, as set by setCountryCode.
     */
    override fun getMarket(): String = countryCode
    override fun isNewUser(): Boolean = playCount == 0
    override fun getProfile(): PaymentMessage = settings
    override fun setProfile(profile: PaymentMessage) { settings = profile }
    override fun isCached(): Boolean = cached
    override fun getCoverUrl(): String = coverUrl
    override fun setCoverUrl(coverUrl: String) { this.coverUrl = coverUrl }
    override fun getVersionCode(): Int = versionCode
    /**
     * True once setDeviceId has stored any non-empty string.
     */
    override fun isDeviceRegistered(): Boolean = deviceId.isNotEmpty()
    override fun isBetaUser(): Boolean = isBetaUser
    override fun setDebugMode(enabled: Boolean) { debugMode = enabled }
    override fun setInviteCode(code: String) { inviteCode = code }
    override fun isExpired(): Boolean = isExpired
    /**
     * Needs both flags, so an expired user without autoRenew is not in the grace period.
     */
    override fun isInGracePeriod(): Boolean = isExpired && autoRenew
    override fun setAppVersion(version: String) { appVersion = version }
    override fun setHasSeenTutorial(seen: Boolean) { hasSeenTutorial = seen }
    override fun setMemberType(type: String) { familyMemberType = type }
    override fun getTags(): ArrayList<String> = tags
    override fun setNewsletterOptIn(optIn: Boolean) { newsletterOptIn = optIn }
    override fun setAnalyticsEnabled(enabled: Boolean) { analyticsEnabled = enabled }
    override fun setLastSyncToken(token: String) { lastSyncToken = token }
    // The badge requests take it as the user's encrypted member number, which the user keeps as its token.
    override fun getRefreshToken(): String = userToken
    override fun getBitrate(): Int = bitrate
    override fun setBitrate(bitrate: Int) { this.bitrate = bitrate }
    override fun isSyncing(): Boolean = isSyncing
    override fun getAction(): String = action
    override fun getUid(): String = uid
    /**
     * Read from PreferenceManager2 on each call rather than held by this object.
     */
    override fun getMsno(): Long = PreferenceManager2.msno

    // First accepted content language, or the device default when none is set
    val contentLang: String
        get() = if (acceptContentLang.size != 0 && acceptContentLang[0] != "") {
            // The size check comes first, so index 0 is never read from an empty list.
            acceptContentLang[0]
        } else {
            // Reached for an empty list or an empty first entry: both [] and ["", "ja"] land here,
            // because later entries are never consulted.
            DeviceInfo2.defaultLanguage()
        }

    override fun isVip(): Boolean = playCount == 1

    /**
     * Any one of the three suffices, and all come from app-wide membership and advertisement state
     * rather than from this object's isPremium or isTrialActive fields.
     */
    override fun isCellularAllowed(): Boolean =
        MembershipUtils.isPremiumMember() || MembershipUtils.isFreeTrial() ||
            AdvertisementManager.hasRemaining()

    // expireDate holds epoch seconds unless isTrialActive is set; then it is shown as is
    fun getExpireDateText(context: Context?): String? = when {
        // Checked first so the text "null" yields an empty string, instead of failing toLong and
        // being shown as the word itself.
        expireDate == "null" -> ""
        // Trial dates and empty strings skip conversion and fall through to the else branch
        // unchanged.
        !isTrialActive && !TextUtils.isEmpty(expireDate) -> try {
            // Seconds times 1000 gives milliseconds, for example "1700000000" becomes
            // 1700000000000 before formatting.
            DateFormatter.formatSlashDate(expireDate.toLong() * 1000)
        } catch (e: Exception) {
            // Text that toLong cannot parse, such as "soon", throws NumberFormatException and is
            // shown unchanged.
            expireDate
        }
        else -> expireDate
    }

    /**
     * Derived from bitrate, not from the value setCrossfade stores: true only after setBitrate(0).
     */
    override fun isCrossfadeEnabled(): Boolean = bitrate == 0

    override fun isInviteUsed(): Boolean = playCount == 2

    /**
     * Kept apart from uid, so setDisplayUid and setUid change different values.
     */
    private var displayUid: String = ""
    private var showPodcast: Boolean = false
    private var showAlsoListened: Boolean = false
    private var showAutoPlay: Boolean = false
    private var showLyricsStorySharing: Boolean = false
    private var showLyricsEditor: Boolean = false
    /**
     * Stored and returned as given; this class attaches no meaning to the numbers.
     */
    private var loginStatus: Int = 0
    private var loginSubStatus: Int = 0

    override fun setUid(uid: String) { this.uid = uid }
    override fun getDisplayUid(): String = displayUid
    override fun setDisplayUid(displayUid: String) { this.displayUid = displayUid }
    override fun getUserToken(): String = userToken
    override fun setNickname(nickname: String) { this.nickname = nickname }
    override fun getAcceptContentLang(): ArrayList<String> = acceptContentLang
    override fun setAcceptContentLang(languages: ArrayList<String>) { acceptContentLang = languages }
    override fun isAutoRenew(): Boolean = autoRenew
    override fun isShowPodcast(): Boolean = showPodcast
    override fun setShowPodcast(show: Boolean) { showPodcast = show }
    override fun isShowAlsoListened(): Boolean = showAlsoListened
    override fun setShowAlsoListened(show: Boolean) { showAlsoListened = show }
    override fun isShowAutoPlay(): Boolean = showAutoPlay
    override fun setShowAutoPlay(show: Boolean) { showAutoPlay = show }
    override fun isShowLyricsStorySharing(): Boolean = showLyricsStorySharing
    override fun setShowLyricsStorySharing(show: Boolean) { showLyricsStorySharing = show }
    override fun isShowLyricsEditor(): Boolean = showLyricsEditor
    override fun setShowLyricsEditor(show: Boolean) { showLyricsEditor = show }
    override fun getLoginStatus(): Int = loginStatus
    override fun setLoginStatus(status: Int) { loginStatus = status }
    override fun getLoginSubStatus(): Int = loginSubStatus
    override fun setLoginSubStatus(subStatus: Int) { loginSubStatus = subStatus }
    override fun getRegion(): String = region
    override fun getCountryCode(): String = countryCode
    // The notification centre's tabs: the same list under both names.
    override fun getNotificationTabs(): ArrayList<NotificationTab> = recentTracks
    /**
     * Replaces recentTracks, so either setter changes what both getNotificationTabs and
     * getRecentTracks return.
     */
    override fun setNotificationTabs(tabs: ArrayList<NotificationTab>) { recentTracks = tabs }
    /**
     * Returns the flag stored by setDebugMode.
     */
    override fun isDebugMode(): Boolean = debugMode
}
