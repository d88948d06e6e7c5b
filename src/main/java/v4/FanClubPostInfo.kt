package v4

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One post of an artist's fan club (the club goes by the artist's id): its writer, text, optional
 * image, comment count and whether the user wrote it. coreFanOnly posts are for the club's core fans.
 */
data class FanClubPostInfo(
    @SerializedName("id") val postId: String = "",
    @SerializedName("artist") val artist: Author = Author(),
    @SerializedName("author") val author: Author = Author(),
    @SerializedName("content") val content: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("core_fan_only") val coreFanOnly: Boolean = false,
    @SerializedName("comment_count") val commentCount: Int = 0,
    @SerializedName("mine") val isMine: Boolean = false
) : Serializable
