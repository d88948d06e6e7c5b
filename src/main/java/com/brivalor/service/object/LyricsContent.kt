/*
 * Represents one timed lyric entry with text, start and end times and an integer type, read from
 * and written to JSON under content, start_time, end_time and type. clone gives a field-by-field
 * copy, falling back to a default entry if cloning fails.
 */
package com.brivalor.service.`object`

import android.util.Log
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject

class LyricsContent() : Cloneable {
    object ContentType {
        const val TYPE_LINE = 0
        const val TYPE_WORD = 1
        const val TYPE_ROMAJI = 2
        const val TYPE_TRANSLATION = 3
    }

    /**
     * The opt getters do not throw here: a missing content gives an empty string and missing times
     * or type give 0.
     */
    constructor(JSONData: JSONObject) : this() {
        text = JSONData.optString("content")
        startTime = JSONData.optLong("start_time")
        endTime = JSONData.optLong("end_time")
        type = JSONData.optInt("type")
    }

    @JvmField
    var text: String = ""
    @JvmField
    var startTime: Long = 0
    @JvmField
    var endTime: Long = 0
    @JvmField
    var type: Int = 0

    fun toJson(): JSONObject {
        val jaObj = JSONObject()
        // A JSONException is only logged, so the caller may receive a partly filled object.
        try {
            jaObj.put("content", this.text)
            jaObj.put("start_time", this.startTime)
            jaObj.put("end_time", this.endTime)
            jaObj.put("type", this.type)
        } catch (ex: JSONException) {
            KKDebug.error(Log.getStackTraceString(ex))
        }
        return jaObj
    }

    public override fun clone(): Any {
        return try {
            super.clone() as LyricsContent
        } catch (ex: CloneNotSupportedException) {
            KKDebug.error(Log.getStackTraceString(ex))
            null
        } ?: LyricsContent()
    }
}
