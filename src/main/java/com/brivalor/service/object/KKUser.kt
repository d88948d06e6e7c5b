package com.brivalor.service.`object`

import app.login.PaymentEntity
import com.brivalor.api.implementation.login.model.LoginMessageInfo
import app.login.StickyMsgEntity
import app.login.SwitchEntity
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.service.constant.AccountType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The signed-in user of this process as LoginController fills it from the login, relogin and
 * profile replies, and clears it again on logout. An empty uid means nobody is signed in. The
 * account's uid, display uid and region are UserInfo's, which the rest of the app reads and
 * PreferenceManager2 saves and restores.
 */
object KKUser : KoinComponent {
    // Looked up in the running app on every use, so a new start of the app in the same process
    // does not keep the last one's user.
    private val userInfo: UserInfo
        get() = get()

    private var online = false
    private var paid = false
    private var email = ""
    private var phone = ""
    private var country = ""
    private var paymentData: PaymentEntity? = null
    private var switcher: SwitchEntity? = null
    private var stickyMessageInfo: StickyMsgEntity? = null
    private var serviceStatus: ServiceStatus? = null
    private var avatarUrl = ""
    private var nickname = ""
    private var status = 0
    private var plan = 0
    private var accountType: AccountType? = null
    private var profileUrl = ""
    private var displayName = ""
    private var territoryId = -1
    private var birthday = ""
    private var gender = 0
    private var versionCheck = false
    private var latestVersion = ""
    private var paymentUrl = ""
    private var firstLoginMessage: FirstLoginMessage? = null
    private var createAccountInfo: LoginMessageInfo? = null
    private val acceptContentLang = ArrayList<String>()
    private var appConfigVersion = ""
    private val appConfig = HashMap<String, String>()
    private var offlineExpire = 0L
    private val acceptSearchTypes = ArrayList<Int>()
    private var defaultSearchType = ""
    private var paymentType = ""
    private var promotionEnabled = false
    private var promotionInfo: Promotion? = null
    private val leadingPages = ArrayList<EventCard>()
    private var createdAt = 0L
    private val eventApiInfoList = ArrayList<EventInfo>()
    private val audioRecognitionList = ArrayList<AudioRecognizerConfig>()
    private var storeUrl = ""
    private var helpUrl = ""
    private var termsUrl = ""
    private var adEnabled = false
    private var lyricsEnabled = false
    private var socialEnabled = false
    private var podcastEnabled = false
    private var videoEnabled = false
    private var liveEnabled = false
    private var karaokeEnabled = false
    private var radioEnabled = false
    private var searchEnabled = false
    private val audioQualityOptions = ArrayList<AudioQualityOption>()
    private var kkauPassword = ""
    private var brivalorId = ""

    fun getUid(): String = userInfo.getUid()

    fun setUid(uid: String) {
        userInfo.setUid(uid)
    }

    fun hasAccount(): Boolean = getUid().isNotEmpty()

    /**
     * The shared trial account signs in with the uid UserInfo.trialType.
     */
    fun isTrial(): Boolean = getUid() == UserInfo.trialType

    fun setDisplayUid(displayUid: String) {
        userInfo.setDisplayUid(displayUid)
    }

    fun isOnline(): Boolean = online

    fun setOnline(online: Boolean) {
        this.online = online
    }

    fun setPaid(paid: Boolean) {
        this.paid = paid
    }

    fun setEmail(email: String) {
        this.email = email
    }

    fun setPhone(phone: String) {
        this.phone = phone
    }

    fun setCountry(country: String) {
        this.country = country
    }

    fun setPaymentData(paymentData: PaymentEntity?) {
        this.paymentData = paymentData
    }

    fun setSwitcher(switcher: SwitchEntity?) {
        this.switcher = switcher
    }

    fun setStickyMessageInfo(stickyMessageInfo: StickyMsgEntity?) {
        this.stickyMessageInfo = stickyMessageInfo
    }

    fun setServiceStatus(serviceStatus: ServiceStatus?) {
        this.serviceStatus = serviceStatus
    }

    fun setAvatarUrl(avatarUrl: String) {
        this.avatarUrl = avatarUrl
    }

