/*
 * Wraps an event packet with an identifier and a sender into one JSON object under uuid, sender
 * and packet keys, using the sender's and packet's own JSON.
 */
package app.analytics3

import android.util.Log
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject

/**
 * @suppress
 */
class EventEnvelope(private val uuid: String,
                    private val sender: Receiver,
                    private val packet: EventPacket) {
    fun toJson(): JSONObject = JSONObject().also {
        try {
            it.put("uuid", uuid)
            it.put("sender", sender.toJson())
            it.put("packet", packet.toJson())
        } catch (e: JSONException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }
}
