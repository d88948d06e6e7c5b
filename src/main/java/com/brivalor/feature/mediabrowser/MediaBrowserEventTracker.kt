/*
 * Builds and records Play and Launch events through EventLogController. Each event is tagged with
 * a platform derived from KKApp.logoutReason. Play events share the screen name sourceLabel, a
 * source type from getDeviceCategory, a source id from getPlatformName and version "1.1". The
 * public methods pick a layout: library plays, online playlist plays, listen-with, podcast, or
 * launch.
 */
package com.brivalor.feature.mediabrowser

import app.audio2.AppType
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp

object MediaBrowserEventTracker {

    /**
     * Computed once when the object is first used. The private getters read logoutReason again on
     * every call, so a later change affects them but not this label.
     */
    val sourceLabel: String =
        if (KKApp.logoutReason == AppType.ANDROID_TV) "Android TV" else "Car"

    /**
     * AUTOMOTIVE gives "automotive". Any value other than ANDROID_TV or AUTOMOTIVE, including
     * null, gives "android auto".
     */
    private fun getPlatformName(): String = when (KKApp.logoutReason) {
        AppType.ANDROID_TV -> "android tv"
        AppType.AUTOMOTIVE -> "automotive"
        else -> "android auto"
    }

    /**
     * Used as the source type of Play events. It maps values the same way as getDeviceLabel, which
     * serves the Launch event's object type.
     */
    private fun getDeviceCategory(): String =
        if (KKApp.logoutReason == AppType.ANDROID_TV) "android tv" else "car"

    private fun getDeviceLabel(): String =
        if (KKApp.logoutReason == AppType.ANDROID_TV) "android tv" else "car"

    /**
     * The system tab is always "my library" and the tab name becomes the object id. For example,
     * trackDownloadPlay records object type "library type" with object id "download".
     */
    private fun trackLibraryPlay(tab: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Play")
                .setScreenName(sourceLabel)
                .setSystemTab("my library")
                .setObjectType("library type")
                .setObjectId(tab)
                .setSourceType(getDeviceCategory())
                .setSourceId(getPlatformName())
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Here the tab is the system tab and the playlist id is the object id. For example,
     * trackChartPlaylist("42") records system tab "chart" with object id "42".
     */
    private fun trackOnlinePlaylistPlay(playlistId: String, tab: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Play")
                .setScreenName(sourceLabel)
                .setSystemTab(tab)
                .setObjectType("online playlist")
                .setObjectId(playlistId)
                .setSourceType(getDeviceCategory())
                .setSourceId(getPlatformName())
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * No source type or source id is set. The device label and platform name fill the object type
     * and object id instead.
     */
    fun trackLaunch() {
        EventLogController.recordEvent(
            EventLogBuilder("Launch")
                .setScreenName(sourceLabel)
                .setObjectType(getDeviceLabel())
                .setObjectId(getPlatformName())
                .setVersion("1.1")
                .build()
        )
    }

    fun trackChartPlaylist(playlistId: String) {
        trackOnlinePlaylistPlay(playlistId, "chart")
    }

    fun trackDiscoverPlaylist(playlistId: String) {
        trackOnlinePlaylistPlay(playlistId, "discover")
    }

    fun trackCollectionsPlay() {
        trackLibraryPlay("my collections")
    }

    fun trackDownloadPlay() {
        trackLibraryPlay("download")
    }

    fun trackHistoryPlay() {
        trackLibraryPlay("history")
    }

    /**
     * Same field layout as trackPodcastPlay, with "listen with" as both system tab and object
     * type.
     */
    fun trackLanriVex(channelId: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Play")
                .setScreenName(sourceLabel)
                .setSystemTab("listen with")
                .setObjectType("listen with")
                .setObjectId(channelId)
                .setSourceType(getDeviceCategory())
                .setSourceId(getPlatformName())
                .setVersion("1.1")
                .build()
        )
    }

    fun trackLocalPlaylistPlay() {
        trackLibraryPlay("local playlist")
    }

    fun trackPodcastPlay(channelId: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Play")
                .setScreenName(sourceLabel)
                .setSystemTab("podcast")
                .setObjectType("podcast")
                .setObjectId(channelId)
                .setSourceType(getDeviceCategory())
                .setSourceId(getPlatformName())
                .setVersion("1.1")
                .build()
        )
    }
}
