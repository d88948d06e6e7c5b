/*
 * Builds a small analytics report that one YouTube video was clicked and returns true when the
 * server's status type is OK. getPathSuffix reads youtubeVideoId when it builds the JSON string,
 * so the id has to be set before then.
 */
package com.brivalor.api.implementation.tracking

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import org.json.JSONObject

class YouTubeFeedbackApi : ApiRequest<YouTubeFeedbackApi, Boolean>() {

    /**
     * Whatever is stored here when getPathSuffix runs is the id that goes out.
     */
    var youtubeVideoId: String = ""

    override fun parseEntity(gson: Gson?, result: String?) = (gson?.fromJson(result, ResultEntity::class.java) as ResultEntity).status.type == "OK"

    override fun getRequestPath() = requestUrl + "/v1/youtube-feedback"

    override fun getEncryptionMode() = 1

    override fun getDomainType() = "analytics"

    override fun getContentType() = "application/octet-stream"

    override fun getPathSuffix(): String {
        val jsonObject = JSONObject()
        jsonObject.put("youtube_video_id", youtubeVideoId)
        // click is always true, so each request records one click.
        jsonObject.put("click", true)

        return jsonObject.toString()
    }

    override fun getPayloadType(): Int {
        return 1
    }

    private data class ResultEntity(
        @SerializedName("status") var status: StatusEntity
    )

    private data class StatusEntity(
        @SerializedName("type") var type: String,
        @SerializedName("subtype") var subtype: String
    )
}
