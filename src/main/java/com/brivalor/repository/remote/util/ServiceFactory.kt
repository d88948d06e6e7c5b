/*
 * Creates Retrofit service implementations whose base URL comes from the DomainUrl annotation on
 * the service interface, resolved through ApiUrlProvider. All services share one lazily built
 * OkHttp client with six interceptors: mocking, parameters, error handling, encryption, logging
 * and decryption. loggingEnabled and retryEnabled are read only when that client is first built,
 * so they must be set before the first createService call. Setting them afterwards has no effect.
 */
package com.brivalor.repository.remote.util

import annotations.remote.DomainUrl as ServiceDomain
import com.brivalor.api.base.EndpointApi
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.api.base.ServerConfig
import com.brivalor.repository.remote.adapter.ApiCallAdapterFactory
import app.api.interceptor.ApiErrorInterceptor
import app.api.interceptor.LoggingInterceptor
import app.api.interceptor.MockingInterceptor
import app.api.interceptor.ParametersInterceptor
import app.api.interceptor.RequestEncryptInterceptor
import app.api.interceptor.ResponseDecryptInterceptor
import okhttp3.OkHttpClient
import okhttplogging.Logger2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceFactory(
    private val systemAttributeHandler: ServerConfig,
    private val cipherProvider: EndpointApi,
    private val loginStatusProvider: LoginStatusProvider,
    private val logger: Logger2
) {
    var loggingEnabled: Boolean = false
    var retryEnabled: Boolean = false

    /**
     * Built on first access and then reused by every Retrofit instance.
     */
    private val okHttpClientLazy: Lazy<OkHttpClient> = lazy { buildClient() }

    private fun buildClient(): OkHttpClient {
        // Requests pass the interceptors in the order added, and responses return in reverse
        // order, so the decryption interceptor handles a response before the logging and error
        // interceptors see it.
        return OkHttpClient().newBuilder()
            .addInterceptor(MockingInterceptor())
            .addInterceptor(ParametersInterceptor(loginStatusProvider, systemAttributeHandler))
            .addInterceptor(ApiErrorInterceptor(loginStatusProvider))
            .addInterceptor(RequestEncryptInterceptor(cipherProvider))
            .addInterceptor(LoggingInterceptor(logger, loggingEnabled, retryEnabled))
            .addInterceptor(ResponseDecryptInterceptor(cipherProvider))
            .build()
    }

    /**
     * A new Retrofit instance is built on each createService call; only the HTTP client is shared.
     */
    private fun buildRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getHttpClient())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun domainUrlOf(type: ApiService): String {
        return ApiUrlProvider.urlFor(type)
    }

    private fun getHttpClient(): OkHttpClient {
        return okHttpClientLazy.value
    }

    /**
     * Returns an empty string when the annotation is absent or unreadable, and Retrofit's baseUrl
     * rejects an empty string with IllegalArgumentException.
     */
    private fun <T> Class<T>.resolveBaseUrl(): String {
        return if (isAnnotationPresent(ServiceDomain::class.java)) {
            val annotation = getAnnotation(ServiceDomain::class.java)
            domainUrlOf(annotation?.domainUrlType ?: return "")
        } else {
            ""
        }
    }

    fun <T> createService(serviceClass: Class<T>): T {
        return buildRetrofit(serviceClass.resolveBaseUrl()).create(serviceClass)
    }
}
