/*
 * Holds a media stream's id, snapshot URL, playback URL and duration.
 */
package com.brivalor.service.`object`

import java.io.Serializable
import org.json.JSONObject

class StreamInfo() : Serializable {
    var mediaId: String = ""
    var snapshotUrl: String = ""
    var url: String = ""
    var durationMs: Long = 0

    /**
     * Missing keys yield empty strings or zero instead of throwing.
     */
    constructor(jsonObject: JSONObject) : this() {
        mediaId = jsonObject.optString("id")
        snapshotUrl = jsonObject.optString("snapshot_url")
        durationMs = jsonObject.optLong("duration_ms")
        url = jsonObject.optString("url")
    }
}
