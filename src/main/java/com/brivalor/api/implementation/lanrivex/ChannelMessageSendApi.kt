/*
 * Posts one message to a channel and returns the new message's id. The setters fill the channel
 * id, text, recipient and photo id. The channel id goes into the path and the other three go into
 * a JSON string. parseEntity reads only the id from the reply, and error replies are checked for
 * two server codes before the base handling is used.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson
import com.brivalor.api.implementation.lanrivex.entity.MessageEntity
import org.json.JSONException
import org.json.JSONObject

class ChannelMessageSendApi: LanriVexRequest<ChannelMessageSendApi, Long>() {

    private var channelId: Long = 0
    private var message: String = ""
    private var photoId: String = ""
    private var toUserId: String = ""

    override fun getHttpMethod(): Int {
        return 1
    }

    fun setChannelId(channelId: Long): ChannelMessageSendApi {
        this.channelId = channelId
        return this
    }

    fun setMessage(message: String): ChannelMessageSendApi {
        this.message = message
        return this
    }

    fun setPhotoId(attachmentsPhotoId: String): ChannelMessageSendApi {
        photoId = attachmentsPhotoId
        return this
    }

    fun setToUserId(attachmentsUserId: String): ChannelMessageSendApi {
        toUserId = attachmentsUserId
        return this
    }

    override fun getContentType(): String {
        return "application/json; charset=utf-8"
    }

    /**
     * All three keys are always written, so an unset recipient or photo is sent as an empty string
     * rather than left out.
     */
    override fun getPathSuffix(): String {
        val jsonObject = JSONObject()
        jsonObject.put("text", this.message)
        jsonObject.put("to", this.toUserId)
        jsonObject.put("photo", this.photoId)
        return jsonObject.toString()
    }

    override fun parseEntity(gson: Gson, result: String): Long {
        val response = gson.fromJson(result, MessageEntity::class.java)
        return response.id
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/channels/$channelId/messages"
    }

    // Maps the server's "403.11" and "403.12" error codes onto dedicated error results.
    override fun createErrorResult(
        errorType: Int,
        result: String
    ): ErrorResult {
        // Only error type -110 has its body inspected; any other type goes straight to the base
        // handler.
        if (errorType == -110) {
            // A body that is not JSON gives null here, so it falls through to the base result
            // instead of throwing.
            val error = try {
                JSONObject(result).optJSONObject("error")
            } catch (e: JSONException) {
                null
            }
            if (error != null) {
                // Any other code, or no code at all, leaves the when without returning and reaches
                // the base handler below.
                when (error.optString("code", "")) {
                    "403.11" -> return ErrorResult(ERROR_CODE_403_11,
                        error.optString("message", "")
                    )
                    "403.12" -> return ErrorResult(ERROR_CODE_403_12,
                        error.optString("message", "")
                    )
                }
            }
        }
        return super.createErrorResult(errorType, result)
    }

    companion object {
        const val ERROR_CODE_403_11 = -1
        const val ERROR_CODE_403_12 = -2
    }
}
