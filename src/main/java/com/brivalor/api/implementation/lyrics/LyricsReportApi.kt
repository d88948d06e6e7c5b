/*
 * Reports a problem with a song's lyrics to a report service whose host is picked by environment.
 * The JSON body holds the song id and the lowercased report type, and the reply's success flag
 * becomes the result, or false when nothing parses.
 */
package com.brivalor.api.implementation.lyrics

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.GsonBuilder
import com.brivalor.api.base.ApiRequest

class LyricsReportApi(private val songId: Long, private val reportType: ReportType) : ApiRequest<LyricsReportApi, LyricsReportApi.LyricsReportApiResult>() {
    data class LyricsReportApiResult(val success: Boolean)

    data class LyricsReportEntity(@SerializedName("success") val success: Boolean)

    enum class ReportType {
        None,
        Text,
        Time,
        Meta,
        Others;

        companion object {
            fun toApiString(type: ReportType): String {
                // Lowercases the constant name, so Text becomes "text" and None becomes "none".
                return type.name.lowercase()
            }
        }
    }

    companion object {
        const val STAGING_URL = "https://api-lyrics-staging.example"
        const val PRODUCTION_URL = "https://api-lyrics.example"
        const val TEST_URL = "https://api-lyrics-test.example"
    }

    override fun parseEntity(gson: Gson?, response: String?): LyricsReportApiResult {
        val entity = gson?.fromJson(response, LyricsReportEntity::class.java)
        // A null gson or a response that parses to null yields false rather than throwing.
        val success = entity?.success ?: false
        return LyricsReportApiResult(success)
    }

    override fun getRequestPath(): String {
        // Any environment other than "staging" or "test", including null, selects the production
        // host.
        val baseUrl = when (ApiRequest.getEnvironment()) {
            "staging" -> STAGING_URL
            "test" -> TEST_URL
            else -> PRODUCTION_URL
        }

        return "$baseUrl/report"
    }

    override fun getEncryptionMode(): Int {
        return -1
    }

    override fun getDomainType(): String {
        return "ct"
    }

    override fun getContentType(): String {
        return "application/json"
    }

    // JSON request body with the song id and the report type
    override fun getPathSuffix(): String {
        val body = mutableMapOf<String, String>()
        body["song_id"] = songId.toString()
        body["type"] = ReportType.toApiString(reportType)

        // The map keeps insertion order, so songId 42 with Text gives
        // {"song_id":"42","type":"text"}, with the id as a string; disabling HTML escaping leaves
        // characters such as < or = unescaped.
        return GsonBuilder().disableHtmlEscaping().create().toJson(body).toString()
    }

    override fun getAuthType(): Int {
        return 1
    }
}
