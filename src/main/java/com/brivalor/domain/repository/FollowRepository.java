/*
 * Answers follow and block questions about artists and users as Flows of Boolean, and returns
 * follow summaries and paged following lists. The nested defaults class fills omitted limit and
 * page arguments for the two fetch methods, each with its own default limit, before delegating to
 * the interface.
 */
package com.brivalor.domain.repository;

import kotlinx.coroutines.flow.Flow;
import app.music.info.ArtistInfo;
import app.music.info.FollowingTargetsInfo;
import app.music.info.UserInfo;

import java.util.List;

public interface FollowRepository {
    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeArtistFollowed(@org.jetbrains.annotations.NotNull String artistId);

    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeUserFollowed(@org.jetbrains.annotations.NotNull String userId);

    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeFollowing(@org.jetbrains.annotations.NotNull String userId);

    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeBlocked(@org.jetbrains.annotations.NotNull String userId);

    @org.jetbrains.annotations.NotNull
    Flow<UserInfo> observeFollowSummary();

    @org.jetbrains.annotations.NotNull
    Flow<List<ArtistInfo>> observeFollowingList(@org.jetbrains.annotations.NotNull String userId);

    @org.jetbrains.annotations.NotNull
    Flow<UserInfo> observeFollowStatus(@org.jetbrains.annotations.NotNull String userId);

    /**
     * limit and page are nullable Integers so the defaults helper can supply or null them.
     */
    @org.jetbrains.annotations.NotNull
    Flow<FollowingTargetsInfo> fetchFollowingTargets(
            @org.jetbrains.annotations.NotNull String userId,
            @org.jetbrains.annotations.Nullable Integer limit,
            @org.jetbrains.annotations.Nullable Integer page
    );

    @org.jetbrains.annotations.NotNull
    Flow<FollowingTargetsInfo> fetchFollowingArtists(
            @org.jetbrains.annotations.NotNull String userId,
            @org.jetbrains.annotations.Nullable Integer limit,
            @org.jetbrains.annotations.Nullable Integer page
    );

    /**
     * A plain synchronous boolean check on a long snapshot value, unlike the Flow-returning
     * members.
     */
    boolean isStale(long snapshot);

    // Applies the Kotlin default arguments for callers that omit them.
    final class FollowRepositoryDefaults {
        /**
         * Bit 2 of mask marks limit omitted and bit 4 marks page omitted; userId has no default.
         * Example: mask 6 calls fetchFollowingArtists(userId, 10, null).
         */
        public static Flow fetchFollowingArtists$default(FollowRepository followRepository, String userId, Integer limit, Integer page, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which this helper
            // rejects by throwing.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchFollowingArtists");
            }
            Integer resolvedLimit;
            if ((mask & 2) != 0) {
                resolvedLimit = 10;
            } else {
                resolvedLimit = limit;
            }
            // Unlike limit, page gets no numeric default and is passed as null when omitted.
            return followRepository.fetchFollowingArtists(userId, resolvedLimit, (mask & 4) != 0 ? null : page);
        }

        /**
         * Same mask layout as fetchFollowingArtists$default but with a default limit of 50.
         * Example: mask 2 with page 3 calls fetchFollowingTargets(userId, 50, 3).
         */
        public static Flow fetchFollowingTargets$default(FollowRepository followRepository, String userId, Integer limit, Integer page, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchFollowingTargets");
            }
            Integer resolvedLimit;
            if ((mask & 2) != 0) {
                resolvedLimit = 50;
            } else {
                resolvedLimit = limit;
            }
            return followRepository.fetchFollowingTargets(userId, resolvedLimit, (mask & 4) != 0 ? null : page);
        }
    }
}
