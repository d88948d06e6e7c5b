/*
 * Builds a request for playlists picked by id and turns the JSON reply into UserPlaylist objects.
 * The caller first stores the id string with setPlaylistIds, and addExtraParams sends it as
 * playlist_ids. parseEntity reads the Response envelope and copies each playlist's fields into a
 * new UserPlaylist, together with its owner, formatted tracks, marketing Banner and tag names.
 * Once all are built, it checks the first playlist's isOnline flag before returning the list.
 */
package com.brivalor.api.implementation.track

import app.api.response.ApiErrorBody
import app.format.ArtistRoleFormatter
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.domain.model.entity.playlist.PlaylistResponse
import com.brivalor.service.`object`.Banner
import com.brivalor.service.`object`.Photo
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.UserProfile

class PlaylistsByIdsApi : ApiRequest<PlaylistsByIdsApi, List<@JvmSuppressWildcards UserPlaylist>>() {
    /**
     * Stays null until setPlaylistIds is called; a missing value is sent as an empty string.
     */
    private var playlistIds: String? = null

    object Constants {
        /**
         * Mutable and read only when the exception is thrown, so changing it changes the code that
         * the offline check reports.
         */
        @JvmField
        var version: Int = 1
    }

    /**
     * Gson target for the reply; status is parsed but parseEntity never reads it.
     */
    inner class Response {
        @SerializedName("data")
        var data: PlaylistResponse? = null

        @SerializedName("status")
        var status: ApiErrorBody? = null
    }

    /**
     * Returns this, so the setter can be chained before the request is sent.
     */
    fun setPlaylistIds(playlistIds: String?): PlaylistsByIdsApi {
        this.playlistIds = playlistIds
        return this
    }

    override fun parseEntity(gson: Gson, result: String): List<UserPlaylist> {
        val response = gson.fromJson(result, Response::class.java)
        val playlistList = ArrayList<UserPlaylist>()
        // A missing data block or playlists array gives an empty list and no exception.
        for (playlist in response.data?.playlists ?: emptyList()) {
            val userPlaylist = UserPlaylist()
            userPlaylist.playlistId = playlist.id ?: ""
            userPlaylist.status = playlist.status ?: ""
            userPlaylist.statusMsg = playlist.statusMsg ?: ""
            userPlaylist.collectable = playlist.isCollectable
            userPlaylist.collected = playlist.isCollected
            userPlaylist.collectedCount = playlist.collectedCount.toLong()
            userPlaylist.name = playlist.title ?: ""
            userPlaylist.content = playlist.content ?: ""
            userPlaylist.photoUrl = playlist.coverUrl ?: ""
            // Prefers the structured cover info; only when it is null does it wrap the plain
            // coverUrl, which may itself be null here, unlike photoUrl.
            userPlaylist.setCoverPhotoInfo(
                if (playlist.coverPhotoInfo != null)
                    PhotoUrl(playlist.coverPhotoInfo)
                else
                    PhotoUrl(playlist.coverUrl)
            )
            userPlaylist.url = playlist.url ?: ""
            userPlaylist.createdAt = playlist.createdAt ?: ""
            // seconds to milliseconds
            userPlaylist.updatedAt = playlist.updatedAt * 1000
            userPlaylist.setSocialUri(playlist.alsoListenedPlaylistUri)
            // The profile is always created, so user is never null; its fields are filled only
            // when the reply has an owner.
            userPlaylist.user = UserProfile()
            playlist.user?.run {
                userPlaylist.user.userId = id
                userPlaylist.user.nickname = name
                userPlaylist.user.avatarUrl = avatarUrl
                userPlaylist.user.photoInfo = PhotoUrl(avatarUrl)
                userPlaylist.user.vip = isVip
            }
            for (track in playlist.songs ?: emptyList()) {
                userPlaylist.tracks.add(ArtistRoleFormatter.format(track))
            }
            playlist.marketingContent?.run {
                val banner = Banner()
                banner.id = id.toLong()
                banner.title = title
                banner.description = description
                banner.uri = uri
                banner.uriType = uriType
                banner.uriTarget = uriTarget
                // Gets a null url when photoInfo is absent.
                banner.photo = Photo(photoInfo?.url)
                userPlaylist.marketingContent = banner
            }
            for (tag in playlist.tags ?: emptyList()) {
                userPlaylist.playlistTags.add(tag.name ?: "")
            }
            // Called only after every field and list has been filled.
            userPlaylist.markAsLoaded()
            playlistList.add(userPlaylist)
        }
        // Only the first playlist's isOnline is checked; an empty list skips the check and is
        // returned as is.
        if (playlistList.isNotEmpty()) {
            if (!playlistList[0].isOnline) {
                throw ApiRequest.ApiException(Constants.version, "")
            }
        }
        return playlistList
    }

    override fun getApiVersion(): Int = 0

    override fun getRequestPath(): String = "$requestUrl/v1/playlists"

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "ds_playlist"

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        paramMap["playlist_ids"] = playlistIds ?: ""
    }
}
