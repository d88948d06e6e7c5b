/*
 * OkHttp interceptor that lets each request proceed, then passes the TLS handshake of HTTPS
 * responses to TlsChecker.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response
import tls.TlsChecker

class SSLHandshakeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        response.handshake()?.takeIf { request.url().isHttps }?.let { handshake ->
            val urlWithoutQueryString = request.url().toString().split("?")[0]
            TlsChecker.reportInsecureTls(urlWithoutQueryString, handshake)
        }
        return response
    }
}
