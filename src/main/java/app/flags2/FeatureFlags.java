/*
 * Declares the contract of a feature-flag service: it can be switched on or off, it exposes
 * initialization progress as an observable StateFlow, and it returns string values by key. Nested
 * holder classes group the key constants per feature, each with a base key plus variants ending in
 * _1 and _0.
 */
package app.flags2;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface FeatureFlags {

    void setEnabled(boolean enabled);

    // Returns the current InitStatus (IDLE, INITIALIZING, or READY).
    @NotNull
    StateFlow<InitStatus> getStatus();

    /**
     * Annotated non-null on both the key and the result, so callers always pass a key and always
     * get a string back.
     */
    @NotNull
    String getFlagValue(@NotNull String flagKey);

    /**
     * The private constructor and INSTANCE leave exactly one instance, but the constants are
     * static, so reading them never needs INSTANCE.
     */
    final class RecommendedArtistsFlags {

        private RecommendedArtistsFlags(){}

        @NotNull
        public static final RecommendedArtistsFlags INSTANCE = new RecommendedArtistsFlags();

        @NotNull
        public static final String KEY_SHOW_RECOMMENDED_ARTISTS = "forYou_shouldShowRecommendedArtists";

        @NotNull
        public static final String KEY_SHOW_RECOMMENDED_ARTISTS_ON = "forYou_shouldShowRecommendedArtists_1";

        @NotNull
        public static final String KEY_SHOW_RECOMMENDED_ARTISTS_OFF = "forYou_shouldShowRecommendedArtists_0";
    }

    /**
     * Unlike the other holders, the _1 and _0 strings here do not begin with the base key.
     */
    final class RecentlyPlayedFlags {

        private RecentlyPlayedFlags(){}

        @NotNull
        public static final RecentlyPlayedFlags INSTANCE = new RecentlyPlayedFlags();

        @NotNull
        public static final String KEY_SHOW_BUTTON = "forYou_recentlyPlayed_shouldShowButton";

        @NotNull
        public static final String KEY_SHOW_BUTTON_ON = "recentlyPlayedShowButton_1";

        @NotNull
        public static final String KEY_SHOW_BUTTON_OFF = "recentlyPlayedShowButton_0";
    }

    final class RecentlyPlayedTooltipFlags {

        private RecentlyPlayedTooltipFlags(){}

        @NotNull
        public static final RecentlyPlayedTooltipFlags INSTANCE = new RecentlyPlayedTooltipFlags();

        @NotNull
        public static final String KEY_SHOW_TOOLTIP = "forYou_recentlyPlayed_shouldShowToolTip";

        @NotNull
        public static final String KEY_SHOW_TOOLTIP_ON = "forYou_recentlyPlayed_shouldShowToolTip_1";

        @NotNull
        public static final String KEY_SHOW_TOOLTIP_OFF = "forYou_recentlyPlayed_shouldShowToolTip_0";

    }

    // The different stages of initialization for the FeatureFlags system.
    enum InitStatus {
        /**
         * Declared in the order IDLE, INITIALIZING, READY, so ordinal() rises as initialization
         * moves forward.
         */
        IDLE,
        INITIALIZING,
        READY
    }

}
