/*
 * Holds the string and int constants that name media browser nodes, custom actions and error
 * codes. Each holder class has a private constructor and a single INSTANCE. Nested node ids are
 * built by joining a parent id and a segment with SEPARATOR. For example, LIBRARY_OFFLINE_TRACKS
 * is "LIBRARY/OFFLINE_TRACKS".
 */
package com.brivalor.feature.mediabrowser.utils;

import org.jetbrains.annotations.NotNull;

public final class MediaBrowserUtils {
    /**
     * Changing SEPARATOR changes every composed id below, so any id compared by string against the
     * old form would stop matching.
     */
    @NotNull
    public static final String SEPARATOR = "/";

    private MediaBrowserUtils() {}

    @NotNull
    public static final MediaBrowserUtils INSTANCE = new MediaBrowserUtils();

    public static final class MediaId {
        @NotNull
        public static final String ROOT = "ROOT";
        @NotNull
        public static final String EMPTY = "";
        @NotNull
        public static final String ERROR = "ERROR";
        /**
         * Meant as a prefix rather than a whole id. It ends in an underscore, not SEPARATOR, so it
         * does not form a path segment.
         */
        @NotNull
        public static final String LOAD_MORE_PREFIX = "LOADMORE_";
        @NotNull
        public static final String LISTEN_WITH = "LISTEN_WITH";
        @NotNull
        public static final String CHART = "CHART";
        @NotNull
        public static final String USER_PLAYLIST = "USER_PLAYLIST";
        @NotNull
        public static final String MIH = "MIH";
        @NotNull
        public static final String LIBRARY = "LIBRARY";
        @NotNull
        public static final String PODCAST = "PODCAST";
        @NotNull
        public static final String SEARCH = "SEARCH";
        /**
         * Declared before the other composed ids, but every id here is a compile-time constant, so
         * the order of declaration does not affect the values.
         */
        @NotNull
        public static final String SEARCH_SONG = SEARCH + SEPARATOR + "SONG";

        @NotNull
        public static final String COLLECTED_ALBUMS = "COLLECTED_ALBUMS";
        @NotNull
        public static final String COLLECTED_PLAYLISTS = "COLLECTED_PLAYLISTS";
        @NotNull
        public static final String SHARED_PLAYLISTS = "SHARED_PLAYLISTS";
        @NotNull
        public static final String ALBUM = "ALBUM";
        @NotNull
        public static final String LIBRARY_OFFLINE_TRACKS = LIBRARY + SEPARATOR + "OFFLINE_TRACKS";
        @NotNull
        public static final String LIBRARY_MY_FAVORITES = LIBRARY + SEPARATOR + "MY_FAVORITES";
        /**
         * "LIBRARY/USER_PLAYLIST" and plain USER_PLAYLIST are different ids, so ids must be
         * compared in full and not by their last segment.
         */
        @NotNull
        public static final String LIBRARY_USER_PLAYLIST = LIBRARY + SEPARATOR + "USER_PLAYLIST";
        @NotNull
        public static final String LIBRARY_HISTORY_TRACKS = LIBRARY + SEPARATOR + "HISTORY_TRACKS";
        @NotNull
        public static final String MIH_PLAY_LIST = MIH + SEPARATOR + "PLAY_LIST";
        @NotNull
        public static final String MIH_SONG_LIST = MIH + SEPARATOR + "SONG_LIST";
        @NotNull
        public static final String PODCAST_EPISODE = PODCAST + SEPARATOR + "EPISODE";
        @NotNull
        public static final String PODCAST_CHANNEL = PODCAST + SEPARATOR + "CHANNEL";
        @NotNull
        public static final String PODCAST_FOLLOWED = PODCAST + SEPARATOR + "FOLLOWED";
        @NotNull
        public static final String SEARCH_PLAY_LIST = SEARCH + SEPARATOR + "PLAY_LIST";
        /**
         * The private constructor below leaves this as the only instance.
         */
        @NotNull
        public static final MediaId INSTANCE = new MediaId();

        private MediaId() {}
    }

    /**
     * Action names are plain strings matched by value, so a misspelled name compiles fine but
     * matches nothing.
     */
    public static final class CustomAction {
        @NotNull
        public static final String NONE = "NONE";
        @NotNull
        public static final String REPEAT = "REPEAT";
        @NotNull
        public static final String SHUFFLE = "SHUFFLE";
        @NotNull
        public static final String FAVORITE = "FAVORITE";
        @NotNull
        public static final String ALSO_LISTENED = "ALSO_LISTENED";
        @NotNull
        public static final String LIKE = "LIKE";
        @NotNull
        public static final String DISLIKE = "DISLIKE";
        @NotNull
        public static final String REWIND = "REWIND";
        @NotNull
        public static final String FORWARD = "FORWARD";
        @NotNull
        public static final String STOP = "STOP";

        @NotNull
        public static final CustomAction INSTANCE = new CustomAction();
        private CustomAction() {}
    }

    /**
     * NO_ERROR is 0 and every failure code is a distinct negative number from -1 to -11, so a
     * check of code < 0 separates failure from success.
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

        @NotNull
        public static final ErrorCode INSTANCE = new ErrorCode();
        private ErrorCode() {}
    }
}
