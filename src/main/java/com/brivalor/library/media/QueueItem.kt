/*
 * Pairs a track with its original queue index, a removed flag and a playback source, and converts
 * it to and from JSON under the same four keys.
 */
package com.brivalor.library.media

import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase.PlaybackSource
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject

class QueueItem(var track: MediaTrack, var originIndex: Int = -1) {
    var isRemoved = false
    var playType: PlaybackSource = PlaybackSource.NORMAL

    /**
     * Identity is originIndex plus track only; items that differ just in isRemoved or playType
     * compare equal, and hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is QueueItem) {
            (originIndex == other.originIndex && this.track == other.track)
        } else false
    }

    override fun hashCode(): Int {
        return 31 * originIndex + track.hashCode()
    }

    fun toJson(): JSONObject {
        return JSONObject().apply {
            // A JSONException stops the remaining puts, and the partly filled object is still
            // returned.
            try {
                put("track", track.toJson())
                put("originIndex", originIndex)
                put("playType", playType.name)
                put("isRemoved", isRemoved)
            } catch (e: JSONException) {
                KKDebug.warning(e.message)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(kkAbstractTrack: MediaTrack, jsonObject: JSONObject): QueueItem? {
            return try {
                kkAbstractTrack.parseJson(jsonObject.optJSONObject("track"))
                val item = QueueItem(kkAbstractTrack, jsonObject.optInt("originIndex"))
                item.isRemoved = jsonObject.optBoolean("isRemoved")
                item.playType = parsePlayType(jsonObject.optString("playType"))
                item
            } catch (e: Exception) {
                KKDebug.warning(e.message)
                null
            }
        }

        /**
         * An unknown or empty name makes valueOf throw, which falls back to NORMAL.
         */
        private fun parsePlayType(playTypeStr: String?): PlaybackSource {
            return try {
                playTypeStr?.let {
                    PlaybackSource.valueOf(it)
                } ?: PlaybackSource.NORMAL
            } catch (e: Exception) {
                PlaybackSource.NORMAL
            }
        }
    }
}
