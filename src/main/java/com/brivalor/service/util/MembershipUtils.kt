package com.brivalor.service.util

import app.audio2.AccessResult
import app.audio2.MembershipPlan
import app.audio2.PremiumPromptSource
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.UserInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Every call reads billingInfo from the injected UserInfo, so results follow the current plan.
 */
object MembershipUtils : KoinComponent {

    // The running app's user (the object outlives an app that ran before in the same process).
    private val userInfo: UserInfo get() = get()

    @JvmStatic
    fun checkPermissions(vararg permissions: PremiumPromptSource): AccessResult {
        KKDebug.debug("Membership: ${userInfo.billingInfo}")
        KKDebug.debug("Check permission: ${permissions.joinToString { it.toString() }}")
        return when (userInfo.isActive) {
            true -> userInfo.billingInfo.features.containsAll(permissions.toList()).let {
                KKDebug.debug("Result(Online): $it")
                if (it) {
                    AccessResult.ALLOWED
                } else {
                    AccessResult.DENIED
                }
            }
            // An inactive user is checked against restrictedFeatures, and a failure gives
            // DENIED_BY_OFFLINE instead of DENIED.
            false -> userInfo.billingInfo.restrictedFeatures.containsAll(permissions.toList()).let {
                KKDebug.debug("Result(Offline): $it")
                if (it) {
                    AccessResult.ALLOWED
                } else {
                    AccessResult.DENIED_BY_OFFLINE
                }
            }
        }
    }

    @JvmStatic
    fun checkAccess(vararg permissions: PremiumPromptSource): AccessResult = checkPermissions(*permissions)

    @JvmStatic
    fun currentPlan(): MembershipPlan = userInfo.billingInfo

    /**
     * An inactive account runs in restricted mode: checkPermissions then allows only its plan's
     * restricted features.
     */
    @JvmStatic
    fun isRestrictedMode(): Boolean = !userInfo.isActive

    /**
     * Whether the account is online and in force; an inactive one is checked against its
     * restricted features.
     */
    @JvmStatic
    val isActive: Boolean
        get() = userInfo.isActive

    /**
     * TrialPremium is in neither this set nor isPremiumMember.
     */
    @JvmStatic
    fun isVisitorOrExpired(): Boolean = userInfo.billingInfo == MembershipPlan.Visitor
            || userInfo.billingInfo == MembershipPlan.TrialExpired
            || userInfo.billingInfo == MembershipPlan.NormalExpired

    @JvmStatic
    fun isPremiumMember(): Boolean = userInfo.billingInfo == MembershipPlan.NormalPremium
            || userInfo.billingInfo == MembershipPlan.Prime
            || userInfo.billingInfo == MembershipPlan.VisitorPremium

    /**
     * VisitorPremium counts both here and in isPremiumMember.
     */
    @JvmStatic
    fun isAnyVisitor(): Boolean = userInfo.billingInfo == MembershipPlan.Visitor
            || userInfo.billingInfo == MembershipPlan.VisitorPremium

    @JvmStatic
    fun isNormalExpired() = userInfo.billingInfo == MembershipPlan.NormalExpired

    /**
     * A trial or a paid membership that has run out, freemium ones included.
     */
    @JvmStatic
    fun isExpired() = userInfo.billingInfo == MembershipPlan.NormalExpired
            || userInfo.billingInfo == MembershipPlan.TrialExpired
            || userInfo.billingInfo == MembershipPlan.FreemiumTrialExpired
            || userInfo.billingInfo == MembershipPlan.FreemiumNormalExpired

    /**
     * No recognized membership plan at all.
     */
    @JvmStatic
    fun isNone() = userInfo.billingInfo == MembershipPlan.Unknown

    @JvmStatic
    fun isNormalPremium() = userInfo.billingInfo == MembershipPlan.NormalPremium

    @JvmStatic
    fun isPrime() = userInfo.billingInfo == MembershipPlan.Prime

    @JvmStatic
    fun isTrialExpired() = userInfo.billingInfo == MembershipPlan.TrialExpired

    @JvmStatic
    fun isTrialPremium() = userInfo.billingInfo == MembershipPlan.TrialPremium

    @JvmStatic
    fun isVisitor() = userInfo.billingInfo == MembershipPlan.Visitor

    @JvmStatic
    fun isVisitorPremium() = userInfo.billingInfo == MembershipPlan.VisitorPremium

    /** On a free-trial plan, running or run out. */
    @JvmStatic
    fun isFreeTrial() = userInfo.billingInfo == MembershipPlan.TrialPremium ||
        userInfo.billingInfo == MembershipPlan.TrialExpired || userInfo.billingInfo == MembershipPlan.FreemiumTrialExpired

    /** Free members (visitors and run-out plans) are the ones a denial offers membership to. */
    @JvmStatic
    fun shouldShowMembershipDialog(): Boolean = isVisitorOrExpired()

    /** The free-trial promotions speak to plans that have run out (the "Expired/trialover" popups). */
    @JvmStatic
    val enableFreeTrial: Boolean
        get() = isExpired()
}
