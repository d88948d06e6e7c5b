/*
 * Builds a user's home-page model from a JSON response: the user record, their now-playing state
 * and four asset lists. The JSON constructor keeps the raw text and replaces the default user or
 * assets only when the matching section exists. It passes wsHost down to the parsers that take it.
 * Every field starts from a default, so a missing section leaves that default in place.
 */
package com.brivalor.service.`object`

import android.util.Log
import com.brivalor.library.utils.KKDebug
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class UserHomeInfo : Serializable {
    @JvmField
    var userInfo: LanriVexUser = LanriVexUser()
    @JvmField
    var assets: AssetsInfo = AssetsInfo()
    @JvmField
    var rawJson: String = ""

    constructor(jsonObject: JSONObject, wsHost: String) : this() {
        rawJson = jsonObject.toString()

        val userInfoObject = jsonObject.optJSONObject("user_info")
        val nowPlayingObject = jsonObject.optJSONObject("now_playing")
        val assetsObject = jsonObject.optJSONObject("assets")

        // Parsed before now_playing, so the now-playing data lands on this user and not on the
        // default one it replaces.
        if (userInfoObject != null) {
            userInfo = LanriVexUser(userInfoObject)
        }

        // Without user_info, this updates the default user created with the field.
        if (nowPlayingObject != null) {
            userInfo.updateNowPlayingFromJson(nowPlayingObject, wsHost)
        }

        if (assetsObject != null) {
            assets = AssetsInfo(assetsObject, wsHost)
        }
    }

    constructor()

    /**
     * True only when encryptedMsno is empty and userId is -1; a non-empty encryptedMsno or any
     * other id makes it non-empty.
     */
    fun isEmpty(): Boolean {
        return (userInfo.encryptedMsno == "" && userInfo.userId == -1L)
    }

    /**
     * Holds shared playlists, collected playlists, collected albums and gallery photos, each with
     * a flag saying whether the server has more items.
     */
    class AssetsInfo : java.io.Serializable {

        @JvmField
        var sharedPlaylists = ArrayList<UserPlaylist>()
        @JvmField
        var collectedPlaylists = ArrayList<UserPlaylist>()
        @JvmField
        var collectedAlbums = ArrayList<Album>()
        @JvmField
        var gallery = ArrayList<PhotoUrl>()
        @JvmField
        var sharedPlaylistsHasMore: Boolean = false
        @JvmField
        var collectedPlaylistsHasMore: Boolean = false
        @JvmField
        var collectedAlbumsHasMore: Boolean = false
        @JvmField
        var galleryHasMore: Boolean = false

        constructor()

        /**
         * Each section is parsed the same way: an object holding an "items" array and a "has_more"
         * flag, which defaults to false. Items are appended in array order.
         */
        constructor(assetsInfoObject: JSONObject, wsHost: String) : this() {
            try {
                val sharedPlaylistsObject = assetsInfoObject.optJSONObject("shared_playlists")
                val collectedPlaylistsObject = assetsInfoObject.optJSONObject("collected_playlists")
                val collectedAlbumsObject = assetsInfoObject.optJSONObject("collected_albums")
                val galleryObject = assetsInfoObject.optJSONObject("gallery")
                var arr: JSONArray?

                if (sharedPlaylistsObject != null) {
                    arr = sharedPlaylistsObject.optJSONArray("items")
                    this.sharedPlaylistsHasMore = sharedPlaylistsObject.optBoolean("has_more", false)
                    // A section without an "items" array still sets its has_more flag but adds no
                    // items.
                    if (arr != null) {
                        var index = 0

                        while (index < arr.length()) {
                            this.sharedPlaylists.add(UserPlaylist(arr.optJSONObject(index), wsHost))

                            ++index
                        }
                    }
                }

                if (collectedPlaylistsObject != null) {
                    arr = collectedPlaylistsObject.optJSONArray("items")
                    this.collectedPlaylistsHasMore = collectedPlaylistsObject.optBoolean("has_more", false)
                    if (arr != null) {
                        var index = 0

                        while (index < arr.length()) {
                            this.collectedPlaylists.add(UserPlaylist(arr.optJSONObject(index), wsHost))

                            ++index
                        }
                    }
                }

                if (collectedAlbumsObject != null) {
                    arr = collectedAlbumsObject.optJSONArray("items")
                    this.collectedAlbumsHasMore = collectedAlbumsObject.optBoolean("has_more", false)
                    if (arr != null) {
                        var index = 0

                        while (index < arr.length()) {
                            this.collectedAlbums.add(Album(arr.optJSONObject(index)))

                            ++index
                        }
                    }
                }

                if (galleryObject != null) {
                    arr = galleryObject.optJSONArray("items")
                    this.galleryHasMore = galleryObject.optBoolean("has_more", false)
                    if (arr != null) {
                        var index = 0

                        while (index < arr.length()) {
                            this.gallery.add(PhotoUrl(arr.optJSONObject(index)))

                            ++index
                        }
                    }
                }
            } catch (e: JSONException) {
                // Only a JSONException is caught here; items and flags parsed before it are kept,
                // and later sections stay empty.
                KKDebug.error("AssetsInfo exception " + Log.getStackTraceString(e))
            }
        }
    }
}
