/*
 * Gives Glide OkHttp-backed model loader factories, one for GlideUrl models and one for CacheTreat
 * models. Each factory call builds its own client with 30-second timeouts, retry on connection
 * failure, HTTP/1.1 only and a logging interceptor.
 */
package app.okhttp

import app.glide.GlideModelLoaderFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.brivalor.api.framework.glide.okhttp.CacheModelLoader
import com.brivalor.api.framework.glide.okhttp.StreamModelLoader
import com.brivalor.service.image.CacheTreat
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import java.io.InputStream
import java.util.concurrent.TimeUnit

object OkHttpGlideFactory : GlideModelLoaderFactory {
    /**
     * While false, the interceptor is set to NONE and logs nothing. True switches it to BODY,
     * which logs full request and response bodies.
     */
    private const val LOGGING_ENABLED = false
    private const val TIMEOUT_SECONDS = 30L

    private fun createClient(): OkHttpClient {
            val httpLoggingLevel = if (LOGGING_ENABLED) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }

            return okhttp3.OkHttpClient.Builder().apply {
                readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

                retryOnConnectionFailure(true)

                protocols(listOf(Protocol.HTTP_1_1))

                addInterceptor(HttpLoggingInterceptor().setLevel(httpLoggingLevel))
            }.build()
        }


    /**
     * Each factory call builds a separate client, so the two factories share no client instance.
     */
    override fun createUrlLoader(): ModelLoaderFactory<GlideUrl, InputStream> =
        StreamModelLoader.Factory(createClient())

    override fun createImageLoader(): ModelLoaderFactory<CacheTreat, InputStream> =
        CacheModelLoader.Factory(createClient())
}
