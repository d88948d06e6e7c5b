package com.brivalor.service.`object`

import com.brivalor.api.implementation.login.model.MembershipStatus

/**
 * The membership the service reports for the signed-in user: whether it is paid monthly, its
 * state, the text shown for it and the due date.
 */
data class ServiceStatus(
    val isMonthFee: Boolean,
    val state: MembershipStatus,
    val description: String,
    val dueDate: Long
)
