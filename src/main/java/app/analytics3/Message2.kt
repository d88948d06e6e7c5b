/*
 * Serializes a message as JSON with its uuid, then the nested JSON of its sender, receiver and
 * packet, written in that order.
 */
package app.analytics3

import android.util.Log
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject

class Message2(val uuid: String, val sender: Sender, val receiver: Receiver, val packet: Packet) {
    fun toJson(): JSONObject {
        return JSONObject().apply {
            try {
                put("uuid", uuid)
                put("sender", sender.toJson())
                put("receiver", receiver.toJson())
                put("packet", packet.toJson())
            } catch (e: JSONException) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
    }

    companion object {
        const val PROFILE_UPDATED = "profile_updated"
        const val MESSAGE_DELETED = "message_deleted"
        const val HOST_NOTIFY = "host_notify"
    }
}
