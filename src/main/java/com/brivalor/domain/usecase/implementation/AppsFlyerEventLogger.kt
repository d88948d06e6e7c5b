/*
 * Turns app event logs into analytics events sent through AppsFlyerController.logEvent2, and
 * reacts only to "Stream end" events. logEvent picks a song or episode handler by the "object
 * type" param. Each handler sends one general event, then at most one more specific event chosen
 * from the source type, content type or object type params. Every event goes out with an empty
 * parameter map.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.usecase.EventLogUseCase
import com.brivalor.service.controller.AppsFlyerController
import com.brivalor.service.`object`.eventlog.KKEventLog
import java.util.HashMap

class AppsFlyerEventLogger(private val appsFlyerController: AppsFlyerController = AppsFlyerController) : EventLogUseCase {

    private fun isSongListCategoryPlaylist(eventLog: KKEventLog): Boolean {
        return eventLog.getParam("source type") == "song-list" &&
                eventLog.getParam("content type") == "category_playlist"
    }

    /**
     * Matches either the library source on its own, or a song-list source with content type
     * my_daily_playlist.
     */
    private fun isMyDailyPlaylist(eventLog: KKEventLog): Boolean {
        return eventLog.getParam("source type") == "local-library-my-daily-playlist" ||
                (eventLog.getParam("source type") == "song-list"
                        && eventLog.getParam("content type") == "my_daily_playlist")

    }

    private fun isSongBasedPlaylist(eventLog: KKEventLog): Boolean {
        return eventLog.getParam("source type") == "song-list" &&
                eventLog.getParam("content type") == "songbased_playlist"
    }

    private fun trackEpisodeStreamEnd(eventLog: KKEventLog) {
        appsFlyerController.logEvent2("af_podcast_stream_end", HashMap())
        val objectTypeParam = eventLog.getParam("object type")
        // For example, object type "episode with music" sends af_podcast_stream_end, then
        // af_episode_with_music_stream_end.
        when (objectTypeParam) {
            "episode" -> appsFlyerController.logEvent2(
                "af_episode_stream_end",
                HashMap()
            )
            "episode with music" -> appsFlyerController.logEvent2(
                "af_episode_with_music_stream_end",
                HashMap()
            )
            else -> Unit
        }
    }

    private fun trackSongStreamEnd(eventLog: KKEventLog) {
        appsFlyerController.logEvent2("af_song_stream_end", HashMap())

        // The when takes only the first matching branch, so at most one playlist event follows
        // af_song_stream_end.
        when {
            isMyDailyPlaylist(eventLog) ->
                appsFlyerController.logEvent2("af_my_daily_playlist_stream_end", HashMap())
            isSongListCategoryPlaylist(eventLog) ->
                appsFlyerController.logEvent2("af_category_playlist_stream_end", HashMap())
            isSongBasedPlaylist(eventLog) ->
                appsFlyerController.logEvent2("af_songbased_playlist_stream_end", HashMap())
            else -> Unit
        }
    }

    override fun logEvent(eventLog: KKEventLog) {
        // Any other event name, or an object type outside the three listed, sends nothing.
        if (eventLog.eventName == "Stream end") {
            when (eventLog.getParam("object type")) {
                "song" -> trackSongStreamEnd(eventLog)
                "episode" -> trackEpisodeStreamEnd(eventLog)
                "episode with music" -> trackEpisodeStreamEnd(eventLog)
            }
        }
    }
}
