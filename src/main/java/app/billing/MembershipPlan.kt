/*
 * Lists the plan shapes: None and Normal carry descriptions, Family adds an action with its link,
 * and Empty carries nothing.
 */
package app.billing

sealed class MembershipPlan {
    data class None(val serviceDesc: String) : MembershipPlan()
    data class Normal(val serviceDesc: String, val planDesc: String) : MembershipPlan()
    data class Family(
        val serviceDesc: String,
        val planDesc: String,
        val action: String,
        val actionLink: String,
    ) : MembershipPlan()

    object Empty : MembershipPlan()
}
