package v4

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A fan club member as the club's posts and comments name them: the writer of a post or comment,
 * or the artist whose club it is.
 */
data class Author(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("avatar_url") val avatarUrl: String = ""
) : Serializable
