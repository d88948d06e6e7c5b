/*
 * Saves or removes one episode for the signed-in user. The constructor type chooses the action,
 * and the episode is addressed by id in both the path and the id parameter.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest

class EpisodeActionApi(val type: EpisodeAction) : ApiRequest<EpisodeActionApi, String> () {

    enum class EpisodeAction {
        ADD, DEL
    }

    private var episodeId: String = ""

    fun withEpisodeId(id :String): EpisodeActionApi {
        this.episodeId = id
        return this
    }

    override fun getRequestPath(): String {
        return getRequestUrl() + "/v1/me/episodes/" + episodeId
    }

    override fun parseEntity(gson: Gson?, result: String?): String {
        // The reply body is ignored, and success yields the episode id so the caller can tell
        // which episode changed.
        return episodeId
    }

    override fun getEncryptionMode(): Int = -1

    override fun getDomainType(): String = "podcast"

    override fun getHttpMethod(): Int = if (type == EpisodeAction.DEL) 3 else 2

    override fun addHeaders(map: MutableMap<String, String>?) {
        map?.let {
            // The session id is sent as a Sid authorization header.
            it.put("Authorization", "Sid ${sessionIdValue}")
        }
    }

    // The failure is reported with the episode id in place of the given message.
    override fun createErrorResult(errorType: Int, message: String?): ApiRequest<EpisodeActionApi, String>.ErrorResult {
        return super.createErrorResult(errorType, episodeId)
    }

    override fun addParams(paramMap: MutableMap<String, String>) {
        // An empty id is left out of the parameters, and the path then ends in a bare slash.
        if (episodeId.isNotEmpty()) {
            paramMap["id"] = episodeId
        }
    }
}
