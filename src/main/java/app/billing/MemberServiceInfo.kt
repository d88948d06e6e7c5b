/*
 * Holds a membership status and its description; dueDate defaults to -1 and can be changed after
 * creation.
 */
package app.billing

import com.brivalor.api.implementation.login.model.MembershipStatus

data class MemberServiceInfo(
    val state: MembershipStatus,
    val description: String,
    var dueDate: Long = -1,
    val isMonthFee: Boolean,
)
