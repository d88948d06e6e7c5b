/*
 * Defines three groups of fixed strings, held in nested classes for action labels, values and
 * parameter keys, with no logic that builds or checks anything. Callers read the fields directly,
 * and each one is a static final String set from a literal, so it is a compile-time constant: the
 * compiler copies the text into each calling class, and a changed value only reaches a caller once
 * that caller is recompiled. The outer class and each holder keep one shared INSTANCE and a
 * private constructor, so no other objects of them can be made and none of them keeps any state.
 * The strings are case-sensitive and use spaces, hyphens and underscores inconsistently, and some
 * identical or near-identical texts appear in more than one holder. The holders are independent,
 * so a text must be changed separately in each holder that repeats it.
 */
package com.brivalor.service.object.eventlog;

import org.jetbrains.annotations.NotNull;

/**
 * Serves only as a namespace. It holds no strings itself, and the three holders are static nested
 * classes, so callers reach them as EventLogNames.ActionNames and so on without creating an outer
 * object.
 */
public final class EventLogNames {
    /**
     * The one instance of the outer class is created during class initialization. It has no fields
     * to read, so every reference to it sees the same empty object; the annotation states for
     * analysis tools what the initializer already guarantees.
     */
    @NotNull

    public static final EventLogNames INSTANCE = new EventLogNames();

    /**
     * Most labels here capitalize only their first word, as in "Add all" or "Switch system tab",
     * while EventValues mostly uses lower case, so a label here will not equal the similar word
     * there under String.equals.
     */
    public static final class ActionNames {
        /**
         * Same pattern as the outer INSTANCE: a single stateless object, useful only where code
         * wants the holder as a value rather than reaching its constants statically.
         */
        @NotNull

        public static final ActionNames INSTANCE = new ActionNames();
        /**
         * The three "AB" labels share the stem "AB " and differ only in the final verb. A
         * startsWith("AB ") test matches all three, so code that must tell them apart has to
         * compare the whole text.
         */
        @NotNull

        public static final String AB_CLICK = "AB Click";
        @NotNull

        public static final String AB_SHARE = "AB Share";
        @NotNull

        public static final String AB_VIEW = "AB View";
        /**
         * A bare generic label. Because it is a plain word, "Action" also begins other strings a
         * caller might build, so only an exact equals comparison identifies it.
         */
        @NotNull

        public static final String ACTION = "Action";
        /**
         * "Add" is a prefix of "Add all" below, so a startsWith("Add") check cannot tell the two
         * labels apart; String.equals can.
         */
        @NotNull

        public static final String ADD = "Add";
        @NotNull

        public static final String ADD_ALL = "Add all";
        /**
         * One of the few labels with two capitalized words; equalsIgnoreCase would be needed to
         * match "app debug" written in lower case.
         */
        @NotNull

        public static final String APP_DEBUG = "App Debug";
        @NotNull

        public static final String APPLY = "Apply";
        @NotNull

        public static final String ATTEND = "Attend";
        @NotNull

        public static final String AUTO_PLAY = "Auto play";
        /**
         * Same word as EventValues.BROADCAST but with a capital letter. String.equals is
         * case-sensitive, so "Broadcast".equals("broadcast") is false, while equalsIgnoreCase
         * would treat them as one value.
         */
        @NotNull

        public static final String BROADCAST = "Broadcast";
        /**
         * Differs from EventValues.CANCEL only in its first letter, so the two constants are not
         * interchangeable under equals.
         */
        @NotNull

        public static final String CANCEL = "Cancel";
        @NotNull

        public static final String CLEAR = "Clear";
        @NotNull

        public static final String CLICK = "Click";
        @NotNull

        public static final String CLOSE_VIDEO_PLAYER = "Close video player";
        @NotNull

        public static final String DOWNLOAD = "Download";
        @NotNull

        public static final String EDIT = "Edit";
        @NotNull

        public static final String IMPRESSION = "Impression";
        /**
         * The only label here made of an adjective and a noun rather than a verb; its text holds a
         * space, as most multi-word labels in this holder do.
         */
        @NotNull

        public static final String INSECURE_COMMUNICATION = "Insecure communication";
        @NotNull

        public static final String INSPECT = "Inspect";
        @NotNull

        public static final String LAUNCH = "Launch";
        @NotNull

        public static final String LEARN_MORE = "Learn more";
        @NotNull

        public static final String NOTIFY = "Notify";
        @NotNull

        public static final String PAUSE = "Pause";
        /**
         * "Play" is the stem of "Play all" and differs from EventValues.PLAY ("play") only in
         * case.
         */
        @NotNull

        public static final String PLAY = "Play";
        @NotNull

        public static final String PLAY_ALL = "Play all";
        @NotNull

        public static final String RENDER = "Render";
        @NotNull

        public static final String RESUME = "Resume";
        @NotNull

        public static final String SAVE = "Save";
        @NotNull

        public static final String SEARCH = "Search";
        @NotNull

        public static final String SEEK = "Seek";
        /**
         * Capitalized counterpart of EventValues.SHARE; the two constants are separate literals,
         * so changing one leaves the other as it was.
         */
        @NotNull

        public static final String SHARE = "Share";
        /**
         * Capitalized counterpart of EventValues.SKIP ("skip"); an equals test between the two
         * returns false.
         */
        @NotNull

        public static final String SKIP = "Skip";
        /**
         * Two words joined by a space, unlike some values in EventValues that join words with
         * underscores.
         */
        @NotNull

        public static final String STREAM_END = "Stream end";
        @NotNull

        public static final String SUBMIT = "Submit";
        @NotNull

        public static final String SUBSCRIBE = "Subscribe";
        /**
         * "Switch" begins the three labels that follow, so a prefix test would match four
         * constants; exact comparison is needed to pick one.
         */
        @NotNull

        public static final String SWITCH = "Switch";
        @NotNull

        public static final String SWITCH_FOLLOWING = "Switch following";
        @NotNull

        public static final String SWITCH_SYSTEM_TAB = "Switch system tab";
        /**
         * Differs from SWITCH_SYSTEM_TAB only by the inner word "system", so "Switch tab" is not a
         * prefix of it and startsWith on this label matches only itself.
         */
        @NotNull

        public static final String SWITCH_TAB = "Switch tab";
        @NotNull

        public static final String TRIGGER = "Trigger";
        /**
         * Unlike most labels here, every word of this one is capitalized; UPLOAD_DIAGNOSTICS_LOG
         * follows the same form and the two differ only in their first word.
         */
        @NotNull

        public static final String TRIGGER_DIAGNOSTICS_LOG = "Trigger Diagnostics Log";
        @NotNull

        public static final String UPLOAD = "Upload";
        /**
         * Shares the suffix " Diagnostics Log" with TRIGGER_DIAGNOSTICS_LOG; endsWith("
         * Diagnostics Log") matches both labels and nothing else in this holder.
         */
        @NotNull

