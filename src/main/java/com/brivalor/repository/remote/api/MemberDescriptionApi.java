/*
 * Retrofit interface for the LOGIN host that fetches the signed-in member's description from
 * /v1/me as a Flow, with a helper that defaults the header map. BadgeApi declares the same /v1/me
 * path under the BADGE domain type, so the two calls are told apart by host, not by path.
 */
package com.brivalor.repository.remote.api;

import java.util.Map;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import app.billing2.MemberDescriptionEntity;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

@DomainUrl(domainUrlType = ApiService.LOGIN)
public interface MemberDescriptionApi {
    @CipherType(cipherType = 0)
    @GET("/v1/me")
    @NotNull
    Flow<MemberDescriptionEntity> fetchMemberDescription(@HeaderMap @NotNull Map<String, String> headers);

    // Default-argument helpers: each set bit in mask replaces that parameter with its default.
    final class DefaultImpls {
        /**
         * Bit 1 swaps in sidHeaders for the caller's map.
         */
        public static Flow<MemberDescriptionEntity> fetchMemberDescription$default(MemberDescriptionApi api,
                Map<String, String> headers, int mask, Object marker) {
            // A non-null marker means a super call with defaults, which this static helper rejects
            // by throwing instead of filling in defaults.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchMemberDescription");
            }
            return api.fetchMemberDescription((mask & 1) != 0 ? RequestHeaders.INSTANCE.sidHeaders() : headers);
        }
    }
}
