/*
 * Records a "Switch" event on the "Artist more" screen when follow is toggled, with the artist as
 * source, "follow" as object type and "on" or "off" as object id.
 */
package com.brivalor.three.more.artist.view

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp

class ArtistMoreLogger {

    fun logFollow(artist: Artist, follow: Boolean) {
        EventLogController.recordEvent(
            EventLogBuilder("Switch")
                .setScreenName("Artist more")
                .setSystemTab(KKApp.referrerUrl)
                .setSourceType("artist")
                .setSourceId(artist.artistId)
                .setObjectType("follow")
                .setObjectId(if (follow) "on" else "off")
                .setVersion("1.1")
                .build()
        )
    }

}
