/*
 * Builds a paged request for a list of playlists and parses each page into a Result. The with*
 * methods write into one params map, and addExtraParams copies that map into the outgoing
 * parameters. The type and id keys are shared, so the last type-setting call wins. parseEntity
 * maps the reply through private Gson classes and fails when the data block is missing. Otherwise
 * it returns the page offset and one UserPlaylist per item, in reply order.
 */
package com.brivalor.api.implementation.track

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.UserProfile

class UserPlaylistsApi : ApiRequest<UserPlaylistsApi, UserPlaylistsApi.Result>() {

    /**
     * Values for the type parameter; withTag, withCollectionId and withPublishingId also set id,
     * but withWeeklyTop does not.
     */
    private object PlaylistTypes {
        const val TYPE_USER_FOR_COLLECTION = "userforcollection"
        const val TYPE_USER_FOR_PUBLISHING = "userforpublishing"
        const val TYPE_TAG = "tag"
        const val TYPE_WEEKLY_TOP = "weeklytop"
    }

    /**
     * Suggested values for withSortBy, which accepts any string.
     */
    object SortKeys {
        const val UPDATED_AT = "updated_at"
        const val CREATED_AT = "created_at"
    }

    /**
     * Kept for the life of the instance, so every value set by earlier calls is sent again on
     * later requests.
     */
    private val params = HashMap<String, String>()

    override fun getRequestPath(): String = "$requestUrl/v1/playlists/list"

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "ds_playlist"

    override fun getApiVersion(): Int = 0

    override fun getTimeout(): Int = 15000

    fun withTag(tag: String) = apply {
        params["type"] = PlaylistTypes.TYPE_TAG
        params["id"] = tag
    }

    /**
     * Leaves any earlier id in place; for example, withTag("x").withWeeklyTop() sends
     * type=weeklytop with id=x.
     */
    fun withWeeklyTop() = apply {
        params["type"] = PlaylistTypes.TYPE_WEEKLY_TOP
    }

    /**
     * Takes the same String type as Result.offset and is sent unchanged.
     */
    fun withOffset(offset: String) = apply {
        params["offset"] = offset
    }

    fun withSortBy(sortBy: String) = apply {
        params["sort_by"] = sortBy
    }

    fun withCollectionId(collectionId: Long) = apply {
        params["type"] = PlaylistTypes.TYPE_USER_FOR_COLLECTION
        params["id"] = collectionId.toString()
    }

    fun withPublishingId(publishingId: Long) = apply {
        params["type"] = PlaylistTypes.TYPE_USER_FOR_PUBLISHING
        params["id"] = publishingId.toString()
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        // Copies every entry and overwrites same-named keys already in paramMap.
        paramMap += params
    }

    override fun parseEntity(gson: Gson, result: String): Result {
        val response = gson.fromJson(result, PlaylistPageResponse::class.java)
        // Throws with code -103 only when data is absent; data with no playlists array gives a
        // Result with an empty list.
        if (response.data == null) {
            throw ApiRequest.ApiException(-103, "")
        }

        return Result().also { container ->
            container.offset = response.data?.offset
            response.data?.playlists?.forEach { item ->
                UserPlaylist().also { playlist ->
                    playlist.playlistId = item.id ?: ""
                    playlist.name = item.title ?: ""
                    playlist.collected = item.isCollected
                    playlist.collectable = item.isCollectable
                    playlist.collectedCount = item.collectedCount.toLong()
                    // seconds to milliseconds
                    playlist.updatedAt = item.updatedAt * 1000
                    playlist.playbackUri = item.playbackUri ?: ""
                    playlist.status = item.status ?: ""
                    playlist.statusMsg = item.statusMsg ?: ""
                    playlist.photoUrl = item.coverUrl ?: ""
                    // Always wraps coverUrl, even when it is null, while photoUrl gets an empty
                    // string.
                    playlist.setCoverPhotoInfo(PhotoUrl(item.coverUrl))
                    // A profile object is always attached; without an owner in the reply, its
                    // fields keep their defaults.
                    playlist.user = UserProfile().also { user ->
                        item.user?.run {
                            user.userId = id
                            user.nickname = name
                            user.avatarUrl = avatarUrl
                            user.photoInfo = PhotoUrl(avatarUrl)
                            user.vip = isVip
                        }
                    }
                    container.tracks.add(playlist)
                }
            }
        }
    }

    /**
     * Holds one parsed page: tracks holds UserPlaylist entries, not individual songs.
     */
    inner class Result {
        @JvmField
        var offset: String? = null

        @JvmField
        var tracks = ArrayList<UserPlaylist>()
    }

    /**
     * Private Gson shapes for the reply; fields that are absent keep their defaults.
     */
    private inner class PlaylistPage {
        @SerializedName("offset")
        var offset: String? = null

        @SerializedName("playlists")
        var playlists: ArrayList<PlaylistItem>? = null
    }

    private inner class PlaylistPageResponse {
        @SerializedName("data")
        var data: PlaylistPage? = null
    }

    private inner class PlaylistItem {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("status_msg")
        var statusMsg: String? = null

        /**
         * Missing flags parse as false.
         */
        @SerializedName("collectable")
        var isCollectable: Boolean = false

        @SerializedName("collected")
        var isCollected: Boolean = false

        @SerializedName("title")
        var title: String? = null

        @SerializedName("cover_url")
        var coverUrl: String? = null

        @SerializedName("playback_uri")
        var playbackUri: String? = null

        /**
         * A missing value stays 0 and becomes 0 after the multiply in parseEntity.
         */
        @SerializedName("updated_at")
        var updatedAt: Long = 0

        @SerializedName("collected_count")
        var collectedCount: Int = 0

        @SerializedName("user")
        var user: PlaylistOwner? = null
    }

    private inner class PlaylistOwner {
        /**
         * Defaults to 0 when the owner has no id, and that 0 is copied into the profile.
         */
        @SerializedName("id")
        var id: Long = 0

        @SerializedName("avatar_url")
        var avatarUrl: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("is_vip")
        var isVip: Boolean = false
    }
}
