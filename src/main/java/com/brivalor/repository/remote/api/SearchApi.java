/*
 * Declares three Retrofit GET calls to the same search endpoint on the DS service that differ only
 * in which query parameters they send. Static helpers default the limit and the suggestion type.
 * An enum pairs each search category with a lowercase label.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import com.brivalor.api.implementation.search.entity.SearchResponse;
import com.brivalor.repository.remote.util.ApiService;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;
import retrofit2.http.GET;
import retrofit2.http.Query;

@DomainUrl(domainUrlType = ApiService.DS)
public interface SearchApi {
    /**
     * Sends tf, sf, query and limit, and limit is a String, so it goes on the URL exactly as
     * given.
     */
    @GET("/search_music.php")
    @NotNull
    @CipherType(cipherType = 0)
    Flow<SearchResponse> searchAll(
            @Query("tf") @NotNull String trackInfo,
            @Query("sf") @NotNull String searchType,
            @Query("query") @NotNull String query,
            @Query("limit") @NotNull String limit
    );

    /**
     * Same endpoint, but st is sent in place of sf.
     */
    @GET("/search_music.php")
    @NotNull
    @CipherType(cipherType = 0)
    Flow<SearchResponse> searchSuggestion(
            @Query("tf") @NotNull String trackInfo,
            @Query("query") @NotNull String query,
            @Query("st") @NotNull String suggestionType,
            @Query("limit") @NotNull String limit
    );

    /**
     * Sends only sf and query, so no limit parameter is added.
     */
    @GET("/search_music.php")
    @NotNull
    @CipherType(cipherType = 0)
    Flow<SearchResponse> search(
            @Query("sf") @NotNull String searchType,
            @Query("query") @NotNull String query
    );

    final class SearchApiDefaults {

        public static Flow<SearchResponse> searchAll(SearchApi instance, String trackInfo, String searchType, String query, String limit, int i, Object obj) {
            if (obj == null) {
                // limit is the fourth parameter, so bit 8 marks it omitted and "10" is used; the
                // other three parameters have no default.
                if ((i & 8) != 0) {
                    limit = "10";
                }
                return instance.searchAll(trackInfo, searchType, query, limit);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchAll");
        }

        public static Flow<SearchResponse> searchSuggestion(SearchApi instance, String trackInfo, String query, String suggestionType, String limit, int i, Object obj) {
            if (obj == null) {
                // Bit 4 defaults suggestionType to "is" and bit 8 defaults limit to "10". So i =
                // 12 fills both, and i = 4 keeps the caller's limit.
                if ((i & 4) != 0) {
                    suggestionType = "is";
                }
                if ((i & 8) != 0) {
                    limit = "10";
                }
                return instance.searchSuggestion(trackInfo, query, suggestionType, limit);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchSuggestion");
        }
    }

    enum SearchType {
        TOP_RESULT("top_result"),
        TRACK("track"),
        ALBUM("album"),
        ARTIST("artist"),
        ARTICLE("article"),
        LYRICS("lyrics"),
        PLAYLIST("playlist"),
        USER("user"),
        VIDEO("video"),
        PODCAST_CHANNEL("podcast_channel"),
        PODCAST_EPISODE("podcast_episode");

        @NotNull
        private final String label;

        /**
         * Each constant stores its label once and getLabel returns it, so PODCAST_EPISODE gives
         * "podcast_episode".
         */
        SearchType(String label) {
            this.label = label;
        }

        @NotNull
        public final String getLabel() {
            return label;
        }
    }
}
