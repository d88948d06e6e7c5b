package com.brivalor.repository.remote.api

import annotations.remote.DomainUrl
import api.response.ResponseWithStatus
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.RequestHeaders
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import v4.ClubMembership
import v4.CommentsInfo
import v4.FanClubPostInfo

/**
 * The fan club service: a club's posts and their comments, the user's membership of a club, and
 * what a member does there (write, comment, like, delete, report, block).
 */
@DomainUrl(domainUrlType = ApiService.KFC)
interface FanClubApi {

    @GET("/v1/posts/{post_id}")
    fun fetchPost(
        @Path("post_id") postId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeaders(),
    ): Flow<ResponseWithStatus<FanClubPostInfo>>

    /**
     * One page of a post's comments, oldest first, from offset on.
     */
    @GET("/v1/posts/{post_id}/comments")
    fun fetchComments(
        @Path("post_id") postId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeaders(),
    ): Flow<CommentListResponse>

    @POST("/v1/clubs/{club_id}/posts/{post_id}/comments")
    fun addComment(
        @Path("club_id") clubId: String,
        @Path("post_id") postId: String,
        @Body body: CommentBody,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionJsonHeaders(),
    ): Flow<ResponseWithStatus<CommentsInfo>>

    @DELETE("/v1/posts/{post_id}")
    fun deletePost(
        @Path("post_id") postId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeaders(),
    ): Flow<Unit>

    @DELETE("/v1/comments/{comment_id}")
    fun deleteComment(
        @Path("comment_id") commentId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeaders(),
    ): Flow<Unit>

    @POST("/v1/comments/{comment_id}/like")
    fun likeComment(
        @Path("comment_id") commentId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeaders(),
    ): Flow<Unit>

    @DELETE("/v1/comments/{comment_id}/like")
    fun unlikeComment(
        @Path("comment_id") commentId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeaders(),
    ): Flow<Unit>

    @POST("/v1/clubs/{club_id}/blocks")
    fun blockMember(
        @Path("club_id") clubId: String,
        @Body body: MemberBody,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionJsonHeaders(),
    ): Flow<Unit>

    @POST("/v1/clubs/{club_id}/reports")
    fun report(
        @Path("club_id") clubId: String,
        @Body body: ReportBody,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionJsonHeaders(),
    ): Flow<Unit>

    /**
     * The user's membership of the club; a user who has not joined is a PASSER.
     */
    @GET("/v1/clubs/{club_id}/me")
    fun fetchMembership(
        @Path("club_id") clubId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeaders(),
    ): Flow<ResponseWithStatus<ClubMembership>>

    /**
     * Joins the club, or takes a member one role up; the answer is the new membership.
     */
    @POST("/v1/clubs/{club_id}/members")
    fun joinClub(
        @Path("club_id") clubId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeaders(),
    ): Flow<ResponseWithStatus<ClubMembership>>

    /**
     * A new post: its text, whether only core fans see it, and an optional JPEG image.
     */
    @Multipart
    @POST("/v1/clubs/{club_id}/posts")
    fun createPost(
        @Path("club_id") clubId: String,
        @Part("content") content: RequestBody,
        @Part("core_fan_only") coreFanOnly: RequestBody,
        @Part image: MultipartBody.Part?,
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeadersWithoutContentType(),
    ): Flow<ResponseWithStatus<FanClubPostInfo>>

    data class CommentListResponse(
        @SerializedName("data") val data: List<CommentsInfo>? = null,
        @SerializedName("has_more") val hasMore: Boolean = false
    )

    data class CommentBody(@SerializedName("content") val content: String)

    data class MemberBody(@SerializedName("member_id") val memberId: String)

    data class ReportBody(
        @SerializedName("type") val type: String,
        @SerializedName("content_id") val contentId: String
    )
}
