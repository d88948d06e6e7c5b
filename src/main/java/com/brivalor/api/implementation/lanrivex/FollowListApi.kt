/*
 * Fetches one page of a user's followers, 50 at a time, and returns them as FollowingInfo entries
 * with a paging value. A caller feeds the returned until back through setUntil to get the next
 * page. parseEntity takes that value from the reply's next link and sets hasMore when it is
 * non-zero.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.FollowingInfo

class FollowListApi: LanriVexRequest<FollowListApi, FollowListApi.FollowerListResult>() {

    private var userId: Long = 0
    private var until = 0
    private var limit = 50

    override fun getHttpMethod(): Int {
        return 0
    }

    fun setUserId(userId: Long): FollowListApi {
        this.userId = userId
        return this
    }

    fun setUntil(until: Int): FollowListApi {
        this.until = until
        return this
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        super.addExtraParams(paramMap)
        // An until of 0 leaves the parameter out. limit is always sent because it has no setter
        // and stays 50.
        if (this.until != 0) {
            paramMap["until"] = this.until.toString()
        }
        paramMap["limit"] = this.limit.toString()
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/users/$userId/followers"
    }

    override fun parseEntity(gson: Gson, result: String): FollowerListResult {
        val response = gson.fromJson(result, FollowerListResponse::class.java)
        return FollowerListResult().apply {
            response.data?.forEach {
                followers.add(FollowingInfo().apply {
                    id = it.id
                    name = it.name
                    imageUrl = it.avatarUrl
                })
            }
            // The next page is addressed by the "until" value inside the paging link
            response.paging?.next?.apply {
                val untilRegex = Regex("until=(\\d*)")
                val matchResult = untilRegex.find(this)
                matchResult?.also {
                    // This assigns the result's until, not the request's, because the apply
                    // receiver is nearer than the outer class. For example, a link containing
                    // "until=12345" gives 12345.
                    until = Integer.parseInt(it.groupValues[1])
                }
            }
            // With no next link, or one without until, until stays 0 and hasMore is false.
            hasMore = (until != 0)
        }
    }

    private inner class FollowerListResponse {
        @SerializedName("paging")
        var paging: FollowerPaging? = null
        @SerializedName("data")
        var data: List<Follower>? = null
    }

    private inner class FollowerPaging {
        @SerializedName("next")
        var next: String? = null
    }

    private inner class Follower {
        @SerializedName("id")
        var id: Long = 0
        @SerializedName("name")
        var name: String = ""
        @SerializedName("avatar_url")
        var avatarUrl: String = ""
    }

    inner class FollowerListResult {
        var until = 0
        var hasMore = false
        var followers: ArrayList<FollowingInfo?> = ArrayList()
    }
}
