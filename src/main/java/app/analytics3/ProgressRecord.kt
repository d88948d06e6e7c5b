/*
 * Holds a song id and playback progress, filled from numbers or from a JSON object, and written
 * back under song_id and progress keys.
 */
package app.analytics3

import android.util.Log
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject

/**
 * @suppress
 */
class ProgressRecord {
    var songId: String = ""
    var progress: Long = 0L

    constructor(songId: Long, progress: Long) {
        this.songId = songId.toString()
        this.progress = progress
    }

    /**
     * Reads only the first argument, which must be a JSONObject or the cast throws; with no
     * arguments, id stays empty and progress stays zero.
     */
    constructor(vararg data: Any?) {
        if (data.isNotEmpty()) {
            with(data[0] as JSONObject) {
                songId = optString("song_id")
                progress = optInt("progress").toLong()
            }
        }
    }

    fun toJson(): JSONObject = JSONObject().also {
        try {
            it.put("song_id", songId)
            it.put("progress", progress)
        } catch (e: JSONException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }
}
