/*
 * Wraps a sender and a packet into one JSON object under the keys sender and packet; a
 * JSONException is logged and leaves the object partly filled.
 */
package app.analytics3

import android.util.Log
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject

class Envelope(private val sender: Sender, private val packet: Packet) {
    fun toJson(): JSONObject {
        return JSONObject().apply {
            try {
                put("sender", sender.toJson())
                put("packet", packet.toJson())
            } catch (e: JSONException) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
    }
}
