/*
 * Holds an event name and an optional JSON payload and writes both into a JSON object; a JSON
 * failure is logged and the partial object is returned.
 */
package app.analytics3

import android.util.Log
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject

/**
 * @suppress
 */
class EventPacket(var event: String, var payload: JSONObject? = JSONObject()) {
    fun toJson(): JSONObject = JSONObject().also {
        try {
            it.put("event", event)
            it.put("payload", payload)
        } catch (e: JSONException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }
}