        public static final String UPLOAD_DIAGNOSTICS_LOG = "Upload Diagnostics Log";
        /**
         * "View" is the stem of the three labels after it, so only exact comparison separates
         * "View" from "View more" and the rest.
         */
        @NotNull

        public static final String VIEW = "View";
        @NotNull

        public static final String VIEW_ADD_PLAYLIST_MENU = "View add playlist menu";
        @NotNull

        public static final String VIEW_MORE = "View more";
        @NotNull

        public static final String VIEW_RELATED_ARTISTS = "View related artists";

        /**
         * Private, so the INSTANCE field is the only ActionNames object any code outside this
         * class can obtain.
         */
        private ActionNames() {}
    }

    /**
     * The largest holder. Its texts mix three word separators (space, hyphen, underscore) and
     * several ideas appear in more than one form, so a caller has to pick the exact constant it
     * means; no normalization is applied anywhere in this class.
     */
    public static final class EventValues {
        @NotNull

        public static final EventValues INSTANCE = new EventValues();
        @NotNull

        public static final String AU = "au";
        /**
         * Uses a space and a capital, whereas CHANGE_AUDIO_QUALITY uses underscores, so "Audio
         * quality" is not a substring of "Change_audio_quality".
         */
        @NotNull

        public static final String AUDIO_QUALITY = "Audio quality";
        @NotNull

        public static final String AUTOMOTIVE = "automotive";
        @NotNull

        public static final String AUTO_ONLINE = "auto online";
        @NotNull

        public static final String AUTOPLAY = "autoplay";
        /**
         * BADGE_LIST_TITLE differs only in its first letter. Across this holder a _TITLE suffix
         * marks a variant that begins with a capital, as MORE/MORE_TITLE and POPUP/POPUP_TITLE
         * show; in a few pairs, such as SEARCH_LIST and SEARCH_LIST_TITLE ("search-list" and
         * "Search list"), the separator differs as well.
         */
        @NotNull

        public static final String BADGE_LIST = "badge list";
        @NotNull

        public static final String BADGE_LIST_TITLE = "Badge list";
        @NotNull

        public static final String BANNER = "banner";
        @NotNull

        public static final String BEST_RESULT = "best-result";
        /**
         * Lowercase form of ActionNames.BROADCAST. The next two values begin with the same word,
         * and BROADCAST_TOPIC starts with a capital, so a case-sensitive prefix test on
         * "broadcast" matches only this constant and BROADCAST_SOURCE.
         */
        @NotNull

        public static final String BROADCAST = "broadcast";
        @NotNull

        public static final String BROADCAST_SOURCE = "broadcast source";
        @NotNull

        public static final String BROADCAST_TOPIC = "Broadcast topic";
        /**
         * Written with underscores, while DOWNLOAD_WHILE_PLAYING uses spaces, so the shared phrase
         * "while playing" is spelled differently in the two values.
         */
        @NotNull

        public static final String CACHE_WHILE_PLAYING = "Cache_while_playing";
        @NotNull

        public static final String CANCEL = "cancel";
        @NotNull

        public static final String CAPTION = "caption";
        @NotNull

        public static final String CAPTION_MODE = "caption mode";
        /**
         * CAR and CAR_ALT differ only in case. The _ALT suffix does not mark one fixed change:
         * here it is the capitalized form, but DISCOVER_ALT is the lowercase form of DISCOVER.
         */
        @NotNull

        public static final String CAR = "car";
        @NotNull

        public static final String CAR_ALT = "Car";
        /**
         * Both words are capitalized, unlike CAR_MODE_SETTING and CAR_MODE_SETTINGS, which are all
         * lower case.
         */
        @NotNull

        public static final String CAR_MODE = "Car Mode";
        /**
         * The singular and plural forms differ by one trailing "s", so each needs its own
         * constant; the same singular and plural pairs exist for the storage, display, play and
         * online settings.
         */
        @NotNull

        public static final String CAR_MODE_SETTING = "car mode setting";
        @NotNull

        public static final String CAR_MODE_SETTINGS = "car mode settings";
        @NotNull

        public static final String CARD = "card";
        /**
         * Joined by an underscore, while CATEGORY_RUNWAY uses a hyphen, so the two category values
         * do not share a common prefix beyond "category".
         */
        @NotNull

        public static final String CATEGORY_PLAYLIST = "category_playlist";
        @NotNull

        public static final String CHANGE_AUDIO_QUALITY = "Change_audio_quality";
        @NotNull

        public static final String CHANNEL_TYPE_LIST = "channel type list";
        @NotNull

        public static final String CHART = "chart";
        /**
         * Each "-cover" value in this holder is its base value with "-cover" appended:
         * "chart-playlist" becomes "chart-playlist-cover", and the same holds for the new-release,
         * featured, profile, album and artist pairs.
         */
        @NotNull

        public static final String CHART_PLAYLIST = "chart-playlist";
        @NotNull

        public static final String CHART_PLAYLIST_COVER = "chart-playlist-cover";
        @NotNull

        public static final String DEFAULT = "default";
        /**
         * The three values starting "Discover " capitalize both words, as does DISCOVER_CHART;
         * DISCOVER_NEW has the same form.
         */
        @NotNull

        public static final String DISCOVER_FEATURE = "Discover Feature";
        @NotNull

        public static final String DISCOVER_GENRE = "Discover Genre";
        @NotNull

        public static final String DISCOVER_HEADLINE = "Discover Headline";
        @NotNull

        public static final String DISPLAY_SETTINGS = "display settings";
        /**
         * Same words as DOWNLOAD_VIA_WIFI_ONLY but with underscores and a leading capital, so
         * equalsIgnoreCase still returns false between them because the separators differ.
         */
        @NotNull

        public static final String DOWNLOAD_VIA_WIFI_ONLY_ALT = "Download_via_wifi_only";
        @NotNull

        public static final String EXPLORE = "Explore";
        @NotNull

        public static final String EXPIRED_STATUS = "Expired_status";
        /**
         * The only value here that contains a slash; code splitting values on "/" would break this
         * one into two parts.
         */
        @NotNull

        public static final String EXPIRED_TRIALOVER_PLAY = "Expired/trialover play";
        @NotNull

        public static final String FACEBOOK = "Facebook";
        /**
         * FAIL and SUCCESS are both lower case words; nothing in this class ties them together, so
         * a caller must use them in matching case itself.
         */
        @NotNull

        public static final String FAIL = "fail";
        /**
         * The text is "fans badge" with a plural, while PUBLIC_FAN_BADGE reads "public fan badge";
         * callers receive the literal, whatever the constant name suggests.
         */
        @NotNull

        public static final String FAN_BADGE = "fans badge";
        @NotNull

        public static final String FOR_YOU = "for you";
        @NotNull

        public static final String GENERAL_NOW_PLAYING = "general now playing";
        @NotNull

        public static final String GENERAL_NOW_PLAYING_MENU_TITLE = "General now playing menu";
        @NotNull

        public static final String GENERAL_NOW_PLAYING_TITLE = "General now playing";
        @NotNull

        public static final String GENRE = "genre";
        @NotNull

