/*
 * Encrypts the request body for endpoints whose cipher reports isEncrypted, keeping the method and
 * content type; other requests go out unchanged.
 */
package app.api.interceptor

import com.brivalor.api.base.EndpointApi
import com.brivalor.kt.extensions.endpointId
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class RequestEncryptInterceptor(private val cipherProvider: EndpointApi) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request passes untouched when no cipher is found for its endpointId, when it has no
        // body, or when the cipher is not encrypted.
        cipherProvider.getEndpoint(chain.request().endpointId())?.let { cipher ->
            chain.request().newBuilder().let { newRequestBuilder ->
                chain.request().body()?.let { body ->
                    if (cipher.isEncrypted()) {
                        val buffer = Buffer()
                        // The whole body is read into memory and encoded as one byte array.
                        body.writeTo(buffer)
                        val newBody = RequestBody.create(body.contentType(), cipher.encode(buffer.readByteArray()))
                        newRequestBuilder.method(chain.request().method(), newBody)
                        return chain.proceed(newRequestBuilder.build())
                    }
                }
            }
        }
        return chain.proceed(chain.request())
    }
}
