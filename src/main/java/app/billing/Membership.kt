/*
 * Groups a membership's status text, its payment-due state and its plan variant.
 */
package app.billing

data class Membership(
    val stateDescription: String,
    val billingCycle: PaymentDueState,
    val plan: MembershipPlan
)
