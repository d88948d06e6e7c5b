package com.brivalor.api.implementation.login

import app.config.ConfigResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brivalor.api.base.ApiRequest
import com.brivalor.service.`object`.AudioQualityOption
import com.brivalor.service.`object`.AudioRecognizerConfig
import com.brivalor.service.`object`.EventInfo
import org.json.JSONObject

/**
 * Fetches the options the service gives a signed-in session: /common_options.php of the
 * ds_common_options domain, the endpoint CommonOptionsApi names, for the session set here. Keys
 * the reply lacks leave their defaults.
 */
class LoginInfoApi : ApiRequest<LoginInfoApi, LoginInfoApi.Result>() {
    private var sessionId = ""

    fun setSessionId(sessionId: String): LoginInfoApi {
        this.sessionId = sessionId
        return this
    }

    override fun getRequestPath(): String = requestUrl + "/common_options.php"

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "ds_common_options"

    override fun getHttpMethod(): Int = 0

    override fun isLoginRequired(): Boolean = false

    override fun getSessionIdValue(): String = sessionId

    override fun addExtraParams(map: MutableMap<String, String>) {
        map["model"] = ApiRequest.deviceModel ?: ""
        map["if"] = "J"
    }

    override fun parseEntity(gson: Gson, result: String): Result {
        val data = gson.fromJson(result, ConfigResponse::class.java).data ?: ConfigResponse.ConfigData()
        val json = gson.fromJson(result, JsonObject::class.java)?.getAsJsonObject("data") ?: JsonObject()
        val info = Result()
        info.loginConfig = data
        info.categoryItems = ArrayList(data.musicCategory.orEmpty())
        info.audioRecognitionList = ArrayList(data.audioRecognition.orEmpty().map {
            AudioRecognizerConfig(it.name.orEmpty(), it.minimumSupportVersion)
        })
        info.audioQualityOptions = ArrayList(data.audioQualityOptionsV3.orEmpty().map {
            AudioQualityOption(JSONObject(it.toString()))
        })
        info.podcastEnabled = data.podcast?.enabled ?: false
        info.adConfig = data.sponsor?.isSupportUser ?: false
        info.adInterval = data.sponsor?.minimumSupportVersion ?: 0
        json.getAsJsonArray("event_api_info")?.forEach {
            info.eventAPIInfoList.add(EventInfo(JSONObject(it.toString())))
        }
        info.storeUrl = json.optString("store_url")
        info.helpUrl = json.optString("help_url")
        info.termsUrl = json.optString("terms_url")
        info.adEnabled = json.optBoolean("ad_enabled")
        info.lyricsEnabled = json.optBoolean("lyrics_enabled")
        info.socialEnabled = json.optBoolean("social_enabled")
        info.videoEnabled = json.optBoolean("video_enabled")
        info.liveEnabled = json.optBoolean("live_enabled")
        info.karaokeEnabled = json.optBoolean("karaoke_enabled")
        info.radioEnabled = json.optBoolean("radio_enabled")
        info.searchEnabled = json.optBoolean("search_enabled")
        info.sampleRate = json.get("sample_rate")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        info.bitDepth = json.get("bit_depth")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        return info
    }

    private fun JsonObject.optString(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.optBoolean(key: String): Boolean =
        get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

    class Result {
        var loginConfig: ConfigResponse.ConfigData = ConfigResponse.ConfigData()
        var categoryItems = ArrayList<ConfigResponse.ConfigData.MusicCategory>()
        val eventAPIInfoList = ArrayList<EventInfo>()
        var audioRecognitionList = ArrayList<AudioRecognizerConfig>()
        var storeUrl: String? = null
        var helpUrl: String? = null
        var termsUrl: String? = null
        var adEnabled = false
        var lyricsEnabled = false
        var socialEnabled = false
        var podcastEnabled = false
        var videoEnabled = false
        var liveEnabled = false
        var karaokeEnabled = false
        var radioEnabled = false
        var searchEnabled = false
        var sampleRate = 0
        var bitDepth = 0
        var adConfig = false
        var adInterval = 0
        var audioQualityOptions = ArrayList<AudioQualityOption>()
    }
}
