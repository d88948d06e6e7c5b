/*
 * Sends a batch of queued KKEventLog entries to the analytics domain and reads back a status.
 * getPathSuffix serializes the constructor list into one JSON object holding a kkid and an events
 * array, with one object per event that carries its name and its params as properties. parseEntity
 * turns the response's status object into an EventLogResult. The domain, the JSON content type,
 * the request path, the method and encryption codes, and the lack of a login requirement are fixed
 * overrides read by ApiRequest.
 */
package com.brivalor.api.implementation.eventlog

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.eventlog.KKEventLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EventLogApi(val eventLogs: java.util.ArrayList<KKEventLog>) : ApiRequest<EventLogApi, EventLogApi.EventLogResult>() {

    private val logTag = "Event Log"
    /**
     * While this stays false, getPathSuffix builds the body without writing each event to the
     * debug log under logTag.
     */
    private var loggingEnabled = false

    /**
     * Flat view of the response status that callers get back from parseEntity.
     */
    data class EventLogResult(
        var type: String,
        var subtype: String,
        var message: String
    )

    data class StatusEntity(
        @SerializedName("type")
        var type: String,
        @SerializedName("subtype")
        var subtype: String,
        @SerializedName("message")
        var message: String
    )

    /**
     * Top-level shape of the response body: Gson maps its "status" field into StatusEntity, and
     * parseEntity copies those three fields into EventLogResult.
     */
    data class DataEntity(
        @SerializedName("status")
        var statusEntity: StatusEntity
    )

    override fun getDomainType(): String {
        return "analytics"
    }

    override fun getContentType(): String {
        return "application/json"
    }

    override fun parseEntity(gson: Gson?, result: String?): EventLogResult {
        val entity = gson?.fromJson(result, DataEntity::class.java) as DataEntity
        return EventLogResult(entity.statusEntity.type, entity.statusEntity.subtype, entity.statusEntity.message)
    }

    override fun getRequestPath(): String {
        return getRequestUrl() + "/v1/event-log"
    }

    // Builds the JSON body holding the kkid and every queued event with its properties
    override fun getPathSuffix(): String {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()

        jsonObject.put("kkid", getPrivateKeyValue())

        // Events keep the list's order, and an empty list still yields "events":[]. For example,
        // an event named open with params {screen=home} becomes
        // {"event":"open","properties":{"screen":"home"}}.
        for (event in eventLogs) {
            val log = JSONObject()
            log.put("event", event.eventName)
            val properties = JSONObject()
            for ((key, value) in event.params) {
                try {
                    properties.put(key, value)
                } catch (e: JSONException) {
                    KKDebug.error("BRIVALOR: EventLogApi", Log.getStackTraceString(e))
                }

            }
            log.put("properties", properties)
            if (loggingEnabled) {
                KKDebug.debug(logTag, "[Event Name : ${event.eventName}, Recorded At(msec) : ${event.timestamp}]")
                KKDebug.debug(logTag, log.toString())
            }
            jsonArray.put(log)
        }
        jsonObject.put("events", jsonArray)
        return jsonObject.toString()
    }

    override fun getHttpMethod(): Int {
        return 1
    }

    override fun getEncryptionMode(): Int {
        return 1
    }

    override fun isLoginRequired(): Boolean {
        return false
    }
}
