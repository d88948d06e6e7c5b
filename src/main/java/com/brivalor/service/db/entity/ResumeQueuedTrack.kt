package com.brivalor.service.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import com.brivalor.library.media.QueueItem

@Entity(tableName = "resume_queued_track_table")
class ResumeQueuedTrack : ResumeTrackEntity() {

    @Ignore // the index of a queued track is not stored in the table
    private var index2: Int = super.index

    /**
     * The index lives only in memory, so a queued track read back from the table has index -1.
     */
    override var index: Int
        get() = index2
        set(value) = run { index2 = value }

    override fun assign(trackWithIndex: QueueItem): ResumeQueuedTrack {
        return super.assign(trackWithIndex) as ResumeQueuedTrack
    }
}
