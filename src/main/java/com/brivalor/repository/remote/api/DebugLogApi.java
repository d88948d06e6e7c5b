/*
 * Retrofit interface for the LOGGER host covering debug-log reporting: it fetches the upload
 * config for a report target, posts a report body to that target and fetches a public key. The
 * config and upload calls return Flows of DefaultEntity, while getPublicKey returns a raw Call of
 * ResponseBody. The DefaultImpls helpers give a default only for the header map, and that default
 * is sidHeaders.
 */
package com.brivalor.repository.remote.api;

import java.util.Map;

import annotations.remote.DomainUrl;
import annotations.remote.Scope;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;
import app.debuglog.DefaultEntity;
import app.debuglog.UploadDebugLogConfig;
import kotlinx.coroutines.flow.Flow;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.jetbrains.annotations.NotNull;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

@DomainUrl(domainUrlType = ApiService.LOGGER)
@Scope
public interface DebugLogApi {
    /**
     * reportTarget fills the report_target path segment. uploadDebugLogs uses the same segment, so
     * passing the same string makes the config and the reports address one target.
     */
    @GET("/v1/debug-log/{report_target}/config")
    @NotNull
    Flow<DefaultEntity<UploadDebugLogConfig>> fetchUploadDebugLogConfig(@HeaderMap @NotNull Map<String, String> headers, @Path("report_target") @NotNull String reportTarget);

    /**
     * Retrofit applies no converter to an okhttp RequestBody, so the body and its content type go
     * out exactly as the caller built them.
     */
    @POST("/v1/debug-log/{report_target}/reports")
    @NotNull
    Flow<DefaultEntity<String>> uploadDebugLogs(
            @HeaderMap @NotNull Map<String, String> headers,
            @Path("report_target") @NotNull String reportTarget,
            @Body @NotNull RequestBody body
    );

    /**
     * Returning a Call instead of a Flow leaves it to the caller to run the request, with execute
     * or enqueue, and to close the ResponseBody after reading it.
     */
    @GET("/v1/debug-log/public-key")
    @NotNull
    Call<ResponseBody> getPublicKey(@HeaderMap @NotNull Map<String, String> headers);

    // Default-argument helpers: each set bit in mask replaces that parameter with its default.
    final class DefaultImpls {
        /**
         * Bit 1 swaps in sidHeaders. headers is the first parameter in all three helpers
         * here, so bit 1 means the same in each, and the other parameters never get defaults.
         */
        public static Flow<DefaultEntity<UploadDebugLogConfig>> fetchUploadDebugLogConfig$default(DebugLogApi api,
                Map<String, String> headers, String reportTarget, int mask, Object marker) {
            // A non-null marker means a super call with defaults. These static helpers cannot
            // serve that, so they throw instead of building a request.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchUploadDebugLogConfig");
            }
            return api.fetchUploadDebugLogConfig((mask & 1) != 0 ? RequestHeaders.INSTANCE.sidHeaders() : headers, reportTarget);
        }

        public static Call<ResponseBody> getPublicKey$default(DebugLogApi api, Map<String, String> headers, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPublicKey");
            }
            return api.getPublicKey((mask & 1) != 0 ? RequestHeaders.INSTANCE.sidHeaders() : headers);
        }

        public static Flow<DefaultEntity<String>> uploadDebugLogs$default(DebugLogApi api, Map<String, String> headers,
                String reportTarget, RequestBody body, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadDebugLogs");
            }
            return api.uploadDebugLogs((mask & 1) != 0 ? RequestHeaders.INSTANCE.sidHeaders() : headers, reportTarget, body);
        }
    }
}
