/*
 * Declares the Retrofit calls on the DS service for song data, each returned as a Flow: a
 * form-encoded POST that fetches songs by ids with a chosen field list, a GET for a song's
 * alternative, and a GET for lyrics as raw JSON. Two field-list strings live in a nested constants
 * class and are exposed again as interface constants, so callers can pass them as the fields
 * argument.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import com.google.gson.JsonElement;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import api.response.ResponseWithStatus;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import song.AlternativeSongEntity;
import app.song.Song2Entity;

@DomainUrl(domainUrlType = ApiService.DS)
public interface SongApi {
    final class SongApiDefaults {

        public static Flow<ResponseWithStatus<Song2Entity>> fetchSongs(SongApi instance, String ids, String fields, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // fetchSongs takes ids, fields and headers, so bit 4 marks headers omitted and
                // emptyHeaders() is used. i = 4 fills it in, and i = 0 keeps the caller's map.
                if ((i & 4) != 0) {
                    headers = RequestHeaders.INSTANCE.emptyHeaders();
                }
                return instance.fetchSongs(ids, fields, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: song2");
        }

        public static Flow<ResponseWithStatus<AlternativeSongEntity>> fetchAlternativeSong(SongApi instance, String songId, String kkid, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // Same rule as fetchSongs: bit 4 is the third parameter, headers.
                if ((i & 4) != 0) {
                    headers = RequestHeaders.INSTANCE.emptyHeaders();
                }
                return instance.fetchAlternativeSong(songId, kkid, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: alternativeSong");
        }
    }

    /**
     * Because of FormUrlEncoded with Field, ids and fields go in the request body rather than the
     * URL. fields takes a name list such as one of the constants below.
     */
    @POST("/v2/song")
    @FormUrlEncoded
    @NotNull
    @CipherType(cipherType = 0)
    Flow<ResponseWithStatus<Song2Entity>> fetchSongs(@Field("ids") @NotNull String ids, @Field("fields") @NotNull String fields, @HeaderMap @NotNull Map<String, String> headers);

    @GET("/v2/song/{songId}/alternative-song")
    @NotNull
    @CipherType(cipherType = 0)
    Flow<ResponseWithStatus<AlternativeSongEntity>> fetchAlternativeSong(@Path("songId") @NotNull String songId, @Query("kkid") @NotNull String kkid, @HeaderMap @NotNull Map<String, String> headers);

    /**
     * The result is an untyped Gson JsonElement, so callers read the lyrics structure themselves.
     */
    @GET("/v1/song/{songId}/lyrics")
    @NotNull
    @CipherType(cipherType = 0)
    Flow<ResponseWithStatus<JsonElement>> fetchLyrics(@Path("songId") @NotNull String songId);

    final class SongApiConstants {
        @NotNull
        public static final String songDetailFields = "artist_role,song_idx,duration_ms,no_artist_more,song_more_url,song_more_url_s,album_more_url,album_more_url_s,artist_more_url,artist_more_url_s,album_photo_info,artist_photo_info,song_is_explicit,album_date,album_is_explicit,audio_quality,audio_volume_normalizations";
        @NotNull
        public static final String songMoreUrlFields = "song_more_url_s,song_more_url";
        /**
         * Backs songFetchTarget, and the private constructor stops other code from creating
         * further instances.
         */
        static final SongApiConstants INSTANCE = new SongApiConstants();

        private SongApiConstants() {}
    }

    /**
     * Interface fields are implicitly public static final, so SongApi.songDetailFields refers to
     * the same string as the nested constant.
     */
    @NotNull
    String songDetailFields = SongApiConstants.songDetailFields;
    @NotNull
    String songMoreUrlFields = SongApiConstants.songMoreUrlFields;
    @NotNull
    SongApiConstants songFetchTarget = SongApiConstants.INSTANCE;
}
