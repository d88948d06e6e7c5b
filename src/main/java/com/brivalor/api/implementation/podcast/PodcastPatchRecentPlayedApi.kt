/*
 * Turns podcast episodes into a JSON array of progress records and sends that array as a JSON body
 * to the recently-played path on the podcast domain, with the session id header; any reply counts
 * as success.
 */
package com.brivalor.api.implementation.podcast

import app.card.PodcastEpisode
import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest
import org.json.JSONArray
import org.json.JSONObject

class PodcastPatchRecentPlayedApi : ApiRequest<PodcastPatchRecentPlayedApi, Boolean>() {
    /**
     * Grows with each addPlayedEpisodes call and is never cleared, so two calls on one instance
     * send both batches in a single array.
     */
    private var requestBody = JSONArray()

    fun addPlayedEpisodes(episodeInfos: List<PodcastEpisode>) = apply {
        episodeInfos.forEach {
            requestBody.put(
                JSONObject().apply {
                    // Every record carries the same five keys; progress_ms and duration_ms take
                    // position and duration unchanged.
                    put("episode_id", it.id)
                    put("channel_id", it.channelId)
                    put("progress_ms", it.position)
                    put("duration_ms", it.duration)
                    put("played_at", (it.lastPlay / 1000)) // sec
                }
            )
        }
    }

    override fun parseEntity(gson: Gson?, result: String?) =
        true

    override fun getRequestPath() =
        "$requestUrl/v1/me/recently-played"

    override fun getEncryptionMode() =
        -1

    override fun getDomainType() =
        "podcast"

    override fun getContentType() =
        "application/json"

    // The JSON array of played episodes is sent as the request body
    override fun getPathSuffix() =
        requestBody.toString()

    override fun getHttpMethod() =
        4

    override fun addHeaders(headerMap: MutableMap<String, String>?) {
        headerMap?.put("Authorization", "Sid $sessionIdValue")
    }
}
