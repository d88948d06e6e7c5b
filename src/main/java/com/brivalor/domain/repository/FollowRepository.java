package com.brivalor.domain.repository;

import kotlinx.coroutines.flow.Flow;
import app.music.info.ArtistInfo;
import app.music.info.FollowingTargetsInfo;
import app.music.info.UserInfo;

import java.util.List;

public interface FollowRepository {
    @ub.l_2
    Flow<Boolean> observeArtistFollowed(@ub.l_2 String artistId);

    @ub.l_2
    Flow<Boolean> observeUserFollowed(@ub.l_2 String userId);

    @ub.l_2
    Flow<Boolean> observeFollowing(@ub.l_2 String userId);

    @ub.l_2
    Flow<Boolean> observeBlocked(@ub.l_2 String userId);

    @ub.l_2
    Flow<UserInfo> observeFollowSummary();

    @ub.l_2
    Flow<List<ArtistInfo>> observeFollowingList(@ub.l_2 String userId);

    @ub.l_2
    Flow<UserInfo> observeFollowStatus(@ub.l_2 String userId);

    /**
     * fetchFollowingTargets$default supplies limit 50 and page null when the caller omits them.
     */
    @ub.l_2
    Flow<FollowingTargetsInfo> fetchFollowingTargets(
            @ub.l_2 String userId,
            @ub.m_2 Integer limit,
            @ub.m_2 Integer page
    );

    @ub.l_2
    Flow<FollowingTargetsInfo> fetchFollowingArtists(
            @ub.l_2 String userId,
            @ub.m_2 Integer limit,
            @ub.m_2 Integer page
    );

    boolean isStale(long snapshot);

    // Applies the Kotlin default arguments for callers that omit them.
    final class FollowRepositoryDefaults {
        /**
         * Mask bit 2 marks limit as omitted and bit 4 marks page; userId has no default. Example:
         * mask 6 gives limit 10 and page null.
         */
        public static Flow fetchFollowingArtists$default(FollowRepository followRepository, String userId, Integer limit, Integer page, int mask, Object marker) {
            // A non-null marker means a super call, which this helper rejects.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchFollowingArtists");
            }
            Integer resolvedLimit;
            if ((mask & 2) != 0) {
                resolvedLimit = 10;
            } else {
                resolvedLimit = limit;
            }
            return followRepository.fetchFollowingArtists(userId, resolvedLimit, (mask & 4) != 0 ? null : page);
        }

        /**
         * This uses the same mask layout as fetchFollowingArtists, but the default limit is 50,
         * not 10.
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
