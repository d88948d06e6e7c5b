/*
 * Declares a single Retrofit GET on the DS service that fetches one artist by path id, sends kkId
 * as the kkid query parameter, and returns the wrapped entity as a Flow.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import app.artist.ArtistDataEntity;
import com.brivalor.repository.remote.util.ApiService;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;
import api.response.ResponseWithStatus;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@DomainUrl(domainUrlType = ApiService.DS)
public interface ArtistApi {
    @GET("/v3/artist/{id}")
    @NotNull
    @CipherType(cipherType = 0)
    Flow<ResponseWithStatus<ArtistDataEntity>> fetchArtist(@Path("id") @NotNull String id, @Query("kkid") @NotNull String kkId);
}
