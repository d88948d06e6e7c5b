/*
 * Declares one Retrofit GET on the ADS service for the /v1/me/label resource. A static helper
 * supplies headers when the caller omits them.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.DomainUrl;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import app.labels.LabelEntity;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

@DomainUrl(domainUrlType = ApiService.ADS)
public interface LabelApi {
    final class LabelApiDefaults {

        public static Flow<LabelEntity> fetchLabel(LabelApi instance, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // headers is the only parameter, so bit 1 marks it omitted and sidJsonHeaders() is
                // used, while i = 0 keeps the caller's map.
                if ((i & 1) != 0) {
                    headers = RequestHeaders.INSTANCE.sidJsonHeaders();
                }
                return instance.fetchLabel(headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchLabel");
        }
    }

    @GET("/v1/me/label")
    @NotNull
    Flow<LabelEntity> fetchLabel(@HeaderMap @NotNull Map<String, String> headers);
}
