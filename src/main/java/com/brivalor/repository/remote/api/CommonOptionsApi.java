/*
 * Retrofit interface for the DS_COMMON_OPTIONS host that fetches a ConfigResponse from
 * common_options.php using sid, model and if query parameters, plus a helper that defaults the
 * last of these.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import annotations.remote.Required;
import com.brivalor.repository.remote.util.ApiService;
import app.config.ConfigResponse;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import retrofit2.http.GET;
import retrofit2.http.Query;

@DomainUrl(domainUrlType = ApiService.DS_COMMON_OPTIONS)
public interface CommonOptionsApi {
    /**
     * No header map is taken here, so the session id travels only as the sid query parameter.
     */
    @CipherType(cipherType = 0)
    @Required(isRequired = false)
    @GET("/common_options.php")
    @NotNull
    Flow<ConfigResponse> fetchCommonOptions(@NotNull @Query("sid") String sid, @NotNull @Query("model") String model, @NotNull @Query("if") String ipFrom);

    // Default-argument helpers: each set bit in mask replaces that parameter with its default.
    final class DefaultImpls {
        public static Flow<ConfigResponse> fetchCommonOptions$default(CommonOptionsApi api, String sid, String model,
                String ipFrom, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchCommonOptions");
            }
            // Bit 4 is the third parameter, ipFrom, which defaults to "J"; sid and model have no
            // default. For example, mask 4 with ipFrom "X" sends if=J.
            return api.fetchCommonOptions(sid, model, (mask & 4) != 0 ? "J" : ipFrom);
        }
    }
}
