/*
 * Logs one event per URL whose handshake used TLS 1.0 or 1.1, recording the version string as the
 * source type.
 */
package tls

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Handshake
import okhttp3.TlsVersion

object TlsChecker {

    /**
     * Used as a concurrent set of URLs already reported, with unused values. Entries are never
     * removed, so each URL is logged at most once for the life of the object.
     */
    private val reportedUrls = ConcurrentHashMap<String, String>()

    fun reportInsecureTls(url: String, handshake: Handshake) {
        // Any other version returns before the map is touched, so a secure handshake never marks a
        // URL.
        val tlsVersionString = when (handshake.tlsVersion()) {
            TlsVersion.TLS_1_0 -> "1.0"
            TlsVersion.TLS_1_1 -> "1.1"
            else -> return
        }

        // putIfAbsent is atomic, so concurrent calls for the same URL log only once. A URL first
        // seen with 1.0 is not logged again later with 1.1.
        if (reportedUrls.putIfAbsent(url, "") != null) {
            return
        }

        EventLogController.recordEvent(
            EventLogBuilder("Insecure communication")
                .setSystemTab("")
                .setObjectType("url")
                .setObjectId(url)
                .setSourceType(tlsVersionString)
                .setSourceId("tls")
                .setVersion("1.1")
                .build()
        )
    }
}
