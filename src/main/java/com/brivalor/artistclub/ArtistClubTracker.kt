package com.brivalor.artistclub

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder

/**
 * Records the views of an artist club and the clicks on its playlists.
 */
class ArtistClubTracker {
    fun trackView(clubType: String, clubId: String, sourceType: String) {
        EventLogController.recordEvent(
            EventLogBuilder("View")
                .setScreenName(clubType)
                .setSourceType(sourceType)
                .setSourceId(clubId)
                .setVersion("1.1")
                .build()
        )
    }

    fun trackPlaylistClicked(clubType: String, clubId: String, playlistId: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(clubType)
                .setObjectType("playlist")
                .setPlaylistId(playlistId)
                .setSourceType(clubType)
                .setSourceId(clubId)
                .setVersion("1.1")
                .build()
        )
    }
}
