/*
 * Carries one log record: a level, an optional tag and message, and a throwable.
 */
package app.media

data class LoggerInfo(
        val level: LogLevel,
        val tag: String?,
        val message: String?,
        val throwable: Throwable? = null
) {
    /**
     * The values rise with severity, from VERBOSE at 2 to ASSERT at 7.
     */
    enum class LogLevel(val value: Int) {
        VERBOSE(2),
        DEBUG(3),
        INFO(4),
        WARNING(5),
        ERROR(6),
        ASSERT(7)
    }
}
