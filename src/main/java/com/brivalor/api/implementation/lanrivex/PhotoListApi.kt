/*
 * Fetches one page of a user's photos and maps each returned Image2 into a PhotoUrl. Callers chain
 * setLimit and setAfter before sending, and addExtraParams turns them into query params.
 * parseEntity returns the mapped photos together with the paging cursor, which can be fed back
 * into setAfter for the next page.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.implementation.lanrivex.entity.Image2
import com.brivalor.api.implementation.lanrivex.entity.Paging
import com.brivalor.service.`object`.PhotoUrl

@Deprecated("After refactoring DeletePhotoApiTest can delete this file")
class PhotoListApi(private val userId: Long) : LanriVexRequest<PhotoListApi, PhotoListApi.PhotoListResult>() {
    private var after: String? = null

    fun setAfter(value: String?): PhotoListApi {
        after = value
        return this
    }

    private var limit: Int = 0

    fun setLimit(value: Int): PhotoListApi {
        limit = value
        return this
    }

    override fun getRequestPath(): String = "${getRequestUrl()}/v1/users/${userId}/photos"

    override fun parseEntity(gson: Gson, data: String): PhotoListResult {
        val result = PhotoListResult()
        val childResult = gson.fromJson(data, ResultEntity::class.java)
        // datas is asserted non-null, so a body without a data field throws NullPointerException
        // instead of giving an empty list.
        childResult.datas!!.forEach {
            result.data.add(PhotoUrl().apply {
                identifier = it.id
                url = it.imageUrl
                fallbackUrl = it.thumbnailUrl
            })
        }
        // A missing paging object or next value leaves after null, and passing that back to
        // setAfter sends no after param.
        result.after = childResult.paging?.next
        return result
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        super.addExtraParams(paramMap)
        // A limit of zero or below sends no limit param.
        if (limit > 0) {
            paramMap["limit"] = limit.toString()
        }
        // Null and empty cursors are both dropped, so only a non-empty after is sent.
        val after_ = if (after.isNullOrEmpty()) {
            null
        } else {
            after
        }
        after_?.let {
            paramMap["after"] = it
        }
    }

    class PhotoListResult {
        @JvmField
        var data = arrayListOf<PhotoUrl>()

        @JvmField
        var after: String? = null
    }

    private data class ResultEntity(
            @SerializedName("data")
            var datas: ArrayList<Image2>?,

            @SerializedName("paging")
            var paging: Paging? = null
    )
}
