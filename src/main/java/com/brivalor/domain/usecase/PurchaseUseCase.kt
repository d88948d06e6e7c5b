package com.brivalor.domain.usecase

import account.Kkid
import android.app.Activity
import kotlinx.coroutines.flow.Flow
import membership.FanCoreData
import membership.MemberCard

/**
 * Club memberships bought through Play Billing: buying, activating a bought membership on the
 * account, and the member card that results.
 */
interface PurchaseUseCase {
    fun observeKkid(): Flow<Kkid>

    fun observeMemberCard(clubId: String): Flow<MemberCard>

    fun observeFanCore(clubId: String): Flow<FanCoreData>

    /**
     * Connects to the billing service; returns once it can take requests.
     */
    suspend fun connectBilling()

    /**
     * Activates the bought membership of the club; emits whether the server took it.
     */
    fun activateMembership(clubId: String, isFirstAttempt: Boolean): Flow<Boolean>

    /**
     * Emits once when a bought membership waits to be activated; fails with ActivateException
     * otherwise.
     */
    fun checkActivation(clubId: String, isFirstAttempt: Boolean): Flow<Unit>

    /**
     * Runs the billing flow for the product; emits once when the purchase went through.
     */
    fun purchase(activity: Activity, clubId: String, productId: String): Flow<Unit>

    class PurchaseException(val errorCode: String) : Exception("purchase failed: $errorCode")

    class ActivateException(val errorCode: String) : Exception("activation failed: $errorCode")
}
