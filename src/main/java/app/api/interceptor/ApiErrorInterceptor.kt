/*
 * Turns HTTP failures, transport exceptions and JSON status envelopes into ApiException codes for
 * an OkHttp chain. intercept first rejects online-only requests from a logged-out user, then calls
 * proceedWithRetry, which retries gateway errors and exceptions and maps 400 to 599 to codes. A
 * JSON response that gets through is parsed into ServerStatusEntity and rejected unless its status
 * type is OK. Bodies are read with peekBody, so a returned response still has an unread body for
 * the caller.
 */
package app.api.interceptor

import com.google.gson.Gson
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.api.base.ServerStatusEntity
import com.brivalor.kt.extensions.isOnlineRequired
import com.brivalor.kt.extensions.requestLabel
import com.brivalor.repository.remote.util.ApiException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/**
 *  Handle API error code
 */

class ApiErrorInterceptor(private val loginStatusProvider: LoginStatusProvider) : Interceptor {
    private val gson = Gson()

    /**
     * Four attempts in all (0..maxRetries), with waits doubling from 1000 ms and capped at 7000:
     * 1000, 2000, 4000, then 7000 instead of 8000.
     */
    companion object {
        // Retry settings
        private const val maxRetries = 3
        private const val initialDelayMillis = 1000L // 1 second
        private const val maxDelayMillis = 7000L // 7 seconds
        private const val backoffFactor = 2
    }

    /**
     * Always throws. Only 400, 402, 403 and 404 carry the server body, and any other code, such as
     * 401 or 500, becomes -102.
     */
    private fun throwForStatusCode(code: Int, body: String) {
        when (code) {
            400 -> throw ApiException(-112, body)
            402 -> throw ApiException(-113, body)
            403 -> throw ApiException(-110, body)
            404 -> throw ApiException(-109, body.ifEmpty { "404 Not found." })
            406 -> throw ApiException(-111, "406 Not acceptable error.")
            408 -> throw ApiException(-101, "408 timeout.")
            else -> throw ApiException(-102)
        }
    }

    /**
     * Runs before any network call, so an online-only request from a logged-out user never leaves
     * the device.
     */
    private fun checkOnlineRequired(chain: Interceptor.Chain) {
        chain.request().let { request ->
            if (request.isOnlineRequired() && !loginStatusProvider.isLoggedIn) {
                throw ApiException(-100, "${request.requestLabel()} Api required online to request.")
            }
        }
    }

    /**
     * A null status passes, as does OK. Any other type, including unlisted ones, throws with the
     * server's message, type and subtype.
     */
    private fun throwForServerStatus(entity: ServerStatusEntity) {
        entity.status?.let {
            when (it.type) {
                "OK" -> return
                else -> {
                    val apiErrorCode = when (it.type) {
                        "AuthenticationError" -> -105
                        "RuntimeError" -> -106
                        "ServiceError" -> -107
                        "ValidationError" -> -104
                        "Error" -> -108
                        "UnknownError" -> -102
                        else -> -102
                    }
                    throw ApiException(apiErrorCode, it.message, it.type, it.subtype)
                }
            }
        }
    }

    private fun Response.isErrorResponse(): Boolean {
        return code() in 400..599
    }

    private fun Headers.isJsonResponse(): Boolean {
        return this["Content-Type"]?.startsWith("application/json", ignoreCase = true) == true
    }

    private fun Response.isRetryableResponse(): Boolean {
        return code() in listOf(502, 503, 504) // Bad Gateway, Service Unavailable, Gateway Timeout
    }

    private fun Interceptor.Chain.proceedWithRetry(): Response {
        var currentDelay = initialDelayMillis
        for (attempt in 0..maxRetries) {
            try {
                // Only 502, 503, 504 and exceptions other than ApiException are retried. Any other
                // response is returned, or, for 400 to 599, closed and converted.
                val response = proceed(request())
                // Retryable status codes fall through to the backoff below
                if (response.isSuccessful || !response.isRetryableResponse()) {
                    if (response.isErrorResponse()) {
                        // The body is copied before close, because closing releases it. The
                        // ApiException thrown next is rethrown by the first catch and is not
                        // retried.
                        val errorBody = response.peekBody(Long.MAX_VALUE).string()
                        response.close()
                        throwForStatusCode(response.code(), errorBody)
                    }
                    return response
                }
                response.close()
            } catch (e: ApiException){
                throw e
            }
            catch (e: Exception) {
                // Retry on any other exception
                if (attempt == maxRetries) {
                    // Earlier failed attempts fall through to the sleep; only the last is
                    // converted and thrown.
                    throw e.toApiException() // Final failure
                }
            }
            // Wait with exponential backoff
            Thread.sleep(currentDelay)
            // The sleep above blocks the calling thread, and the next wait doubles but never
            // exceeds maxDelayMillis.
            currentDelay = (currentDelay * backoffFactor).coerceAtMost(maxDelayMillis)
        }
        // Reached when the last attempt still gets 502, 503 or 504, after one more 7000 ms wait.
        throw ApiException(-102, "Unexpected failure after ${maxRetries + 1} attempts.")
    }

    /**
     * Unknown hosts and socket timeouts become -101 and anything else becomes -102, both keeping
     * the original message.
     */
    private fun Exception.toApiException(): ApiException {
        return when (this) {
            is UnknownHostException, is SocketTimeoutException -> {
                ApiException(-101, "Network issue: ${this.message}")
            }
            else -> ApiException(-102, "Unknown error: ${this.message}")
        }
    }

    /**
     * Intercepts the request and uses gson to parse
     * status.type to verify whether the API response is correct.
     *
     * status.type == OK passes the check.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        checkOnlineRequired(chain)
        val response = chain.proceedWithRetry()
        if (response.headers().isJsonResponse()) {
            val body = response.peekBody(Long.MAX_VALUE).string()
            if (response.isSuccessful) {
                try {
                    val entity = gson.fromJson(body, ServerStatusEntity::class.java)
                    throwForServerStatus(entity)
                } catch (e: Exception) {
                    // Only status errors escape. A parse failure or any other exception is ignored
                    // and the response is returned.
                    if (e is ApiException) {
                        response.close()
                        throw e
                    }
                }
            } else {
                // proceedWithRetry has already thrown for 400 to 599, so a failed response here is
                // below 400, such as a 3xx, and ends as -102.
                response.close()
                throwForStatusCode(response.code(), body)
            }
        }
        return response
    }
}