        public static final String GENRE_AND_MOOD = "genre & mood";
        @NotNull

        public static final String GET_SP = "get sp";
        @NotNull

        public static final String HEADLINE = "headline";
        @NotNull

        public static final String HELP_CENTER = "help center";
        @NotNull

        public static final String HISTORY = "history";
        @NotNull

        public static final String IAB = "IAB";
        @NotNull

        public static final String INSTAGRAM = "Instagram";
        @NotNull

        public static final String INITIAL = "initial";
        /**
         * Underscore form of LATEST_FOLLOWING ("latest-following"); the two are different strings
         * under every String comparison that does not replace separators.
         */
        @NotNull

        public static final String LATEST_FOLLOWING_ALT = "latest_following";
        @NotNull

        public static final String LIBRARY_TYPE = "library type";
        @NotNull

        public static final String LISTEN_WITH_PLAYLIST = "listen-with-playlist";
        @NotNull

        public static final String LISTEN_WITH_TITLE = "Listen with";
        @NotNull

        public static final String LISTEN_WITH_EVENT = "listen-with";
        @NotNull

        public static final String LIVE_EVENT = "Live_event";
        /**
         * Every value in this run starts with "local-library-" and joins words with hyphens,
         * except the two offline podcast entries below, which use spaces and a capital "L".
         */
        @NotNull

        public static final String LOCAL_LIBRARY_ALL_SONGS_ALBUM = "local-library-all-songs-album";
        @NotNull

        public static final String LOCAL_LIBRARY_ALL_SONGS_ARTIST = "local-library-all-songs-artist";
        @NotNull

        public static final String LOCAL_LIBRARY_ALL_SONGS_SONG = "local-library-all-songs-song";
        @NotNull

        public static final String LOCAL_LIBRARY_COLLECTED_ALBUM = "local-library-collected-album";
        @NotNull

        public static final String LOCAL_LIBRARY_COLLECTED_EPISODE = "local-library-collected-episode";
        @NotNull

        public static final String LOCAL_LIBRARY_COLLECTED_PLAYLIST = "local-library-collected-playlist";
        @NotNull

        public static final String LOCAL_LIBRARY_COLLECTED_SONGS = "local-library-collected-songs";
        @NotNull

        public static final String LOCAL_LIBRARY_FOLLOW_CHANNEL = "local-library-follow-channel";
        @NotNull

        public static final String LOCAL_LIBRARY_LOCAL_PLAYLIST = "local-library-local-playlist";
        @NotNull

        public static final String LOCAL_LIBRARY_NEW_LOCAL_PLAYLIST = "local-library-new-local-playlist";
        @NotNull

        public static final String LOCAL_LIBRARY_MY_DAILY_PLAYLIST = "local-library-my-daily-playlist";
        /**
         * Breaks the hyphenated "local-library-" pattern of its neighbours, so
         * startsWith("local-library-") does not match this value or
         * LOCAL_LIBRARY_OFFLINE_PODCAST_MORE.
         */
        @NotNull

        public static final String LOCAL_LIBRARY_OFFLINE_PODCAST_MENU = "Local library offline podcast menu";
        @NotNull

        public static final String LOCAL_LIBRARY_OFFLINE_PODCAST_MORE = "Local library offline podcast more";
        @NotNull

        public static final String LOCAL_LIBRARY_OFFLINE_EPISODE = "local-library-offline-episode";
        @NotNull

        public static final String LOCAL_LIBRARY_OFFLINE_SONGS = "local-library-offline-songs";
        @NotNull

        public static final String LOCAL_LIBRARY_OFFLINE_SONGS_DOWNLOADING = "local-library-offline-songs-downloading";
        /**
         * "local-library-play-history" is a prefix of all five play-history values after it, so a
         * prefix test on it matches six constants.
         */
        @NotNull

        public static final String LOCAL_LIBRARY_PLAY_HISTORY = "local-library-play-history";
        @NotNull

        public static final String LOCAL_LIBRARY_PLAY_HISTORY_ALBUM = "local-library-play-history-album";
        @NotNull

        public static final String LOCAL_LIBRARY_PLAY_HISTORY_LOCAL_PLAYLIST = "local-library-play-history-local-playlist";
        @NotNull

        public static final String LOCAL_LIBRARY_PLAY_HISTORY_ONLINE_PLAYLIST = "local-library-play-history-online-playlist";
        @NotNull

        public static final String LOCAL_LIBRARY_PLAY_HISTORY_SHARED_PLAYLIST = "local-library-play-history-shared-playlist";
        @NotNull

        public static final String LOCAL_LIBRARY_PLAY_HISTORY_SONG_LIST = "local-library-play-history-song-list";
        @NotNull

        public static final String LOCAL_LIBRARY_SEARCH_SONGS = "local-library-search-songs";
        @NotNull

        public static final String LOCAL_LIBRARY_SHARED_PLAYLIST = "local-library-shared-playlist";
        @NotNull

        public static final String LOCAL_LIBRARY_SONG_ALSO_LISTENED_PLAYLIST = "local-library-song-also-listened-playlist";
        /**
         * The "menu" and "more" values for album, artist, profile, playlist and podcast screens
         * all capitalize the first word and separate words with spaces.
         */
        @NotNull

        public static final String LOCAL_PLAYLIST_MENU = "Local playlist menu";
        /**
         * Uses an underscore and a capital, while ParamKeys.ON_AIR is "on air" with a space; the
         * two constants never compare equal.
         */
        @NotNull

        public static final String ON_AIR = "On_air";
        @NotNull

        public static final String MIH_BANNER = "mih banner";
        @NotNull

        public static final String MOOD = "mood";
        @NotNull

        public static final String MORE = "more";
        @NotNull

        public static final String MORE_TITLE = "More";
        @NotNull

        public static final String MY_ACCOUNTS = "my accounts";
        @NotNull

        public static final String MY_COLLECTIONS_TITLE = "My collections";
        @NotNull

        public static final String MY_LIBRARY_TITLE = "My library";
        @NotNull

        public static final String NEW_RELEASE_ALBUM = "new-release-album";
        @NotNull

        public static final String NEW_RELEASE_ALBUM_COVER = "new-release-album-cover";
        @NotNull

        public static final String NEW_RELEASE_PLAYLIST = "new-release-playlist";
        @NotNull

        public static final String NEW_RELEASE_PLAYLIST_COVER = "new-release-playlist-cover";
        @NotNull

        public static final String NEWS = "news";
        @NotNull

        public static final String PREVIOUS = "previous";
        @NotNull

        public static final String POPUP_TITLE = "Popup";
        @NotNull

        public static final String PROFILE_COLLECTED_ALBUM = "profile-collected-album";
        @NotNull

        public static final String PROFILE_COLLECTED_ALBUM_COVER = "profile-collected-album-cover";
        @NotNull

        public static final String PROFILE_COLLECTED_PLAYLIST = "profile-collected-playlist";
        @NotNull

        public static final String PROFILE_LISTEN_WITH_PLAYLIST = "profile-listen-with-playlist";
        @NotNull

