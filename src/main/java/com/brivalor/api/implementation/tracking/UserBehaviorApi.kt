/*
 * Sends a batch of behaviour records to the analytics domain and reports whether the server
 * accepted them. Each string in dataList must be the text of a JSON object. getPathSuffix wraps
 * all of them in one meterings array, and parseEntity reads back only the status type.
 */
package com.brivalor.api.implementation.tracking

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import org.json.JSONArray
import org.json.JSONObject

class UserBehaviorApi(private val dataList: ArrayList<String> = arrayListOf()) : ApiRequest<UserBehaviorApi, Boolean>() {

    /**
     * The result is true only when the decoded status.type is exactly OK; any other type gives
     * false, whatever the subtype says.
     */
    override fun parseEntity(gson: Gson?, result: String?) = (gson?.fromJson(result, ResultEntity::class.java) as ResultEntity).status.type == "OK"

    override fun getRequestPath() = requestUrl + "/v1/user-behavior"

    override fun getEncryptionMode() = 1

    override fun getDomainType() = "analytics"

    override fun addExtraParams(urlParams: MutableMap<String, String>?) {
        // Adds the getPublicKeyValue result under the kkid key; nothing is added when the map is
        // null.
        urlParams?.put("kkid", getPublicKeyValue())
    }

    override fun getContentType() = "application/octet-stream"

    override fun getPathSuffix(): String {
        KKDebug.warning("UserBehaviorApi data size: ${dataList.size}");
        val jsonObject = JSONObject()
        val meterings = JSONArray()

        for (item in dataList) {
            // A string that is not valid JSON object text makes JSONObject throw, so one bad entry
            // stops the whole batch.
            val itemJson = JSONObject(item)
            // Entries without source_id get the key with an empty value, so every element of
            // meterings carries it; an existing value is kept.
            if (!itemJson.has("source_id")) {
                itemJson.put("source_id", "")
            }
            meterings.put(itemJson)
        }
        jsonObject.put("meterings", meterings)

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
