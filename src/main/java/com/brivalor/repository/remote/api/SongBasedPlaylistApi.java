/*
 * Declares one Retrofit GET on the DS service that fetches a song-based playlist entity for a song
 * id and an optional algorithm, returned as a Flow. A static helper supplies empty headers when
 * they are omitted.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import app.playlist.SongBasedPlaylistEntity;
import api.response.ResponseWithStatus;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

@DomainUrl(domainUrlType = ApiService.DS)
public interface SongBasedPlaylistApi {
    final class SongBasedPlaylistApiDefaults {

        public static Flow<ResponseWithStatus<SongBasedPlaylistEntity>> fetchSongBasedPlaylist(SongBasedPlaylistApi instance, String songId, String algorithm, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // Bit 4 marks headers, the third parameter after songId and algorithm, as omitted,
                // so i = 4 uses emptyHeaders(). algorithm has no default, and a null algorithm
                // sends no algorithm query parameter.
                if ((i & 4) != 0) {
                    headers = RequestHeaders.INSTANCE.emptyHeaders();
                }
                return instance.fetchSongBasedPlaylist(songId, algorithm, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: songBasedPlaylistV2");
        }
    }

    @GET("/v2/song-based-playlist")
    @NotNull
    @CipherType(cipherType = 0)
    Flow<ResponseWithStatus<SongBasedPlaylistEntity>> fetchSongBasedPlaylist(@Query("song_id") @NotNull String songId, @Query("algorithm") @Nullable String algorithm, @HeaderMap @NotNull Map<String, String> headers);
}
