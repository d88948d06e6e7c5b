package com.brivalor.service.constant

import com.brivalor.service.`object`.UserInfo

/**
 * What kind of account the signed-in user holds, from the login status and the plan code of
 * UserInfo.PlanType.
 */
enum class AccountType {
    GUEST, FREE, TRIAL, PREMIUM;

    companion object {
        /**
         * A status of 0 or below is not signed in; plans without a code of their own are paid plans.
         */
        @JvmStatic
        fun of(status: Int, plan: Int): AccountType = when {
            status <= 0 -> GUEST
            plan == UserInfo.PlanType.typeTrial -> TRIAL
            plan == UserInfo.PlanType.typeNone || plan == UserInfo.PlanType.typeFree -> FREE
            else -> PREMIUM
        }
    }
}
