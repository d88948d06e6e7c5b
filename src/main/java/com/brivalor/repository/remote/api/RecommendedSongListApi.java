/*
 * Retrofit interface for the DS_RECOMMENDED host that fetches a song list by id and algorithm as a
 * Flow of PlaylistResponse.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import com.brivalor.api.implementation.discover.entity.PlaylistResponse;
import com.brivalor.repository.remote.util.ApiService;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@DomainUrl(domainUrlType = ApiService.DS_RECOMMENDED)
public interface RecommendedSongListApi {
    /**
     * id fills the encryptedId path segment exactly as given. Both arguments are required, and no
     * header map is taken.
     */
    @CipherType(cipherType = 0)
    @GET("/v1/song-list/{encryptedId}")
    @NotNull
    Flow<PlaylistResponse> fetchSongList(@NotNull @Path("encryptedId") String id, @Query("algorithm") @NotNull String algorithm);
}
