/*
 * Sends StreamingQualityData entries to an analytics endpoint as newline-separated JSON built in
 * getPathSuffix, and reports whether the reply's status type is "OK". setQualityDataList replaces
 * the held entries. lastTimestamp reads the beginTime of the last held entry. Content type
 * "application/octet-stream", encryption mode 1 and API version 1 are fixed.
 */
package com.brivalor.api.implementation.tracking

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.service.`object`.StreamingQualityData

class StreamingQualityMeasurementApi : ApiRequest<StreamingQualityMeasurementApi, Boolean>() {
    private val qualityDataList = arrayListOf<StreamingQualityData>()
    /**
     * beginTime of the last held entry, or 0 when none are held.
     */
    val lastTimestamp: Long
        get() = if (qualityDataList.isEmpty()) 0 else qualityDataList[qualityDataList.size - 1].beginTime

    /**
     * Any type other than "OK" gives false rather than an exception, and the subtype is ignored.
     */
    override fun parseEntity(gson: Gson?, json: String?): Boolean {
        val resultEntity = gson?.fromJson(json, ResultEntity::class.java) as ResultEntity
        return resultEntity.status.type == "OK"
    }

    override fun getRequestPath(): String {
        return requestUrl + "/v1/streaming-quality"
    }

    /**
     * Clearing first keeps earlier batches out. Copying into this list means later additions or
     * removals on the caller's list do not change what is sent.
     */
    fun setQualityDataList(list: ArrayList<StreamingQualityData>) {
        qualityDataList.clear()
        qualityDataList.addAll(list)
    }

    override fun getEncryptionMode(): Int {
        return 1
    }

    override fun getDomainType(): String {
        return "analytics"
    }

    override fun getContentType(): String {
        return "application/octet-stream"
    }

    /**
     * Joins each entry's JSON with "\n" and no trailing newline. For example, three entries give
     * "j0\nj1\nj2", one entry gives just its JSON, and an empty list gives "".
     */
    override fun getPathSuffix(): String {
        val stringBuffer = StringBuffer()
        if (qualityDataList.isNotEmpty()) {
            stringBuffer.append(qualityDataList[0].toJsonString())
        }
        val size = qualityDataList.size
        for (i in 1 until size) {
            stringBuffer.append("\n")
                    .append(qualityDataList[i].toJsonString())
        }
        return stringBuffer.toString()
    }

    override fun getApiVersion(): Int {
        return 1
    }

    private data class ResultEntity(@SerializedName("status") var status: StatusEntity)

    private data class StatusEntity(@SerializedName("type") var type: String, @SerializedName("subtype") var subtype: String)
}
