/*
 * While ApiMockingManager is started, sends requests that ApiMockingMatcher matches to the mock
 * server; all other requests pass through unchanged.
 */
package app.api.interceptor

import com.brivalor.api.mocking.ApiMockingMatcher
import com.brivalor.api.mocking.ApiMockingManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MockingInterceptor : Interceptor {
    private fun buildRequestUrlKey(request: Request): String {
        return "${request.url().scheme()}://${request.url().host()}${request.url().pathSegments().joinToString("/", "/")}"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (ApiMockingManager.started) {
            val parameters = mutableMapOf<String, String>()
            for (i in 0 until request.url().querySize()) {
                // A repeated query name keeps its last value.
                parameters[request.url().queryParameterName(i)] = request.url().queryParameterValue(i)
            }
            val mockApiIndex = ApiMockingMatcher.findMatchIndex(buildRequestUrlKey(request), parameters)
            if (mockApiIndex != -1)
                return chain.proceed(request.newBuilder().url("${ApiMockingManager.serverAddress}$mockApiIndex").build())
        }
        return chain.proceed(request)
    }
}
