package com.brivalor.api.implementation.login.model

import app.login.PaymentEntity
import app.login.StickyMsgEntity
import app.login.SwitchEntity
import com.brivalor.service.`object`.FirstLoginMessage

/**
 * What a login or a relogin tells about the session and the signed-in user. LoginResult adds what
 * only a full login sends.
 */
open class SessionResult : LoginBaseInfo() {

    @JvmField
    var kkUser = UserData()

    @JvmField
    var goCreateAccountInfo = LoginMessageInfo()

    @JvmField
    var versionInfo = VersionInfo()

    @JvmField
    var stickyMsgInfo: StickyMsgEntity? = null

    @JvmField
    var switcher: SwitchEntity? = null

    @JvmField
    var paymentInfo = PaymentInfo()

    @JvmField
    var accountSettings = AccountSettings()

    @JvmField
    var firstLoginMsg: FirstLoginMessage? = null

    class UserData {
        @JvmField
        var sid = ""

        @JvmField
        var uid = ""

        @JvmField
        var account = ""

        /**
         * Above 0 is signed in; 0 or below leaves the app offline.
         */
        @JvmField
        var status = 0

        @JvmField
        var plan = 0

        @JvmField
        var avatarUrl = ""

        @JvmField
        var nickname = ""

        @JvmField
        var profileUrl: String? = null

        @JvmField
        var displayName: String? = null

        @JvmField
        var territoryId = -1

        @JvmField
        var birthday = ""

        @JvmField
        var gender = 0

        @JvmField
        var createdAt = 0L
    }

    class VersionInfo {
        @JvmField
        var checkVersion = false

        @JvmField
        var latestVersion: String? = null

        /**
         * Set when a newer version is recommended; the login then offers the upgrade.
         */
        @JvmField
        var upgradeMessage: String? = null
    }

    class PaymentInfo {
        @JvmField
        var paymentData: PaymentEntity? = null

        @JvmField
        var url: String? = null

        @JvmField
        var type = ""
    }

    class AccountSettings {
        @JvmField
        var region = ""

        @JvmField
        var acceptLanguages = ArrayList<String>()

        @JvmField
        var defaultLanguage: String? = null

        @JvmField
        var offlineExpire = 0L

        @JvmField
        var offlineDays = 0
    }
}
