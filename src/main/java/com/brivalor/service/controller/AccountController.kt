package com.brivalor.service.controller

import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import com.brivalor.domain.usecase.PaymentUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.util.MembershipUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Checks the account's membership again with the server before playback that depends on it, and
 * answers the membership questions of playback from the user's current plan.
 */
object AccountController : KoinComponent, CoroutineScope by MainScope() {
    private const val TAG = "AccountController"

    private val paymentUseCase: PaymentUseCase by inject()

    private var checked = false
    private var checkJob: Job? = null

    /**
     * True once the server answered a membership check since the app started.
     */
    fun isChecked(): Boolean = checked

    /**
     * Refreshes the membership, then runs the action, also when the check failed; a new request
     * replaces one still running.
     */
    fun checkAccount(action: Runnable) {
        checkJob?.cancel()
        checkJob = launch {
            val plan = paymentUseCase.observePlan()
                .catch { e -> KKDebug.error(TAG, "checkAccount: " + e.message) }
                .firstOrNull()
            if (plan != null) {
                checked = true
            }
            action.run()
        }
    }

    /**
     * Casting needs a premium plan.
     */
    fun isPremiumForCast(): Boolean = MembershipUtils.isPremiumMember()

    /**
     * The plan does not allow syncing cloud playlists.
     */
    fun isCplNoPermission(): Boolean =
        MembershipUtils.checkPermissions(PremiumPromptSource.SYNC_CPL) != AccessResult.ALLOWED
}
