/*
 * Groups a playlist's type, parameter, position, current queue item, two queue item lists, a
 * long-keyed string map and user behavior data into one mutable holder.
 */
package com.brivalor.service.`object`

import android.util.LongSparseArray
import app.behavior.TrackingParams
import app.behavior.UserBehaviorData
import com.brivalor.library.media.QueueItem

/**
 * Every property has a default, so a no-argument instance starts with type and index at -1.
 */
data class ResumePlaylist(
    var type: Int = -1,
    var parameter: String = "",
    var hasNext: Boolean = false,
    var index: Int = -1,
    var name: String = "",
    var track: QueueItem? = null,
    var nowPlayingTrackWithIndexList: ArrayList<QueueItem> = arrayListOf(),
    var queuedTrackWithIndexList: ArrayList<QueueItem> = arrayListOf(),
    var trackings: LongSparseArray<String> = LongSparseArray(),
    var ubData: UserBehaviorData = UserBehaviorData(),
    var ubEvent: TrackingParams = TrackingParams(),
)
