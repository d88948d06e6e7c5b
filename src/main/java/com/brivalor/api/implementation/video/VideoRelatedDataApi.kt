/*
 * Fetches data related to one video from the ds domain and reshapes it into a SyncRecord that
 * holds album and playlist objects. A caller sets the id with withVideoId, which returns this for
 * chaining, and getRequestPath puts that id in the URL. parseEntity decodes the response with Gson
 * into the nested ResponseEntity classes, then mapToRelatedData copies the chosen fields across.
 */
package com.brivalor.api.implementation.video

import app.sync.SyncRecord
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.commonentity.ArtistNameList
import com.brivalor.api.commonentity.PhotoInfo
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Playlist

class VideoRelatedDataApi : ApiRequest<VideoRelatedDataApi, SyncRecord>() {

    private val basePath = "/v1/video/"
    private var videoId: String? = null

    /**
     * Copies fields under different names: title goes to name, description to token, subtitle to
     * url, and the YouTube id to title. Missing strings become empty, so a response with no data
     * gives a SyncRecord with empty strings and nothing added to items or entries.
     */
    private fun mapToRelatedData(entity: ResponseEntity): SyncRecord {
        val relatedData = SyncRecord()
        relatedData.name = entity.data?.title ?: ""
        relatedData.token = entity.data?.description ?: ""
        relatedData.url = entity.data?.subtitle ?: ""
        entity.data?.youtube?.let { relatedData.title = it.id ?: "" }

        // Albums are appended to items in response order; a null albums list adds nothing.
        entity.data?.albums?.forEach {
            val album = Album()
            album.id = it.id
            album.name = it.name
            // Writes into the album's existing artist object rather than replacing it.
            album.artist.artistName = it.artistName
            album.date = it.date
            album.isExplicit = it.isExplicit
            // Photo fields are copied only when the response includes album_photo_info; otherwise
            // the album keeps its default photo values.
            it.photoInfo?.let {  albumPhoto ->
                album.photo.apply {
                    url = albumPhoto.url
                    urlTemplate = albumPhoto.urlTemplate
                    version = albumPhoto.version
                }
            }
            relatedData.items.add(album)
        }

        // Each playlist becomes a Playlist in entries. Only id, title, cover_url and the user's
        // name are copied, with nulls turned into empty strings. For example, a playlist with a
        // null title and no user gets an empty name and an empty nickname.
        entity.data?.playlists?.forEach {
            relatedData.entries.add(Playlist().apply {
                playlistId = it.id ?: ""
                name = it.title ?: ""
                coverUrl = it.coverUrl ?: ""
                user.nickname = it.user?.name ?: ""
            })
        }
        return relatedData
    }


    /**
     * Stores the id for getRequestPath and returns the same instance so calls can be chained.
     */
    fun withVideoId(videoId: String?): VideoRelatedDataApi {
        this.videoId = videoId
        return this
    }


    override fun getRequestPath(): String {
        // For example, with videoId abc the path is requestUrl followed by /v1/video/abc; if no id
        // was set, the string template writes the text null in its place.
        return  "$requestUrl$basePath$videoId"
    }

    /**
     * Unlike the tracking requests, this takes a non-null Gson and result and returns a mapped
     * record rather than a status check.
     */
    override fun parseEntity(gson: Gson, result: String): SyncRecord {
        return mapToRelatedData(gson.fromJson(result, ResponseEntity::class.java))
    }

    override fun getEncryptionMode(): Int {
        return 0
    }


    override fun getDomainType() = "ds"

    override fun getPayloadType(): Int {
        return 0
    }

    /**
     * Mirrors the JSON shape: a top-level data object whose nested classes hold the youtube,
     * playlists and albums parts, filled by Gson through the SerializedName keys.
     */
    inner class ResponseEntity {
        @SerializedName("data")
        var data: RelatedData? = null

        inner class RelatedData {
            @SerializedName("id")
            var id: String? = null

            @SerializedName("title")
            var title: String? = null

            @SerializedName("subtitle")
            var subtitle: String? = null

            @SerializedName("description")
            var description: String? = null

            @SerializedName("source")
            var source: String? = null

            @SerializedName("youtube")
            var youtube: YoutubeEntity? = null

            @SerializedName("playlists")
            var playlists: ArrayList<PlaylistEntity2>? = null

            @SerializedName("albums")
            var albums: ArrayList<AlbumEntity>? = null

            inner class YoutubeEntity {
                @SerializedName("id")
                var id: String? = null
            }

            inner class PlaylistEntity2 {
                @SerializedName("id")
                var id: String? = null

                @SerializedName("title")
                var title: String? = null

                @SerializedName("share_url")
                var shareUrl: String? = null

                @SerializedName("cover_uri")
                var coverUri: String? = null

                @SerializedName("cover_url")
                var coverUrl: String? = null

                @SerializedName("play_uri")
                var playUri: String? = null

                @SerializedName("collectable")
                var isCollectable = false

                @SerializedName("collected")
                var isCollected = false

                @SerializedName("collected_count")
                var collectedCount = 0

                @SerializedName("show_collected_count")
                var isShowCollectedCount = false

                @SerializedName("user")
                var user: UserEntity? = null
            }

            inner class UserEntity {
                @SerializedName("name")
                var name: String? = null
            }

            inner class AlbumEntity {
                /**
                 * album_id is decoded as an Int, like artist_id below, and stays 0 when the key is
                 * absent.
                 */
                @SerializedName("album_id")
                var id = 0

                @SerializedName("album_name")
                var name: String? = null

                @SerializedName("album_date")
                var date: String? = null

                @SerializedName("album_photo_info")
                var photoInfo: PhotoInfo? = null

                @SerializedName("artist_role")
                var artistRole: ArtistNameList? = null

                @SerializedName("artist_id")
                var artistId = 0

                @SerializedName("artist_name")
                var artistName: String? = null

                @SerializedName("album_is_explicit")
                var isExplicit = false
            }
        }
    }
}
