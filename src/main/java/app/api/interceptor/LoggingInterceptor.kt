/*
 * Logs each request and response passing through an OkHttp chain: the request line, headers and
 * optional body, then the status, elapsed time, headers and a text body. Debug-flagged requests go
 * to Android's log and all others to the injected Logger2, both under TAG. Bodies are read from
 * buffered copies, so the request still goes out and the caller can still read the response body.
 * Encoded, media and binary bodies are reported by size or omitted, logBody controls body text,
 * and truncateBody caps it at 1000 bytes.
 */
package app.api.interceptor

import android.util.Log
import com.brivalor.kt.extensions.isDebugRequest
import com.brivalor.kt.extensions.requestLabel
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders
import okhttplogging.Logger2
import okio.Buffer
import okio.GzipSource
import java.io.EOFException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

class LoggingInterceptor(private val logger: Logger2, private val logBody: Boolean, private val truncateBody: Boolean) : Interceptor {
    /**
     * Empty, so logHeader prints every header value as sent.
     */
    private val redactedHeaders = setOf<String>()

    /**
     * Splits long text into 1500-character pieces. For 3200 characters the count is (3200 + 1499)
     * / 1500 = 3, covering 0–1500, 1500–3000 and 3000–3200.
     */
    private fun logChunked(message: String, log: (String) -> Unit) {
        if (message.length > MAX_CHUNK_LENGTH) {
            for (i in 0 until (message.length + MAX_CHUNK_LENGTH - 1) / MAX_CHUNK_LENGTH) {
                val start = i * MAX_CHUNK_LENGTH
                val end = ((i + 1) * MAX_CHUNK_LENGTH).let { if (it > message.length) message.length else it }
                log(message.substring(start, end))
            }
        } else {
            log(message)
        }
    }

    private fun logLine(isDebug: Boolean, message: String?) {
        // A null message is dropped on the debug path but is passed to logger unchanged otherwise.
        if (isDebug) message?.let { Log.i(TAG, it) } else logger.log(TAG, message)
    }

    private fun logHeader(isDebug: Boolean, headers: Headers, index: Int) {
        // The name lookup in redactedHeaders is case-sensitive.
        val value: String = if (redactedHeaders.contains(headers.name(index))) "██" else headers.value(index)
        logLine(isDebug, headers.name(index) + ": " + value)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body()
        val hasRequestBody = requestBody != null
        val connection = chain.connection()
        // Connection is null when this runs as an application interceptor, which leaves the
        // protocol off the first line.
        val protocol = if (connection != null) " " + connection.protocol() else ""
        val requestLabel = request.requestLabel()
        val isDebugRequest = request.isDebugRequest()

        logLine(isDebugRequest, "$requestLabel --> ${request.method()} ${request.url()}$protocol")

        // These values are taken from the body object rather than from the headers. A length of -1
        // means unknown and is not logged.
        if (logBody && hasRequestBody) {
            if (requestBody!!.contentType() != null) {
                logLine(isDebugRequest, "Content-Type: ${requestBody.contentType()}")
            }
            if (requestBody.contentLength() != -1L) {
                logLine(isDebugRequest, "Content-Length: ${requestBody.contentLength()}")
            }
        }

        val headers = request.headers()
        var i = 0
        val count = headers.size()
        while (i < count) {
            val name = headers.name(i)
            // Skip Content-Type and Content-Length headers, as they're already logged above.
            if (!name.equals("Content-Type", ignoreCase = true) && !name.equals("Content-Length", ignoreCase = true)) {
                logHeader(isDebugRequest, headers, i)
            }
            i++
        }

        // A body whose Content-Encoding is not identity or gzip is never written out. Otherwise
        // the body is copied into a buffer even when logBody is false. A missing body leaves the
        // buffer empty, and isPrintableBody accepts an empty buffer.
        if (!isEncodedBody(headers)) {
            val buffer = Buffer()
            requestBody?.writeTo(buffer)
            val contentType = requestBody?.contentType()
            val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8

            if (logBody) {
                if (isPrintableBody(buffer)) {
                    logLine(isDebugRequest, buffer.readString(charset))
                    logLine(isDebugRequest, "$requestLabel --> END (${requestBody?.contentLength()}-byte body)")
                } else {
                    logLine(isDebugRequest, "$requestLabel --> END ${request.method()} (binary ${requestBody?.contentLength()}-byte body omitted)")
                }
            }
        } else {
            logLine(isDebugRequest, "$requestLabel --> END ${request.method()} (encoded body omitted)")
        }

        // Timing wraps only proceed, so it covers later interceptors and the network, not the
        // logging above.
        val startNanos = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            // The failure is logged with its stack trace and rethrown unchanged.
            logLine(isDebugRequest, "$requestLabel <-- HTTP FAILED: ${Log.getStackTraceString(e)}")
            throw e
        }

