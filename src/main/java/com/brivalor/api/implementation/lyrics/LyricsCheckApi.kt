/*
 * Asks the lyrics_check.php endpoint, under the shared request URL, about one song. The song id
 * goes out as an extra parameter, and the status and msg fields of the JSON reply are copied from
 * the Gson entity into the result.
 */
package com.brivalor.api.implementation.lyrics

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest

class LyricsCheckApi(private val songId: Long) : ApiRequest<LyricsCheckApi, LyricsCheckApi.LyricsCheckApiResult>() {
    data class LyricsCheckApiResult(val status: Int, val msg: String)

    data class LyricsCheckEntity(
        @SerializedName("status") val status: Int,
        @SerializedName("msg") val msg: String
    )

    override fun parseEntity(gson: Gson?, response: String?): LyricsCheckApiResult {
        /**
         * The cast throws if gson is null or the response parses to null, so a result is only
         * built when an entity exists.
         */
        val entity = gson?.fromJson(response, LyricsCheckEntity::class.java) as LyricsCheckEntity
        return LyricsCheckApiResult(entity.status, entity.msg)
    }

    override fun getRequestPath(): String {
        return getRequestUrl() + "/lyrics_check.php"
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    override fun getDomainType(): String {
        return "ds"
    }

    override fun addExtraParams(params: MutableMap<String, String?>?) {
        super.addExtraParams(params)
        params?.set("song_id", "$songId")
    }

    override fun getAuthType(): Int {
        return 0
    }
}
