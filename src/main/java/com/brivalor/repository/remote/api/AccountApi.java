/*
 * Declares one Retrofit call that posts a request body to the token endpoint of the ACCOUNT
 * service and returns the parsed token as a Flow. A static helper lets callers omit the headers.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.DomainUrl;
import annotations.remote.Required;
import annotations.remote.RequestPolicy;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.ParameterPlacement;
import com.brivalor.repository.remote.util.RequestHeaders;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import okhttp3.RequestBody;
import app.chart.openapi.TokenEntity;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

@DomainUrl(domainUrlType = ApiService.ACCOUNT)
public interface AccountApi {
    final class AccountApiDefaults {

        public static Flow<TokenEntity> fetchToken(AccountApi instance, RequestBody requestBody, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // headers is the second parameter, so bit 2 marks it omitted and emptyHeaders() is
                // used. With bit 2 clear the caller's map is sent, so i = 2 sends emptyHeaders()
                // and i = 0 sends headers.
                if ((i & 2) != 0) {
                    headers = RequestHeaders.INSTANCE.emptyHeaders();
                }
                return instance.fetchToken(requestBody, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchToken");
        }
    }

    @Required(isRequired = false)
    @RequestPolicy(policy = ParameterPlacement.NONE)
    @POST("/oauth2/token")
    @NotNull
    Flow<TokenEntity> fetchToken(@Body @NotNull RequestBody requestBody, @HeaderMap @NotNull Map<String, String> headers);
}
