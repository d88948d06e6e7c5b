/*
 * Keeps mock entries as two parallel lists and serves them by position. update() fills conditions
 * and responses in the same order. findMatchIndex() returns the position of the first condition
 * that fits a URL and its query parameters. match() reads a position from the first path segment
 * of a request and returns the response at that position.
 */
package com.brivalor.api.mocking

import com.brivalor.api.base.cipher.CipherProvider
import com.brivalor.library.utils.KKDebug
import java.net.HttpURLConnection
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

object ApiMockingMatcher {

    const val NO_MATCH = -1

    private const val PATH_INDEX = 3

    private val responses = CopyOnWriteArrayList<MockResponse>()
    private val conditions = CopyOnWriteArrayList<MatchConditionEntity>()

    @JvmStatic
    fun match(request: RecordedRequest): MockResponse {
        val indexString = request.requestUrl.toString() // http://host:port/[index]?param1=value1&param2=value2...
            .split("/")[PATH_INDEX] // [index]?param1=value1&param2=value2...
            .split("?")[0] // [index]

        val index = indexString.toInt()
        // A position past the end of the list, such as one kept from before a smaller update(),
        // gets a 404.
        return if (index < responses.size) {
            responses[index]
        } else {
            MockResponse().setResponseCode(HttpURLConnection.HTTP_NOT_FOUND)
        }
    }

    @JvmStatic
    fun findMatchIndex(apiUrl: String, getParameterMap: Map<String, String>): Int {
        conditions.forEachIndexed { index, condition ->
            KKDebug.debug("ApiMockingMatcher", "[URL Matching]")
            KKDebug.debug("ApiMockingMatcher", " - API Url = $apiUrl")
            KKDebug.debug("ApiMockingMatcher", " - Condition Url = ${condition.url}")
            // The condition url is a regex that must match the whole API URL, not just part of it.
            val isUrlMatched = condition.url
                .toRegex()
                .matches(apiUrl)
            KKDebug.debug("ApiMockingMatcher", " - isUrlMatched = $isUrlMatched")

            KKDebug.debug("ApiMockingMatcher", "[Get Parameter Matching]")
            getParameterMap.forEach {
                KKDebug.debug("ApiMockingMatcher", " - API Get Parameter = $it")
            }

            var isGetParameterMatched = true
            for (it in condition.getParameterMap) {
                KKDebug.debug("ApiMockingMatcher", " - Condition Get Parameter = (${it.key},${it.value})")

                // Every condition parameter must be present with an equal value, and extra request
                // parameters are ignored, so an empty condition map matches any request. For
                // example, {a=1} matches {a=1, b=2} but not {a=2}.
                if (!getParameterMap.containsKey(it.key) || !getParameterMap[it.key].equals(it.value)) {
                    isGetParameterMatched = false
                    break
                }
            }
            KKDebug.debug("ApiMockingMatcher", " - isGetParameterMatched = $isGetParameterMatched")

            if (isUrlMatched && isGetParameterMatched) {
                return index
            }
        }

        return NO_MATCH
    }

    @JvmStatic
    fun update(newList: ArrayList<ApiMockingEntity>) {
        responses.clear()
        conditions.clear()

        val cipher = CipherProvider().getEndpoint(0)

        newList.forEach {
            val response = MockResponse()

            // -1 is the unset default, which leaves the MockResponse's own status code in place.
            if (it.responseEntity.statusCode != -1) {
                response.setResponseCode(it.responseEntity.statusCode)
            }

            it.responseEntity.headersMap.forEach { header ->
                response.addHeader(header.key, header.value)
            }

            if (it.responseEntity.body.isNotEmpty()) {
                // With the flag set, the body is decoded by the cipher, and a null cipher or a
                // null decode result leaves the response with no body.
                if (it.responseEntity.isKC1Enabled) {
                    cipher?.decode(it.responseEntity.body.toByteArray())?.let { decodedBody ->
                        val buffer = Buffer().write(decodedBody)
                        response.setBody(buffer)
                    }
                } else {
                    response.setBody(it.responseEntity.body)
                }
            }

            conditions.add(it.matchConditionEntity)
            responses.add(response)
        }
    }
}
