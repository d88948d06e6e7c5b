/*
 * Holds AppsFlyer event names and attribution parameter keys as string constants, grouped into two
 * nested holder classes. Each class has a private constructor and a single INSTANCE field, so
 * callers read the constants statically and no further instances can be created from outside.
 */
package app.analytics2;

import org.jetbrains.annotations.NotNull;

public final class AppsFlyerConstants {

    /**
     * Shared instance; the private constructor below keeps it the only one.
     */
    @NotNull
    public static final AppsFlyerConstants INSTANCE = new AppsFlyerConstants();

    /**
     * Event names for the end of a stream of each content kind; every one carries the af_ prefix
     * and ends in _stream_end.
     */
    public static final class StreamEndEvents {
        @NotNull
        public static final String CATEGORY_PLAYLIST_STREAM_END = "af_category_playlist_stream_end";
        @NotNull
        public static final String EPISODE_STREAM_END = "af_episode_stream_end";
        @NotNull
        public static final String EPISODE_WITH_MUSIC_STREAM_END = "af_episode_with_music_stream_end";
        @NotNull
        public static final String MY_DAILY_PLAYLIST_STREAM_END = "af_my_daily_playlist_stream_end";
        @NotNull
        public static final String PODCAST_STREAM_END = "af_podcast_stream_end";
        @NotNull
        public static final String SONGBASED_PLAYLIST_STREAM_END = "af_songbased_playlist_stream_end";
        @NotNull
        public static final String SONG_STREAM_END = "af_song_stream_end";
        /**
         * Written with a capital N and a hyphen, unlike the snake_case event names beside it, so
         * any comparison must match this exact spelling.
         */
        @NotNull
        public static final String NON_ORGANIC = "Non-organic";
        @NotNull
        public static final StreamEndEvents INSTANCE = new app.analytics2.AppsFlyerConstants.StreamEndEvents();

        private StreamEndEvents() {
        }
    }

    /**
     * Parameter keys for deep-link and attribution values; two carry the af_ prefix and two do
     * not, so the keys are not uniform in form.
     */
    public static final class AttributionParams {
        @NotNull
        public static final String DEEP_LINK_VALUE = "deep_link_value";
        @NotNull
        public static final String DEEP_LINK_PARAM = "af_dp";
        @NotNull
        public static final String STATUS_PARAM = "af_status";
        @NotNull
        public static final String FIRST_LAUNCH_PARAM = "is_first_launch";
        @NotNull
        public static final app.analytics2.AppsFlyerConstants.AttributionParams INSTANCE = new app.analytics2.AppsFlyerConstants.AttributionParams();

        private AttributionParams() {
        }
    }

    private AppsFlyerConstants() {
    }
}
