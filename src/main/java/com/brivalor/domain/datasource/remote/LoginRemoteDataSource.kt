/*
 * Turns the responses of account, token and session-id logins into app-side result objects, and
 * rejects any response that fails its checks. Each public method starts a LoginApi flow with
 * device attributes read from ServerConfig. It then maps every emitted entity through
 * buildLoginResult or buildReLoginResult. The build methods run the check methods first, which
 * throw ApiException with the companion codes, and then copy fields through the fill helpers into
 * objects the result already holds. A failed check ends the flow with that exception, which the
 * collector then handles.
 */
package com.brivalor.domain.datasource.remote

import android.text.format.DateUtils
import com.brivalor.api.base.ServerConfig
import com.brivalor.api.implementation.login.model.AccountInfo
import com.brivalor.api.implementation.login.model.ActivationFlags
import com.brivalor.api.implementation.login.model.LoginMessageInfo
import com.brivalor.api.implementation.login.model.LoginRequestParams
import com.brivalor.api.implementation.login.model.LoginResult
import com.brivalor.api.implementation.login.model.LoginStatusInfo
import com.brivalor.api.implementation.login.model.LoginPlanInfo
import com.brivalor.api.implementation.login.model.TimeRange
import app.login.LoginEntity
import app.login.ReLoginEntity
import app.login.ReLoginResult
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.repository.remote.api.LoginApi
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.`object`.ActionButton2
import com.brivalor.service.`object`.EventCard
import com.brivalor.service.`object`.FeatureSwitches
import com.brivalor.service.`object`.IndexRange
import com.brivalor.service.`object`.PlanInfo
import com.brivalor.service.`object`.Promotion
import com.brivalor.service.`object`.StickyMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Locale
import kotlin.math.abs

/**
 * Holds no state of its own beyond the API and the config. The device attributes are read from the
 * config when a login method is called, not when the flow is collected.
 */
