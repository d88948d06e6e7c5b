/*
 * Runs two independent badge status requests and keeps each in its own field, so repeating a call
 * cancels the earlier one. checkFanBadge passes the joined and notified flags, or the error code
 * and message, to the caller's lambdas. closeNewFanBadge only logs its outcome. cancelAll cancels
 * whichever requests are still held.
 */
package com.brivalor.badge.model

import com.brivalor.api.implementation.badge.MeApi
import com.brivalor.api.implementation.badge.MeStatusApi
import com.brivalor.api.implementation.badge.UpdateBadgeInfoApi
import com.brivalor.library.utils.KKDebug

class FanBadgeModel {
    var fanBadgeCall: MeStatusApi? = null
    var closeCall: UpdateBadgeInfoApi? = null

    /**
     * The status is unpacked as (joined, notified), which is the order the success lambda
     * receives.
     */
    private fun notifyCheckSuccess(success: (Boolean, Boolean) -> Unit, status: MeApi.MeBadgeStatus) {
        success(status.getJoined(), status.getNotified())
    }

    private fun notifyCheckFailure(fail: (Int, String) -> Unit, errorCode: Int, message: String) {
        fail(errorCode, message)
    }

    private fun logCloseSuccess(status: MeApi.MeBadgeStatus) {
        KKDebug.info("updateNewFanBadgeClosed success")
    }

    private fun logCloseFailure(errorCode: Int, message: String) {
        KKDebug.error("updateNewFanBadgeClosed errorCode: $errorCode, message: $message")
    }

    fun cancelAll() {
        fanBadgeCall?.cancelRequest()
        closeCall?.cancelRequest()
    }

    fun checkFanBadge(success: (Boolean, Boolean) -> Unit, fail: (Int, String) -> Unit) {
        fanBadgeCall?.cancelRequest()
        fanBadgeCall = MeStatusApi()
            .setSuccessListener { status ->
                notifyCheckSuccess(success, status as MeApi.MeBadgeStatus)
            }
            .setErrorListener { errorCode, message ->
                notifyCheckFailure(fail, errorCode, message)
            }.start()
    }

    /**
     * The chain ends in setNewBadge(false, this) instead of start(), and its return value is kept
     * as closeCall so a repeat or cancelAll can cancel it.
     */
    fun closeNewFanBadge() {
        closeCall?.cancelRequest()
        closeCall = UpdateBadgeInfoApi()
            .setSuccessListener { status ->
                logCloseSuccess(status as MeApi.MeBadgeStatus)
            }
            .setErrorListener { errorCode, message ->
                logCloseFailure(errorCode, message)
            }
            .setNewBadge(false, this)
    }
}
