/*
 * Room row for one debug log in table debug_log_v2, built from DebugLogInfo and turned back into
 * it by copying each field, with levels mapped between the two enums by constant name.
 */
package app.debuglog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.media.DebugLogInfo

@Entity(tableName = "debug_log_v2")
data class DebugLogEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "msno")
    val msno: String,
    @ColumnInfo(name = "level")
    val level: LogLevel,
    @ColumnInfo(name = "label")
    val label: String?,
    @ColumnInfo(name = "log")
    val log: String?,
) {
    enum class LogLevel {
        INFO, DEBUG, ERROR, VERBOSE, WARNING
    }

    /**
     * The id keeps its default of 0 so that Room generates it on insert, and valueOf throws
     * IllegalArgumentException if the source level's name has no match in LogLevel.
     */
    constructor(debugLogInfo: DebugLogInfo) : this(
        timestamp = debugLogInfo.timestampMillis,
        msno = debugLogInfo.encryptMsno,
        level = LogLevel.valueOf(debugLogInfo.level.name),
        label = debugLogInfo.label,
        log = debugLogInfo.log
    )

    fun toDebugLogInfo(): DebugLogInfo = DebugLogInfo(
        timestampMillis = this.timestamp,
        encryptMsno = this.msno,
        level = DebugLogInfo.LogLevel.valueOf(this.level.name),
        label = this.label,
        log = this.log
    )
}
