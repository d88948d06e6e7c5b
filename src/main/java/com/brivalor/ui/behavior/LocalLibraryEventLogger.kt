/*
 * Reports local library actions through two channels. The four send methods log a Firebase
 * Analytics event, named by the caller, with a Bundle holding source_type and object_type.
 * newPlaylist true gives source_type "album" and false gives "playlist", and object_type is the
 * only value that differs between these methods. The four logAddToLibrary methods record an "add
 * to my library" click through EventLogController with the caller's source, song and screen, and
 * differ only in the object id that names the destination. The class holds no state, so any
 * instance will do and calls are independent.
 */
package com.brivalor.ui.behavior

import android.os.Bundle
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.util.FirebaseAnalyticsUtils

class LocalLibraryEventLogger {

    /**
     * Sets object_type to "local-library-all-songs". For example, sendLocalLibraryAllSongs(name,
     * true) logs source_type "album" under the given event name.
     */
    fun sendLocalLibraryAllSongs(eventName: String, newPlaylist: Boolean) {
        val props =
            Bundle().apply {
                putString("source_type", if (newPlaylist) "album" else "playlist")
                putString("object_type", "local-library-all-songs")
            }
        FirebaseAnalyticsUtils.logEventWithParams(eventName, props)
    }

    /**
     * Same Bundle as sendLocalLibraryAllSongs, with object_type "local-playlist".
     */
    fun sendLocalPlaylist(eventName: String, newPlaylist: Boolean) {
        val props =
            Bundle().apply {
                putString("source_type", if (newPlaylist) "album" else "playlist")
                putString("object_type", "local-playlist")
            }
        FirebaseAnalyticsUtils.logEventWithParams(eventName, props)
    }

    /**
     * Same Bundle as sendLocalLibraryAllSongs, with object_type "new-local-playlist".
     */
    fun sendNewLocalPlaylist(eventName: String, newPlaylist: Boolean) {
        val props =
            Bundle().apply {
                putString("source_type", if (newPlaylist) "album" else "playlist")
                putString("object_type", "new-local-playlist")
            }
        FirebaseAnalyticsUtils.logEventWithParams(eventName, props)
    }

    fun sendSharedPlaylist(eventName: String, newPlaylist: Boolean) {
        val props =
            Bundle().apply {
                putString("source_type", if (newPlaylist) "album" else "playlist")
                // This object_type is written with an underscore, "shared_playlist", where the
                // other three use hyphens; reports matching on it must use this exact spelling.
                putString("object_type", "shared_playlist")
            }
        FirebaseAnalyticsUtils.logEventWithParams(eventName, props)
    }

    /**
     * Add song from all songs to my library
     **/
    fun logAddToLibraryAllSongs(
        eventSourceType: String,
        eventSourceId: String,
        songId: String,
        screenName: String
    ) {
            // The object id "local-library-all-songs-song" marks the all-songs destination; the
            // other three methods send the same fields with their own object id.
            EventLogController.recordEvent(
                EventLogBuilder("Click")
                    .setScreenName(screenName)
                    .setObjectType("add to my library")
                    .setObjectId("local-library-all-songs-song")
                    .setSourceType(eventSourceType)
                    .setSourceId(eventSourceId)
                    .setSongId(songId)
                    .setVersion("1.1")
                    .build()
            )
    }

    /**
     * Add song to Local Playlist
     * */
    fun logAddToLibraryLocalPlaylist(
        eventSourceType: String,
        eventSourceId: String,
        songId: String,
        screenName: String
    ) {
            EventLogController.recordEvent(
                EventLogBuilder("Click")
                    .setScreenName(screenName)
                    .setObjectType("add to my library")
                    .setObjectId("local-library-local-playlist")
                    .setSourceType(eventSourceType)
                    .setSourceId(eventSourceId)
                    .setSongId(songId)
                    .setVersion("1.1")
                    .build()
            )
    }

    /**
     * Add song to New Playlist
     * */
    fun logAddToLibraryNewLocalPlaylist(
        eventSourceType: String,
        eventSourceId: String,
        songId: String,
        screenName: String
    ) {
            EventLogController.recordEvent(
                EventLogBuilder("Click")
                    .setScreenName(screenName)
                    .setObjectType("add to my library")
                    .setObjectId("local-library-new-local-playlist")
                    .setSourceType(eventSourceType)
                    .setSourceId(eventSourceId)
                    .setSongId(songId)
                    .setVersion("1.1")
                    .build()
            )
    }

    /**
     * Add song to Shared Playlist
     * */
    fun logAddToLibrarySharedPlaylist(
        eventSourceType: String,
        eventSourceId: String,
        songId: String,
        screenName: String
    ) {
            EventLogController.recordEvent(
                EventLogBuilder("Click")
                    .setScreenName(screenName)
                    .setObjectType("add to my library")
                    .setObjectId("local-library-shared-playlist")
                    .setSourceType(eventSourceType)
                    .setSourceId(eventSourceId)
                    .setSongId(songId)
                    .setVersion("1.1")
                    .build()
            )
    }
}
