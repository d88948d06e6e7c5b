package com.brivalor.service.`object`

import android.content.Context
import android.text.TextUtils
import com.brivalor.library.utils.DateFormatter
import com.brivalor.service.controller.AdvertisementManager
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.MembershipUtils
import app.audio2.MembershipPlan

class TrackInfo : UserInfo {
    override var notificationsEnabled: Boolean = false
    override var isOfflineMode: Boolean = false
    override var shuffleEnabled: Boolean = false
    override var isExpired: Boolean = false
    override var isEmailVerified: Boolean = false
    override var autoRenew: Boolean = false
    override var isSyncing: Boolean = false
    override var batteryOptimizeOffered: Boolean = false
    override var lyricsVisible: Boolean = false
    override var equalizerEnabled: Boolean = false
    override var isPhoneVerified: Boolean = false
    override var marketingOptIn: Boolean = false
    override var session: SubscriptionInfo? = null
    override var isTrialActive: Boolean = false
    override var autoDownload: Boolean = false
    override var isSocialLinked: Boolean = false
    override var cached: Boolean = false
    override var enthusiast: Boolean = false
    override var isBetaUser: Boolean = false
    override var paymentMethod: GPTEntrance? = null
    override var volumeLevel: Int = 0
    override var versionCode: Int = 0
    override var isPremium: Boolean = false
    override var playbackState: PlanInfo? = null
    override var autoPlay: Boolean = false
    override var repeatEnabled: Boolean = false
    override var playCount: Int = 0
    override var uid: String = ""
    override var token: String = ""
    override var refreshToken: String = ""
    override var expireDate: String = ""
    override var avatarUrl: String = ""
    override var sessionId: String = ""
    override var bitrate: Int = -1
    override var currency: String = ""
    override var expireTime: Long = -1L
    override var familyMemberType: String = ""
    override var billingInfo: MembershipPlan = MembershipPlan.Unknown
    override var wifiOnly: Boolean = true
    override var albumList: ArrayList<AudioQualityOption> = ArrayList()
    override var acceptContentLang: ArrayList<String> = ArrayList()
    override var favoriteIds: ArrayList<Int> = ArrayList()
    override var displayName: String = ""
    override var inviteCode: String = ""
    override var gcmToken: String = ""
    override var country: String = ""
    override var language: String = ""
    override var recentTracks: ArrayList<NotificationTab> = ArrayList()
    override var playlists: ArrayList<AudioRecognizerConfig> = ArrayList()
    override var events: ArrayList<EventCard> = ArrayList()
    override var firstLogin: FirstLoginMessage = FirstLoginMessage()
    override var audioSettings: MessageContent = MessageContent()
    override var settings: PaymentMessage = PaymentMessage()
    override var advanceUserSetting: StickyMessage = StickyMessage()
    override var preferenceRefactor: FeatureSwitches = FeatureSwitches()
    override var signUpDate: String = ""
    override var countryCode: String = ""
    override var family: String = ""
    override var locale: String = "magic"
    override var lastSyncToken: String = ""
    override var action: String = ""
    override var extraParams: LinkedHashMap<String, String> = LinkedHashMap()

    // First accepted content language, or the device default when none is set
    override val contentLang: String
        get() = if (acceptContentLang.size != 0 && acceptContentLang[0] != "") {
            // Only the first entry is read. An empty first entry falls back to the device default
            // even when later entries exist.
            acceptContentLang[0]
        } else {
            DeviceInfo2.defaultLanguage()
        }

    /**
     * isVip and isInviteUsed both read playCount (1 and 2), so they are never true together.
     */
    override val isVip: Boolean
        get() = playCount == 1

    /**
     * Cellular is allowed when any one of the three holds. Remaining ads alone are enough.
     */
    override val isCellularAllowed: Boolean
        get() = MembershipUtils.isMembershipActive() || MembershipUtils.isMembershipTrial() ||
            AdvertisementManager.instance.hasRemaining

    // expireDate holds epoch seconds unless isTrialActive is set; then it is shown as is
    override fun getExpireDateText(context: Context?): String? = when {
        // The literal text "null" is checked before parsing so it shows as blank rather than
        // reaching the raw-string fallback.
        expireDate == "null" -> ""
        // An empty expireDate, or any value during a trial, skips parsing and is returned
        // unchanged.
        !isTrialActive && !TextUtils.isEmpty(expireDate) -> try {
            // Seconds are scaled to milliseconds, so "1700000000" becomes 1700000000000. A
            // non-numeric value makes toLong throw, and the raw string is returned instead.
            DateFormatter.formatSlashDate(expireDate.toLong() * 1000)
        } catch (e: Exception) {
            expireDate
        }
        else -> expireDate
    }

    /**
     * With the default bitrate of -1 this stays false until bitrate is set to exactly 0.
     */
    override val isCrossfadeEnabled: Boolean
        get() = bitrate == 0

    override val isInviteUsed: Boolean
        get() = playCount == 2
}
