/*
 * Room row for a now-playing track to resume, which persists the track's position in the
 * origin_index column by routing the base class's ignored index property to that field.
 */
package com.brivalor.service.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.brivalor.library.media.QueueItem

@Entity(tableName = "resume_now_playing_track_table")
class ResumeNowPlayingTrack : ResumeTrackEntity() {

    @ColumnInfo(name = "origin_index")
    var originIndex: Int = super.index

    override var index: Int
        get() = originIndex
        set(value) = run { originIndex = value }

    override fun assign(trackWithIndex: QueueItem): ResumeNowPlayingTrack {
        return super.assign(trackWithIndex) as ResumeNowPlayingTrack
    }
}
