package v4

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One comment under a fan club post, with its likes, whether the user likes it and whether the user
 * wrote it.
 */
data class CommentsInfo(
    @SerializedName("id") val commentId: String = "",
    @SerializedName("author") val author: Author = Author(),
    @SerializedName("content") val content: String = "",
    @SerializedName("like_count") val likeCount: Int = 0,
    @SerializedName("liked") val isLiked: Boolean = false,
    @SerializedName("mine") val isMine: Boolean = false
) : Serializable
