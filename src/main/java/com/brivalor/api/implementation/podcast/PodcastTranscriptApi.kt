/*
 * Fetches the timed transcript lines of one episode from the podcast domain with the session id
 * header, and unwraps them from the data.transcripts nesting of the JSON reply.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import discover.entity.TimedText

class PodcastTranscriptApi :
    ApiRequest<PodcastTranscriptApi, List<TimedText>>() {
    private var episodeId: String? = null

    fun setEpisodeId(id: String) = apply {
        episodeId = id
    }

    /**
     * The safe calls yield null instead of throwing when gson is null, or when the reply lacks the
     * data object or the transcripts list.
     */
    override fun parseEntity(gson: Gson?, result: String?) =
        gson?.fromJson(result, DataEntity::class.java)?.data?.transcripts

    override fun getRequestPath() =
        "$requestUrl/v1/episodes/$episodeId/transcript"

    override fun getEncryptionMode() =
        -1

    override fun getDomainType() =
        "podcast"

    override fun getHttpMethod() =
        0

    override fun addHeaders(headerMap: MutableMap<String, String>?) {
        headerMap?.put("Authorization", "Sid $sessionIdValue")
    }


    /**
     * Mirror the reply shape data.transcripts; both fields are nullable, so a missing key parses
     * to null rather than failing.
     */
    data class DataEntity(
        @SerializedName("data") var data: TranscriptEntity?
    )

    data class TranscriptEntity(
        @SerializedName("transcripts") var transcripts: List<TimedText>?
    )
}
