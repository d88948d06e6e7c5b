/*
 * Wraps a podcast episode as a media track, copying its title and duration into the track fields
 * when it is built. toJson writes id, name, duration and playBackType, then embeds the whole
 * episode serialized by Gson. parseJson reads the same keys back and rebuilds the episode with
 * Gson only when that key is present. Album name, artist name and the collected flag are read
 * through the episode and its channel, falling back to an empty string or false whenever any link
 * is null.
 */
package com.brivalor.service.`object`

import com.google.gson.Gson
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject
import app.card.PodcastEpisode

open class PlayableEpisode(
    var episode: PodcastEpisode?,
    id: Long
) : MediaTrack() {

    init {
        this.id = id
        name = episode?.title
        duration = episode?.duration ?: 0
    }

    override fun toJson(): JSONObject {
        val j = JSONObject()

        try {
            j.put("id", id)
            j.put("name", name)
            j.put("duration", duration)
            j.put("playBackType", playBackType)
            episode?.let { episode ->
                val json = Gson().toJson(episode)

                j.put("episode", JSONObject(json))
            }
        } catch (e: JSONException) {
            KKDebug.warning(e.message)
        }

        return j
    }

    override fun getAlbumName(): String {
        return episode?.channel?.title ?: ""
    }

    override fun getArtistName(): String {
        return episode?.channel?.author?.name ?: ""
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun isCollected(): Boolean {
        return episode?.isCollected ?: false
    }

    override fun parseJson(jsonObject: JSONObject) {
        try {
            id = jsonObject.optLong("id", -1)
            name = jsonObject.optString("name")
            duration = jsonObject.optLong("duration")
            // Missing keys fall back to defaults: id becomes -1, playBackType becomes 2 and
            // duration becomes 0.
            playBackType = jsonObject.optInt("playBackType", 2)

            if (jsonObject.has("episode")) {
                val json = jsonObject["episode"].toString()
                val creator: Gson = Gson()

                episode = creator.fromJson(json, PodcastEpisode::class.java)
            }
        } catch (e: Exception) {
            // A failure is only logged, so fields assigned before the failing key keep their new
            // values.
            KKDebug.warning(e.message)
        }
    }
}
