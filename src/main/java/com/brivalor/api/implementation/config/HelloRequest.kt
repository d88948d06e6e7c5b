/*
 * Describes a hello call to the v1/hello path under the analytics domain that needs no login:
 * setFirstHello stores a flag, getPathSuffix serializes that flag with the inherited key value and
 * device model into a JSON string, and parseEntity maps the response's status.type to the String
 * result. Call setFirstHello before the body is built, since the flag defaults to false.
 */
package com.brivalor.api.implementation.config

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import org.json.JSONException
import org.json.JSONObject

class HelloRequest : ApiRequest<HelloRequest, String>() {
    /**
     * Read only when the body string is built, so a change affects bodies built afterwards.
     */
    private var firstHello = false

    fun setFirstHello(firstHello: Boolean): HelloRequest {
        this.firstHello = firstHello
        return this
    }

    override fun getRequestPath(): String {
        return getRequestUrl() + "/v1/hello"
    }

    override fun getEncryptionMode(): Int {
        return 1
    }

    override fun getDomainType(): String {
        return "analytics"
    }

    // Builds the JSON request body.
    override fun getPathSuffix(): String {
        val jsonRequest = JSONObject()
        try {
            jsonRequest.put("kkid", privateKeyValue)
            jsonRequest.put("first_hello", firstHello)
            jsonRequest.put("model", deviceModel)
        } catch (e: JSONException) {
            // A failed put is only logged, so the returned string keeps just the fields added
            // before the failure.
            KKDebug.error(Log.getStackTraceString(e))
        }
        return jsonRequest.toString()
    }

    override fun getContentType(): String {
        return "application/json; charset=utf-8"
    }

    override fun parseEntity(gson: Gson, content: String): String {
        // If the response lacks a status object, reading its type throws instead of yielding a
        // value.
        val dataEntity = gson.fromJson(content, DataEntity::class.java)
        return dataEntity.statusEntity.type
    }

    override fun getHttpMethod(): Int {
        return 1
    }

    override fun isLoginRequired(): Boolean {
        return false
    }

    data class DataEntity(
        @SerializedName("status")
        var statusEntity: StatusEntity
    )

    data class StatusEntity(
        @SerializedName("type")
        var type: String
    )
}