    fun setNickname(nickname: String) {
        this.nickname = nickname
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setPlan(plan: Int) {
        this.plan = plan
    }

    fun setAccountType(accountType: AccountType) {
        this.accountType = accountType
    }

    fun setProfileUrl(profileUrl: String) {
        this.profileUrl = profileUrl
    }

    fun setDisplayName(displayName: String) {
        this.displayName = displayName
    }

    fun setTerritoryId(territoryId: Int) {
        this.territoryId = territoryId
    }

    fun setBirthday(birthday: String) {
        this.birthday = birthday
    }

    fun setGender(gender: Int) {
        this.gender = gender
    }

    fun setVersionCheck(versionCheck: Boolean) {
        this.versionCheck = versionCheck
    }

    fun setLatestVersion(latestVersion: String) {
        this.latestVersion = latestVersion
    }

    fun setPaymentUrl(paymentUrl: String) {
        this.paymentUrl = paymentUrl
    }

    fun setRegion(region: String) {
        userInfo.setRegion(region)
    }

    fun setFirstLoginMessage(firstLoginMessage: FirstLoginMessage?) {
        this.firstLoginMessage = firstLoginMessage
    }

    fun setCreateAccountInfo(createAccountInfo: LoginMessageInfo) {
        this.createAccountInfo = createAccountInfo
    }

    /**
     * The membership level reported with the settings is the login status.
     */
    fun getLevel(): Int = status

    fun getAcceptContentLang(): ArrayList<String> = acceptContentLang

    /**
     * The per-user folder under the storage root is named by the hash of the uid, so no account
     * name appears in a path.
     */
    fun getUserDirName(): String = CryptoUtils.md5Hash(getUid())

    fun setAppConfigVersion(appConfigVersion: String) {
        this.appConfigVersion = appConfigVersion
    }

    fun getAppConfig(): HashMap<String, String> = appConfig

    fun setOfflineExpire(offlineExpire: Long) {
        this.offlineExpire = offlineExpire
    }

    fun setAcceptSearchTypes(acceptSearchTypes: List<Int>) {
        this.acceptSearchTypes.clear()
        this.acceptSearchTypes.addAll(acceptSearchTypes)
        // The searches read them as the user's favourite ids.
        userInfo.setFavoriteIds(ArrayList(acceptSearchTypes))
    }

    fun setDefaultSearchType(defaultSearchType: String) {
        this.defaultSearchType = defaultSearchType
    }

    fun setPaymentType(paymentType: String) {
        this.paymentType = paymentType
    }

    fun setPromotionEnabled(promotionEnabled: Boolean) {
        this.promotionEnabled = promotionEnabled
    }

    fun setPromotionInfo(promotionInfo: Promotion?) {
        this.promotionInfo = promotionInfo
    }

    fun getLeadingPages(): ArrayList<EventCard> = leadingPages

    /**
     * The app config of the last login switches the leading pages off with "leading_page" = "0".
     */
    fun isLeadingPageDisabled(): Boolean = appConfig["leading_page"] == "0"

    /**
     * The app config of the last login turns the server-time refresh on with "server_time" = "1".
     */
    fun isServerTimeEnabled(): Boolean = appConfig["server_time"] == "1"

    fun setCreatedAt(createdAt: Long) {
        this.createdAt = createdAt
    }

    fun setEventApiInfoList(eventApiInfoList: List<EventInfo>) {
        this.eventApiInfoList.clear()
        this.eventApiInfoList.addAll(eventApiInfoList)
    }

    fun setAudioRecognitionList(audioRecognitionList: List<AudioRecognizerConfig>) {
        this.audioRecognitionList.clear()
        this.audioRecognitionList.addAll(audioRecognitionList)
    }

    fun setStoreUrl(storeUrl: String) {
        this.storeUrl = storeUrl
    }

    fun setHelpUrl(helpUrl: String) {
        this.helpUrl = helpUrl
    }

    fun setTermsUrl(termsUrl: String) {
        this.termsUrl = termsUrl
    }

    fun setAdEnabled(adEnabled: Boolean) {
        this.adEnabled = adEnabled
    }

    fun setLyricsEnabled(lyricsEnabled: Boolean) {
        this.lyricsEnabled = lyricsEnabled
    }

    fun setSocialEnabled(socialEnabled: Boolean) {
        this.socialEnabled = socialEnabled
    }

    fun setPodcastEnabled(podcastEnabled: Boolean) {
        this.podcastEnabled = podcastEnabled
    }

    fun setVideoEnabled(videoEnabled: Boolean) {
        this.videoEnabled = videoEnabled
    }

    fun setLiveEnabled(liveEnabled: Boolean) {
        this.liveEnabled = liveEnabled
    }

    fun setKaraokeEnabled(karaokeEnabled: Boolean) {
        this.karaokeEnabled = karaokeEnabled
    }

    fun setRadioEnabled(radioEnabled: Boolean) {
        this.radioEnabled = radioEnabled
    }

    fun setSearchEnabled(searchEnabled: Boolean) {
        this.searchEnabled = searchEnabled
    }

    private var loginConfig = app.config.ConfigResponse.ConfigData()
    private val categoryItems = ArrayList<app.config.ConfigResponse.ConfigData.MusicCategory>()

    fun setLoginConfig(loginConfig: app.config.ConfigResponse.ConfigData) {
        this.loginConfig = loginConfig
        // The AI playlist entrance of For You, while its switch is on.
        userInfo.setPaymentInfo(loginConfig.aiPlaylist?.takeIf { it.enabled }?.let { GPTEntrance(it.title, it.message, it.button) })
        // The song switches: the song menu's also listened, autoplay, lyrics sharing and the lyrics editor.
        userInfo.setShowAlsoListened(loginConfig.song?.alsoListened?.enabled == true)
        userInfo.setShowAutoPlay(loginConfig.song?.autoplay?.enabled == true)
        userInfo.setShowLyricsStorySharing(loginConfig.song?.lyricsStorySharing?.enabled == true)
        userInfo.setShowLyricsEditor(loginConfig.song?.lyricsEditor?.enabled == true)
    }

    fun setCategoryItems(categoryItems: List<app.config.ConfigResponse.ConfigData.MusicCategory>) {
        this.categoryItems.clear()
        this.categoryItems.addAll(categoryItems)
    }

    fun setAudioQualityOptions(audioQualityOptions: List<AudioQualityOption>) {
        this.audioQualityOptions.clear()
        this.audioQualityOptions.addAll(audioQualityOptions)
        // The audio quality settings read the user's options.
        userInfo.setAlbums(ArrayList(audioQualityOptions))
    }

    /**
     * The au account ids are those AuLoginPreferences keeps on the user: the au id as its secret
     * key and the system au id as its display name.
     */
    fun getKkauId(): String = userInfo.getSecretKey()

    fun getKkauPassword(): String = kkauPassword

    fun getKkauToken(): String = userInfo.getDisplayName()

    fun getBrivalorId(): String = brivalorId

    fun setBrivalorId(brivalorId: String) {
        this.brivalorId = brivalorId
    }
}
