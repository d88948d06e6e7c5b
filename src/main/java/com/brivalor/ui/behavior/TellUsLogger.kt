/*
 * Records events for the Tell us what you like screen, plus a skip event whose screen name the
 * caller supplies. Each method with a body builds an EventLogBuilder with a fixed action and fills
 * the remaining fields, often with empty strings. It then passes the result straight to
 * EventLogController.recordEvent. The object keeps no state of its own.
 */
package com.brivalor.ui.behavior

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

object TellUsLogger {
    @JvmStatic
    fun logSearchBarClick() {
        val eventLog = EventLogBuilder("Click")
            .setSystemTab("")
            .setScreenName("Tell us what you like")
            .setObjectType("search bar")
            .setObjectId("")
            .setSourceType("")
            .setSourceId("")
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(eventLog)
    }

    @JvmStatic
    fun logNextClick() {
        val eventLog = EventLogBuilder("Click")
            .setSystemTab("")
            .setScreenName("Tell us what you like")
            .setObjectType("next")
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(eventLog)
    }

    @JvmStatic
    fun logSearchTerm(keyword: String) {
        val eventLog = EventLogBuilder("Search")
            .setSystemTab("")
            .setScreenName("Tell us what you like")
            .setObjectType("search term")
            .setObjectId(keyword)
            .setSourceType("")
            .setSourceId("")
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(eventLog)
    }

    /**
     * This is the only method here whose screen name is not fixed to the Tell us what you like
     * screen.
     */
    @JvmStatic
    fun logSkip(screenName: String) {
        val eventLog = EventLogBuilder("Skip")
            .setSystemTab("")
            .setScreenName(screenName)
            .setObjectType("")
            .setObjectId("")
            .setSourceType("")
            .setSourceId("")
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(eventLog)
    }

    @JvmStatic
    fun logEmpty() {
    }

    /**
     * Both lists are packed into one JSON object under two keys, and that object is sent as the
     * object id. For category ["A"] and search [], the id holds ["A"] under the category key and
     * an empty array under the search key.
     */
    fun logSubmit(fromCategory: List<String>, fromSearch: List<String>) {
        val json = JSONObject()
        json.put("artist_of_selected_category", JSONArray(fromCategory))
        json.put("artist_from_search", JSONArray(fromSearch))
        val eventLog = EventLogBuilder("Submit")
            .setSystemTab("")
            .setScreenName("Tell us what you like")
            .setObjectType("tell us")
            .setObjectId(json)
            .setSourceType("")
            .setSourceId("")
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(eventLog)
    }

    /**
     * The result position goes in as an Int object id and the keyword as the source id, matching
     * the field layout of the search screen's result-view event.
     */
    fun logSearchResultView(keyword: String, order: Int) {
        val eventLog = EventLogBuilder("View")
            .setSystemTab("")
            .setScreenName("Tell us what you like")
            .setObjectType("result")
            .setObjectId(order)
            .setSourceType("search term")
            .setSourceId(keyword)
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(eventLog)
    }
}
