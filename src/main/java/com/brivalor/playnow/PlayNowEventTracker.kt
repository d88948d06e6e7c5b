/*
 * Builds analytics events for the "For you" tab and hands each one off to be recorded. Most
 * methods chain an EventLogBuilder with an event name, screen name, system tab, object type and
 * id, and source type and id, plus an optional order, tracking or content type, and always version
 * "1.1". They build it and pass the result to EventLogController.recordEvent. Two methods instead
 * put one parameter in a Bundle for FirebaseAnalyticsUtils. The class keeps no state, so its
 * methods can be called in any order and from any number of instances.
 */
package com.brivalor.playnow

import android.os.Bundle
import app.card.PodcastEpisode
import app.home.ArtistPlaylistInfo
import app.home.HomeState
import com.google.gson.JsonObject
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.util.FirebaseAnalyticsUtils

/**
 * Every method sends one event per call and returns nothing; a Pair argument is always read as
 * first = a type, second = an id.
 */
class PlayNowEventTracker {

    companion object {

        /**
         * Title-cased label used as the screen name on every event except the two popup events,
         * which use "Popup" instead.
         */
        const val forYouTitle = "For you"
        /**
         * Lower-cased label used as the system tab on every builder-based event, including the
         * popup ones.
         */
        const val forYouPage = "for you"

    }

