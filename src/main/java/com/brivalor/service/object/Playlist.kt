/*
 * Builds a playlist model from a JSON object and converts it to the UserPlaylist form. The JSON
 * constructor reads each field from a preferred key, falls back to an alternative key for several
 * of them, builds the nested user, track, photo and banner objects, and then sets isLoaded. The
 * default constructor leaves every field at its default and isLoaded false until markAsLoaded is
 * called. toUserPlaylist copies the fields across by reference, and clone gives a shallow copy.
 */
package com.brivalor.service.`object`

import android.text.TextUtils
import android.util.Log
import com.brivalor.library.utils.KKDebug
import java.io.Serializable
import org.json.JSONObject

class Playlist : AlbumBase, Serializable, Cloneable {
    var playlistId: String = ""
    var status: String = ""
    var statusMsg: String = ""
    var name: String = ""
    var content: String = ""
    var coverUrl: String = ""
    var playbackUri: String = ""
    var url: String = ""
    var createdAt: String = ""
    var user: UserProfile = UserProfile()
    var songs: ArrayList<Track> = ArrayList()
    var typeTag: String = "#Playlist"
    var tags: ArrayList<String> = ArrayList()
    var coverPhoto: Photo = Photo()
    var isCollectable: Boolean = false
    var isCollected: Boolean = false
    var collectedCount: Long = 0
    var marketingContent: Banner? = null
    var extra: String? = null
    var updatedAt: Long = 0
    /**
     * Only the JSON constructor and markAsLoaded set this to true, so an empty Playlist reads as
     * not yet loaded.
     */
    var isLoaded = false
        private set

    enum class Status2(val value: String) {
        ONLINE("ONLINE"),
        NOT_IN_PUBLISH_PERIOD("NOT_IN_PUBLISH_PERIOD"),
        NOT_EXIST("NOT_EXIST")
    }


    constructor() : super()

    /**
     * Keys that are missing usually become "", false or 0 through the opt getters. Where both keys
     * of a pair exist, the first one wins, for example playlist_id over id and name over title.
     */
    constructor(jsonObject: JSONObject, source: String?) : this() {
        if (jsonObject.has("playlist_id")) {
            playlistId = jsonObject.optString("playlist_id")
        } else if (jsonObject.has("id")) {
            playlistId = jsonObject.optString("id")
        }
        status = jsonObject.optString("status")
        statusMsg = jsonObject.optString("status_msg")
        isCollectable = jsonObject.optBoolean("collectable")
        isCollected = jsonObject.optBoolean("collected")
        collectedCount = jsonObject.optLong("collected_count")

        if (jsonObject.has("name")) {
            name = jsonObject.optString("name")
        } else if (jsonObject.has("title")) {
            name = jsonObject.optString("title")
        }
        content = jsonObject.optString("content")
        if (jsonObject.has("playlist_photo_url")) {
            coverUrl = jsonObject.optString("playlist_photo_url")
            coverPhoto = Photo(coverUrl)
        } else if (jsonObject.has("cover_url")) {
            coverUrl = jsonObject.optString("cover_url")
            coverPhoto = Photo(coverUrl)
        }
        // A cover_photo_info object replaces any Photo built from a URL above, but coverUrl keeps
        // that URL.
        jsonObject.optJSONObject("cover_photo_info")?.let {
            coverPhoto = Photo(it)
        }
        if (jsonObject.has("playback_uri")) {
            playbackUri = jsonObject.optString("playback_uri")
        } else {
            // If neither playback_uri nor playUrl is present, optString leaves this as "".
            playbackUri = jsonObject.optString("playUrl")
        }
        url = jsonObject.optString("url")
        createdAt = jsonObject.optString("created_at")
        // The JSON value is multiplied by 1000, so 5 becomes 5000, and a missing key stays 0.
        updatedAt = jsonObject.optLong("updated_at") * 1000

        user = UserProfile(jsonObject.optJSONObject("user"))
        val songs = jsonObject.optJSONArray("songs")
        songs?.let {
            for (i in 0 until it.length()) {
                // Every track gets the same source string that was passed to this constructor.
                this.songs.add(Track(it.optJSONObject(i), source))
            }
        }

        jsonObject.optJSONObject("marketing_content")?.let {
            marketingContent = Banner(it)
        }

        isLoaded = true
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares songs, tags, user and the other
     * objects. On failure it logs the error and returns a new, unloaded Playlist.
     */
    public override fun clone(): Playlist {
        return try {
            super.clone() as Playlist
        } catch (e: CloneNotSupportedException) {
            KKDebug.error(Log.getStackTraceString(e))
            Playlist()
        }

    }

    fun markAsLoaded() {
        isLoaded = true
    }

    /**
     * The same playlist in the UserPlaylist form that the history, share and dialog code takes.
     * The song list and the nested objects are shared, not copied.
     */
    fun toUserPlaylist(): UserPlaylist = UserPlaylist().also {
        it.playlistId = playlistId
        it.status = status
        it.statusMsg = statusMsg
        it.name = name
        it.content = content
        it.photoUrl = coverUrl
        it.playbackUri = playbackUri
        it.url = url
        it.createdAt = createdAt
        it.user = user
        it.tracks = songs
        it.defaultTag = typeTag
        it.playlistTags = tags
        it.coverPhoto = coverPhoto
        it.collectable = isCollectable
        it.collected = isCollected
        it.collectedCount = collectedCount
        it.marketingContent = marketingContent
        it.updatedAt = updatedAt
        // The loaded state carries over only when it is true.
        if (isLoaded) it.markAsLoaded()
    }

    fun hasContent(): Boolean {
        // The literal text "null" also counts as no content.
        return !TextUtils.isEmpty(content) && content != "null"
    }

    /**
     * Any status other than exactly "ONLINE", including "", returns false.
     */
    fun isOnline(): Boolean = status == Status2.ONLINE.value
}
