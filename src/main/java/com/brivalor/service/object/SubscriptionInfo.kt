/*
 * Mutable membership summary: status, description, a due date defaulting to -1, and a month-fee
 * flag.
 */
package com.brivalor.service.`object`

import com.brivalor.api.implementation.login.model.MembershipStatus

data class SubscriptionInfo(
    var state: MembershipStatus = MembershipStatus.UNKNOWN,
    var description: String = "",
    var dueDate: Long = -1L,
    var isMonthFee: Boolean = false
)
