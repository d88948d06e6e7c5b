/*
 * Closed set of payment due states: Active, Cancelled, Unavailable and Expired are singletons,
 * while DueDate carries a Date.
 */
package app.billing

import java.util.Date

/**
 * 付款到期状态
 *
 */
sealed class PaymentDueState {
    object Active : PaymentDueState()
    object Cancelled : PaymentDueState()
    object Unavailable : PaymentDueState()

    data class DueDate(val date: Date) : PaymentDueState()

    object Expired : PaymentDueState()
}
