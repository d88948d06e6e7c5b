/*
 * Posts a typed list of encrypted ids as a JSON body and maps the reply's data object back to
 * numeric ids. getPathSuffix builds the body, and parseEntity walks the same id list to read the
 * results.
 */
package com.brivalor.api.implementation.track

import android.util.Log
import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DecryptEncryptedIdApi(
        private val type: String,
        private val encryptedIds: List<String>) : ApiRequest<DecryptEncryptedIdApi, DecryptEncryptedIdApiResult>() {

    /**
     * Each sent id is used as a key into data and read as a long. A missing key or non-numeric
     * value is logged and skipped, so the list can be shorter than encryptedIds. For example,
     * sending ["a","b"] with data {"a":5} yields [5]. A null Gson or null result yields an empty
     * list.
     */
    override fun parseEntity(gson: Gson?, result: String?): DecryptEncryptedIdApiResult {
        val decryptedIds = ArrayList<Long>()
        val entity = gson?.fromJson(result, DecryptEntity::class.java)

        entity?.let {
            for (id in encryptedIds) {
                try {
                    val idValue = it.dataObject.get(id).asLong
                    decryptedIds.add(idValue)
                } catch (exception: Exception) {
                    KKDebug.error("Message: " + exception.message)
                }
            }
            return DecryptEncryptedIdApiResult(decryptedIds)
        } ?: run {
            return DecryptEncryptedIdApiResult(decryptedIds)
        }
    }

    override fun getRequestPath(): String {
        return requestUrl + "/v1/decrypt/" + type
    }

    override fun getDomainType(): String {
        return "ds"
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    override fun getApiVersion(): Int {
        return 1
    }

    override fun getContentType(): String {
        return "application/json"
    }

    /**
     * Builds {"ids":[...]} from encryptedIds in order, and an empty list gives {"ids":[]}.
     */
    override fun getPathSuffix(): String {
        val idBodyObject = JSONObject()
        try {
            idBodyObject.put("ids", encryptedIds.toJSONArray())
        } catch (exception: JSONException) {
            KKDebug.error(Log.getStackTraceString(exception))
        }
        KKDebug.verbose(idBodyObject.toString())

        return idBodyObject.toString()
    }

    private fun List<String>.toJSONArray(): JSONArray {
        val jsonArray = JSONArray()
        for (item in this) {
            jsonArray.put(item)
        }
        return jsonArray
    }

}
