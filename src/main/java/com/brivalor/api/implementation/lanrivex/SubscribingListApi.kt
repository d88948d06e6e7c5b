/*
 * Fetches one page of the accounts a user follows and converts each entry into a SimpleMediaInfo.
 * setUserId and setAfter configure the request, and addExtraParams sends the cursor together with
 * a fixed limit of 50. parseEntity pulls the numeric after value out of the next paging link and
 * uses it to report both the cursor and whether another page exists.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.SimpleMediaInfo
import java.util.regex.Pattern

class SubscribingListApi : LanriVexRequest<SubscribingListApi, SubscribingListApi.FollowingListResult>() {
    private var userId: Long = 0

    fun setUserId(value: Long): SubscribingListApi {
        userId = value
        return this
    }

    private var after: Int = 0

    fun setAfter(value: Int): SubscribingListApi {
        after = value
        return this
    }

    private var limit: Int = 50

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun getRequestPath(): String {
        return "${getRequestUrl()}/v1/users/$userId/following"
    }

    override fun parseEntity(gson: Gson, data: String): FollowingListResult {
        val result = FollowingListResult()
        val childResult = gson.fromJson(data, FollowingResponse::class.java)
        childResult.data?.forEach { followingUser ->
            SimpleMediaInfo().apply {
                type = followingUser.type
                id = followingUser.id
                encryptedId = followingUser.encryptedId
                name = followingUser.name
                image = followingUser.avatarUrl
                // isLoaded is true only when relationship is exactly "following"; null or any
                // other value gives false.
                isLoaded = followingUser.relationship?.equals("following") ?: false
            }.let {
                result.users.add(it)
            }
        }
        // Only a non-empty next link is scanned. For example, a link containing after=100&limit=50
        // sets count to 100, while after= with no digits makes toInt throw.
        childResult.paging?.next?.takeIf { it.isNotEmpty() }?.let {
            Pattern.compile("after=(\\d*)").matcher(it).also {
                if (it.find()) {
                    result.count = it.group(1).toInt()
                }
            }
        }
        // hasNext is false when no cursor was found or the cursor parsed as 0, and setAfter also
        // treats 0 as no cursor.
        result.hasNext = result.count != 0
        return result
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        super.addExtraParams(paramMap)
        // An after of 0 sends no cursor, while limit is always sent.
        if (after != 0) {
            paramMap["after"] = after.toString()
        }
        paramMap["limit"] = limit.toString()
    }

    private inner class FollowingResponse() {
        @SerializedName("paging")
        var paging: Paging? = null

        @SerializedName("data")
        var data: List<FollowingUser>? = null
    }

    private inner class FollowingUser() {
        @SerializedName("type")
        var type: String? = null

        @SerializedName("id")
        var id: Long = 0

        @SerializedName("encrypted_id")
        var encryptedId: String? = null

        @SerializedName("name")
        var name: String? = null

        /**
         * Gson fills this from either avatar_url or cover_url, whichever the entry has.
         */
        @SerializedName("avatar_url", alternate = ["cover_url"])
        var avatarUrl: String? = null

        @SerializedName("relationship")
        var relationship: String? = null
    }

    private inner class Paging() {
        @SerializedName("next")
        var next: String? = null
    }

    inner class FollowingListResult {
        var count: Int = 0
        var users: ArrayList<SimpleMediaInfo> = ArrayList()
        var hasNext: Boolean = false
    }
}