        public static final String PROFILE_OWNER_COLLECTED_ALBUM = "profile-owner-collected-album";
        @NotNull

        public static final String ALTERNATE = "alternate";
        @NotNull

        public static final String ALBUM_COVER = "album-cover";
        @NotNull

        public static final String ALBUM_MENU = "Album menu";
        @NotNull

        public static final String ALBUM_MORE = "Album more";
        @NotNull

        public static final String WEBVIEW = "Webview";
        /**
         * Written in lower case, while TUWYL is upper case, so "tuwyl
         * finished".startsWith("TUWYL") is false unless case is ignored.
         */
        @NotNull

        public static final String TUWYL_FINISHED = "tuwyl finished";
        @NotNull

        public static final String VIDEO_PLAYLIST = "video-playlist";
        @NotNull

        public static final String VIDEO_ALBUM = "video-album";
        @NotNull

        public static final String VIDEO = "video";
        /**
         * A text, not a number. Compared as strings, "1.10".compareTo("1.2") is negative, so
         * sorting version texts this way does not follow numeric order.
         */
        @NotNull

        public static final String VERSION_1_1 = "1.1";
        /**
         * "uncollect" contains "collect", so contains("collect") matches both this and COLLECT;
         * only equals separates them.
         */
        @NotNull

        public static final String UNCOLLECT = "uncollect";
        @NotNull

        public static final String URL = "url";
        @NotNull

        public static final String USER = "user";
        @NotNull

        public static final String TOPIC = "topic";
        @NotNull

        public static final String TOP_RESULT = "top result";
        @NotNull

        public static final String TOP_HITS_FOR_ARTIST = "top-hits-for-artist";
        @NotNull

        public static final String TOP_HITS = "top hits";
        @NotNull

        public static final String TLS = "tls";
        @NotNull

        public static final String THEME = "theme";
        @NotNull

        public static final String TELL_US = "tell us";
        @NotNull

        public static final String TELL_US_WHAT_YOU_LIKE = "Tell us what you like";
        /**
         * Lower case, matching FAIL; an uppercase "SUCCESS" from elsewhere will not equal it.
         */
        @NotNull

        public static final String SUCCESS = "success";
        @NotNull

        public static final String STORAGE_SETTINGS = "storage settings";
        @NotNull

        public static final String STORAGE_SETTING = "storage setting";
        @NotNull

        public static final String PROFILE = "profile";
        @NotNull

        public static final String PROFILE_OWNER_COLLECTED_ALBUM_COVER = "profile-owner-collected-album-cover";
        @NotNull

        public static final String PROFILE_OWNER_COLLECTED_PLAYLIST = "profile-owner-collected-playlist";
        @NotNull

        public static final String PROFILE_OWNER_COLLECTED_PLAYLIST_COVER = "profile-owner-collected-playlist-cover";
        @NotNull

        public static final String PROFILE_OWNER_SHARED_PLAYLIST = "profile-owner-shared-playlist";
        @NotNull

        public static final String PROFILE_OWNER_SHARED_PLAYLIST_COVER = "profile-owner-shared-playlist-cover";
        @NotNull

        public static final String PROFILE_SHARED_PLAYLIST = "profile-shared-playlist";
        /**
         * SEQUENTIAL, RANDOM, REPEAT, SHUFFLE and ONE are single lowercase words with no
         * separator, so each is matched only by its exact text.
         */
        @NotNull

        public static final String SEQUENTIAL = "sequential";
        @NotNull

        public static final String PROFILE_SHARED_PLAYLIST_COVER = "profile-shared-playlist-cover";
        @NotNull

        public static final String PROTOCOL = "protocol";
        @NotNull

        public static final String PUBLIC_FAN_BADGE = "public fan badge";
        @NotNull

        public static final String QR_CODE = "QR code";
        @NotNull

        public static final String RANKING = "ranking";
        @NotNull

        public static final String RANDOM = "random";
        @NotNull

        public static final String RECOMMEND_ARTIST = "recommend-artist";
        @NotNull

        public static final String RECOMMEND_ARTIST_TOOLTIP = "recommend-artist tooltip";
        @NotNull

        public static final String RECOMMENDED_FOR_YOU = "recommended for you";
        @NotNull

        public static final String RECENTLY_PLAYED = "recently-played";
        @NotNull

        public static final String RECENTER = "recenter";
        @NotNull

        public static final String RECENT_SEARCH_MORE = "Recent search more";
        @NotNull

        public static final String REGISTER_NOW = "register now";
        @NotNull

        public static final String REOPEN = "reopen";
        @NotNull

        public static final String REPEAT = "repeat";
        @NotNull

        public static final String RESULT = "result";
        @NotNull

        public static final String RUNWAY = "runway";
        /**
         * Each "-recently" value is its base search value with "-recently" appended:
         * "search-album" becomes "search-album-recently", and the same holds for the channel,
         * episode, playlist and song values.
         */
        @NotNull

        public static final String SEARCH_ALBUM_RECENTLY = "search-album-recently";
        @NotNull

        public static final String SEARCH_CHANNEL = "search-channel";
        @NotNull

        public static final String SEARCH_PLAYLIST = "search-playlist";
        @NotNull

        public static final String SEARCH_PLAYLIST_RECENTLY = "search-playlist-recently";
        @NotNull

        public static final String SEARCH_SONG = "search-song";
        @NotNull

        public static final String SEARCH_SONG_RECENTLY = "search-song-recently";
        /**
         * Same text as ParamKeys.SEARCH_TERM. Equal literals are interned, so even == holds
         * between the two today, but they are separate declarations and editing one does not
         * change the other.
         */
        @NotNull

        public static final String SEARCH_TERM = "search term";
        @NotNull

        public static final String SELF_PROFILE_EDIT = "Self profile edit";
        @NotNull

        public static final String SELF_PROFILE_MENU = "Self profile menu";
        /**
         * SELF_PROFILE_MORE and SELF_PROFILE_MORE_TITLE differ only in the case of the first
         * letter, following the _TITLE pattern of this holder.
         */
        @NotNull

        public static final String SELF_PROFILE_MORE = "self profile more";
        @NotNull

        public static final String SELF_PROFILE_MORE_TITLE = "Self profile more";
        @NotNull

        public static final String SETTING = "setting";
        @NotNull

        public static final String SETTING_TYPE = "setting type";
        @NotNull

        public static final String SETTINGS = "Settings";
        @NotNull

        public static final String SHARE = "share";
        @NotNull

        public static final String SHARED_PLAYLIST = "shared playlist";
        @NotNull

        public static final String SHARED_PLAYLIST_MENU = "Shared playlist menu";
        @NotNull

        public static final String SHARED_PLAYLISTS = "shared playlists";
        @NotNull

        public static final String SLEEP_TIMER = "sleep timer";
        @NotNull

        public static final String SKIP = "skip";
        @NotNull

        public static final String SHUFFLE = "shuffle";
        @NotNull

