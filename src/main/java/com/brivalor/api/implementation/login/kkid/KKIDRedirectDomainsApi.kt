/*
 * Fetches the list of redirect domains registered for the KKID client of the current server
 * environment, without needing login and with a 3000 timeout. The client id is chosen on each path
 * build from the environment name. The "redirect_domains" array of the reply is passed on as the
 * result's domain list.
 */
package com.brivalor.api.implementation.login.kkid

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.crypto.Pandora

class KKIDRedirectDomainsApi(val pandora: Pandora) : ApiRequest<KKIDRedirectDomainsApi, KKIDRedirectDomainsApi.KKIDRedirectDomainsResult>() {
    // KKID client id of the current server environment; production when unknown.
    private val clientID: String
        get() {
            return when (ApiRequest.getEnvironment()) {
                "staging" -> pandora.kkidStagingClientID
                "test" -> pandora.kkidTestingClientID
                "production" -> pandora.kkidProductionClientID
                else -> pandora.kkidProductionClientID
            }
        }

    override fun getEncryptionMode(): Int = 0

    /**
     * In "staging", the path is requestUrl followed by "/clients/", the staging client id and
     * "/redirect_domains".
     */
    override fun getRequestPath(): String = requestUrl + "/clients/" + clientID + "/redirect_domains"

    override fun getHttpMethod(): Int = -1

    override fun getDomainType(): String = "kkid"

    override fun getTimeout(): Int = 3000

    override fun isLoginRequired(): Boolean = false

    data class KKIDRedirectDomainsResult(var domainList: ArrayList<String>)

    @Suppress("PropertyName")
    private data class ResultEntity(
            @SerializedName("redirect_domains") var redirectDomains: ArrayList<String>
    )

    override fun parseEntity(gson: Gson, json: String?): KKIDRedirectDomainsResult {
        /**
         * If the body lacks "redirect_domains", Gson leaves the list null and it is handed on as
         * is.
         */
        val resultEntity = gson.fromJson(json, ResultEntity::class.java) as ResultEntity
        return KKIDRedirectDomainsResult(resultEntity.redirectDomains)
    }
}
