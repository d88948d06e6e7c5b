/*
 * Builds header maps for remote calls from a content type, an optional content encoding and an
 * Authorization value made from the session id of the provider passed to setSession. Every map
 * comes from HeaderBuilder, which adds a form-encoded Content-Type unless one is already there, so
 * even methods that set no content type return one. Many methods start from another method's map
 * and amend it in a new builder. Until a session is set, the prefixed forms read "Sid null" or
 * "Bearer null", while plainSessionHeaders uses an empty string.
 */
package com.brivalor.repository.remote.util

import com.brivalor.api.base.LoginStatusProvider

object RequestHeaders {
    const val AUTHORIZATION = "Authorization"
    const val CONTENT_TYPE = "Content-Type"
    const val CONTENT_ENCODING = "Content-Encoding"

    /**
     * Read afresh on every header call, so a later setSession changes only the maps built after
     * it.
     */
    private var session: LoginStatusProvider? = null

    fun setSession(loginStatusProvider: LoginStatusProvider?) {
        session = loginStatusProvider
    }

    /**
     * The form default from init is replaced, giving only Content-Type application/octet-stream.
     */
    fun octetStreamHeaders(): MutableMap<String, String> {
        return HeaderBuilder()
            .withContentType("application/octet-stream")
            .build()
    }

    /**
     * The Sid authorization is kept, and the form Content-Type it came with is replaced by
     * octet-stream.
     */
    fun sidOctetStreamHeaders(): MutableMap<String, String> {
        return HeaderBuilder(sidHeaders())
            .withContentType("application/octet-stream")
            .build()
    }

    /**
     * Octet-stream content type plus Content-Encoding gzip+kc1.
     */
    fun gzipHeaders(): MutableMap<String, String> {
        return HeaderBuilder(octetStreamHeaders())
            .withContentEncoding("gzip+kc1")
            .build()
    }

    /**
     * Authorization is the bare session id, or an empty string without a session; Content-Type
     * stays the form default.
     */
    fun plainSessionHeaders(): MutableMap<String, String> {
        return HeaderBuilder()
            .withAuthorization(session?.getSessionId() ?: "")
            .build()
    }

    fun sessionHeaders(): MutableMap<String, String> {
        return plainSessionHeaders()
    }

    fun sessionHeadersWithoutContentType(): MutableMap<String, String> {
        // Wrapping the map in a builder keeps its form Content-Type, because putIfAbsent finds the
        // key already present.
        val headers = HeaderBuilder(sessionHeaders()).build()
        // Removing the key leaves only Authorization in the map.
        headers.remove(CONTENT_TYPE)
        return headers
    }

    fun plainSessionJsonHeaders(): MutableMap<String, String> {
        return HeaderBuilder(plainSessionHeaders())
            .withContentType("application/json")
            .build()
    }

    /**
     * Example: session id abc gives Authorization "Sid abc" alongside the form Content-Type.
     */
    fun sidHeaders(): MutableMap<String, String> {
        return HeaderBuilder()
            .withAuthorization("Sid ${session?.getSessionId()}")
            .build()
    }

    fun sidAuthHeaders(): MutableMap<String, String> {
        return sidHeaders()
    }

    fun playlistHeaders(): MutableMap<String, String> {
        return sidHeaders()
    }

    fun bearerHeaders(): MutableMap<String, String> {
        return HeaderBuilder()
            .withAuthorization("Bearer ${session?.getSessionId()}")
            .build()
    }

    fun defaultBearerHeaders(): MutableMap<String, String> {
        return bearerHeaders()
    }

    /**
     * Example: session id abc gives "Bearer sid abc", with sid in lowercase.
     */
    fun bearerSidHeaders(): MutableMap<String, String> {
        return HeaderBuilder()
            .withAuthorization("Bearer sid ${session?.getSessionId()}")
            .build()
    }

    fun sidJsonHeaders(): MutableMap<String, String> {
        return HeaderBuilder(sidHeaders())
            .withContentType("application/json")
            .build()
    }

    fun authorizedJsonHeaders(): MutableMap<String, String> {
        return HeaderBuilder(sidHeaders())
            .withContentType("application/json")
            .build()
    }

    fun sidAuthJsonHeaders(): MutableMap<String, String> {
        return HeaderBuilder(sidAuthHeaders())
            .withContentType("application/json")
            .build()
    }

    fun sidAuthorizedJsonHeaders(): MutableMap<String, String> {
        return HeaderBuilder(sidHeaders())
            .withContentType("application/json")
            .build()
    }

    fun sidJsonRequestHeaders(): MutableMap<String, String> {
        return HeaderBuilder(sidHeaders())
            .withContentType("application/json")
            .build()
    }

    fun jsonHeaders(): MutableMap<String, String> {
        return HeaderBuilder()
            .withContentType("application/json")
            .build()
    }

    fun jsonUtf8Headers(): MutableMap<String, String> {
        return HeaderBuilder()
            .withContentType("application/json; charset=utf-8")
            .build()
    }

    fun defaultJsonUtf8Headers(): MutableMap<String, String> {
        return jsonUtf8Headers()
    }

    fun jsonUtf8SessionHeaders(): MutableMap<String, String> {
        return HeaderBuilder(plainSessionHeaders())
            .withContentType("application/json; charset=utf-8")
            .build()
    }

    fun sessionJsonUtf8Headers(): MutableMap<String, String> {
        return HeaderBuilder(sessionHeaders())
            .withContentType("application/json; charset=utf-8")
            .build()
    }

    /**
     * The map is not empty: it holds the form-encoded Content-Type added by the builder.
     */
    fun emptyHeaders(): MutableMap<String, String> {
        return HeaderBuilder().build()
    }

    /**
     * Works on the map it is given rather than a copy, so a caller-supplied map is changed in
     * place.
     */
    class HeaderBuilder(
        val headers: MutableMap<String, String> = mutableMapOf()
    ) {
        init {
            // Form encoding unless the given headers already carry a content type
            headers.putIfAbsent(CONTENT_TYPE, "application/x-www-form-urlencoded")
        }

        /**
         * Replaces any existing value for the key and returns the builder so calls can be chained.
         */
        fun withHeader(key: String, value: String): HeaderBuilder {
            headers[key] = value
            return this
        }

        fun withContentType(contentType: String): HeaderBuilder {
            return withHeader(CONTENT_TYPE, contentType)
        }

        fun withAuthorization(authorization: String): HeaderBuilder {
            return withHeader(AUTHORIZATION, authorization)
        }

        fun withContentEncoding(contentEncoding: String): HeaderBuilder {
            return withHeader(CONTENT_ENCODING, contentEncoding)
        }

        /**
         * Hands back the same instance, so builder calls made after build still change the
         * returned map.
         */
        fun build(): MutableMap<String, String> {
            return headers
        }
    }
}
