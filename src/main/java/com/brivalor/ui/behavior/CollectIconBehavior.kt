/*
 * Records a "Click" event for the collect icon on one screen, using the tracking parameters given
 * at construction; when those parameters are null it logs an error and records nothing.
 */
package com.brivalor.ui.behavior

import app.behavior.TrackingParams
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder

class CollectIconBehavior(val ubEvent: TrackingParams?, val screenName: String) {

    fun logCollectClick(track: Track) {
        if (ubEvent == null) {
            KKDebug.error("ubEvent is null in CollectIconBehavior")
            return
        }

        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(screenName)
                .setObjectType("collect icon")
                .setObjectId("")
                .setSourceType(ubEvent.sourceType)
                .setSourceId(if(ubEvent.autoPlay) track.album.id else ubEvent.sourceId)
                .setSongId(track.id)
                .setVersion("1.1")
                .build()
        )
    }
}
