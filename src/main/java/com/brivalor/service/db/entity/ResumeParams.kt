/*
 * Room row holding the playlist state needed to resume playback: playlist type and parameter,
 * paging flag, current index and name, tracking data and the current queue item. LongSparseArray,
 * UserBehaviorData, TrackingParams and QueueItem are not column types Room stores natively, so
 * they go through type converters.
 */
package com.brivalor.service.db.entity

import android.util.LongSparseArray
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.behavior.TrackingParams
import app.behavior.UserBehaviorData
import com.brivalor.library.media.QueueItem

@Entity(tableName = "resume_params_table")
data class ResumeParams(
    @ColumnInfo(name = "playlist_type")
    var type: Int = -1,
    @ColumnInfo(name = "parameter")
    var parameter: String = "",
    @ColumnInfo(name = "has_next")
    var hasNext: Boolean = false,
    @ColumnInfo(name = "index")
    var index: Int = -1,
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "trackings")
    var trackings: LongSparseArray<String> = LongSparseArray(),
    @ColumnInfo(name = "ub_data")
    var ubData: UserBehaviorData = UserBehaviorData(),
    @ColumnInfo(name = "ub_event")
    var ubEvent: TrackingParams = TrackingParams(),
    @ColumnInfo(name = "current_track")
    var track: QueueItem? = null,
    @PrimaryKey
    var _id: Long = 0L,
)
