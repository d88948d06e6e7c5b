/*
 * Records share-event logs for the action dialog menus of playlists, artists, albums, user
 * profiles, broadcasts, podcasts, share sheets and webviews. Most public methods start from
 * buildShareEvent, which fills the common fields and version "1.1". They then add optional fields
 * such as the share id and hand the built event to EventLogController.recordEvent, one event per
 * call. The injected UserInfo is read only to tell the user's own profile apart from other users'
 * profiles.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShareActionDialogBehavior: KoinComponent {
    /**
     * Resolved lazily through Koin, so it is first looked up when logUserProfileMenu runs.
     */
    private val userInfo: UserInfo by inject()

    /**
     * Fills the fields shared by most share events; nullable values go straight to the setters,
     * and callers call build() themselves after adding any extra fields.
     */
    private fun buildShareEvent(
        screenName: String?,
        objectId: String?,
        objectType: String?,
        shareType: String?,
        trackingTag: String?
    ): EventLogBuilder =
        EventLogBuilder("Share")
            .setScreenName(screenName)
            .setObjectId(objectId)
            .setObjectType(objectType)
            .setShareType(shareType)
            .setTracking(trackingTag)
            .setVersion("1.1")

    private fun logOnlinePlaylistMenu(playlistId: String?, shareType: String?, shareTracking: String?, shareId: String?) {
        val eventLogBuilder = buildShareEvent("Online playlist menu", playlistId, "online playlist", shareType, shareTracking)
        // setShareId is called only when a share id is given; with null it is skipped.
        shareId?.let {
            eventLogBuilder.setShareId(it)
        }
        EventLogController.recordEvent(eventLogBuilder.build())
    }

    private fun logSharedPlaylistMenu(playlistId: String?, shareType: String?, shareTracking: String?, shareId: String?) {
        // Uses the same object type as the online variant; only the screen name differs.
        val eventLogBuilder = buildShareEvent("Shared playlist menu", playlistId, "online playlist", shareType, shareTracking)
        shareId?.let {
            eventLogBuilder.setShareId(it)
        }
        EventLogController.recordEvent(eventLogBuilder.build())
    }

    fun logLocalPlaylistMenu(playlistId: String?, shareTracking: String?) {
        // Built directly rather than through buildShareEvent, so no share type is set and the
        // object type is "local playlist".
        val log = EventLogBuilder("Share")
            .setScreenName("Local playlist menu")
            .setObjectType("local playlist")
            .setObjectId(playlistId)
            .setTracking(shareTracking)
            .setVersion("1.1")
        EventLogController.recordEvent(log.build())
    }

    fun logPlaylistMenu(isLocal: Boolean, playlistId: String?, shareType: String?, shareTracking: String?, shareId: String? = null) {
        // isLocal true records under the "Shared playlist menu" screen and false under "Online
        // playlist menu"; both record object type "online playlist".
        if (isLocal) {
            logSharedPlaylistMenu(playlistId, shareType, shareTracking, shareId)
        } else {
            logOnlinePlaylistMenu(playlistId, shareType, shareTracking, shareId)
        }
    }

    fun logArtistMenu(artistId: Int, shareType: String?, shareTracking: String?) {
        // The numeric id is sent as text, e.g. 42 becomes "42".
        val log = buildShareEvent("Artist menu", artistId.toString(), "artist", shareType, shareTracking)
        EventLogController.recordEvent(log.build())
    }

    fun logAlbumMenu(albumId: Int, shareType: String?, shareTracking: String?, shareId: String? = null) {
        val log = buildShareEvent("Album menu", albumId.toString(), "album", shareType, shareTracking)
        shareId?.let {
            log.setShareId(it)
        }
        EventLogController.recordEvent(log.build())
    }

    fun logUserProfileMenu(expiredTime: Long, encryptId: String, shareType: String?, shareTracking: String?) {
        // Self versus others is chosen by comparing the passed expiry time with the current user's
        // expireTime: if both are 5000 the screen is "Self profile more", and any other value
        // gives "Others profile more".
        val screenName = when (expiredTime) {
            userInfo.expireTime -> "Self profile more"
            else -> "Others profile more"
        }

        val log = buildShareEvent(screenName, encryptId, "user", shareType, shareTracking)
        EventLogController.recordEvent(log.build())
    }

    fun logProfileMoreBroadcast(isYourself: Boolean, msno: String, shareId: String, shareType: String) {
        // Built directly so the referrer URL can be added as the system tab; the isYourself flag
        // picks the screen name here instead of an expiry comparison, and msno is used as the
        // object id.
        val log = EventLogBuilder("Share")
                .setScreenName(if (isYourself) "Self profile more" else "Others profile more")
                .setSystemTab(KKApp.referrerUrl)
                .setObjectType("broadcast")
                .setObjectId(msno)
                .setSourceType("")
                .setSourceId("")
                .setShareType(shareType)
                .setShareId(shareId)
                .setVersion("1.1")
        EventLogController.recordEvent(log.build())
    }

    fun logPodcastMenu(screenName: String?, podcastId: String?, shareType: String?, shareId: String?) {
        // A null screen name becomes an empty string and no tracking tag is sent; setShareId is
        // called even when shareId is null.
        val log = buildShareEvent(screenName ?: "", podcastId, "podcast", shareType, null)
        log.setShareId(shareId)
        EventLogController.recordEvent(log.build())
    }

    fun logShareMenu(path: String?, objectType: String?, objectId: String?, sourceType: String?, sourceId: String?, shareType: String?, shareId: String?, shareSection: String?, shareTime: String?) {
        // path is used as the screen name; a null path, source type or source id becomes an empty
        // string, while a null share id, section or time is passed through unchanged, and
        // shareTime goes to setSectionTime.
        val log = buildShareEvent(path ?: "", objectId, objectType, shareType, null)
        log.setSourceType(sourceType ?: "")
        log.setSourceId(sourceId ?: "")
        log.setShareId(shareId)
        log.setShareSection(shareSection)
        log.setSectionTime(shareTime)
        EventLogController.recordEvent(log.build())
    }

    fun logWebview(objectType: String, shareId: String, shareType: String) {
        // No object id is given, only the object type, share type and share id.
        val log = buildShareEvent("Webview", null, objectType, shareType, null)
        log.setShareId(shareId)
        EventLogController.recordEvent(log.build())
    }
}
