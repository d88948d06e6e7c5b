/*
 * Presents a settings screen's account summary, settings rows, language flag and premium/renew
 * visibility to an attached View2, reading the user fields and MembershipUtils on each update.
 * onStart registers listeners with loginController, profileController, memberDescriptionManager
 * and the payment manager, then pushes every value once. onStop removes those listeners. Listener
 * callbacks re-run the matching updates. Every view call is a safe call, so updates made while no
 * view is attached are dropped; attachView must come before onStart for the first push to be
 * shown.
 */
package com.brivalor.settings.presenter

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.login.flow.LoginController
import app.playback.listener.LoginStateListener
import app.settings.SettingsItem
import app.settings.items.MainSettingsProvider
import app.audio2.AccessResult
import app.audio2.MembershipPlan
import app.audio2.PremiumPromptSource
import app.tracking.SettingsTracker
import com.android.billingclient.api.Purchase
import com.brivalor.api.base.BRIVALORUrl
import com.brivalor.api.implementation.login.model.MembershipStatus
import com.brivalor.api.implementation.payment.ReceiptVerifyRequest
import com.brivalor.library.utils.KKDebug
import com.brivalor.payment.model.InAppBillingUtil
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.`object`.SubscriptionInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.AppPreferences
import com.brivalor.service.preferences.LoginPreferences
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.WebBrowserUtil
import com.tortenia.brivalor.android.AppResources
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MoreSettingsPresenter(
    private val context: Context,
    private val loginController: PlaybackService,
    private val profileController: PlaybackController,
    private val loginPrefs: LoginPreferences,
    private val toolsPrefs: AppPreferences,
    private val user: UserInfo,
    private val moreSettingsManager: MainSettingsProvider,
    private val memberDescriptionManager: LoginController,
    private val membershipUtils: MembershipUtils,
    private val webBrowserUtil: WebBrowserUtil
) : DefaultLifecycleObserver, KoinComponent {

    /**
     * Resolved through Koin on first read of paymentManager, which first happens when onStart
     * registers the payment listener.
     */
    private val paymentManagerLazy by inject<InAppBillingUtil>()
    /**
     * Snapshot that lets onStateChanged tell a real session change from other state changes.
     */
    private var sessionId = loginController.sessionId
    /**
     * Registered with playTrack in onStart and handed to enqueueTrack in onStop.
     */
    private val loginListener = object : LoginStateListener {
        override fun onLogin() {
            // Re-snapshot before refreshing, so a later onStateChanged with the same session skips
            // a second description request.
            sessionId = loginController.sessionId
            updateMoreItems()
            refreshMemberDescription()
            updatePremiumRow()
        }

        // Unlike onLogin, this neither touches sessionId nor the renew row.
        override fun onLogout() {
            updateMoreItems()
            refreshMemberDescription()
        }

        override fun onStateChanged() {
            // Refresh the member description only when the session has changed
            if (sessionId != loginController.sessionId) {
                sessionId = loginController.sessionId
                refreshMemberDescription()
            }
            // Runs on every state change, whether or not the session changed.
            updatePremiumRow()
        }
    }
    private val profileListener = object : PlaybackController.PlaybackListener {
        override fun onPlaybackStarted() {
            // Shows cached member info, or requests it when no session is stored yet.
            updateMemberInfo()
        }

        override fun onPlaybackStopped() {
        }
    }
    /**
     * Only a failed backup receipt reaches the view; every other callback is ignored.
     */
    private val paymentListener = object : InAppBillingUtil.InAppEventListener {
        override fun onServiceReady() {
        }

        override fun onPurchaseComplete(products: List<Purchase>) {
        }

        override fun onPurchaseCanceled() {
        }

        override fun onBackupReceiptComplete(receiptResponse: ReceiptVerifyRequest.VerifyResult, success: Boolean) {
            if (!success) {
                view?.showPaymentError()
            }
        }

        override fun onGetPurchasedItemFailed(errorCode: Int) {
        }

        override fun onPurchaseFailed() {
        }
    }
    private val memberDescriptionListener = object : LoginController.LoginListener {
        // On failure or error the view still gets info built from the current user fields, so it
        // never waits on a result that won't arrive.
        override fun onFailure() {
            view?.showMemberInfo(memberInfo)
        }

        override fun onError() {
            view?.showMemberInfo(memberInfo)
        }

        override fun onSuccess(displayUid: String, monthFee: Boolean, dueDate: Long, description: String, state: MembershipStatus) {
            // When the user is no longer active, the result is not written into user, but the view
            // is still refreshed from the unchanged fields.
            if (user.isActive) {
                user.coverUrl = displayUid
                user.session = SubscriptionInfo(state, description, dueDate, monthFee)
            }
            view?.showMemberInfo(memberInfo)
        }
    }
    private var view: View2? = null

    /**
     * Rebuilt on every read, so it always reflects the user fields at that moment.
     */
    private val memberInfo: Member
        get() = Member(accountTitle, membershipDescription, dueDateDescription, membershipIndicator)

    /**
     * Empty for inactive, visitor or expired users, and also when no session is stored.
     */
    private val dueDateDescription: String
        get() = if (user.isActive && !MembershipUtils.isVisitorOrExpired()) {
            user.session?.description ?: ""
        } else {
            ""
        }

    /**
     * Active and not visitor/expired gives ENABLE; active with TrialExpired or NormalExpired gives
     * DISABLE; an active user on any other plan that MembershipUtils still counts as visitor or
     * expired gives NONE, as does any inactive user.
     */
    private val membershipIndicator: MembershipIndicator
        get() = if (user.isActive) {
            if (!MembershipUtils.isVisitorOrExpired()) {
                MembershipIndicator.ENABLE
            } else if (user.billingInfo == MembershipPlan.TrialExpired || user.billingInfo == MembershipPlan.NormalExpired) {
                MembershipIndicator.DISABLE
            } else {
                MembershipIndicator.NONE
            }
        } else {
            MembershipIndicator.NONE
        }

    private val paymentManager: InAppBillingUtil
        get() = paymentManagerLazy

    /**
     * When no one is logged in, the action is not run now: after the view's login callback it is
     * queued as a ready listener and resumePlayback is called, so it runs once loginController
     * reports ready. With no view attached, the action is dropped.
     */
    private fun runWhenLoggedIn(runnable: Runnable) {
        if (!user.isActive) {
            view?.requestLogin {
                loginController.addOnReadyListener(runnable)
                loginController.resumePlayback()
            }
        } else {
            runnable.run()
        }
    }

    private fun refreshMemberDescription() {
        // The answer arrives asynchronously through memberDescriptionListener.
        memberDescriptionManager.login()
    }

    private fun unregisterPaymentListener() {
        paymentManager.unbind(paymentListener)
    }

    private fun updateLanguageToggle() {
        // Exact string match, so only a language value of exactly "ja" turns the flag on.
        view?.setJapaneseLanguage("ja" == DeviceInfo2.getLanguage())
    }

    private fun updateMoreItems() {
        view?.updateMoreItems(moreSettingsManager.buildItems())
    }

    private fun updateVisibility() {
        view?.setPremiumVisible(!MembershipUtils.isVisitorOrExpired())
    }

    private fun updateMemberInfo() {
        // A stored session means a description was already fetched, so no new request is made.
        if (user.session != null) {
            view?.showMemberInfo(memberInfo)
        } else {
            refreshMemberDescription()
        }
    }

    private fun updatePremiumRow() {
        view?.setRenewVisible(!MembershipUtils.isVisitorOrExpired())
    }

    private fun registerPaymentListener() {
        paymentManager.bind(KKApp.appContext, paymentListener)
    }

    private val accountTitle: String
        get() {
            // Visitor plans get fixed labels; for any other plan the nickname is used, falling
            // back to uid when the nickname is empty.
            return when (user.billingInfo) {
                MembershipPlan.Visitor -> KKApp.appContext.getString(ResourceIds.StringIds.visitor)
                MembershipPlan.VisitorPremium -> KKApp.appContext.getString(ResourceIds.StringIds.visitor_premium)
                else -> user.nickname.run { if (isNotEmpty()) this else user.uid }
            }
        }

    private val membershipDescription: String
        get() {
            // The offline check runs before the plan is looked at, so an inactive user always sees
            // the offline text.
            return if (!user.isActive) {
                context.getString(ResourceIds.StringIds.member_offline)
            } else when (user.billingInfo) {
                MembershipPlan.Visitor, MembershipPlan.VisitorPremium -> context.getString(ResourceIds.StringIds.member_not_a_member)
                MembershipPlan.NormalExpired -> context.getString(ResourceIds.StringIds.member_subscription_ended)
                MembershipPlan.TrialExpired -> context.getString(ResourceIds.StringIds.member_expired_trial)
                else -> if (user.isTrialActive) context.getString(AppResources.StringIds.recurring_payment) else context.getString(ResourceIds.StringIds.expiration_date, user.getDeviceAdId(
                    KKApp.appContext
                ) ?: "")
            }
        }

    fun attachView(view: View2) {
        this.view = view
    }

    fun detachView() {
        view = null
        // Cancels any in-flight description request; late callbacks would reach a null view
        // anyway.
        memberDescriptionManager.cancelLogin()
    }

    fun checkPaymentStatus() {
        view?.dismissLoading()
        // The disclaimer is shown only when the payment manager holds no pending receipts.
        if (!paymentManager.hasPendingReceipts()) {
            view?.showPurchaseDisclaimer()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Listeners are registered before the refresh calls below, so their results are not
        // missed.
        loginController.playTrack(loginListener)
        profileController.addPlaybackListener(profileListener)
        memberDescriptionManager.setListener(memberDescriptionListener)
        registerPaymentListener()
        updateMemberInfo()
        refreshMemberDescription()
        updateMoreItems()
        updateLanguageToggle()
        updateVisibility()
        updatePremiumRow()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Listeners are removed here so callbacks stop while the screen is not started.
        memberDescriptionManager.clearListener()
        loginController.enqueueTrack(loginListener)
        profileController.removePlaybackListener(profileListener)
        memberDescriptionManager.clearListener()
        unregisterPaymentListener()
    }

    fun onMyAccountClicked() {
        // Logged on every click, even when login is requested first.
        SettingsTracker.logWebPageClick("my accounts")
        runWhenLoggedIn {
            // ALLOWED opens the member page built from the API endpoint's wsUrl; DENIED shows the
            // no-permission message; any other result does nothing.
            when (membershipUtils.checkPermissions(PremiumPromptSource.BROWSE_MY_ACCOUNT_PAGE)) {
                AccessResult.ALLOWED -> view?.browseUriInCustomTabs(
                    BaseApi.apiInfo.endpoint.wsUrl + "/member.php",
                    true,
                    false
                )
                AccessResult.DENIED -> view?.showNoPermission()
                else -> {
                }
            }
        }
    }

    fun logout() {
        // Marks the logout as manual before asking loginController to restore state with a
        // callback that shows login options.
        loginPrefs.setLogoutByManual(true)
        val bundle = Bundle()
        bundle.putString("extra_protocol_callback", "callback://kkid/show_login_options")
        KKDebug.info(TAG, "[ Logout ]")
        loginController.restoreState(bundle)
    }

    fun onUpgradeClicked() {
        // When the database or its receipts are null, the comparison is false and the check falls
        // through to the preference test.
        if (!user.isTrialActive && KKApp.database?.iabReceipts?.isEmpty() == false) { // restore prompt first when receipts existed
            view?.showRestorePrompt()
        } else if (!toolsPrefs.isEqualizerEnabled) {
            view?.showPaymentError()
        }
    }

    fun onKkidBindingClicked() {
        SettingsTracker.logRegistrationClick()
        // A fresh random UUID is appended on each click, so every binding attempt stores a
        // distinct state value.
        loginPrefs.setKkidState("KKIDBindingByVisitor:" + UUID.randomUUID())
        val activity = KKApp.currentActivity
        // Without a current activity, the broker login page is not opened.
        if (activity != null) {
            webBrowserUtil.browse(activity, BRIVALORUrl.brokerLoginUrl)
        }
    }

    fun onSubscriptionClicked() {
        SettingsTracker.logSettingTypeClick("subscription")
        // Only reaches the view once a user is logged in, through runWhenLoggedIn.
        runWhenLoggedIn { view?.onSubscriptionRequested() }
    }

    /**
     * Immutable snapshot handed to showMemberInfo; memberInfo creates a new one for each display.
     */
    data class Member(
        val account: String,
        val dueDateDescription: String,
        val membership: String,
        val membershipIndicator: MembershipIndicator
    )

    /**
     * NONE means no indicator is shown; ENABLE is for a current paid plan; DISABLE is for an
     * expired trial or normal plan.
     */
    enum class MembershipIndicator {
        NONE, ENABLE, DISABLE
    }

    /**
     * Screen contract; the presenter holds at most one instance, set by attachView and cleared by
     * detachView.
     */
    interface View2 {
        fun showMemberInfo(memberInfo: Member)
        fun setJapaneseLanguage(isJapanese: Boolean)
        fun updateMoreItems(items: List<SettingsItem>)
        fun setPremiumVisible(visible: Boolean)
        fun showPurchaseDisclaimer()
        fun showPaymentError()
        fun requestLogin(runnable: Runnable)
        /**
         * Both flags default to true; onMyAccountClicked passes true and false explicitly.
         */
        fun browseUriInCustomTabs(url: String, scheme: Boolean = true, adjustEditText: Boolean = true)
        fun showNoPermission()
        fun showRestorePrompt()
        fun onSubscriptionRequested()
        fun dismissLoading()
        fun setRenewVisible(visible: Boolean)
    }

    companion object {
        /**
         * Tag for the logout log entry.
         */
        private const val TAG = "MoreSettingsPresenter"
    }
}
