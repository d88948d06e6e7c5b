/*
 * Declares the Retrofit calls on the LANRIVEX service for following and unfollowing artists and
 * users and for reading user, artist and following data, each returned as a Flow. Every call takes
 * an explicit header map, and the static helpers let callers omit it. Each follow and unfollow
 * pair shares one path and differs only in HTTP method: PUT adds and DELETE removes.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.DomainUrl;
import app.api.response.ErrorDataEntity;
import app.catalog.dto.FollowingArtistDataEntity;
import app.catalog.dto.FollowingTargetDataEntity;
import app.catalog.dto.UserArtistInfoEntity;
import app.catalog.dto.UserInfoEntity;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

@DomainUrl(domainUrlType = ApiService.LANRIVEX)
public interface SocialApi {
    /**
     * In every helper here, omitted headers default to plainSessionHeaders(). The header bit
     * is (1 << k), where k is the 0-based position of headers. A non-null obj always throws
     * UnsupportedOperationException, whose message names the method.
     */
    final class SocialApiDefaults {

        public static Flow<ErrorDataEntity> cancelFollowArtist(SocialApi instance, String id, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // headers is second (k = 1), so i = 2 selects the default, and any i with bit 2
                // clear, such as 0, sends the caller's map.
                if ((i & 2) != 0) {
                    headers = RequestHeaders.INSTANCE.plainSessionHeaders();
                }
                return instance.cancelFollowArtist(id, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelFollowArtist");
        }

        public static Flow<FollowingArtistDataEntity> fetchFollowingArtists(SocialApi instance, String id, Integer limit, Integer after, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // headers is fourth, after id, limit and after (k = 3), so its bit is 8. limit and
                // after have no default here and pass through as given, null included.
                if ((i & 8) != 0) {
                    headers = RequestHeaders.INSTANCE.plainSessionHeaders();
                }
                return instance.fetchFollowingArtists(id, limit, after, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchFollowingArtists");
        }

        public static Flow<FollowingTargetDataEntity> fetchFollowingTargets(SocialApi instance, String id, Integer limit, Integer after, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // Same layout as fetchFollowingArtists: bit 8 is for headers, and limit and after
                // are passed on unchanged.
                if ((i & 8) != 0) {
                    headers = RequestHeaders.INSTANCE.plainSessionHeaders();
                }
                return instance.fetchFollowingTargets(id, limit, after, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchFollowingTargets");
        }

        public static Flow<UserArtistInfoEntity> fetchUserArtistInfo(SocialApi instance, String id, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // Only bit 2 is tested, so other bits such as 1 are ignored, and i = 3 still uses
                // the default headers.
                if ((i & 2) != 0) {
                    headers = RequestHeaders.INSTANCE.plainSessionHeaders();
                }
                return instance.fetchUserArtistInfo(id, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchUserArtistInfo");
        }

        public static Flow<UserInfoEntity> fetchUserInfo(SocialApi instance, String id, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // Two-parameter layout again: id never gets a default, only headers at bit 2.
                if ((i & 2) != 0) {
                    headers = RequestHeaders.INSTANCE.plainSessionHeaders();
                }
                return instance.fetchUserInfo(id, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchUserInfo");
        }

        public static Flow<UserInfoEntity> fetchUserMeInfo(SocialApi instance, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // headers is the only parameter (k = 0), so here the bit is 1 rather than 2.
                if ((i & 1) != 0) {
                    headers = RequestHeaders.INSTANCE.plainSessionHeaders();
                }
                return instance.fetchUserMeInfo(headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchUserMeInfo");
        }

        public static Flow<ErrorDataEntity> followArtist(SocialApi instance, String id, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // Bit 2 again. This helper and cancelFollowArtist wrap the PUT and the DELETE on
                // the same artist path.
                if ((i & 2) != 0) {
                    headers = RequestHeaders.INSTANCE.plainSessionHeaders();
                }
                return instance.followArtist(id, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: followArtist");
        }

        public static Flow<Boolean> followUser(SocialApi instance, String id, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                // Returns Boolean like unFollowUser, while the artist follow calls return
                // ErrorDataEntity.
                if ((i & 2) != 0) {
                    headers = RequestHeaders.INSTANCE.plainSessionHeaders();
                }
                return instance.followUser(id, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: followUser");
        }

        public static Flow<Boolean> unFollowUser(SocialApi instance, String id, Map<String, String> headers, int i, Object obj) {
            if (obj == null) {
                if ((i & 2) != 0) {
                    headers = RequestHeaders.INSTANCE.plainSessionHeaders();
                }
                return instance.unFollowUser(id, headers);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unFollowUser");
        }
    }

    /**
     * id fills the {id} segment, and Retrofit path-encodes it because encoded is not set. The PUT
     * here and the DELETE in cancelFollowArtist act on the same URL.
     */
    @PUT("/v3/me/following/artists/{id}")
    @NotNull
    Flow<ErrorDataEntity> followArtist(@Path("id") @NotNull String id, @HeaderMap @NotNull Map<String, String> headers);

    @PUT("/v3/me/following/users/{id}")
    @NotNull
    Flow<Boolean> followUser(@Path("id") @NotNull String id, @HeaderMap @NotNull Map<String, String> headers);

    /**
     * Reads any user by id, while fetchUserMeInfo reads /v3/me without an id.
     */
    @GET("/v3/users/{id}")
    @NotNull
    Flow<UserInfoEntity> fetchUserInfo(@Path("id") @NotNull String id, @HeaderMap @NotNull Map<String, String> headers);

    @GET("/v3/me")
    @NotNull
    Flow<UserInfoEntity> fetchUserMeInfo(@HeaderMap @NotNull Map<String, String> headers);

    /**
     * limit and after are nullable Integers. Retrofit drops a null query parameter, so passing
     * null sends no limit or after.
     */
    @GET("/v3/users/{id}/following")
    @NotNull
    Flow<FollowingTargetDataEntity> fetchFollowingTargets(@Path("id") @NotNull String id, @Nullable @Query("limit") Integer limit, @Nullable @Query("after") Integer after, @HeaderMap @NotNull Map<String, String> headers);

    /**
     * Path /v3/users/{id}/artists is separate from the following/artists path used by
     * fetchFollowingArtists.
     */
    @GET("/v3/users/{id}/artists")
    @NotNull
    Flow<UserArtistInfoEntity> fetchUserArtistInfo(@Path("id") @NotNull String id, @HeaderMap @NotNull Map<String, String> headers);

    /**
     * Takes the same paging parameters as fetchFollowingTargets, on the artists-only following
     * path.
     */
    @GET("/v3/users/{id}/following/artists")
    @NotNull
    Flow<FollowingArtistDataEntity> fetchFollowingArtists(@Path("id") @NotNull String id, @Nullable @Query("limit") Integer limit, @Nullable @Query("after") Integer after, @HeaderMap @NotNull Map<String, String> headers);

    /**
     * DELETE on the path that followArtist sends its PUT to.
     */
    @DELETE("/v3/me/following/artists/{id}")
    @NotNull
    Flow<ErrorDataEntity> cancelFollowArtist(@Path("id") @NotNull String id, @HeaderMap @NotNull Map<String, String> headers);

    /**
     * DELETE counterpart of followUser, on the same URL.
     */
    @DELETE("/v3/me/following/users/{id}")
    @NotNull
    Flow<Boolean> unFollowUser(@Path("id") @NotNull String id, @HeaderMap @NotNull Map<String, String> headers);
}
