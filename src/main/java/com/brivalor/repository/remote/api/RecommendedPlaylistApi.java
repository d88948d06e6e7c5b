package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import com.brivalor.domain.model.entity.alsolistenedplaylist.AlsoListenedPlaylistResponse;
import com.brivalor.repository.remote.util.ApiService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The caller supplies the full path through {url}. Because encoded is true, Retrofit does not
 * percent-encode characters such as '/' in it, so the string must already be encoded. A null
 * playlistId or algorithm is omitted from the query.
 */
@DomainUrl(domainUrlType = ApiService.DS_RECOMMENDED)
public interface RecommendedPlaylistApi {

    /**
     * Fetches the "also-listened-playlist" for a given playlist.
     *
     * @param url        The endpoint path, inserted as already encoded.
     * @param playlistId (optional) The ID of the playlist.
     * @param algorithm  (optional) The algorithm to use for recommendations.
     */
    @GET("{url}")
    @NotNull
    @CipherType(cipherType = 0)
    Flow<AlsoListenedPlaylistResponse> fetchAlsoListenedPlaylist(
            @Path(value = "url", encoded = true) @NotNull String url,
            @Query("playlist_id") @Nullable String playlistId,
            @Query("algorithm") @Nullable String algorithm
    );
}
