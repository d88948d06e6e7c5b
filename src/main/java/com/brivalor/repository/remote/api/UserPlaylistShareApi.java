/*
 * Retrofit interface for the DS host that posts a multipart share request to
 * user_playlist_share.php and returns a Flow of ShareResult.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import com.brivalor.api.implementation.collections.UserPlaylistShareApi.ShareResult;
import com.brivalor.repository.remote.util.ApiService;
import kotlinx.coroutines.flow.Flow;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.jetbrains.annotations.NotNull;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@DomainUrl(domainUrlType = ApiService.DS)
public interface UserPlaylistShareApi {
    /**
     * dataBody becomes the part named data. priceBody is a MultipartBody.Part that carries its own
     * name and headers, which is why its Part annotation has no value.
     */
    @CipherType(cipherType = 0)
    @Multipart
    @POST("/user_playlist_share.php")
    @NotNull
    Flow<ShareResult> shareUserPlaylist(@NotNull @Part(value = "data") RequestBody dataBody, @NotNull @Part() MultipartBody.Part priceBody);
}