    /**
     * Records a click on a CMS card: the pair supplies object type and id, the source type is
     * fixed at "cms2", and the caller's position becomes the order; it carries the same fields as
     * logImpression but with event name "Click".
     */
    fun logClickCmsItem(objectPair: Pair<String, String>, index: Int) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType(objectPair.first)
                .setObjectId(objectPair.second)
                .setSourceType("cms2")
                .setSourceId("")
                .setOrder(index)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * The artist's baseOn value is sent as the source type, so each recommended-artist click
     * records what the recommendation came from, alongside the artist id and its position.
     */
    fun logClickRecommendArtist(item: ArtistPlaylistInfo, index: Int) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType("recommend-artist")
                .setObjectId(item.artistId)
                .setSourceType(item.baseOn)
                .setSourceId("")
                .setOrder(index)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * The screen name is "Popup" rather than the tab title, and no order is set because the popup
     * has a single call-to-action.
     */
    fun logClickGoToPlayPopup() {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName("Popup")
                .setSystemTab(forYouPage)
                .setObjectType("CTA")
                .setObjectId("go to play")
                .setSourceType("tuwyl finished")
                .setSourceId("")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Same fields as logClickCmsItem except that the source type is left empty instead of "cms2".
     */
    fun logClickObjectPair(objectPair: Pair<String, String>, index: Int) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType(objectPair.first)
                .setObjectId(objectPair.second)
                .setSourceType("")
                .setSourceId("")
                .setOrder(index)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Object type and id are taken from streamEndPair; the event otherwise matches
     * logClickObjectPair.
     */
    fun logClickStreamEnd(id: String, streamEndPair: Pair<String, String>, index: Int) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType(streamEndPair.first)
                .setObjectId(streamEndPair.second)
                .setSourceType("")
                .setSourceId("")
                .setOrder(index)
                .setVersion("1.1")
                .build()
        )
    }


    /**
     * The row number is stored as the content type string and the position within the row as the
     * order, so row 2, index 5 sends content type "2" and order 5.
     */
    fun logClickWithIndex(objectPair: Pair<String, String>, row: Int, index: Int) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType(objectPair.first)
                .setObjectId(objectPair.second)
                .setSourceType("cms2")
                .setSourceId("")
                .setContentType(row.toString())
                .setOrder(index)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Object id is empty and the source type is fixed at "song-based", so every next-batch click
     * produces the same event.
     */
    fun logClickNextBatch() {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType("next batch")
                .setObjectId("")
                .setSourceType("song-based")
                .setSourceId("")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Only the object type identifies this event; object id, source type and source id are all
     * empty and no order is set.
     */
    fun logClickNightingaleChatroom() {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType("nightingale-chatroom")
                .setObjectId("")
                .setSourceType("")
                .setSourceId("")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Impression twin of logClickCmsItem: same pair, "cms2" source and order, with event name
     * "Impression".
     */
    fun logImpression(objectPair: Pair<String, String>, index: Int) {
        EventLogController.recordEvent(
            EventLogBuilder("Impression")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType(objectPair.first)
                .setObjectId(objectPair.second)
                .setSourceType("cms2")
                .setSourceId("")
                .setOrder(index)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * An ad card of the song-based section came into view; the ad's own tracking string goes
     * with the event.
     */
    fun logViewSongBasedAd(objectPair: Pair<String, String>, tracking: String, index: Int) {
        // Unlike logImpression, the source type is empty and the ad's tracking string is attached.
        EventLogController.recordEvent(
            EventLogBuilder("Impression")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType(objectPair.first)
                .setObjectId(objectPair.second)
                .setSourceType("")
                .setSourceId("")
                .setTracking(tracking)
                .setOrder(index)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * The click counterpart of logViewSongBasedAd.
     */
    fun logClickSongBasedAd(objectPair: Pair<String, String>, tracking: String, index: Int) {
        // Carries the same fields as logViewSongBasedAd so that a view and a click on one ad can
        // be matched by type, id, tracking and order.
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType(objectPair.first)
                .setObjectId(objectPair.second)
                .setSourceType("")
                .setSourceId("")
                .setTracking(tracking)
                .setOrder(index)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Row-and-index impression counterpart of logClickWithIndex: the row becomes the content type
     * string and the index the order.
     */
    fun logImpressionWithIndex(objectPair: Pair<String, String>, row: Int, index: Int) {
        EventLogController.recordEvent(
            EventLogBuilder("Impression")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType(objectPair.first)
                .setObjectId(objectPair.second)
                .setSourceType("cms2")
                .setContentType(row.toString())
                .setSourceId("")
                .setOrder(index)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * The caller chooses the source type; this and logTooltipReminderClose differ only in object
     * type, so both actions on one tooltip can share a source type.
     */
    fun logTooltipReminder(sourceType: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType("tooltip reminder")
                .setObjectId("")
                .setSourceType(sourceType)
                .setSourceId("")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Close action for the tooltip reminder, sent with the same source type the caller passed for
     * the reminder itself.
     */
    fun logTooltipReminderClose(sourceType: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType("tooltip reminder close")
                .setObjectId("")
                .setSourceType(sourceType)
                .setSourceId("")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * The pair fills the source fields rather than the object fields; object type, object id,
     * content type and content type id are all sent empty.
     */
    fun logPlayAll(streamEndPair: Pair<String, String>) {
        EventLogController.recordEvent(
            EventLogBuilder("Play all")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType("")
                .setObjectId("")
                .setSourceType(streamEndPair.first)
                .setSourceId(streamEndPair.second)
                .setContentType("")
                .setContentTypeId("")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Object type depends on whether the episode has a playlist, the channel id is the source id,
     * and the pair fills content type and id. Object order is 1-based text set through
     * setObjectOrder rather than setOrder, so index 0 sends "1".
     */
    fun logPlayEpisode(episodeInfo: PodcastEpisode, streamEndPair: Pair<String, String>, index: Int) {
        EventLogController.recordEvent(
            EventLogBuilder("Play")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType(if (episodeInfo.hasPlaylist) "episode with music" else "episode")
                .setObjectId(episodeInfo.id)
                .setSourceType("podcast")
                .setSourceId(episodeInfo.channelId)
                .setContentType(streamEndPair.first)
                .setContentTypeId(streamEndPair.second)
                .setObjectOrder((index + 1).toString())
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * View counterpart of logClickGoToPlayPopup with the same screen, object type and source type,
     * but an empty object id.
     */
    fun logViewGoToPlayPopup() {
        EventLogController.recordEvent(
            EventLogBuilder("View")
                .setScreenName("Popup")
                .setSystemTab(forYouPage)
                .setObjectType("CTA")
                .setObjectId("")
                .setSourceType("tuwyl finished")
                .setSourceId("")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Sends an integer object_id to Firebase instead of the event log: true maps to 0 and false to
     * 1.
     */
    fun logRecentPlayCollect(value: Boolean) {
        val param = Bundle().apply {
            putInt("object_id", if (value) 0 else 1)
        }

        FirebaseAnalyticsUtils.logEventWithParams("click_recent_play_collect", param)

    }

    /**
     * Sends a source_type to Firebase: true maps to "album" and false to "playlist".
     */
    fun logRecentPlayAdd(value: Boolean) {
        val param = Bundle().apply {
            putString("source_type", if (value) "album" else "playlist")
        }

        FirebaseAnalyticsUtils.logEventWithParams("click_recent_play_add", param)

    }

    /**
     * No source type or order is set; the whole list is packed into the object id instead.
     */
    fun logRenderRecommendArtists(item: HomeState.RecommendedArtists) {
        EventLogController.recordEvent(
            EventLogBuilder("Render")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType("recommend-artist")
                .setObjectId(item.items.map {
                    // Each artist becomes one JSON object, and List.toString joins them, so two
                    // artists give "[{"artist_id":"a1","base_on":"b1"}, {...}]" and an empty list
                    // gives "[]".
                    JsonObject().apply {
                        addProperty("artist_id", it.artistId)
                        addProperty("base_on", it.baseOn)
                    }
                }.toString())
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * True sends object id "off" and false sends "on", and the pair fills source type and id.
     */
    fun logSwitchCollectPodcast(value: Boolean, streamEndPair: Pair<String, String>) {
        EventLogController.recordEvent(
            EventLogBuilder("Switch")
                .setScreenName(forYouTitle)
                .setSystemTab(forYouPage)
                .setObjectType("collect podcast")
                .setObjectId(if (value) "off" else "on")
                .setSourceType(streamEndPair.first)
                .setSourceId(streamEndPair.second)
                .setVersion("1.1")
                .build()
        )
    }

}
