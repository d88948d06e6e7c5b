/*
 * Fetches the environment configuration list with a request that requires no login, has no cache
 * time and has encryption mode 0. The response body is read as JSON, and only its "data" array is
 * returned as the list of EnvironmentConfig.
 */
package com.brivalor.api.implementation.login

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.implementation.login.model.EnvironmentConfig
import java.util.ArrayList

class EntryPointApi : ApiRequest<EntryPointApi, ArrayList<EnvironmentConfig>>() {

    override fun getCacheTime(): Int {
        return 0
    }

    override fun getHost(): String {
        return "api-login.music.example"
    }

    override fun parseEntity(gson: Gson, result: String): ArrayList<EnvironmentConfig> {
        // The JSON is read into the wrapper entity and only its list is returned, so any other
        // top-level fields in the response are dropped.
        return gson.fromJson<EntryPointEntity>(result, EntryPointEntity::class.java).dataEntities
    }

    data class EntryPointEntity(
        @SerializedName("data")
        var dataEntities: ArrayList<EnvironmentConfig>
    )

    override fun getRequestPath(): String {
        /**
         * The path is appended to requestUrl from the base request, so the final address depends
         * on how ApiRequest builds that value.
         */
        return requestUrl + "/v1/entrypoint"
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    override fun getDomainType(): String {
        return "ct"
    }

    override fun isLoginRequired(): Boolean {
        return false
    }

    override fun getTimeout(): Int {
        return 1000
    }
}
