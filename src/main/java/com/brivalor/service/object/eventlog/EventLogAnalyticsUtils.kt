/*
 * Turns the current membership plan into a short label for analytics, using the injected user info
 * for any plan not listed.
 */
package com.brivalor.service.`object`.eventlog

import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.MembershipUtils
import app.audio2.MembershipPlan
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object EventLogAnalyticsUtils : KoinComponent {

    /**
     * Koin resolves this on first access.
     */
    private val userInfo by inject<UserInfo>()

    fun getPlanLabel(): String = when (MembershipUtils.currentPlan()) {
        MembershipPlan.NormalPremium,
        MembershipPlan.Prime -> "premium"
        MembershipPlan.TrialPremium -> "trial"
        MembershipPlan.NormalExpired -> "expired"
        MembershipPlan.TrialExpired -> "trial-over"
        MembershipPlan.Visitor -> "visitor"
        MembershipPlan.VisitorPremium -> "paid_visitor"
        else -> "${userInfo.quality}-${userInfo.versionCode}"
    }
}
