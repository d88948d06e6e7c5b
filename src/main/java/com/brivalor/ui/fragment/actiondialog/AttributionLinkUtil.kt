/*
 * Builds share URLs by appending query parameters to a base URL in a fixed order:
 * source_type=share and source_id first, followed by either t and a fragment, or three utm
 * parameters. Null inputs become empty strings. An empty base stays empty through every append,
 * although buildPlayShareLink still adds its fragment. Values are inserted without URL encoding.
 */
package com.brivalor.ui.fragment.actiondialog

import kotlin.jvm.JvmStatic

object AttributionLinkUtil {
    @JvmStatic
    fun buildPlayShareLink(baseUrl: String?, trackId: String?, timestamp: Long = 0): String {
        var url = appendSource(baseUrl.orEmpty(), "share", trackId.orEmpty())
        // Milliseconds are converted to whole seconds by integer division, so 90500 becomes t=90.
        // The default of 0 gives t=0.
        url = url.appendQueryParam("t", (timestamp / 1000).toString())
        return "$url#view_and_play"
    }

    @JvmStatic
    fun buildShareLink(baseUrl: String?, trackId: String?): String {
        return appendSource(baseUrl.orEmpty(), "share", trackId.orEmpty())
    }

    @JvmStatic
    fun buildStoryShareLink(baseUrl: String?, trackId: String?, storyId: String?): String {
        val sourceUrl = appendSource(baseUrl.orEmpty(), "share", trackId.orEmpty())
        // For base "b", trackId "T1" and storyId "Ab", the result is
        // b?source_type=share&source_id=T1&utm_source=ab&utm_medium=story&utm_campaign=T1.
        return appendUtmParams(sourceUrl, storyId.orEmpty(), "story", trackId.orEmpty())
    }

    private fun appendUtmParams(base: String, utmSource: String, utmMedium: String, trackId: String): String {
        var url = base.appendQueryParam("utm_source", utmSource.lowercase())
        url = url.appendQueryParam("utm_medium", utmMedium)
        return url.appendQueryParam("utm_campaign", trackId)
    }

    private fun appendSource(base: String, type: String, id: String): String {
        var url = base.appendQueryParam("source_type", type)
        return url.appendQueryParam("source_id", id)
    }

    // An empty url is returned unchanged.
    fun String.appendQueryParam(key: String, value: String): String {
        if (isEmpty()) return this
        // Uses "?" for the first parameter and "&" once any "?" is already present, so chained
        // calls produce a single query string.
        return if (contains("?")) "$this&$key=$value" else "$this?$key=$value"
    }
}