        val tookMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos)

        val responseBody = response.body()
        val contentLength = responseBody?.contentLength()
        logLine(
            isDebugRequest,
            requestLabel + " <-- HTTP STATUS: " + response.code() + (if (response.message().isNotEmpty()) " ${response.message()}" else "") + " (" + tookMillis + "ms)"
        )

        val responseHeaders = response.headers()
        i = 0
        val responseCount = responseHeaders.size()
        while (i < responseCount) {
            logHeader(isDebugRequest, responseHeaders, i)
            i++
        }

        // Responses that OkHttp's HttpHeaders.hasBody treats as bodiless end the log here.
        if (!HttpHeaders.hasBody(response))
            logLine(isDebugRequest, requestLabel + " <-- END HTTP")
        else {
            if (isEncodedBody(responseHeaders)) {
                logLine(isDebugRequest, "$requestLabel <-- END HTTP (encoded body omitted)")
            } else if (isMediaBody(responseHeaders)) {
                logLine(isDebugRequest, "$requestLabel <-- END HTTP")
            } else {
                if (responseBody != null) {
                    var source = responseBody.source()
                    // Loads the whole body into the source's buffer without consuming it, so the
                    // caller can still read all of it.
                    source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                    var buffer = source.buffer()
                    var gzippedLength: Long? = null
                    // For gzip, the compressed size is kept and a clone is inflated into a new
                    // buffer, while the response source keeps the compressed bytes.
                    if ("gzip".equals(responseHeaders["Content-Encoding"], ignoreCase = true)) {
                        gzippedLength = buffer.size()
                        GzipSource(buffer.clone()).use { gzippedResponseBody ->
                            buffer = Buffer()
                            buffer.writeAll(gzippedResponseBody)
                        }
                    }
                    val contentType = responseBody.contentType()
                    val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8

                    // This check and its early return run even when logBody is false.
                    if (!isPrintableBody(buffer)) {
                        logLine(isDebugRequest, "$requestLabel <-- END HTTP (binary ${buffer.size()}-byte body omitted)")
                        return response
                    }

                    // A null or -1 length still logs, and only a declared empty body is skipped.
                    // Clones are read so that buffer.size() stays correct for the END line.
                    if (logBody && (contentLength == null || contentLength != 0L)) {
                        if (truncateBody) {
                            // Logs only the first 1000 bytes, or fewer if the body is shorter.
                            logLine(isDebugRequest, buffer.clone().readString(minOf(buffer.size(), 1000L), charset))
                        } else {
                            logChunked(buffer.clone().readString(charset)) {
                                logLine(isDebugRequest, it)
                            }
                        }
                    }

                    // After gzip, the END line shows both the inflated size and the compressed
                    // size.
                    gzippedLength?.let {
                        logLine(isDebugRequest, "$requestLabel <-- END HTTP (" + buffer.size() + "-byte, $gzippedLength-gzipped-byte body)")
                    } ?: logLine(isDebugRequest, "$requestLabel <-- END HTTP (" + buffer.size() + "-byte body)")
                }
            }
        }
        return response
    }

    companion object {
        private const val TAG = "ServiceApi"
        private val UTF_8 = Charset.forName("UTF-8")
        private const val MAX_CHUNK_LENGTH = 1500

        /**
         * True only when Content-Encoding is present and is neither identity nor gzip, ignoring
         * case; gzip is inflated later instead.
         */
        private fun isEncodedBody(headers: Headers): Boolean {
            val contentEncoding = headers["Content-Encoding"]
            return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true) && !contentEncoding.equals(
                "gzip",
                ignoreCase = true
            )
        }

        /**
         * Matches Content-Type values starting with audio/, video/ or image/ followed by at least
         * one more character.
         */
        private fun isMediaBody(headers: Headers): Boolean {
            val contentType = headers["Content-Type"]
            val mediaPrefix = Regex("^audio/.+|^video/.+|^image/.+")
            return contentType?.let { mediaPrefix.containsMatchIn(it) } ?: false
        }

        /**
         * Returns true if the body in the buffer is almost certainly text.
         */
        fun isPrintableBody(buffer: Buffer): Boolean {
            // Checks at most 16 code points from the first 64 bytes. Any ISO control character
            // that is not whitespace, such as NUL, marks the body as binary, while tab and newline
            // pass. An empty buffer counts as text.
            return try {
                val prefix = Buffer()
                val byteCount = if (buffer.size() < 64) buffer.size() else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                true
            } catch (_: EOFException) {
                false // Truncated UTF-8 sequence.
            }
        }
    }
}
