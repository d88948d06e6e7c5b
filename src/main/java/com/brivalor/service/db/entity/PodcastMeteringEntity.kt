package com.brivalor.service.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivalor.library.crypto.KKTextCrypto

@Entity(tableName = "podcast_metering_table")
class PodcastMeteringEntity {
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "time")
    var time: Long = 0

    @ColumnInfo(name = "record")
    var record: String = ""

    @ColumnInfo(name = "bonus")
    var bonus: String = ""

    fun update(record: String, episodeId: String, time: Long): PodcastMeteringEntity {
        this.time = time
        this.record = record

        // Checksum over the episode id and the time
        val bonusTmp = episodeId + time
        // Plain concatenation: episode "e1" at time 1700 gives "e11700" before checksumming.
        val bonusCrypto = KKTextCrypto.getCheckSUMValue(bonusTmp)
        bonus = bonusCrypto
        return this
    }
}
