package membership

import model.Action
import model.Role

/**
 * The member card of one artist club. Fan and FanCore cards carry the member's profile and the
 * club's member info; every card carries the actions the account history screen lists.
 */
sealed class MemberCard {
    abstract val actions: List<Action>

    data class Fan(
        val data: Profile,
        val memberInfo: MemberInfo,
        override val actions: List<Action>
    ) : MemberCard()

    data class FanCore(
        val data: Profile,
        val memberInfo: MemberInfo,
        override val actions: List<Action>
    ) : MemberCard()

    object Loading : MemberCard() {
        override val actions: List<Action> = emptyList()
    }

    data class OK(override val actions: List<Action>) : MemberCard()

    data class Profile(
        val avatar: String,
        val nickname: String,
        val role: Role,
        val hasStar: Boolean
    )

    data class MemberInfo(val clubName: String)
}
