/*
 * Records badge-related analytics events. Each function builds an EventLogBuilder with an action
 * name, a screen name, object and source details and version "1.1", then hands the built event to
 * EventLogController.recordEvent. The functions are independent except for pageName. This shared
 * mutable state is read by logViewLibrary as the source type and then reset, so a caller wanting a
 * different source must assign pageName just before that call.
 */
package com.brivalor.badge.view

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder

object BadgeLogger {
    /**
     * Default source for the next library view event; callers overwrite it, and it is restored to
     * this value after each logViewLibrary.
     */
    var pageName = "my library"

    /**
     * msno is taken as Any and passed unchanged as the source id, with "user" as the source type.
     */
    fun logBadgeListClick(screenName: String, msno: Any) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(screenName)
                .setObjectType("badge list")
                .setSourceType("user")
                .setSourceId(msno)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * The tab being left is logged as the source and the tab being entered as the object.
     */
    fun logSwitchTab(beforeTab: String, afterTab: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Switch tab")
                .setScreenName("Badge list")
                .setObjectType("tab")
                .setObjectId(afterTab)
                .setSourceType("tab")
                .setSourceId(beforeTab)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Inspect, attend and learn-more events differ only in the action name; all carry the group id
     * as the object id and set no source.
     */
    fun logInspectEvent(groupId: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Inspect")
                .setScreenName("Badge list")
                .setObjectType("event badge")
                .setObjectId(groupId)
                .setVersion("1.1")
                .build()
        )
    }

    fun logAttendEvent(groupId: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Attend")
                .setScreenName("Badge list")
                .setObjectType("event badge")
                .setObjectId(groupId)
                .setVersion("1.1")
                .build()
        )
    }

    fun logLearnMoreEvent(groupId: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Learn more")
                .setScreenName("Badge list")
                .setObjectType("event badge")
                .setObjectId(groupId)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * The share type is fixed to Instagram here, whereas logFansBadgeShare takes it from the
     * caller.
     */
    fun logInstagramShare(badgeId: String, shareId: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Share")
                .setScreenName("Event badge")
                .setObjectType("event badge")
                .setObjectId(badgeId)
                .setShareType("Instagram")
                .setShareId(shareId)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Fans-badge click, download and share events all record the artist id as the source and the
     * badge id as the object.
     */
    fun logFansBadgeClick(screenName: String, badgeId: String, artistId: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(screenName)
                .setObjectType("fans badge")
                .setObjectId(badgeId)
                .setSourceType("artist")
                .setSourceId(artistId)
                .setVersion("1.1")
                .build()
        )
    }

    fun logFansBadgeDownload(screenName: String, badgeId: String, artistId: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Download")
                .setScreenName(screenName)
                .setObjectType("fans badge")
                .setObjectId(badgeId)
                .setSourceType("artist")
                .setSourceId(artistId)
                .setVersion("1.1")
                .build()
        )
    }

    fun logFansBadgeShare(screenName: String, badgeId: String, artistId: String, shareType: String, shareId: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Share")
                .setScreenName(screenName)
                .setObjectType("fans badge")
                .setObjectId(badgeId)
                .setSourceType("artist")
                .setSourceId(artistId)
                .setShareType(shareType)
                .setShareId(shareId)
                .setVersion("1.1")
                .build()
        )
    }

    fun logViewLibrary() {
        EventLogController.recordEvent(
            EventLogBuilder("View")
                .setScreenName("Badge list")
                .setSourceType(pageName)
                .setVersion("1.1")
                .build()
        )
        // Reset after recording, so a later view event falls back to "my library" unless pageName
        // is set again.
        pageName = "my library"
    }

}
