/*
 * Requests the episodes that follow a given episode, sending the current episode id and an
 * optional limit as query parameters. The session id goes in the Authorization header. The
 * response body is parsed into a wrapper holding the episode list.
 */
package com.brivalor.api.implementation.podcast

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import discover.entity.PodcastEpisode
import java.io.UnsupportedEncodingException

class PodcastNextEpisodesApi : ApiRequest<PodcastNextEpisodesApi, PodcastNextEpisodesApi.EpisodesEntity?>() {
    /**
     * Null until setCurrentEpisode is called; it is sent only when not empty.
     */
    private var currentEpisode: String? = null
    private var limit: Int = 0

    data class EpisodesEntity(
        @SerializedName("data") var data: List<PodcastEpisode>?
    )

    fun setCurrentEpisode(id: String): PodcastNextEpisodesApi {
        this.currentEpisode = id
        return this
    }

    fun setLimit(i: Int): PodcastNextEpisodesApi {
        // Capped at 20, so setLimit(30) stores 20. Zero or negative values are kept but never
        // sent.
        this.limit = i.coerceAtMost(20)
        return this
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/extended-playlist/next-episodes"
    }

    override fun parseEntity(gson: Gson?, json: String?): EpisodesEntity? {
        // Gives null when Gson is null or the body is empty.
        return gson?.fromJson(json, EpisodesEntity::class.java)
    }

    override fun getEncryptionMode(): Int {
        return -1
    }

    override fun getDomainType(): String {
        return "podcast"
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        try {
            // A null or empty episode id adds no current_episode parameter.
            currentEpisode?.takeIf { it.isNotEmpty() }?.let {
                paramMap["current_episode"] = it
            }
            (limit.takeIf { it > 0 })?.let {
                paramMap["limit"] = it.toString()
            }
        } catch (e: UnsupportedEncodingException) {
            // Logs the stack trace and keeps whatever parameters were added before the exception.
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun addHeaders(map: MutableMap<String, String>?) {
        map?.put("Authorization", "Sid ${sessionIdValue}")
    }
}
