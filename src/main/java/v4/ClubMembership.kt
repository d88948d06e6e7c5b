package v4

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's membership of one club: the role it gives and the nickname the user goes by there.
 */
data class ClubMembership(
    @SerializedName("role") val role: ClubRole = ClubRole.PASSER,
    @SerializedName("nickname") val nickname: String = ""
) : Serializable