class LoginRemoteDataSource(
    private val loginApi: LoginApi,
    private val systemAttributeHandler: ServerConfig
) {
    /**
     * The negative ERROR_ codes are used as ApiException codes. A server status of
     * ERROR_SESSION_EXPIRED (-3) sends re-login failures to the reloginStatus mapping, which
     * throws the -1 and -15 to -17 codes.
     */
    companion object {
        const val ERROR_GENERAL = -1
        const val ERROR_TIMEOUT = -2
        const val ERROR_SESSION_EXPIRED = -3
        const val ERROR_ACCOUNT_LOCKED = -4
        const val ERROR_SERVER_BUSY = -5
        const val ERROR_APP_VERSION_TOO_OLD = -1001
        const val ERROR_MISSING_TOKEN = -1002
        const val ERROR_INVALID_SYSTEM_TIME = -1003
        const val ERROR_CODE_1004 = -1004
        const val ERROR_CODE_1005 = -1005
        const val ERROR_CODE_1006 = -1006
        const val LOGIN_TYPE_NONE = 0
        const val LOGIN_TYPE_ACCOUNT = 1
        const val LOGIN_TYPE_TOKEN = 2
        const val LOGIN_TYPE_RELOGIN = 3
        const val LOGIN_TYPE_OTHER = 4
        const val ERROR_RELOGIN_DEFAULT = -1
        const val ERROR_RELOGIN_TYPE_A = -15
        const val ERROR_RELOGIN_TYPE_B = -16
        const val ERROR_RELOGIN_TYPE_C = -17
    }

    /**
     * Account login. It passes isFirstLogin false and hands the password on to buildLoginResult.
     * Only this path sends lastSid to the API.
     */
    fun loginByAccount(
        uid: String,
        password: String,
        firebaseToken: String,
        lastSid: String,
        cplUpdate: Boolean,
        cplRefresh: Boolean,
        appVersion: IndexRange,
        ignoreCheckVersion: Boolean
    ): Flow<LoginResult> {
        // flowOn sits after map, so the network call and buildLoginResult, including its throwing
        // checks, both run on the IO dispatcher.
        return loginApi.loginWithAccount(
            firebaseToken,
            uid,
            password,
            systemAttributeHandler.publicKey,
            systemAttributeHandler.deviceId,
            systemAttributeHandler.deviceModel,
            systemAttributeHandler.deviceType,
            lastSid
        ).map {
            buildLoginResult(
                entity = it,
                isFirstLogin = false,
                password = password,
                accessToken = null,
                cplUpdate = cplUpdate,
                cplRefresh = cplRefresh,
                requirement = appVersion,
                ignoreCheckVersion = ignoreCheckVersion
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Token login. It marks the result as isFirstLogin true, passes a null password, and forwards
     * accessToken, which ends up in the result's refreshToken.
     */
    fun loginByToken(
        accessToken: String,
        firebaseToken: String,
        cplUpdate: Boolean,
        cplRefresh: Boolean,
        appVersion: IndexRange,
        ignoreCheckVersion: Boolean
    ): Flow<LoginResult> {
        return loginApi.loginWithAccessToken(
            firebaseToken,
            accessToken,
            systemAttributeHandler.publicKey,
            systemAttributeHandler.deviceId,
            systemAttributeHandler.deviceModel,
            systemAttributeHandler.deviceType
        ).map {
            buildLoginResult(
                entity = it,
                isFirstLogin = true,
                password = null,
                accessToken = accessToken,
                cplUpdate = cplUpdate,
                cplRefresh = cplRefresh,
                requirement = appVersion,
                ignoreCheckVersion = ignoreCheckVersion
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Re-login by session id. Only the public key and device id are sent, and each response goes
     * through buildReLoginResult.
     */
    fun reLogin(
        sid: String
    ): Flow<ReLoginResult> {
        return loginApi.reloginWithSid(
            sid,
            "j",
            systemAttributeHandler.publicKey,
            systemAttributeHandler.deviceId
        ).map {
            buildReLoginResult(
                entity = it
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Throws when the required offset is below the server's majorVersion, or whenever
     * ignoreCheckVersion is true. Otherwise, if limit is below minorVersion, only updateMsg2 is
     * set. Example: offset 3.0 and majorVersion 4 throws; offset 5.0, limit 3.5 and minorVersion
     * 3.6 sets the message.
     */
    private fun checkAppVersion(
        requirement: IndexRange,
        loginResult: LoginResult,
        entity: LoginEntity,
        ignoreCheckVersion: Boolean
    ) {
        if (requirement.offset < entity.majorVersion.toFloat() || ignoreCheckVersion) {
            throw ApiException(ERROR_APP_VERSION_TOO_OLD, entity.updateMsg)
        } else if (requirement.limit < entity.minorVersion.toFloat()) {
            loginResult.message.message = entity.updateMsg2
        }
    }

    /**
     * Any status of zero or less is rethrown with that status as the code and loginMsg as the
     * text. Positive statuses pass.
     */
    private fun checkResultCode(entity: LoginEntity) {
        if (entity.status <= 0) {
            throw ApiException(entity.status, entity.loginMsg)
        }
    }

    /**
     * A positive status passes. A status of -3 throws a code chosen by reloginStatus: 0 gives -1,
     * 3 gives -17, 4 gives -16, and every other value gives -15. Any other non-positive status is
     * thrown unchanged, for example -5 stays -5.
     */
    @Throws(ApiException::class)
    private fun checkReLoginResult(entity: ReLoginEntity) {
        if (entity.status <= 0 && entity.status != ERROR_SESSION_EXPIRED) {
            throw ApiException(entity.status, "ReLogin Fail")
        } else if (entity.status == ERROR_SESSION_EXPIRED) {
            throw when (entity.reloginStatus) {
                0 -> ApiException(ERROR_RELOGIN_DEFAULT, "ReLogin Fail")
                1 -> ApiException(ERROR_RELOGIN_TYPE_A, entity.reloginMsg)
                2 -> ApiException(ERROR_RELOGIN_TYPE_A, entity.reloginMsg)
                3 -> ApiException(ERROR_RELOGIN_TYPE_C, entity.reloginMsg)
                4 -> ApiException(ERROR_RELOGIN_TYPE_B, entity.reloginMsg)
                else -> ApiException(ERROR_RELOGIN_TYPE_A, entity.reloginMsg)
            }
        }
    }

    /**
     * The login entity takes precedence over the re-login entity. If both are null, the server
     * time counts as 0, so the difference is about the current epoch in seconds and the check
     * throws.
     */
    private fun checkSystemTime(entity: LoginEntity?, reLogin: ReLoginEntity?) {
        val applySysTime: Long = when {
            entity != null -> entity.nowTime
            reLogin != null -> reLogin.nowTime
            else -> 0
        }

        // Device milliseconds are cut to seconds, so nowTime is compared as epoch seconds.
        // Example: a server 1800 s ahead passes, while a gap of 3601 s in either direction exceeds
        // the 3600 s limit.
        val expectedSysTime = applySysTime - System.currentTimeMillis() / 1000

        // Server and device clocks must agree within one hour
        if (abs(expectedSysTime) > DateUtils.HOUR_IN_MILLIS / 1000) {
            throw ApiException(ERROR_INVALID_SYSTEM_TIME, "Invalid System Time")
        }
    }

    /**
     * Takes sid and loginMsg from the login entity first and the re-login entity second.
     * CryptoUtils.isValidToken alone decides whether the sid is accepted.
     */
    private fun checkUserToken(entity: LoginEntity?, reLogin: ReLoginEntity?) {
        val token = entity?.sid ?: reLogin?.sid ?: ""
        val errMsg = entity?.loginMsg ?: reLogin?.loginMsg ?: ""
        if (!CryptoUtils.isValidToken(token)) {
            throw ApiException(ERROR_MISSING_TOKEN, errMsg)
        }
    }

    /**
     * The checks run in this order, so a failing status code is reported before clock or token
     * problems. The version check runs inside apply because it may write an update message into
     * this result.
     */
    private fun buildLoginResult(
        entity: LoginEntity,
        isFirstLogin: Boolean,
        password: String?,
        accessToken: String?,
        cplUpdate: Boolean,
        cplRefresh: Boolean,
        requirement: IndexRange,
        ignoreCheckVersion: Boolean
    ): LoginResult {
        checkResultCode(entity)
        checkSystemTime(entity = entity, reLogin = null)
        checkUserToken(entity = entity, reLogin = null)

        return LoginResult().apply {
            checkAppVersion(
                requirement = requirement,
                loginResult = this,
                entity = entity,
                ignoreCheckVersion = ignoreCheckVersion
            )

            this.accessToken = entity.loginMsg
            this.sessionId = entity.licContentKey
            this.newUser = isFirstLogin
            this.refreshToken = accessToken
            this.nowTime = entity.nowTime

            // Each fill helper writes into a sub-object of the new LoginResult rather than
            // returning a value.
            fillKkUserInfo(
                accountInfo = account,
                input = entity,
                avatarUrl = password
            )

            fillLicenceInfo(
                timeRange = timeRange,
                loginEntity = entity
            )

            fillDayPassInfo(
                dayPass = settings,
                loginEntity = entity
            )

            fillLeadingPageInfo(
                leadingPage = sessions,
                loginEntity = entity
            )

            fillStickyMsgInfo(
                messageInfo = device,
                entity = entity
            )

            fillCplInfo(
                info = activation,
                loginEntity = entity,
                isFirstStaleLicence = cplUpdate,
                changeSubStatus = cplRefresh
            )

            fillPaymentInfo(
                info = status,
                loginEntity = entity
            )

            // Both search-type fills target planInfo: the first fills the numeric id list, the
            // second copies the top-result type.
            fillSearchTypes(
                info = planInfo,
                loginEntity = entity
            )

            fillSearchTypeInfo(
                info = planInfo,
                loginEntity = entity
            )

            // reLogin is null here, so only the login entity's redemption switch can be applied.
            fillSwitcherInfo(
                info = region,
                entity = entity,
                reLogin = null
            )

            fillSettingInfo(
                info = message,
                loginEntity = entity
            )

            fillAuInfo(
                info = extras,
                loginEntity = entity
            )
        }
    }

    /**
     * Copies the account fields before any check runs. The token and clock checks come before
     * checkReLoginResult, so an expired-session status that also carries an invalid sid fails with
     * ERROR_MISSING_TOKEN instead of a re-login code.
     */
    private fun buildReLoginResult(entity: ReLoginEntity): ReLoginResult {
        val userInfo = AccountInfo().also {
            it.countryCode = entity.sid
            it.accountType = entity.status
            it.level = entity.subStatus
            it.expiryTime = entity.msno
            it.planId = entity.sidActivation
        }

        checkUserToken(entity = null, reLogin = entity)
        checkSystemTime(entity = null, reLogin = entity)

        val settingInfo = LoginMessageInfo().also {
            it.message = entity.acceptLang

            // Splitting an empty string yields one empty element, so this guard keeps labels empty
            // when acceptLang is empty. Example: "en,ja" adds "en" and "ja".
            if (it.message.isNotEmpty()) {
                it.labels.addAll(entity.acceptLang.split(","))
            }
        }

        checkReLoginResult(entity = entity)

        val switcher = FeatureSwitches().also {
            fillSwitcherInfo(
                info = it,
                entity = null,
                reLogin = entity
            )
        }

        return ReLoginResult(
            kkUser = userInfo,
            nowTime = entity.nowTime,
            settingInfo = settingInfo,
            switcher = switcher
        )
    }

    /**
     * name is always copied. values is filled only when action equals "unsub" in any case and
     * unsubReason is non-empty. Each line must split on "::" into exactly two parts:
     * "reason::price" stores price under reason, "a::b::c" is dropped, and a repeated key keeps
     * its last value.
     */
    private fun fillAuInfo(info: LoginRequestParams, loginEntity: LoginEntity) {
        info.name = loginEntity.action
        if (loginEntity.action?.lowercase() == "unsub") {
            loginEntity.unsubReason?.takeIf { it.isNotEmpty() }?.also {
                val lines = it.split("\n")

                if (lines.isNotEmpty()) {
                    lines.forEach { line ->
                        val pair = line.split("::")

                        if (pair.size == 2) {
                            info.values[pair[0]] = pair[1]
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts cplInitState to a flag that is true only for 1, and passes the two caller flags
     * through unchanged.
     */
    private fun fillCplInfo(
        info: ActivationFlags,
        loginEntity: LoginEntity,
        isFirstStaleLicence: Boolean,
        changeSubStatus: Boolean
    ) {
        loginEntity.run {
            info.update(
                cplActivation,
                cplInitState == 1,
                isFirstStaleLicence,
                changeSubStatus
            )
        }
    }

    /**
     * With no dayPass in the entity, nothing is written, so available keeps whatever value the
     * PlanInfo already had.
     */
    private fun fillDayPassInfo(dayPass: PlanInfo, loginEntity: LoginEntity) {
        loginEntity.dayPass?.also {
            dayPass.available = true
            dayPass.title = it.title
            dayPass.usedDays = it.usedDay
            dayPass.notice = it.notice
        }
    }

    /**
     * Appends one card per leading page without clearing the list first. Buttons from
     * eventButtonList are added in order, and the action and close buttons are set only when the
     * server sends them.
     */
    internal fun fillLeadingPageInfo(leadingPage: ArrayList<EventCard>, loginEntity: LoginEntity) {
        loginEntity.leadingPageList?.forEach { page ->
            EventCard().also { card ->
                card.eventId = page.eventId.toString()
                card.eventTitle = page.eventTitle
                card.eventSubtitle = page.eventSubtitle
                card.eventBody = page.eventBody
                card.eventBackground = page.eventBackground
                card.eventType = page.eventType
                // A missing video URL becomes an empty footer, and a missing visibility time
                // becomes 0.
                card.footer = page.videoUrl ?: ""
                card.timestamp = page.visibleUntilSecond ?: 0

                page.eventButtonList.forEach { button ->
                    EventCard.EventButton().also { eventButton ->
                        eventButton.buttonId = button.buttonId.toString()
                        eventButton.title = button.title
                        eventButton.link = button.link
                        eventButton.displayType = button.displayType
                        eventButton.type = button.type
                    }.also { card.buttons.add(it) }
                }
                page.actionButton?.let { action ->
                    card.actionButton = EventCard.EventButton().also { eventButton ->
                        eventButton.buttonId = action.buttonId.toString()
                        eventButton.title = action.title
                        eventButton.link = action.link
                        eventButton.type = action.type
                        eventButton.displayType = action.displayType
                    }
                }
                page.closeButton?.let { close ->
                    card.closeButton = EventCard.EventButton().also { eventButton ->
                        eventButton.buttonId = close.buttonId.toString()
                        eventButton.title = close.title
                        eventButton.link = close.link
                        eventButton.displayType = close.displayType
                        eventButton.type = close.type
                        // The close button counts as visible only when isDisplay is exactly 1.
                        eventButton.visible = close.isDisplay == 1
                        eventButton.autoCloseMs = close.autoCloseMs
                    }
                }
            }.also { leadingPage.add(it) }
        }
    }

    /**
     * end falls back to 0 when licDueTime is missing. start is the device clock in seconds at
     * build time, not the server's nowTime.
     */
    private fun fillLicenceInfo(timeRange: TimeRange, loginEntity: LoginEntity) {
        timeRange.end = loginEntity.licDueTime ?: 0
        timeRange.start = System.currentTimeMillis() / 1000
    }

    /**
     * All message fields are written into the object held by info.plan.
     */
    private fun fillPaymentInfo(info: LoginStatusInfo, loginEntity: LoginEntity) {
        val paymentMesage = info.plan

        // enabled is set only when payment exists, and is true only for an exact, case-sensitive
        // "iap" method. Each optional part (message, buttons, webPlan) is copied only when
        // present.
        loginEntity.payment?.also { payment ->
            info.enabled = "iap" == payment.method

            payment.message?.also { msg ->
                paymentMesage.title = msg.title
                paymentMesage.content = msg.content

                msg.actionButton?.also {
                    paymentMesage.actionButtonTitle = it.title
                    paymentMesage.actionButtonLink = it.link
                }

                msg.closeButton?.also {
                    paymentMesage.closeButtonTitle = it.title
                }

                msg.auxActionButton?.also {
                    paymentMesage.auxActionButton = ActionButton2().also { button ->
                        button.title = it.title
                        button.link = it.link
                        button.type = it.type
                    }
                }
            }

            payment.webPlan?.also {
                paymentMesage.webPlan = Promotion().also { promo ->
                    promo.title = it.title
                    promo.subtitle = it.subtitle
                    promo.link = it.link
                    promo.isPromotion = it.isPromotion
                }
            }
        }
    }

    /**
     * The option is visible only when onlyWifiDownloadOption is 1. The labels use the same comma
     * split and empty guard as buildReLoginResult.
     */
    private fun fillSettingInfo(info: LoginMessageInfo, loginEntity: LoginEntity) {
        info.visible = loginEntity.onlyWifiDownloadOption == 1

        info.message = loginEntity.acceptLang

        if (info.message.isNotEmpty()) {
            info.labels.addAll(loginEntity.acceptLang.split(","))
        }
    }

    /**
     * Each display tag is wrapped in its own DisplayTab and appended. Nothing is written when
     * stickyMsg is absent.
     */
    private fun fillStickyMsgInfo(messageInfo: StickyMessage, entity: LoginEntity) {
        entity.stickyMsg?.also {
            messageInfo.link = it.link
            messageInfo.type = it.type
            messageInfo.title = it.title

            it.displayTags.forEach { tab ->
                messageInfo.displayTabs.add(StickyMessage.DisplayTab(tab))
            }
        }
    }

    /**
     * Either entity may be null. If both carry a redemption switch, the re-login value wins
     * because it is applied last. With neither, redemptionSwitch is left as it was.
     */
    private fun fillSwitcherInfo(
        info: FeatureSwitches,
        entity: LoginEntity?,
        reLogin: ReLoginEntity?
    ) {
        entity?.switchEntity?.redemption?.also {
            info.redemptionSwitch = it.enabled
        }
        reLogin?.switchEntity?.redemption?.also {
            info.redemptionSwitch = it.enabled
        }
    }

    /**
     * Copies the account fields one to one. autoRenew becomes false when switchEntity or tellUs is
     * missing.
     */
    private fun fillKkUserInfo(accountInfo: AccountInfo, input: LoginEntity, avatarUrl: String?) {
        accountInfo.countryCode = input.sid
        accountInfo.accountType = input.status
        accountInfo.level = input.subStatus
        accountInfo.expiryTime = input.msno
        accountInfo.planId = input.sidActivation
        accountInfo.trialDays = input.terrId
        accountInfo.email = input.encryptedMsno
        accountInfo.region = input.serviceRegionCode
        accountInfo.autoRenew = input.switchEntity?.tellUs?.enabled ?: false
        accountInfo.avatarUrl = avatarUrl
        // The display name is derived from the uid, depending on its prefix
        accountInfo.displayName = input.uid.let {
            when {
                // Examples: "KKAU::Abc" gives "Abc", with every occurrence of the prefix removed;
                // "android_trial::42" gives "android_trial"; "MOD::X" and "STB::X" keep their
                // case; "User@Mail" becomes "user@mail" under the default locale.
                it.startsWith("KKAU::") -> it.replace("KKAU::", "")
                it.startsWith("android_trial::") -> "android_trial"
                it.startsWith("MOD::") || it.startsWith("STB::") -> it
                else -> it.lowercase(Locale.getDefault())
            }
        }
    }

    /**
     * Copies the single top-result type from the entity.
     */
    private fun fillSearchTypeInfo(info: LoginPlanInfo, loginEntity: LoginEntity) {
        info.searchTopResultType = loginEntity.searchTopResultType
    }

    internal fun fillSearchTypes(info: LoginPlanInfo, loginEntity: LoginEntity) {
        // Maps each search type name to its numeric id; unknown names fall back to 9
        loginEntity.searchType.split(",").forEach { type ->
            when (type) {
                "playlist" -> 7
                "user" -> 8
                "lyrics" -> 5
                "article" -> 4
                "podcast_episode" -> 11
                "podcast_channel" -> 10
                else -> 9
            }.also {
                // Names are not trimmed and ids are deduplicated against the existing list.
                // Example: "playlist,foo,bar, user" yields 7 and 9 once, and " user" with its
                // space also maps to the fallback 9.
                if (!info.searchTypes.contains(it)) {
                    info.searchTypes.add(it)
                }
            }
        }
    }
}
