/*
 * Base for badge-service requests. It fixes encryption mode -1, domain "badge", a JSON content
 * type and method code 0, and it signs each request with the session id. Subclasses add the path
 * and parsing and may override the method.
 */
package com.brivalor.api.implementation.badge

import com.brivalor.api.base.ApiRequest

abstract class BadgeApi<SC: BadgeApi<SC, R>, R> : ApiRequest<SC, R>() {
    override fun getEncryptionMode(): Int {
        return -1
    }

    override fun getDomainType(): String {
        return "badge"
    }

    override fun getContentType(): String {
        return "application/json"
    }

    override fun addHeaders(headerMap: MutableMap<String, String>) {
        super.addHeaders(headerMap)
        // Set after the base headers, so it replaces any Authorization header added there, for
        // example "Sid abc".
        headerMap["Authorization"] = "Sid ${sessionIdValue}"
    }

    override fun getHttpMethod(): Int {
        return 0
    }
}
