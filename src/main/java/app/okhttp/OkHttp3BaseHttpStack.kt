/*
 * Runs Volley requests on OkHttp. executeRequest derives a per-call client from the given one,
 * with the request's timeout, and builds an OkHttp request from the URL, the request headers and
 * the extra headers. It sets the method and body through applyRequestMethod, which uses
 * buildRequestBody. The call runs through Firebase Performance's instrumented execute, and
 * convertHeaders helps turn the OkHttp response into Volley's HttpResponse.
 */
package app.okhttp

import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.brivalor.api.framework.volley.ApiRequest
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

class OkHttp3BaseHttpStack(private val mClient: OkHttpClient) : BaseHttpStack() {
    private fun buildRequestBody(request: Request<*>?): RequestBody? {
        // A null body becomes an empty byte array only for POST, PUT and PATCH, because OkHttp rejects
        // those methods without a body. For any other method a null body returns a null
        // RequestBody.
        val body = request?.body ?: when (request?.method) {
            Request.Method.POST,
            Request.Method.PUT,
            Request.Method.PATCH -> "".toByteArray()
            else -> return null
        }
        val contentType = MediaType.parse(request?.bodyContentType)

        // For an ApiRequest, the request's own wrapBody may replace the built body before it is
        // returned.
        return RequestBody.create(contentType, body)
            .let { if (request is ApiRequest) request.wrapBody(it) else it }
    }

    /**
     * Repeated header names stay as separate entries in their original order.
     */
    private fun convertHeaders(headers: Headers): List<Header> = mutableListOf<Header>().also { list ->
        for (i in 0 until headers.size()) {
            val name = headers.name(i)
            val value = headers.value(i)
            if (name != null) {
                list += Header(name, value)
            }
        }
    }

    private fun applyRequestMethod(builder: okhttp3.Request.Builder, request: Request<*>?) {
        when (request?.method) {
            // Sends a POST only when a body exists.
            Request.Method.DEPRECATED_GET_OR_POST -> {
                // A request with a null body is left as a GET.
                val postBody = request.body ?: return
                builder.post(RequestBody.create(MediaType.parse(request.bodyContentType), postBody))
            }
            Request.Method.GET    -> builder.get()
            Request.Method.PUT    -> builder.put(buildRequestBody(request))
            Request.Method.POST   -> builder.post(buildRequestBody(request))
            // DELETE has no empty-body default in buildRequestBody, so a DELETE without a body
            // passes a null RequestBody.
            Request.Method.DELETE -> builder.delete(buildRequestBody(request))
            Request.Method.HEAD   -> builder.head()
            Request.Method.OPTIONS -> builder.method("OPTIONS", null)
            Request.Method.TRACE  -> builder.method("TRACE", null)
            Request.Method.PATCH  -> builder.patch(buildRequestBody(request))
            else -> throw IllegalStateException("Unknown method type")
        }
    }

    override fun executeRequest(request: Request<*>?, additionalHeaders: MutableMap<String, String>?): HttpResponse =
        mClient.newBuilder().apply {
            // A null request gives 0, which OkHttp treats as no timeout. For example, a timeoutMs
            // of 2500 sets 2500 ms on each of the connect, read and write timeouts.
            val requestTimeout = request?.timeoutMs?.toLong() ?: 0L
            connectTimeout(requestTimeout, TimeUnit.MILLISECONDS)
            readTimeout(requestTimeout, TimeUnit.MILLISECONDS)
            writeTimeout(requestTimeout, TimeUnit.MILLISECONDS)
        }.build().newCall(okhttp3.Request.Builder().apply {
            url(request?.url)
            // Null header values are sent as empty strings. addHeader appends, so a name present
            // in both maps is sent twice, request headers first.
            request?.headers?.forEach { (name, value) -> addHeader(name, value ?: "") }
            additionalHeaders?.forEach { (name, value) -> addHeader(name, value ?: "") }

            applyRequestMethod(this, request)
        }.build()).let(FirebasePerfOkHttpClient::execute).let { response ->
            val responseBody = response.body()
            val responseHeaders = response.headers()

            HttpResponse(
                response.code(),
                convertHeaders(responseHeaders),
                responseBody?.contentLength()?.toInt() ?: 0,
                responseBody?.byteStream()
            )
        }
}
