/*
 * Parses a protocol URI string into its parts: the authority becomes resource, the first path
 * segment becomes id, the remaining segments become subResource and the fragment becomes action.
 * Known query keys fill a PlaybackState, and every query parameter with a value is also copied
 * into params. All parsing happens once, in init.
 */
package app.protocol

import android.net.Uri
import app.behavior.BehaviorCriteria
import java.util.concurrent.ConcurrentHashMap

/**
 * @suppress
 */
class ProtocolInfo(private val protocolData: String,
                   val title: String = "",
                   val sourceApp: BehaviorCriteria? = null,
                   val external: Boolean = false) {
    data class PlaybackState(var playIndex: Int = 0,
                             var trackId: String = "",
                             var isExternal: Boolean = true,
                             var startTime: Int? = 0) {
        override fun toString(): String = "playIndex: $playIndex, trackId: $trackId, encode: $isExternal"
    }

    var resource: String = ""
    var id: String = ""
    var subResource: String = ""
    val query = PlaybackState()
    val params: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    var action: String = ""

    companion object {
        fun parseResource(protocolData: String): String = Uri.parse(protocolData).authority ?: ""
    }

    init {
        //parse resource
        val uri = Uri.parse(protocolData)
        resource = uri.authority ?: ""
        uri.pathSegments.also { segments ->
            id = segments.lastIndex.run { if (this >= 0) segments[0] else "" }
            subResource = if (segments.size > 1) segments.subList(1, segments.size).joinToString("/") else ""
        }
        // Keys play_songid, e, t and play_index fill query; an e other than 1 sets isExternal
        // false while no e leaves it true, and a non-numeric t sets startTime to null.
        uri.queryParameterNames.forEach { name ->
            when(name) {
                "play_songid" -> query.trackId = uri.getQueryParameter(name) ?: ""
                "e" -> query.isExternal = uri.getQueryParameter(name)?.toIntOrNull() == 1
                "t" -> query.startTime = uri.getQueryParameter(name)?.toIntOrNull()
                "play_index" -> query.playIndex = uri.getQueryParameter(name)?.toIntOrNull() ?: 0
            }
            uri.getQueryParameter(name)?.run { params[name] = this }
        }
        action = uri.fragment ?: ""
    }

    override fun toString(): String =
        "execute $protocolData resource: $resource, id: $id, subResource: $subResource, query: $query, action: $action"
}
