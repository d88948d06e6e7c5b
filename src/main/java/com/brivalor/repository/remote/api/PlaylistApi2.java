/*
 * Retrofit interface for the DS_PLAYLIST host that fetches playlists by id and lists a user's
 * playlists by type, each as a Flow. fetchPlaylists wraps its result in ResponseWithStatus.
 * fetchPlaylistByType returns its entity directly and takes a header map. The DefaultImpls helpers
 * fill omitted arguments from a bit mask, with playlistHeaders as the header default.
 */
package com.brivalor.repository.remote.api;

import java.util.Map;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import com.brivalor.domain.model.entity.playlist.PlaylistResponse;
import com.brivalor.domain.model.entity.playlist.UserPlaylistByTypeEntity;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.response.ResponseWithStatus;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

@DomainUrl(domainUrlType = ApiService.DS_PLAYLIST)
public interface PlaylistApi2 {
    /**
     * playlistIds is sent as a single playlist_ids query value. without_songs is an int flag, and
     * the helper defaults it to 0.
     */
    @CipherType(cipherType = 0)
    @GET("/v1/playlists")
    @NotNull
    Flow<ResponseWithStatus<PlaylistResponse>> fetchPlaylists(@Query("playlist_ids") @NotNull String playlistIds, @Query(value = "without_songs") int withoutSongs);

    /**
     * sortBy and offset may be null. Retrofit drops a null query value, so that parameter is left
     * out of the URL.
     */
    @CipherType(cipherType = 0)
    @GET("/v1/playlists/list")
    @NotNull
    Flow<UserPlaylistByTypeEntity> fetchPlaylistByType(
            @HeaderMap @NotNull Map<String, String> headers,
            @Query(value = "type") @NotNull String type,
            @Query(value = "id") @NotNull String id,
            @Query(value = "sort_by") @Nullable String sortBy,
            @Query(value = "offset") @Nullable String offset
    );

    // Default-argument helpers: each set bit in mask replaces that parameter with its default.
    final class DefaultImpls {
        public static Flow<UserPlaylistByTypeEntity> fetchPlaylistByType$default(PlaylistApi2 api, Map<String, String> headers,
                String type, String id, String sortBy, String offset, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPlaylistByType");
            }
            // Bits follow parameter position: 1 swaps in playlistHeaders; 2 (type) and 4 (id) have
            // no default; 8 sets sortBy to null; 0x10 sets offset to null. For example, mask 0x19
            // sends playlistHeaders with only type and id as query parameters.
            return api.fetchPlaylistByType((mask & 1) != 0 ? RequestHeaders.INSTANCE.playlistHeaders() : headers, type, id,
                    (mask & 8) != 0 ? null : sortBy, (mask & 0x10) != 0 ? null : offset);
        }

        public static Flow<ResponseWithStatus<PlaylistResponse>> fetchPlaylists$default(PlaylistApi2 api, String playlistIds,
                int withoutSongs, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPlaylists");
            }
            // Bit 2 is withoutSongs, so mask 2 sends without_songs=0 whatever value the caller
            // passed.
            return api.fetchPlaylists(playlistIds, (mask & 2) != 0 ? 0 : withoutSongs);
        }
    }

}
