package com.brivalor.feature.mediabrowser.utils;

import app.annotation3.NonNull2;

/**
 * Constant holder for media ids, custom action names and error codes, keeping no instance state.
 */
public final class MediaBrowserUtils {
    /**
     * Joins id parts, e.g. SEARCH + SEPARATOR + "SONG" gives "SEARCH/SONG".
     */
    @NonNull2
    public static final String SEPARATOR = "/";

    private MediaBrowserUtils() {}

    @NonNull2
    public static final MediaBrowserUtils INSTANCE = new MediaBrowserUtils();

    /**
     * Child ids start with their parent id and the separator, e.g. LIBRARY_MY_FAVORITES is
     * "LIBRARY/MY_FAVORITES".
     */
    public static final class MediaId {
        @NonNull2
        public static final String ROOT = "ROOT";
        @NonNull2
        public static final String EMPTY = "";
        @NonNull2
        public static final String ERROR = "ERROR";
        /**
         * Ends in an underscore rather than the separator, so whatever follows is appended without
         * adding a path segment.
         */
        @NonNull2
        public static final String LOAD_MORE_PREFIX = "LOADMORE_";
        @NonNull2
        public static final String LISTEN_WITH = "LISTEN_WITH";
        @NonNull2
        public static final String CHART = "CHART";
        @NonNull2
        public static final String USER_PLAYLIST = "USER_PLAYLIST";
        @NonNull2
        public static final String MIH = "MIH";
        @NonNull2
        public static final String LIBRARY = "LIBRARY";
        @NonNull2
        public static final String PODCAST = "PODCAST";
        @NonNull2
        public static final String SEARCH = "SEARCH";
        @NonNull2
        public static final String SEARCH_SONG = SEARCH + SEPARATOR + "SONG";

        @NonNull2
        public static final String COLLECTED_ALBUMS = "COLLECTED_ALBUMS";
        @NonNull2
        public static final String COLLECTED_PLAYLISTS = "COLLECTED_PLAYLISTS";
        @NonNull2
        public static final String SHARED_PLAYLISTS = "SHARED_PLAYLISTS";
        @NonNull2
        public static final String ALBUM = "ALBUM";
        @NonNull2
        public static final String LIBRARY_OFFLINE_TRACKS = LIBRARY + SEPARATOR + "OFFLINE_TRACKS";
        @NonNull2
        public static final String LIBRARY_MY_FAVORITES = LIBRARY + SEPARATOR + "MY_FAVORITES";
        /**
         * Distinct from the top-level USER_PLAYLIST, since this one is "LIBRARY/USER_PLAYLIST".
         */
        @NonNull2
        public static final String LIBRARY_USER_PLAYLIST = LIBRARY + SEPARATOR + "USER_PLAYLIST";
        @NonNull2
        public static final String LIBRARY_HISTORY_TRACKS = LIBRARY + SEPARATOR + "HISTORY_TRACKS";
        @NonNull2
        public static final String MIH_PLAY_LIST = MIH + SEPARATOR + "PLAY_LIST";
        @NonNull2
        public static final String MIH_SONG_LIST = MIH + SEPARATOR + "SONG_LIST";
        @NonNull2
        public static final String PODCAST_EPISODE = PODCAST + SEPARATOR + "EPISODE";
        @NonNull2
        public static final String PODCAST_CHANNEL = PODCAST + SEPARATOR + "CHANNEL";
        @NonNull2
        public static final String PODCAST_FOLLOWED = PODCAST + SEPARATOR + "FOLLOWED";
        @NonNull2
        public static final String SEARCH_PLAY_LIST = SEARCH + SEPARATOR + "PLAY_LIST";
        @NonNull2
        public static final MediaId INSTANCE = new MediaId();

        private MediaId() {}
    }

    public static final class CustomAction {
        @NonNull2
        public static final String NONE = "NONE";
        @NonNull2
        public static final String REPEAT = "REPEAT";
        @NonNull2
        public static final String SHUFFLE = "SHUFFLE";
        @NonNull2
        public static final String FAVORITE = "FAVORITE";
        @NonNull2
        public static final String ALSO_LISTENED = "ALSO_LISTENED";
        @NonNull2
        public static final String LIKE = "LIKE";
        @NonNull2
        public static final String DISLIKE = "DISLIKE";
        @NonNull2
        public static final String REWIND = "REWIND";
        @NonNull2
        public static final String FORWARD = "FORWARD";
        @NonNull2
        public static final String STOP = "STOP";

        @NonNull2
        public static final CustomAction INSTANCE = new CustomAction();
        private CustomAction() {}
    }

    /**
     * NO_ERROR is 0 and each failure has its own negative value, from -1 down to -11.
     */
    public static final class ErrorCode {
        public static final int NO_ERROR = 0;
        public static final int ERROR_UNKNOWN = -1;
        public static final int ERROR_NETWORK = -2;
        public static final int ERROR_AUTH = -3;
        public static final int ERROR_NOT_FOUND = -4;
        public static final int ERROR_PLAYBACK = -5;
        public static final int ERROR_LIMIT = -6;
        public static final int ERROR_SUBSCRIPTION = -7;
        public static final int ERROR_SERVER = -8;
        public static final int ERROR_TIMEOUT = -9;
        public static final int ERROR_INVALID_ARGUMENT = -10;
        public static final int ERROR_UNSUPPORTED = -11;

        @NonNull2
        public static final ErrorCode INSTANCE = new ErrorCode();
        private ErrorCode() {}
    }
}
