/*
 * Declares three Retrofit GET calls on the DS service, each returned as a Flow: albums by an ids
 * query, one album by path id, and a page of an album list. A static helper fills in omitted list
 * arguments before delegating to fetchAlbumList.
 */
package com.brivalor.repository.remote.api;

import app.album.model.AlbumDataEntity;
import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import com.brivalor.api.implementation.album.AlbumListRequest;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import api.response.ResponseWithStatus;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

@DomainUrl(domainUrlType = ApiService.DS)
public interface AlbumApi {
    final class AlbumApiDefaults {

        public static Flow<AlbumListRequest.AlbumListEnvelope> fetchAlbumList(AlbumApi instance, long id, String type, String offset, int limit, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // Bits 4, 8 and 16 mark offset, limit and headers as omitted. The defaults are a
                // null offset (Retrofit then leaves that query out), limit 50 and emptyHeaders().
                // For example, i = 12 sends a null offset and limit 50 but keeps the caller's
                // headers.
                if ((i & 4) != 0) {
                    offset = null;
                }
                if ((i & 8) != 0) {
                    limit = 50;
                }
                if ((i & 16) != 0) {
                    headers = RequestHeaders.INSTANCE.emptyHeaders();
                }
                return instance.fetchAlbumList(id, type, offset, limit, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAlbumList");
        }
    }

    @GET("/v1/album")
    @NotNull
    @CipherType(cipherType = 0)
    Flow<ResponseWithStatus<List<AlbumDataEntity>>> fetchAlbumsByIds(@Query("ids") @NotNull String ids);

    @GET("/album_list.php")
    @NotNull
    @CipherType(cipherType = 0)
    Flow<AlbumListRequest.AlbumListEnvelope> fetchAlbumList(@Query("id") long id, @NotNull @Query("type") String type, @Nullable @Query("offset") String offset, @Query("limit") int limit, @HeaderMap @NotNull Map<String, String> headers);

    @CipherType(cipherType = 0)
    @GET("/v1/album/{album_id}")
    @NotNull
    Flow<ResponseWithStatus<AlbumDataEntity>> fetchAlbum(@Path("album_id") @NotNull String albumId);
}
