/*
 * Records event logs for the song action menu: toggling a track's favorite state, sharing it and
 * adding it to the queue each send one event under the "Song menu" screen. The constructor's
 * sourceType and sourceId describe where the menu was opened. They are attached to the toggle and
 * add events but not to share events. The class is open, so these callbacks can be overridden.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp

open class TrackMenuListener(val sourceType: String,
                             val sourceId: Any) : ActionDialogFactory.TrackActionListener {

    override fun onTrackToggled(track: Track, favorite: Boolean) {
        // The favorite flag maps to object id "on" or "off" under object type "collect".
        val log = EventLogBuilder("Switch")
            .setScreenName("Song menu")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("collect")
            .setObjectId(if (favorite) "on" else "off")
            .setSourceType(sourceType)
            .setSourceId(sourceId)
            .setSongId(track.id)
            .setVersion("1.1")
        EventLogController.recordEvent(log.build())
    }

    override fun onShareTrack(track: Track, shareType: String, shareId: String) {
        val log = EventLogBuilder("Share")
            .setScreenName("Song menu")
            .setObjectType("song")
            .setObjectId(track.id)
            .setShareType(shareType)
            .setShareId(shareId)
            .setVersion("1.1")
        EventLogController.recordEvent(log.build())
    }

    override fun onTrackSelected(track: Track) {
        // Logged as an "Add" whose destination is the queue, e.g. selecting any track records
        // object id "queue" together with that track's song id.
        val log = EventLogBuilder("Add")
            .setScreenName("Song menu")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("destination")
            .setObjectId("queue")
            .setSourceType(sourceType)
            .setSourceId(sourceId)
            .setSongId(track.id)
            .setVersion("1.1")
        EventLogController.recordEvent(log.build())
    }
}
