/*
 * Describes a request that deletes several albums at once by joining their ids into one path
 * segment. parseEntity always returns true.
 */
package com.brivalor.api.implementation.collections

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest

class AlbumDeleteApi : ApiRequest<AlbumDeleteApi, Boolean>() {

    @get:JvmName("requestPathValue")

    private val requestPath: String
        get() = requestUrl + "/collection/albums/$albumIds/delete"
    private var albumIds = ""

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun getRequestPath(): String {
        return requestPath
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    override fun getDomainType(): String {
        return "ds"
    }

    override fun parseEntity(gson: Gson, result: String): Boolean {
        return true
    }

    fun setAlbumIdList(albumIdList: List<String>): AlbumDeleteApi {
        // For example, ["a","b"] becomes "a,b". With more than 50 ids, joinToString keeps the
        // first 50 and appends its "..." truncation marker.
        albumIds = albumIdList.joinToString(separator = ",", limit = MAX_ALBUM_COUNT)
        return this
    }

    companion object {
        const val MAX_ALBUM_COUNT = 50
    }
}