        public static final String PLAYLIST = "playlist";
        @NotNull

        public static final String PLAY_SETTINGS = "play settings";
        @NotNull

        public static final String PLAY_SETTING = "play setting";
        /**
         * These three use hyphens, while PLAY_HISTORY below is "play history" with a space, so the
         * hyphenated values do not start with PLAY_HISTORY.
         */
        @NotNull

        public static final String PLAY_HISTORY_ALBUM = "play-history-album";
        @NotNull

        public static final String PLAY_HISTORY_PLAYLIST = "play-history-playlist";
        @NotNull

        public static final String PLAY_HISTORY_PODCAST = "play-history-podcast";
        @NotNull

        public static final String PLAY_HISTORY = "play history";
        @NotNull

        public static final String PLAN_CHANGE = "plan change";
        @NotNull

        public static final String PLAN = "plan";
        @NotNull

        public static final String PLAY = "play";
        @NotNull

        public static final String OTHERS_FAVORITE_ARTISTS = "Others favorite artists";
        @NotNull

        public static final String OTHERS_PROFILE_MORE = "Others profile more";
        @NotNull

        public static final String OTHERS = "others";
        @NotNull

        public static final String OTHERS_PROFILE_MENU = "Others profile menu";
        /**
         * ON and OFF are words, not booleans: Boolean.parseBoolean returns false for both "on" and
         * "off", so code that needs a flag must compare the text.
         */
        @NotNull

        public static final String ON = "on";
        @NotNull

        public static final String OFF = "off";
        @NotNull

        public static final String ONE = "one";
        @NotNull

        public static final String NOW_PLAYING_MENU = "now playing menu";
        @NotNull

        public static final String NOW_PLAYING_ALBUM_IMAGE = "now playing album image";
        @NotNull

        public static final String NOTIFICATION = "Notification";
        @NotNull

        public static final String NOTICE = "notice";
        @NotNull

        public static final String NIGHTINGALE_CHATROOM = "nightingale-chatroom";
        @NotNull

        public static final String BRIVALOR = "brivalor";
        @NotNull

        public static final String DAILY_CHART_EPISODE_MORE = "daily-chart-episode-more";
        @NotNull

        public static final String DAILY_CHART_CHANNEL_MORE = "daily-chart-channel-more";
        @NotNull

        public static final String DAILY_CHART_CHANNEL = "daily-chart-channel";
        @NotNull

        public static final String DAILY_CHANNELS = "daily-channels";
        @NotNull

        public static final String DAILY_DISCOVER = "daily-discover";
        @NotNull

        public static final String DAILY_EPISODES = "daily-episodes";
        @NotNull

        public static final String DAILY_PICK = "daily-pick";
        /**
         * USER_REMINDER_CLOSE is USER_REMINDER plus " close"; TOOLTIP_REMINDER and
         * TOOLTIP_REMINDER_CLOSE follow the same pattern.
         */
        @NotNull

        public static final String USER_REMINDER_CLOSE = "user reminder close";
        @NotNull

        public static final String USER_REMINDER = "user reminder";
        /**
         * The three "moods-" values share one hyphenated prefix and differ only in the last word.
         */
        @NotNull

        public static final String MOODS_PERSONAL = "moods-personal";
        @NotNull

        public static final String MOODS_OFFICIAL = "moods-official";
        @NotNull

        public static final String MOODS_AD = "moods-ad";
        @NotNull

        public static final String DONE = "done";
        /**
         * "Downloading", "download" and "Download_all" use three different forms of case and
         * separator, so none is a prefix of another under a case-sensitive test.
         */
        @NotNull

        public static final String DOWNLOADING = "Downloading";
        @NotNull

        public static final String DOWNLOAD = "download";
        @NotNull

        public static final String DOWNLOAD_ALL = "Download_all";
        @NotNull

        public static final String DOWNLOAD_WHILE_PLAYING = "download while playing";
        @NotNull

        public static final String DOWNLOAD_VIA_WIFI_ONLY = "download via wifi only";
        @NotNull

        public static final String DISPLAY_SETTING = "display setting";
        @NotNull

        public static final String DIRECT = "direct";
        @NotNull

        public static final String DISCOVER = "Discover";
        @NotNull

        public static final String DISCOVER_CHART = "Discover Chart";
        /**
         * Lowercase twin of DISCOVER ("Discover"); here the _ALT suffix marks the lowercase
         * variant, the reverse of CAR_ALT.
         */
        @NotNull

        public static final String DISCOVER_ALT = "discover";
        @NotNull

        public static final String DISCOVER_NEW = "Discover New";
        @NotNull

        public static final String DTS = "DTS";
        @NotNull

        public static final String DESTINATION = "destination";
        @NotNull

        public static final String CURRENT = "current";
        @NotNull

        public static final String CTA = "CTA";
        @NotNull

        public static final String COLLECTED_SONG = "collected song";
        @NotNull

        public static final String COLLECTED_PLAYLISTS = "collected playlists";
        @NotNull

        public static final String COLLECTED_EPISODE = "collected episode";
        @NotNull

        public static final String COLLECT_ICON = "collect icon";
        /**
         * COLLECT is a prefix of COLLECT_ICON, COLLECT_PODCAST, COLLECTION and every "collected
         * ..." value, so startsWith("collect") matches more than ten constants.
         */
        @NotNull

        public static final String COLLECT = "collect";
        @NotNull

        public static final String COLLECT_PODCAST = "collect podcast";
        @NotNull

        public static final String COLLECTION = "collection";
        @NotNull

        public static final String COLLECTED_ALBUMS = "collected albums";
        @NotNull

        public static final String CONTENT_TARGETING = "content targeting";
        @NotNull

        public static final String CONCERT = "Concert";
        @NotNull

        public static final String CMS2 = "cms2";
        @NotNull

        public static final String CHROMECAST = "Chromecast";
        @NotNull

        public static final String LATEST_FOLLOWING = "latest-following";
        @NotNull

        public static final String LOGIN = "login";
        /**
         * LOSSLESS_SWITCH is LOSSLESS plus " switch", so the shorter value is a prefix of the
         * longer.
         */
        @NotNull

        public static final String LOSSLESS = "lossless";
        @NotNull

        public static final String LOSSLESS_SWITCH = "lossless switch";
        @NotNull

        public static final String LIVE = "live";
        @NotNull

        public static final String ABOUT = "about";
        @NotNull

        public static final String ACCOUNT_STATUS = "account status";
        @NotNull

        public static final String ADD_CAR_MODE_SHORTCUT = "add car mode shortcut";
        @NotNull

        public static final String ADD_NEW_PLAYLIST_TO_TOP = "add new playlist to top";
        @NotNull

        public static final String ADD_SHARED_PLAYLIST_MENU = "Add shared playlist menu";
        @NotNull

        public static final String ADD_TO_MY_LIBRARY = "add to my library";
        @NotNull

        public static final String ADVERTISEMENT = "advertisement";
        @NotNull

        public static final String ALBUM = "album";
        @NotNull

