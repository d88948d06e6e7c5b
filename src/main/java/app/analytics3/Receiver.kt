/*
 * Describes a receiver by type and id and writes them as a two-key JSON object, logging any
 * JSONException instead of throwing it.
 */
package app.analytics3

import android.util.Log
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject

class Receiver(val type: String, val id: String) {
    fun toJson(): JSONObject {
        return JSONObject().apply {
            try {
                put("type", type)
                put("id", id)
            } catch (e: JSONException) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
    }
}
