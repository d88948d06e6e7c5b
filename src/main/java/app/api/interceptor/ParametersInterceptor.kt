/*
 * Adds a shared set of client parameters to each outgoing OkHttp request, placed according to the
 * request's parameter placement: appended to a POST form body, or added as URL query parameters.
 * intercept reads the placement and rebuilds the request. buildQueryParams makes a new map on each
 * call from the server config, the endpoint id, a stored id, the session id and the signed query.
 * Requests with any other placement, or body placement on a non-POST method, proceed unchanged.
 */
package app.api.interceptor

import com.brivalor.api.base.ApiRequest
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.api.base.ServerConfig
import com.brivalor.kt.extensions.endpointId
import com.brivalor.kt.extensions.isOnlineRequired
import com.brivalor.kt.extensions.parameterPlacementOf
import com.brivalor.kt.extensions.requestBodyOf
import com.brivalor.repository.remote.util.ParameterPlacement
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class ParametersInterceptor(
    private val loginStatusProvider: LoginStatusProvider,
    private val systemAttributeHandler: ServerConfig,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val url = request.url()
        val newUrl = url.newBuilder()
        val parameterPlacement = request.parameterPlacementOf()
        // Body placement applies only to POST, so a GET marked for body placement passes through
        // untouched.
        if (parameterPlacement === ParameterPlacement.POST_REQUEST_BODY && request.method() == "POST") {
            var postParam: String = request.requestBodyOf()
            val params = buildQueryParams(request = request)
            // The separator is added only when a body already exists, so "a=1" becomes
            // "a=1&ver=...". Values are form-encoded, and keys already in the body are
            // appended again.
            postParam += (if (postParam.isNotEmpty()) "&" else "") + params.entries.map { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.joinToString("&")
            // Keeps the original body's content type, or none when the request had no body.
            val newBody: RequestBody = RequestBody.create(request.body()?.contentType(), postParam)
            request = request.newBuilder().post(newBody).url(newUrl.build()).build()
        } else if (parameterPlacement === ParameterPlacement.QUERY_PARAMETER) {
            val params = buildQueryParams(request = request)

            for ((key, value) in params) {
                // A key already in the URL wins, so with "?lang=fr" the added lang is skipped; the
                // URL builder encodes the added values.
                if (url.queryParameter(key) == null) {
                    newUrl.addQueryParameter(key, value)
                }
            }

            request = request.newBuilder().url(newUrl.build()).build()
        }
        return chain.proceed(request)
    }

    private fun buildQueryParams(request: Request): Map<String, String> {
        val params: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            put("ver", systemAttributeHandler.appVersion)
            put("os", systemAttributeHandler.osName)
            put("osver", systemAttributeHandler.osVersion)
            put("dist", systemAttributeHandler.distributor)
            put("dist2", systemAttributeHandler.secondaryDistributor)
            put("lang", systemAttributeHandler.language)
            put("ui_lang", systemAttributeHandler.language)
            put("enc", systemAttributeHandler.encryptionType)
            put("resolution", systemAttributeHandler.resolution)
            put("of", "j")
        }

        // Only endpoint ids 0 and 1 get the extra oenc parameter.
        when (request.endpointId()) {
            0, 1 -> params["oenc"] = "kc1"
        }

        try {
            // A null or empty id is left out. The raw id is stored; encoding happens where the
            // parameter is placed.
            ApiRequest.getKtmId()?.takeIf { it.isNotEmpty() }?.let { ktmId ->
                params["ktm_id"] = ktmId
            }
        } catch (e: UnsupportedEncodingException) {
        }

        if (request.isOnlineRequired()) {
            // A missing session id becomes an empty sid, so the key is present on every
            // online-required request.
            params["sid"] = loginStatusProvider.getSessionId() ?: ""
        }

        // The last two "key=value" pairs of the signed query hold the secret and the timestamp.
        systemAttributeHandler.signedQuery.split("&".toRegex()).toTypedArray().let { elements ->
            val split = elements[elements.size - 2].split("=".toRegex()).toTypedArray()
            val split2 = elements[elements.size - 1].split("=".toRegex()).toTypedArray()

            // With "a=1&secret=abc&timestamp=99" this gives secret abc and timestamp 99; fewer
            // than two pairs, or a pair without '=', throws an index exception.
            params["secret"] = split[1]
            params["timestamp"] = split2[1]
        }

        return params
    }
}