        public static final String ALL = "all";
        @NotNull

        public static final String ALL_SONGS = "all songs";
        @NotNull

        public static final String ALSO_LISTENED_PLAYLIST = "also listened playlist";
        @NotNull

        public static final String ANDROID_AUTO = "android auto";
        @NotNull

        public static final String ANDROID_TV = "android tv";
        /**
         * Differs from ANDROID_TV in more than the first letter: "TV" is fully upper case, so
         * capitalizing only the first letter of "android tv" does not produce this value.
         */
        @NotNull

        public static final String ANDROID_TV_TITLE = "Android TV";
        @NotNull

        public static final String ARTICLE = "article";
        @NotNull

        public static final String ARTIST = "artist";
        @NotNull

        public static final String ARTIST_ALBUM = "artist-album";
        @NotNull

        public static final String ARTIST_COVER = "artist-cover";
        @NotNull

        public static final String ARTIST_MENU = "Artist menu";
        @NotNull

        public static final String ARTIST_MORE = "Artist more";
        @NotNull

        public static final String ARTIST_TOP_HITS = "Artist top hits";
        @NotNull

        public static final String CHATROOM_BANNER = "chatroom banner";
        @NotNull

        public static final String CHATROOM = "chatroom";
        @NotNull

        public static final String CHATROOM_TITLE = "Chatroom";
        @NotNull

        public static final String CONTINUE = "continue";
        @NotNull

        public static final String EPISODE = "episode";
        /**
         * Three texts for the same phrase: spaces here, hyphens in EPISODE_WITH_MUSIC_ALT, and a "
         * notice" suffix in EPISODE_WITH_MUSIC_NOTICE, which starts with this value.
         */
        @NotNull

        public static final String EPISODE_WITH_MUSIC = "episode with music";
        @NotNull

        public static final String EPISODE_WITH_MUSIC_ALT = "episode-with-music";
        @NotNull

        public static final String EPISODE_WITH_MUSIC_NOTICE = "episode with music notice";
        @NotNull

        public static final String EVENT = "event";
        @NotNull

        public static final String EVENT_BADGE = "event badge";
        @NotNull

        public static final String EVENT_BADGE_TITLE = "Event badge";
        @NotNull

        public static final String FANS = "fans";
        @NotNull

        public static final String FEATURE = "feature";
        @NotNull

        public static final String FEATURED = "featured";
        @NotNull

        public static final String FEATURE_TOPICS = "feature-topics";
        @NotNull

        public static final String FEATURED_PLAYLIST = "featured-playlist";
        @NotNull

        public static final String FEATURED_PLAYLIST_COVER = "featured-playlist-cover";
        @NotNull

        public static final String FLOATING_PLAYER_AND_LYRICS = "floating player and lyrics";
        @NotNull

        public static final String FULLSCREEN = "fullscreen";
        @NotNull

        public static final String GALLERY = "gallery";
        @NotNull

        public static final String GENERAL_NOW_PLAYING_MENU = "general now playing menu";
        @NotNull

        public static final String GO_TO_PLAY = "go to play";
        @NotNull

        public static final String GO_TO_SEARCH = "go to search";
        @NotNull

        public static final String JUMBO = "jumbo";
        @NotNull

        public static final String LINE = "LINE";
        @NotNull

        public static final String LINK = "link";
        @NotNull

        public static final String LINK_TITLE = "Link";
        @NotNull

        public static final String LISTEN_WITH = "listen with";
        @NotNull

        public static final String LOCAL_PLAYLIST = "local playlist";
        @NotNull

        public static final String LOCAL_PLAYLIST_MORE = "Local playlist more";
        @NotNull

        public static final String LYRICS = "lyrics";
        @NotNull

        public static final String LYRICS_EDITOR = "lyrics editor";
        @NotNull

        public static final String LYRICS_EDITOR_TITLE = "Lyrics editor";
        @NotNull

        public static final String LYRICS_SELECTOR = "lyrics selector";
        @NotNull

        public static final String LYRICS_SELECTOR_TITLE = "Lyrics selector";
        @NotNull

        public static final String LYRICS_SIZE = "lyrics size";
        @NotNull

        public static final String MENU = "menu";
        @NotNull

        public static final String MY_COLLECTIONS = "my collections";
        /**
         * Uses underscores, while LOCAL_LIBRARY_MY_DAILY_PLAYLIST spells the same words with
         * hyphens.
         */
        @NotNull

        public static final String MY_DAILY_PLAYLIST = "my_daily_playlist";
        @NotNull

        public static final String MY_FAVORITES = "my favorites";
        @NotNull

        public static final String MY_LIBRARY = "my library";
        @NotNull

        public static final String NEW_MUSIC = "new music";
        @NotNull

        public static final String NEXT = "next";
        /**
         * "nowplaying" is written as one word here, but NOW_PLAYING_MENU and
         * NOW_PLAYING_ALBUM_IMAGE use "now playing" as two words.
         */
        @NotNull

        public static final String NOWPLAYING_BANNER = "nowplaying banner";
        @NotNull

        public static final String NOWPLAYING_LIST = "nowplaying list";
        @NotNull

        public static final String NOWPLAYING_LIST_TITLE = "Nowplaying list";
        @NotNull

        public static final String OFFLINE_MODE = "offline mode";
        @NotNull

        public static final String OFFLINE_SONG_CAPACITY = "offline song capacity";
        @NotNull

        public static final String OFFLINE_SONGS = "offline songs";
        @NotNull

        public static final String OFFLINE_PODCAST = "offline podcast";
        /**
         * Space form of ONLINE_PLAYLIST_ALT ("online-playlist"); ONLINE_PLAYLIST_MENU and
         * ONLINE_PLAYLIST_MORE start with "Online" in capitals, so neither starts with this value.
         */
        @NotNull

        public static final String ONLINE_PLAYLIST = "online playlist";
        @NotNull

        public static final String ONLINE_PLAYLIST_ALT = "online-playlist";
        @NotNull

        public static final String ONLINE_PLAYLIST_MENU = "Online playlist menu";
        @NotNull

        public static final String ONLINE_PLAYLIST_MORE = "Online playlist more";
        @NotNull

        public static final String ONLINE_SETTING = "online setting";
        @NotNull

        public static final String ONLINE_SETTINGS = "online settings";
        @NotNull

        public static final String PHOTO = "photo";
        @NotNull

        public static final String PODCAST = "podcast";
        @NotNull

        public static final String PODCAST_CHANNEL_MENU = "Podcast channel menu";
        @NotNull

        public static final String PODCAST_CHANNEL_MORE = "Podcast channel more";
        @NotNull

        public static final String PODCAST_CHART = "Podcast chart";
        @NotNull

        public static final String PODCAST_EPISODE_MENU = "Podcast episode menu";
        @NotNull

        public static final String PODCAST_EPISODE_MORE = "Podcast episode more";
        @NotNull

        public static final String PODCAST_FOLLOWING = "podcast following";
        @NotNull

        public static final String PODCAST_FOLLOWING_TITLE = "Podcast following";
        @NotNull

