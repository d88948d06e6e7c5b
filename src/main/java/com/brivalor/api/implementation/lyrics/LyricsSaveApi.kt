/*
 * Uploads lyrics for a song to lyrics_save.php under the shared request URL. The song id and empty
 * lyricist and composer values go in as extra parameters, the lyrics as LRC text go in the regular
 * parameters, and the JSON status and msg come back as the result.
 */
package com.brivalor.api.implementation.lyrics

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.service.`object`.Lyrics

class LyricsSaveApi(private val lyrics: Lyrics, private val songId: Long) : ApiRequest<LyricsSaveApi, LyricsSaveApi.LyricsSaveApiResult>() {
    data class LyricsSaveApiResult(val status: Int, val msg: String)

    data class LyricsSaveEntity(
        @SerializedName("status") val status: Int,
        @SerializedName("msg") val msg: String
    )

    override fun parseEntity(gson: Gson?, response: String?): LyricsSaveApiResult {
        /**
         * As in the check request, the cast throws when gson is null or the response parses to
         * null.
         */
        val entity = gson?.fromJson(response, LyricsSaveEntity::class.java) as LyricsSaveEntity
        return LyricsSaveApiResult(entity.status, entity.msg)
    }

    override fun getRequestPath(): String {
        return getRequestUrl() + "/lyrics_save.php"
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    override fun getDomainType(): String {
        return "ds"
    }

    override fun addExtraParams(params: MutableMap<String, String?>?) {
        super.addExtraParams(params)
        // Because these are set after super, they replace any values the base put under the same
        // keys.
        params?.set("song_id", "$songId")
        params?.set("lyricist", "")
        params?.set("composer", "")
    }

    override fun addParams(params: MutableMap<String, String?>?) {
        super.addParams(params)
        params?.set("lyrics", lyrics.toLrcString())
    }

    override fun getAuthType(): Int {
        return 1
    }
}
