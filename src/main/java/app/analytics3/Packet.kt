/*
 * Holds an event name and an optional JSON payload, built either directly or from an argument
 * list, and writes them back out as an event-and-payload JSON object.
 */
package app.analytics3

import android.util.Log
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject

class Packet {
    var event: String
    var payload: JSONObject? = null

    @JvmOverloads
    constructor(event: String, payload: JSONObject = JSONObject()) {
        this.event = event
        this.payload = payload
    }

    // Reads event and payload from the first argument when it is a JSON message.
    constructor(vararg args: Any) {
        // With no arguments, or with a first argument that is not a JSONObject, event stays empty
        // and payload stays null.
        event = ""
        args.firstOrNull()?.takeIf { it is JSONObject }
                ?.let { it as JSONObject }
                ?.apply {
                    event = optString("event")
                    payload = optJSONObject("payload")
                }
    }

    fun toJson(): JSONObject {
        return JSONObject().apply {
            try {
                put("event", event)
                // Putting a null payload removes the key, so the output then carries only event.
                put("payload", payload)
            } catch (e: JSONException) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
    }
}
