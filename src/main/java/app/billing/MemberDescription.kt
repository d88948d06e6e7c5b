/*
 * Mutable member record: a display uid that defaults to empty, and nullable service info.
 */
package app.billing

data class MemberDescription(
    var displayUid: String = "",
    var service: MemberServiceInfo? = null
) {
    override fun toString() = "MemberDescription(displayUid=$displayUid, service=$service)"
}