        public static final String PODCAST_NOW_PLAYING = "Podcast now playing";
        @NotNull

        public static final String POPUP = "popup";
        @NotNull

        public static final String PROFILE_COLLECTED_PLAYLIST_COVER = "profile-collected-playlist-cover";
        @NotNull

        public static final String PUBLIC_FAVORITE_ARTIST = "public favorite artist";
        @NotNull

        public static final String QUEUE = "queue";
        @NotNull

        public static final String QUEUE_ENDING_TOOLTIP = "queue ending tooltip";
        @NotNull

        public static final String REGISTRATION = "registration";
        /**
         * Starts with a capital and ends in " success", while SUCCESS alone is "success", so
         * endsWith(SUCCESS) matches this value.
         */
        @NotNull

        public static final String REGISTRATION_SUCCESS = "Registration success";
        @NotNull

        public static final String BEGIN_CUSTOMIZATION = "begin customization";
        @NotNull

        public static final String REWIND = "rewind";
        @NotNull

        public static final String SEARCH = "search";
        @NotNull

        public static final String SEARCH_BAR = "search bar";
        @NotNull

        public static final String SEARCH_ACR = "search-acr";
        @NotNull

        public static final String SEARCH_ACR_TITLE = "Search acr";
        @NotNull

        public static final String SEARCH_ALBUM = "search-album";
        @NotNull

        public static final String SEARCH_TITLE = "Search";
        @NotNull

        public static final String SEARCH_CHANNEL_RECENTLY = "search-channel-recently";
        @NotNull

        public static final String SEARCH_EPISODE = "search-episode";
        @NotNull

        public static final String SEARCH_EPISODE_RECENTLY = "search-episode-recently";
        @NotNull

        public static final String SEARCH_HOME = "Search home";
        @NotNull

        public static final String SEARCH_LIST = "search-list";
        @NotNull

        public static final String SEARCH_LIST_TITLE = "Search list";
        @NotNull

        public static final String SEARCH_LYRICS = "search-lyrics";
        @NotNull

        public static final String SONG = "song";
        @NotNull

        public static final String SONG_ALSO_LISTENED_PLAYLIST = "song-also-listened-playlist";
        /**
         * Written "songbased" with an underscore, whereas SONG_BASED is "song-based"; the two
         * share no common prefix beyond "song".
         */
        @NotNull

        public static final String SONGBASED_PLAYLIST = "songbased_playlist";
        @NotNull

        public static final String SONG_HIGHLIGHT = "song highlight";
        @NotNull

        public static final String SONG_HIGHLIGHT_ALT = "song-highlight";
        @NotNull

        public static final String SONG_LIST = "song-list";
        @NotNull

        public static final String SONG_MENU = "Song menu";
        @NotNull

        public static final String SONG_MORE_ALSO_LISTENED = "song-more-also-listened";
        /**
         * One word, while SONG_LIST is "song-list" with a hyphen.
         */
        @NotNull

        public static final String SONGLIST = "songlist";
        @NotNull

        public static final String SP = "sp";
        @NotNull

        public static final String SP_ENDING_SLOT = "sp ending slot";
        @NotNull

        public static final String SP_HINT = "sp hint";
        @NotNull

        public static final String SP_NOT_LICENSED = "SP_not_licensed";
        @NotNull

        public static final String SP_WELCOME_PAGE = "sp welcome page";
        @NotNull

        public static final String SUBSCRIPTION = "subscription";
        @NotNull

        public static final String SUBSCRIPTION_TITLE = "Subscription";
        @NotNull

        public static final String SUGGESTION = "suggestion";
        @NotNull

        public static final String SUB_TAB = "sub-tab";
        @NotNull

        public static final String SWITCH = "switch";
        @NotNull

        public static final String SWITCH_COLLECTION_NOTICE = "switch collection notice";
        @NotNull

        public static final String SWITCH_COLLECTION_NOTICE_TITLE = "Switch collection notice";
        @NotNull

        public static final String SWITCH_TO_CAR_MODE = "switch to car mode";
        @NotNull

        public static final String SYSTEM_TAB = "system tab";
        @NotNull

        public static final String TAB = "tab";
        @NotNull

        public static final String THEME_STORE = "theme store";
        @NotNull

        public static final String TOOLTIP_REMINDER = "tooltip reminder";
        @NotNull

        public static final String TOOLTIP_REMINDER_CLOSE = "tooltip reminder close";
        @NotNull

        public static final String TRIAL = "trial";
        @NotNull

        public static final String TRIALOVER_STATUS = "Trialover_status";
        @NotNull

        public static final String UPGRADE = "upgrade";
        @NotNull

        public static final String UPGRADE_NOW = "upgrade now";
        /**
         * Joined by an underscore, unlike the space-separated OFFLINE_MODE.
         */
        @NotNull

        public static final String VISITOR_MODE = "visitor_mode";
        @NotNull

        public static final String VOLUME_NORMALIZATION = "volume normalization";
        @NotNull

        public static final String WEB_PAGE = "web page";
        @NotNull

        public static final String CATEGORY = "category";
        @NotNull

        public static final String CATEGORY_RUNWAY = "category-runway";
        @NotNull

        public static final String FEATURE_EPISODE = "feature-episode";
        @NotNull

        public static final String FEATURE_CHANNEL = "feature-channel";
        @NotNull

        public static final String LABEL = "label";
        /**
         * Underscore twin of RECENTLY_PLAYED ("recently-played").
         */
        @NotNull

        public static final String RECENTLY_PLAYED_ALT = "recently_played";
        @NotNull

        public static final String FOLLOW = "follow";
        @NotNull

        public static final String SONG_BASED = "song-based";
        @NotNull

        public static final String SONG_BASED_AD = "song-based-ad";
        /**
         * "sparkle" is a prefix of SPARKLE_NEXT ("sparkle-next"), so only equals separates the
         * two.
         */
        @NotNull

        public static final String SPARKLE = "sparkle";
        @NotNull

        public static final String SPARKLE_NEXT = "sparkle-next";
        @NotNull

        public static final String NEXT_BATCH = "next batch";
        @NotNull

        public static final String TUWYL = "TUWYL";

        /**
         * Private, so this holder has no instance beyond its INSTANCE field.
         */
        private EventValues() {}
    }

    /**
     * Every key in this holder is lower case with words separated by single spaces, and none uses
     * a hyphen or underscore. Keys with spaces need encoding in a URL query:
     * URLEncoder.encode("album id", UTF_8) gives "album+id".
     */
    public static final class ParamKeys {
        @NotNull

        public static final ParamKeys INSTANCE = new ParamKeys();
        /**
         * Two words, "abtest" and "group", not three; a caller building the key from parts must
         * join exactly these two with one space.
         */
        @NotNull

        public static final String ABTEST_GROUP = "abtest group";
        @NotNull

        public static final String ACTIONS = "actions";
        /**
         * The "... id" keys for album, article, artist, capsule, channel and the rest all end in "
         * id", so endsWith(" id") picks out every identifier key in this holder.
         */
        @NotNull

