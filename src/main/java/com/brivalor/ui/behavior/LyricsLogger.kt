/*
 * Records analytics events for the lyrics editor, the lyrics selector and the lyrics display
 * controls on the general now playing screen. Every function builds one event with
 * EventLogBuilder, sets action, screen and object fields plus version "1.1", and passes it to
 * EventLogController.recordEvent. The song events take their tracking value from the current
 * player's playlist params, keyed by the track id. Cancel, save and upload also attach the
 * caller's actions string and duration as extra fields after build().
 */
package com.brivalor.ui.behavior

import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder

class LyricsLogger {
    /**
     * The constant names are sent as the object id in logFullscreenClick, so renaming on or off
     * changes the logged value.
     */
    enum class ToggleState {
        on,
        off
    }

    fun logLyricsCancel(
        track: Track,
        actions: String,
        duration: Long
    ) {
        // If BRIVALORService.player is null, the safe calls stop there and setTracking receives
        // null instead of throwing.
        val event = EventLogBuilder()
            .setAction("Cancel")
            .setScreenName("Lyrics editor")
            .setObjectType("lyrics")
            .setObjectId("")
            .setSourceType("song")
            .setSourceId(track.id)
            .setTracking((BRIVALORService.player?.getPlaylistParams()?.getSourceKey(track.id)))
            .setVersion("1.1")
            .build()
            .apply {
                // The extra fields are put into the already built event through apply, on top of
                // what the builder set.
                putObject("actions", actions)
                putObject("duration", duration)
            }
        EventLogController.recordEvent(event)
    }

    /**
     * Same fields as logLyricsCancel but with action "Edit", and no actions or duration are
     * attached.
     */
    fun logLyricsEdit(track: Track) {
        val event = EventLogBuilder()
            .setAction("Edit")
            .setScreenName("Lyrics editor")
            .setObjectType("lyrics")
            .setObjectId("")
            .setSourceType("song")
            .setSourceId(track.id)
            .setTracking((BRIVALORService.player?.getPlaylistParams()?.getSourceKey(track.id)))
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(event)
    }

    /**
     * The object id is the enum name, so the event records "on" or "off"; both source fields are
     * set to empty strings.
     */
    fun logFullscreenClick(state: ToggleState) {
        EventLogController.recordEvent(
            EventLogBuilder()
                .setAction("Click")
                .setScreenName("General now playing")
                .setObjectType("fullscreen")
                .setObjectId(state.name)
                .setSourceType("")
                .setSourceId("")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Recenter carries no state, so the object id is set empty.
     */
    fun logRecenterClick() {
        EventLogController.recordEvent(
            EventLogBuilder()
                .setAction("Click")
                .setScreenName("General now playing")
                .setObjectType("recenter")
                .setObjectId("")
                .setSourceType("")
                .setSourceId("")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Identical to logLyricsCancel except for the action "Save".
     */
    fun logLyricsSave(track: Track, actions: String, duration: Long) {
        val event = EventLogBuilder()
            .setAction("Save")
            .setScreenName("Lyrics editor")
            .setObjectType("lyrics")
            .setObjectId("")
            .setSourceType("song")
            .setSourceId(track.id)
            .setTracking((BRIVALORService.player?.getPlaylistParams()?.getSourceKey(track.id)))
            .setVersion("1.1")
            .build()
            .apply {
                putObject("actions", actions)
                putObject("duration", duration)
            }
        EventLogController.recordEvent(event)
    }

    /**
     * Identical to logLyricsCancel except for the action "Upload".
     */
    fun logLyricsUpload(track: Track, actions: String, duration: Long) {
        val event = EventLogBuilder()
            .setAction("Upload")
            .setScreenName("Lyrics editor")
            .setObjectType("lyrics")
            .setObjectId("")
            .setSourceType("song")
            .setSourceId(track.id)
            .setTracking((BRIVALORService.player?.getPlaylistParams()?.getSourceKey(track.id)))
            .setVersion("1.1")
            .build()
            .apply {
                putObject("actions", actions)
                putObject("duration", duration)
            }
        EventLogController.recordEvent(event)
    }

    /**
     * The size is logged as its Float text form, so 1.5f becomes "1.5". Unlike the other lyrics
     * events, the screen name comes from the caller.
     */
    fun logLyricsSizeEdit(screenName: String, f: Float) {
        val event = EventLogBuilder()
            .setAction("Edit")
            .setScreenName(screenName)
            .setObjectType("lyrics size")
            .setObjectId(f.toString())
            .setSourceType("")
            .setSourceId("")
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(event)
    }

    fun logLyricsShare(
        track: Track,
        selectedIndex: List<Int>,
        shareType: String,
        backgroundType: String,
        shareId: String
    ) {
        // The object id is the track id here, not empty as in the editor events, and no source
        // type or id is set.
        val event = EventLogBuilder()
            .setAction("Share")
            .setScreenName("Lyrics selector")
            .setObjectType("lyrics")
            .setObjectId(track.id)
            .setShareType(shareType)
            .setShareId(shareId)
            .setTracking((BRIVALORService.player?.getPlaylistParams()?.getSourceKey(track.id)))
            .setVersion("1.1")
            .build()
            .apply {
                // The selected indices are flattened to bracketed text: listOf(2, 5, 7) becomes
                // "[2, 5, 7]" and an empty list becomes "[]".
                putObject("lyrics", selectedIndex.joinToString(", ", "[", "]"))
                putObject("background type", backgroundType)
            }

        EventLogController.recordEvent(event)
    }
}
