/*
 * Holds one log entry's time, encrypted id, level, label and text, plus a helper that timestamps
 * text.
 */
package app.media

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class DebugLogInfo(
    val timestampMillis: Long,
    val encryptMsno: String,
    val level: LogLevel,
    val label: String?,
    val log: String?
) {
    /**
     * Each level maps to its android.util.Log priority.
     */
    enum class LogLevel(val priority: Int) {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARNING(Log.WARN),
        ERROR(Log.ERROR),
        ASSERT(Log.ASSERT)
    }

    companion object DebugLogFormatter {
        // Prefixes the log text with the current local time
        fun format(log: String): String {
            // Creates a fresh SimpleDateFormat on each call, in the default locale, with the time
            // ending in a zone offset.
            return "${SimpleDateFormat(
                "y-M-d'T'HH:mm:ssZ"
                , Locale.getDefault()
            )
                    .format(Date())} | $log"
        }
    }
}
