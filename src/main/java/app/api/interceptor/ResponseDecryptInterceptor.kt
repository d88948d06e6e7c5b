/*
 * Replaces the response body with the cipher's decode of its bytes whenever an endpoint cipher
 * exists, without checking isEncrypted.
 */
package app.api.interceptor

import com.brivalor.api.base.EndpointApi
import com.brivalor.kt.extensions.endpointId
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseDecryptInterceptor(private val cipherProvider: EndpointApi) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cipher = cipherProvider.getEndpoint(request.endpointId())
        var response = chain.proceed(request)
        cipher?.let { apiResponse ->
            response = response.newBuilder()
                .body(response.body()?.contentType().let {
                    // bytes() reads the whole original body into memory. The new body keeps the
                    // original content type, which is null when there is no body.
                    ResponseBody.create(it, apiResponse.decode(response.body()?.bytes()))
                }).build()
        }
        return response
    }
}
