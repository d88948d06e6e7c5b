/*
 * Declares a Retrofit POST of a Hello body to the ANALYTICS service that returns the response
 * entity as a Flow. A static helper supplies headers when they are omitted.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import annotations.remote.Required;
import com.brivalor.api.implementation.config.HelloRequest;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

@DomainUrl(domainUrlType = ApiService.ANALYTICS)
public interface AnalyticsApi {
    final class AnalyticsApiDefaults {

        public static Flow<HelloRequest.DataEntity> hello(AnalyticsApi instance, Hello hello, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // Bit 2 marks headers as omitted. Unlike the empty defaults in the other helpers,
                // this one fills in jsonUtf8Headers(). For example, i = 2 sends jsonUtf8Headers()
                // and i = 0 sends the caller's map.
                if ((i & 2) != 0) {
                    headers = RequestHeaders.INSTANCE.jsonUtf8Headers();
                }
                return instance.hello(hello, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hello");
        }
    }

    @Required(isRequired = false)
    @POST("/v1/hello")
    @NotNull
    @CipherType(cipherType = 1)
    Flow<HelloRequest.DataEntity> hello(@Body @NotNull Hello hello, @HeaderMap @NotNull Map<String, String> headers);
}
