/*
 * Declares a source that returns a user's badges as a Kotlin Flow, where the limit may be null.
 * DefaultImpls carries a static helper that fills in an omitted limit and then calls the interface
 * method.
 */
package com.brivalor.mylibrary2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import kotlinx.coroutines.flow.Flow;

public interface BadgeService {
    @NotNull
    Flow<List<Badge>> fetchUserBadgesItemList(@NotNull String userId, @Nullable2 Integer limit);

    public static final class DefaultImpls {
        // Bit 1 of the mask marks an omitted limit, which defaults to 10.
        public static Flow fetchUserBadgesItemList(BadgeService this_, String userId, Integer limit, int mask, Object obj) {
            // A non-null final argument always throws, so this helper only serves direct calls.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchUserBadgesItemList");
            } else {
                if ((2 & mask) != 0) {
                    limit = 10;
                }
                return this_.fetchUserBadgesItemList(userId, limit);
            }
        }
    }
}
