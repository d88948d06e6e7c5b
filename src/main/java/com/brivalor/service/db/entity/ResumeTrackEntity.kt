package com.brivalor.service.db.entity

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.QueueItem

open class ResumeTrackEntity {

    @ColumnInfo(name = "entity_id")
    @PrimaryKey(autoGenerate = true)
    var entityId: Int = 0

    @ColumnInfo(name = "track")
    lateinit var track: MediaTrack

    @ColumnInfo(name = "is_removed")
    var removed: Boolean = false

    // Subclasses override this to keep the index in their own field
    @Ignore
    open var index: Int = -1

    open fun assign(trackWithIndex: QueueItem): ResumeTrackEntity {
        track = trackWithIndex.track
        // Dispatches to the subclass's index setter, so the origin index lands in whichever field
        // that subclass uses.
        index = trackWithIndex.originIndex
        removed = trackWithIndex.isRemoved
        return this
    }

    fun toTrackWithIndex(): QueueItem {
        return QueueItem(track, index).also { it.isRemoved = removed }
    }
}