        public static final String ALBUM_ID = "album id";
        @NotNull

        public static final String ARTICLE_ID = "article id";
        @NotNull

        public static final String ARTIST_ID = "artist id";
        @NotNull

        public static final String BACKGROUND_TYPE = "background type";
        @NotNull

        public static final String CAPSULE_ID = "capsule id";
        @NotNull

        public static final String CAPSULE_NAME = "capsule name";
        @NotNull

        public static final String CARD_ORDER = "card order";
        @NotNull

        public static final String CHANNEL_ID = "channel id";
        @NotNull

        public static final String COLLECTION_TYPE = "collection type";
        /**
         * COLLECTION_TYPE and COLLECTION_ID share the prefix "collection "; COLLECTION_TYPE is
         * declared first although the ID key follows it.
         */
        @NotNull

        public static final String COLLECTION_ID = "collection id";
        @NotNull

        public static final String CONTENT_TYPE = "content type";
        /**
         * CONTENT_TYPE is a prefix of this key, so "content type id".startsWith("content type") is
         * true; exact comparison is needed.
         */
        @NotNull

        public static final String CONTENT_TYPE_ID = "content type id";
        @NotNull

        public static final String CURATOR_NAME = "curator name";
        @NotNull

        public static final String DJ_STATUS = "dj status";
        @NotNull

        public static final String DURATION = "duration";
        @NotNull

        public static final String FORMAT_TYPE_ID = "format type id";
        @NotNull

        public static final String GENRE_ID = "genre id";
        /**
         * "go on air" ends with ON_AIR ("on air"), and EventValues.ON_AIR is a third, different
         * text, "On_air".
         */
        @NotNull

        public static final String GO_ON_AIR = "go on air";
        @NotNull

        public static final String LEAD_TO = "lead to";
        @NotNull

        public static final String LOCAL_PLAYLIST_ID = "local playlist id";
        /**
         * Same text as EventValues.LYRICS; the literals are interned, so == is true between them,
         * but each must be edited in its own holder.
         */
        @NotNull

        public static final String LYRICS = "lyrics";
        @NotNull

        public static final String MESSAGE = "message";
        @NotNull

        public static final String MOOD_ID = "mood id";
        /**
         * Starts with the single letter "n" and a space, so the key is "n songs" exactly, not
         * "nsongs" or "n_songs".
         */
        @NotNull

        public static final String N_SONGS = "n songs";
        /**
         * The four "object ..." keys share the prefix "object "; OBJECT_ORDER and ORDER are
         * separate keys, so "order" alone does not equal "object order".
         */
        @NotNull

        public static final String OBJECT_ID = "object id";
        @NotNull

        public static final String OBJECT_NAME = "object name";
        @NotNull

        public static final String OBJECT_ORDER = "object order";
        @NotNull

        public static final String OBJECT_TYPE = "object type";
        @NotNull

        public static final String ON_AIR = "on air";
        @NotNull

        public static final String ONLINE = "online";
        @NotNull

        public static final String ORDER = "order";
        @NotNull

        public static final String PLAYING = "playing";
        @NotNull

        public static final String PLAYLIST_ID = "playlist id";
        @NotNull

        public static final String PLAYLIST_NAME = "playlist name";
        @NotNull

        public static final String PLAYLIST_TYPE = "playlist type";
        @NotNull

        public static final String REACTION = "reaction";
        /**
         * REPEAT_MODE and SHUFFLE_MODE end in " mode"; the matching EventValues words such as
         * REPEAT and SHUFFLE are separate constants with no link declared here.
         */
        @NotNull

        public static final String REPEAT_MODE = "repeat mode";
        @NotNull

        public static final String SCREEN_NAME = "screen name";
        /**
         * Same text as EventValues.SEARCH_TERM; they compare equal under both equals and ==.
         */
        @NotNull

        public static final String SEARCH_TERM = "search term";
        @NotNull

        public static final String SEARCH_TYPE = "search type";
        /**
         * SHARE_SECTION, SECTION_TIME and SECTION_NAME all contain "section", but only the last
         * two start with it.
         */
        @NotNull

        public static final String SHARE_SECTION = "share section";
        @NotNull

        public static final String SECTION_TIME = "section time";
        @NotNull

        public static final String SECTION_NAME = "section name";
        /**
         * SEEK_FROM and SEEK_TO share the prefix "seek ", while SEEKER_POSITION starts with
         * "seeker", so startsWith("seek ") matches only the first two.
         */
        @NotNull

        public static final String SEEK_FROM = "seek from";
        @NotNull

        public static final String SEEK_TO = "seek to";
        @NotNull

        public static final String SEEKER_POSITION = "seeker position";
        @NotNull

        public static final String SHARE_ID = "share id";
        @NotNull

        public static final String SHARE_TYPE = "share type";
        @NotNull

        public static final String SHUFFLE_MODE = "shuffle mode";
        @NotNull

        public static final String SONG_ID = "song id";
        /**
         * The "source ..." keys share the prefix "source "; SOURCE_TYPE is a suffix of
         * SOURCE_PLAYLIST_TYPE's words but not of its text, since "playlist" sits between them.
         */
        @NotNull

        public static final String SOURCE_ID = "source id";
        @NotNull

        public static final String SOURCE_PLAYLIST_TYPE = "source playlist type";
        @NotNull

        public static final String SOURCE_TYPE = "source type";
        @NotNull

        public static final String SWITCH_TO = "switch to";
        /**
         * Same text as EventValues.SYSTEM_TAB, declared separately in each holder.
         */
        @NotNull

        public static final String SYSTEM_TAB = "system tab";
        @NotNull

        public static final String TAB_NAME = "tab name";
        @NotNull

        public static final String TAG_NAME = "tag name";
        @NotNull

        public static final String TOPIC_TERM = "topic term";
        @NotNull

        public static final String TRACKING = "tracking";
        /**
         * "type" ends many keys here, such as CONTENT_TYPE and SHARE_TYPE, so endsWith("type")
         * matches several keys; this constant is the bare word.
         */
        @NotNull

        public static final String TYPE = "type";
        @NotNull

        public static final String USER_ID = "user id";
        /**
         * A key name only; VERSION_1_1 in EventValues holds "1.1", and nothing in this class links
         * the two.
         */
        @NotNull

        public static final String VERSION = "version";
        /**
         * The three "video ..." keys share the prefix "video "; EventValues.VIDEO is the bare word
         * "video" without a trailing space.
         */
        @NotNull

        public static final String VIDEO_ID = "video id";
        @NotNull

        public static final String VIDEO_SOURCE = "video source";
        @NotNull

        public static final String VIDEO_TITLE = "video title";

        /**
         * Private, so ParamKeys cannot be created outside this class beyond its INSTANCE.
         */
        private ParamKeys() {}
    }

    /**
     * Private, so the outer INSTANCE is the only EventLogNames object that callers can obtain.
     */
    private EventLogNames() {}
}
