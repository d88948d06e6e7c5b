/*
 * Lets a Track appear in history lists through HistoryItem. The item's name and id come from the
 * track, and toJson adds album and artist details under snake_case keys. It returns an empty image
 * template and an empty creator name, so any album or artist imagery is available only through
 * toJson.
 */
package com.brivalor.service.`object`.history

import com.brivalor.service.`object`.Track

import org.json.JSONObject

class TrackHistoryItem(val track: Track) : HistoryItem() {
    override fun getUrlTemplate(): String {
        return ""
    }

    override fun getContentId(): String {
        // The numeric track id is converted to text to fit the String id used by history items.
        return track.id.toString()
    }

    override fun getType(): String = "track"

    override fun getName(): String = track.name

    override fun getCreatorName(): String = ""

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("artist_role", track.artistRole)
            put("song_length", track.length)
            put("album_id", track.album.id)
            put("album_name", track.album.name)
            put("album_url", track.album.photo.urlTemplate)
            put("artist_id", track.album.artist.artistId)
            put("artist_name", track.album.artist.artistName)
            put("artist_photo_url", track.album.artist.photoInfo.urlTemplate)
            // This records the album's explicit flag, while isExplicit reports the track's own
            // flag.
            put("album_is_explicit", track.album.isExplicit)
            put("no_artist_more", track.album.artist.noArtistMore)
        }
    }

    override fun isExplicit(): Boolean {
        return track.isExplicit
    }

    override fun getContent(): Any {
        return track
    }
}
