package com.brivalor.repository.remote.api;

import java.util.Map;

import annotations.remote.DomainUrl;
import com.brivalor.api.implementation.lanrivex.entity.UserPhotoEntity;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import okhttp3.MultipartBody;
import org.jetbrains.annotations.NotNull;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 使用者頭像相關 API
 */
@DomainUrl(domainUrlType = ApiService.LANRIVEX)
public interface UserPhotoApi {
    /**
     * 上傳使用者頭像
     *
     * @param id 使用者 id
     */
    @Multipart
    @POST("/v3/users/{id}/photos")
    @NotNull
    Flow<Unit> uploadPhoto(@NotNull @Path("id") String id, @NotNull @Part MultipartBody.Part severPhotoInfo, @NotNull @HeaderMap() Map<String, String> headers);

    /**
     * 下載使用者頭像
     *
     * @param url 使用者頭像 url, 可直接下載
     */
    @GET
    @NotNull
    Flow<UserPhotoEntity> fetchUserPhotoByUrl(@NotNull @Url String url, @NotNull @HeaderMap() Map<String, String> headers);

    /**
     * 刪除一張使用者頭像
     *
     * @param id 使用者 id
     */
    @DELETE("/v3/users/{id}/photos/{photoId}")
    @NotNull
    Flow<Unit> deleteUserPhoto(@NotNull @Path("id") String id, @NotNull @Path("photoId") String photoId, @NotNull @HeaderMap Map<String, String> headers);

    /**
     * 取得使用者頭像
     *
     * @param id 使用者 id
     * @param limit 取得張數 [defaultValue: 10]
     */
    @GET("/v3/users/{id}/photos")
    @NotNull
    Flow<UserPhotoEntity> fetchUserPhotos(@NotNull @Path("id") String id, @Query("limit") int limit, @NotNull @HeaderMap() Map<String, String> headers);

    // Default-argument helpers: each set bit in mask replaces that parameter with its default.
    final class DefaultImpls {
        /**
         * Bit 4 swaps in plainSessionHeaders. id and photoId have no default.
         */
        public static Flow<Unit> deleteUserPhoto$default(UserPhotoApi api, String id, String photoId,
                Map<String, String> headers, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteUserPhoto");
            }
            return api.deleteUserPhoto(id, photoId, (mask & 4) != 0 ? RequestHeaders.INSTANCE.plainSessionHeaders() : headers);
        }

        /**
         * Bit 2 sets limit to 10, matching the documented default, and bit 4 swaps in
         * plainSessionHeaders. For example, mask 6 sends limit=10 with listen-with headers.
         */
        public static Flow<UserPhotoEntity> fetchUserPhotos$default(UserPhotoApi api, String id, int limit,
                Map<String, String> headers, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchUserPhoto");
            }
            return api.fetchUserPhotos(id, (mask & 2) != 0 ? 10 : limit,
                    (mask & 4) != 0 ? RequestHeaders.INSTANCE.plainSessionHeaders() : headers);
        }

        /**
         * Bit 2 swaps in plainSessionHeaders. An absolute url replaces the interface's base URL in
         * the request.
         */
        public static Flow<UserPhotoEntity> fetchUserPhotoByUrl$default(UserPhotoApi api, String url,
                Map<String, String> headers, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchUserPhoto");
            }
            return api.fetchUserPhotoByUrl(url, (mask & 2) != 0 ? RequestHeaders.INSTANCE.plainSessionHeaders() : headers);
        }

        /**
         * Upload uses sessionHeadersWithoutContentType rather than the plainSessionHeaders of the other photo
         * calls. Bit 4 selects them.
         */
        public static Flow<Unit> uploadPhoto$default(UserPhotoApi api, String id, MultipartBody.Part severPhotoInfo,
                Map<String, String> headers, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadPhoto");
            }
            return api.uploadPhoto(id, severPhotoInfo, (mask & 4) != 0 ? RequestHeaders.INSTANCE.sessionHeadersWithoutContentType() : headers);
        }
    }
}
