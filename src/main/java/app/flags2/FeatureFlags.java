package app.flags2;

import kotlinx.coroutines.flow.StateFlow;

import app.annotation3.NonNull2;

public interface FeatureFlags {

    void setEnabled(boolean enabled);

    // Returns the current InitStatus (IDLE, INITIALIZING, or READY).
    @NonNull2
    StateFlow<InitStatus> getStatus();

    @NonNull2
    String getFlagValue(@NonNull2 String flagKey);

    /**
     * Each holder pairs a flag key with the exact ON and OFF values to compare against.
     */
    final class RecommendedArtistsFlags {

        private RecommendedArtistsFlags(){}

        @NonNull2
        public static final RecommendedArtistsFlags INSTANCE = new RecommendedArtistsFlags();

        @NonNull2
        public static final String KEY_SHOW_RECOMMENDED_ARTISTS = "forYou_shouldShowRecommendedArtists";

        @NonNull2
        public static final String KEY_SHOW_RECOMMENDED_ARTISTS_ON = "forYou_shouldShowRecommendedArtists_1";

        @NonNull2
        public static final String KEY_SHOW_RECOMMENDED_ARTISTS_OFF = "forYou_shouldShowRecommendedArtists_0";
    }

    final class RecentlyPlayedFlags {

        private RecentlyPlayedFlags(){}

        @NonNull2
        public static final RecentlyPlayedFlags INSTANCE = new RecentlyPlayedFlags();

        @NonNull2
        public static final String KEY_SHOW_BUTTON = "forYou_recentlyPlayed_shouldShowButton";

        /**
         * These values do not share the key's prefix; compare them exactly as written.
         */
        @NonNull2
        public static final String KEY_SHOW_BUTTON_ON = "recentlyPlayedShowButton_1";

        @NonNull2
        public static final String KEY_SHOW_BUTTON_OFF = "recentlyPlayedShowButton_0";
    }

    final class RecentlyPlayedTooltipFlags {

        private RecentlyPlayedTooltipFlags(){}

        @NonNull2
        public static final RecentlyPlayedTooltipFlags INSTANCE = new RecentlyPlayedTooltipFlags();

        @NonNull2
        public static final String KEY_SHOW_TOOLTIP = "forYou_recentlyPlayed_shouldShowToolTip";

        @NonNull2
        public static final String KEY_SHOW_TOOLTIP_ON = "forYou_recentlyPlayed_shouldShowToolTip_1";

        @NonNull2
        public static final String KEY_SHOW_TOOLTIP_OFF = "forYou_recentlyPlayed_shouldShowToolTip_0";

    }

    // The different stages of initialization for the FeatureFlags system.
    enum InitStatus {
        IDLE,
        INITIALIZING,
        READY
    }

}
