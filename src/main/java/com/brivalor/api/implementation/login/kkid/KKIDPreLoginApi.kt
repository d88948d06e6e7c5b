/*
 * Asks the login domain to exchange an authorization code, sent as the "auth_code" parameter, for
 * a user id and password hash, without needing the user to be logged in. A success body is read by
 * parseEntity from its "status" and "data" objects into a flat KKIDPreLoginResult. A failure body
 * goes through createErrorResult, which keeps the server's status message when one can be read.
 */
package com.brivalor.api.implementation.login.kkid

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest

class KKIDPreLoginApi(val authorizationCode: String) : ApiRequest<KKIDPreLoginApi, KKIDPreLoginApi.KKIDPreLoginResult>() {
    override fun getEncryptionMode(): Int = 1

    override fun getRequestPath(): String = requestUrl + "/v1/kkidc_prelogin"

    override fun getHttpMethod(): Int = 0

    override fun getDomainType(): String = "login"

    override fun addParams(map: MutableMap<String, String>?) {
        // With a null map, nothing is added and the request carries no code.
        map?.put("auth_code", authorizationCode)
    }

    override fun isLoginRequired(): Boolean = false

    override fun createErrorResult(errorType: Int, result: String): ApiRequest<KKIDPreLoginApi, KKIDPreLoginResult>.ErrorResult {
        // A non-empty failure body is read for its status message and keeps the original error
        // type. An empty or unreadable body maps to -102 "Unknown error."
        if (result.length > 0) {
            val resultEntity = try {
                // Malformed JSON is caught here, so it reaches the unknown error below instead of
                // throwing.
                gson.fromJson(result, ResultEntity::class.java) as ResultEntity?
            } catch (e: JsonParseException) {
                null
            }
            val statusEntity: StatusEntity? = resultEntity?.statusEntity
            if (statusEntity != null) {
                return super.createErrorResult(errorType, statusEntity.message)
            }
        }
        return super.createErrorResult(-102, "Unknown error.")
    }

    @Suppress("PropertyName")
    data class KKIDPreLoginResult(
            var type: String,
            var subtype: String,
            var message: String,
            var uid: String,
            var passwordMd5: String
    )

    @Suppress("PropertyName")
    private data class ResultEntity(
            @SerializedName("status") var statusEntity: StatusEntity,
            @SerializedName("data") var dataEntity: DataEntity
    )

    @Suppress("PropertyName")
    private data class StatusEntity(
            @SerializedName("type") var type: String? = null,
            @SerializedName("subtype") var subtype: String? = null,
            @SerializedName("message") var message: String? = null
    )

    @Suppress("PropertyName")
    private data class DataEntity(
            @SerializedName("uid") var uid: String?,
            @SerializedName("passwd_md5") var passwordMd5: String?
    )

    override fun parseEntity(gson: Gson, json: String?): KKIDPreLoginResult {
        val entity = gson.fromJson(json, ResultEntity::class.java) as ResultEntity
        /**
         * Gson fills fields without honouring Kotlin's non-null types, so a missing "status" or
         * "data" object arrives as null; the nullable locals make that case explicit.
         */
        val status: StatusEntity? = entity.statusEntity
        val data: DataEntity? = entity.dataEntity
        /**
         * Each absent value becomes an empty string: a body with only {"status":{"type":"ok"}}
         * yields type "ok" and four empty strings.
         */
        return KKIDPreLoginResult(status?.type ?: "",
                status?.subtype ?: "",
                status?.message ?: "",
                data?.uid ?: "",
                data?.passwordMd5 ?: "")
    }
}
