package com.brivalor.service.object.eventlog;

import annotations.NonNull2;

/**
 * Holds the fixed strings used in event logs, in three groups: action names, values and parameter
 * keys. Each field is a static final String set from a literal, which makes it a compile-time
 * constant. javac copies the text into every class that reads it, so a changed value reaches
 * callers only after they are recompiled. Case, spaces, hyphens and underscores are all part of
 * each value. String.equals treats "Skip" and "skip" as different strings, so no entry may be
 * normalized when edited.
 */
public final class EventLogNames {
    @NonNull2

    public static final EventLogNames INSTANCE = new EventLogNames();

    /**
     * Action names. Every one starts with a capital letter, but later words vary: "Add all" and
     * "Stream end" stay lowercase, while "App Debug" and "Trigger Diagnostics Log" do not. Several
     * share a word with a lowercase entry in EventValues, such as SKIP, SWITCH, PLAY, SHARE,
     * CANCEL, DOWNLOAD and BROADCAST. Those pairs are separate strings, so a constant from one
     * class cannot stand in for its twin in the other.
     */
    public static final class ActionNames {
        @NonNull2

        public static final ActionNames INSTANCE = new ActionNames();
        /**
         * "AB" stays upper case in all three AB entries. Apart from that prefix they are the same
         * words as CLICK, SHARE and VIEW, but each one is its own whole string.
         */
        @NonNull2

        public static final String AB_CLICK = "AB Click";
        @NonNull2

        public static final String AB_SHARE = "AB Share";
        @NonNull2

        public static final String AB_VIEW = "AB View";
        @NonNull2

        public static final String ACTION = "Action";
        @NonNull2

        public static final String ADD = "Add";
        @NonNull2

        public static final String ADD_ALL = "Add all";
        @NonNull2

        public static final String APP_DEBUG = "App Debug";
        @NonNull2

        public static final String APPLY = "Apply";
        @NonNull2

        public static final String ATTEND = "Attend";
        @NonNull2

        public static final String AUTO_PLAY = "Auto play";
        @NonNull2

        public static final String BROADCAST = "Broadcast";
        @NonNull2

        public static final String CANCEL = "Cancel";
        @NonNull2

        public static final String CLEAR = "Clear";
        @NonNull2

        public static final String CLICK = "Click";
        @NonNull2

        public static final String CLOSE_VIDEO_PLAYER = "Close video player";
        @NonNull2

        public static final String DOWNLOAD = "Download";
        @NonNull2

        public static final String EDIT = "Edit";
        @NonNull2

        public static final String IMPRESSION = "Impression";
        @NonNull2

        public static final String INSECURE_COMMUNICATION = "Insecure communication";
        @NonNull2

        public static final String INSPECT = "Inspect";
        @NonNull2

        public static final String LAUNCH = "Launch";
        @NonNull2

        public static final String LEARN_MORE = "Learn more";
        @NonNull2

        public static final String NOTIFY = "Notify";
        @NonNull2

        public static final String PAUSE = "Pause";
        /**
         * The text is "Play" with a capital letter. EventValues.PLAY is "play", so the two are not
         * equal.
         */
        @NonNull2

        public static final String PLAY = "Play";
        @NonNull2

        public static final String PLAY_ALL = "Play all";
        @NonNull2

        public static final String RENDER = "Render";
        @NonNull2

        public static final String RESUME = "Resume";
        @NonNull2

        public static final String SAVE = "Save";
        /**
         * This text is identical to EventValues.SEARCH_TITLE and differs from EventValues.SEARCH
         * ("search") only by case. Both are constants with the same text, so putting them in one
         * switch over String is a compile error for a duplicate case label.
         */
        @NonNull2

        public static final String SEARCH = "Search";
        @NonNull2

        public static final String SEEK = "Seek";
        @NonNull2

        public static final String SHARE = "Share";
        @NonNull2

        public static final String SKIP = "Skip";
        @NonNull2

        public static final String STREAM_END = "Stream end";
        @NonNull2

        public static final String SUBMIT = "Submit";
        @NonNull2

        public static final String SUBSCRIBE = "Subscribe";
        @NonNull2

        public static final String SWITCH = "Switch";
        @NonNull2

        public static final String SWITCH_FOLLOWING = "Switch following";
        @NonNull2

        public static final String SWITCH_SYSTEM_TAB = "Switch system tab";
        @NonNull2

        public static final String SWITCH_TAB = "Switch tab";
        @NonNull2

        public static final String TRIGGER = "Trigger";
        /**
         * Both diagnostics entries capitalize every word, unlike most action names. Keep them as
         * written.
         */
        @NonNull2

        public static final String TRIGGER_DIAGNOSTICS_LOG = "Trigger Diagnostics Log";
        @NonNull2

        public static final String UPLOAD = "Upload";
        @NonNull2

        public static final String UPLOAD_DIAGNOSTICS_LOG = "Upload Diagnostics Log";
        @NonNull2

        public static final String VIEW = "View";
        @NonNull2

        public static final String VIEW_ADD_PLAYLIST_MENU = "View add playlist menu";
        @NonNull2

        public static final String VIEW_MORE = "View more";
        @NonNull2

        public static final String VIEW_RELATED_ARTISTS = "View related artists";

        /**
         * Private, so the INSTANCE field above is the only ActionNames object there will ever be.
         */
        private ActionNames() {}
    }

    /**
     * Values logged alongside actions and keys. They mix four conventions: lowercase with spaces
     * ("all songs"), hyphens ("search-song"), underscores ("my_daily_playlist") and a leading
     * capital ("Song menu"). When the same words appear in a second convention, the extra constant
     * usually gets an _ALT or _TITLE suffix. For example, ONLINE_PLAYLIST is "online playlist" and
     * ONLINE_PLAYLIST_ALT is "online-playlist". Each is a separate value. Declaration order is not
     * alphabetical, but every field is a constant that depends on no other, so moving a field
     * changes nothing at runtime.
     */
    public static final class EventValues {
        @NonNull2

        public static final EventValues INSTANCE = new EventValues();
        @NonNull2

        public static final String AU = "au";
        @NonNull2

        public static final String AUDIO_QUALITY = "Audio quality";
        @NonNull2

        public static final String AUTOMOTIVE = "automotive";
        @NonNull2

        public static final String AUTO_ONLINE = "auto online";
        @NonNull2

        public static final String AUTOPLAY = "autoplay";
        @NonNull2

        public static final String BADGE_LIST = "badge list";
        @NonNull2

        public static final String BADGE_LIST_TITLE = "Badge list";
        @NonNull2

        public static final String BANNER = "banner";
        @NonNull2

        public static final String BEST_RESULT = "best-result";
        @NonNull2

        public static final String BROADCAST = "broadcast";
        @NonNull2

        public static final String BROADCAST_SOURCE = "broadcast source";
        @NonNull2

        public static final String BROADCAST_TOPIC = "Broadcast topic";
        /**
         * The value is capitalized with underscores, while DOWNLOAD_WHILE_PLAYING is lowercase
         * with spaces. Each keeps its own form.
         */
        @NonNull2

        public static final String CACHE_WHILE_PLAYING = "Cache_while_playing";
        @NonNull2

        public static final String CANCEL = "cancel";
        @NonNull2

        public static final String CAPTION = "caption";
        @NonNull2

        public static final String CAPTION_MODE = "caption mode";
        @NonNull2

        public static final String CAR = "car";
        /**
         * This differs from CAR only by the capital C.
         */
        @NonNull2

        public static final String CAR_ALT = "Car";
        @NonNull2

        public static final String CAR_MODE = "Car Mode";
        /**
         * The singular and plural forms are separate values, and both are kept. The same split
         * appears for the display, storage, play and online settings entries.
         */
        @NonNull2

        public static final String CAR_MODE_SETTING = "car mode setting";
        @NonNull2

        public static final String CAR_MODE_SETTINGS = "car mode settings";
        @NonNull2

        public static final String CARD = "card";
        @NonNull2

        public static final String CATEGORY_PLAYLIST = "category_playlist";
        @NonNull2

        public static final String CHANGE_AUDIO_QUALITY = "Change_audio_quality";
        @NonNull2

        public static final String CHANNEL_TYPE_LIST = "channel type list";
        @NonNull2

        public static final String CHART = "chart";
        @NonNull2

        public static final String CHART_PLAYLIST = "chart-playlist";
        @NonNull2

        public static final String CHART_PLAYLIST_COVER = "chart-playlist-cover";
        @NonNull2

        public static final String DEFAULT = "default";
        @NonNull2

        public static final String DISCOVER_FEATURE = "Discover Feature";
        @NonNull2

        public static final String DISCOVER_GENRE = "Discover Genre";
        @NonNull2

        public static final String DISCOVER_HEADLINE = "Discover Headline";
        @NonNull2

        public static final String DISPLAY_SETTINGS = "display settings";
        /**
         * This uses a capital letter and underscores. DOWNLOAD_VIA_WIFI_ONLY further down is
         * lowercase with spaces.
         */
        @NonNull2

        public static final String DOWNLOAD_VIA_WIFI_ONLY_ALT = "Download_via_wifi_only";
        @NonNull2

        public static final String EXPLORE = "Explore";
        @NonNull2

        public static final String EXPIRED_STATUS = "Expired_status";
        @NonNull2

        public static final String EXPIRED_TRIALOVER_PLAY = "Expired/trialover play";
        @NonNull2

        public static final String FACEBOOK = "Facebook";
        @NonNull2

        public static final String FAIL = "fail";
        /**
         * The value is "fans badge" with a plural, while PUBLIC_FAN_BADGE below is "public fan
         * badge". The constant name does not tell you the exact text.
         */
        @NonNull2

        public static final String FAN_BADGE = "fans badge";
        @NonNull2

        public static final String FOR_YOU = "for you";
        @NonNull2

        public static final String GENERAL_NOW_PLAYING = "general now playing";
        /**
         * This differs from GENERAL_NOW_PLAYING_MENU further down only by the capital G. Likewise,
         * GENERAL_NOW_PLAYING_TITLE differs from GENERAL_NOW_PLAYING only by case.
         */
        @NonNull2

        public static final String GENERAL_NOW_PLAYING_MENU_TITLE = "General now playing menu";
        @NonNull2

        public static final String GENERAL_NOW_PLAYING_TITLE = "General now playing";
        @NonNull2

        public static final String GENRE = "genre";
        @NonNull2

        public static final String GENRE_AND_MOOD = "genre & mood";
        @NonNull2

        public static final String GET_SP = "get sp";
        @NonNull2

        public static final String HEADLINE = "headline";
        @NonNull2

        public static final String HELP_CENTER = "help center";
        @NonNull2

        public static final String HISTORY = "history";
        @NonNull2

        public static final String IAB = "IAB";
        @NonNull2

        public static final String INSTAGRAM = "Instagram";
        @NonNull2

        public static final String INITIAL = "initial";
        /**
         * This is written with an underscore, while LATEST_FOLLOWING further down uses a hyphen.
         */
        @NonNull2

        public static final String LATEST_FOLLOWING_ALT = "latest_following";
        @NonNull2

        public static final String LIBRARY_TYPE = "library type";
        @NonNull2

        public static final String LISTEN_WITH_PLAYLIST = "listen-with-playlist";
        /**
         * "listen with" comes in three spellings: this capitalized one, the hyphenated
         * LISTEN_WITH_EVENT next, and the lowercase spaced LISTEN_WITH further down. They are
         * three different strings.
         */
        @NonNull2

        public static final String LISTEN_WITH_TITLE = "Listen with";
        @NonNull2

        public static final String LISTEN_WITH_EVENT = "listen-with";
        @NonNull2

        public static final String LIVE_EVENT = "Live_event";
        /**
         * The local-library entries are lowercase, hyphen-joined, and all start with
         * "local-library-". The two offline podcast entries in this run break that pattern: they
         * are capitalized and use spaces, even though their names share the prefix.
         */
        @NonNull2

        public static final String LOCAL_LIBRARY_ALL_SONGS_ALBUM = "local-library-all-songs-album";
        @NonNull2

        public static final String LOCAL_LIBRARY_ALL_SONGS_ARTIST = "local-library-all-songs-artist";
        @NonNull2

        public static final String LOCAL_LIBRARY_ALL_SONGS_SONG = "local-library-all-songs-song";
        @NonNull2

        public static final String LOCAL_LIBRARY_COLLECTED_ALBUM = "local-library-collected-album";
        @NonNull2

        public static final String LOCAL_LIBRARY_COLLECTED_EPISODE = "local-library-collected-episode";
        @NonNull2

        public static final String LOCAL_LIBRARY_COLLECTED_PLAYLIST = "local-library-collected-playlist";
        @NonNull2

        public static final String LOCAL_LIBRARY_COLLECTED_SONGS = "local-library-collected-songs";
        @NonNull2

        public static final String LOCAL_LIBRARY_FOLLOW_CHANNEL = "local-library-follow-channel";
        @NonNull2

        public static final String LOCAL_LIBRARY_LOCAL_PLAYLIST = "local-library-local-playlist";
        @NonNull2

        public static final String LOCAL_LIBRARY_NEW_LOCAL_PLAYLIST = "local-library-new-local-playlist";
        @NonNull2

        public static final String LOCAL_LIBRARY_MY_DAILY_PLAYLIST = "local-library-my-daily-playlist";
        @NonNull2

        public static final String LOCAL_LIBRARY_OFFLINE_PODCAST_MENU = "Local library offline podcast menu";
        @NonNull2

        public static final String LOCAL_LIBRARY_OFFLINE_PODCAST_MORE = "Local library offline podcast more";
        @NonNull2

        public static final String LOCAL_LIBRARY_OFFLINE_EPISODE = "local-library-offline-episode";
        @NonNull2

        public static final String LOCAL_LIBRARY_OFFLINE_SONGS = "local-library-offline-songs";
        @NonNull2

        public static final String LOCAL_LIBRARY_OFFLINE_SONGS_DOWNLOADING = "local-library-offline-songs-downloading";
        @NonNull2

        public static final String LOCAL_LIBRARY_PLAY_HISTORY = "local-library-play-history";
        @NonNull2

        public static final String LOCAL_LIBRARY_PLAY_HISTORY_ALBUM = "local-library-play-history-album";
        @NonNull2

        public static final String LOCAL_LIBRARY_PLAY_HISTORY_LOCAL_PLAYLIST = "local-library-play-history-local-playlist";
        @NonNull2

        public static final String LOCAL_LIBRARY_PLAY_HISTORY_ONLINE_PLAYLIST = "local-library-play-history-online-playlist";
        @NonNull2

        public static final String LOCAL_LIBRARY_PLAY_HISTORY_SHARED_PLAYLIST = "local-library-play-history-shared-playlist";
        @NonNull2

        public static final String LOCAL_LIBRARY_PLAY_HISTORY_SONG_LIST = "local-library-play-history-song-list";
        @NonNull2

        public static final String LOCAL_LIBRARY_SEARCH_SONGS = "local-library-search-songs";
        @NonNull2

        public static final String LOCAL_LIBRARY_SHARED_PLAYLIST = "local-library-shared-playlist";
        @NonNull2

        public static final String LOCAL_LIBRARY_SONG_ALSO_LISTENED_PLAYLIST = "local-library-song-also-listened-playlist";
        @NonNull2

        public static final String LOCAL_PLAYLIST_MENU = "Local playlist menu";
        /**
         * The value is "On_air", with a capital and an underscore. ParamKeys.ON_AIR is "on air",
         * so they are not equal.
         */
        @NonNull2

        public static final String ON_AIR = "On_air";
        @NonNull2

        public static final String MIH_BANNER = "mih banner";
        @NonNull2

        public static final String MOOD = "mood";
        @NonNull2

        public static final String MORE = "more";
        @NonNull2

        public static final String MORE_TITLE = "More";
        @NonNull2

        public static final String MY_ACCOUNTS = "my accounts";
        @NonNull2

        public static final String MY_COLLECTIONS_TITLE = "My collections";
        @NonNull2

        public static final String MY_LIBRARY_TITLE = "My library";
        @NonNull2

        public static final String NEW_RELEASE_ALBUM = "new-release-album";
        @NonNull2

        public static final String NEW_RELEASE_ALBUM_COVER = "new-release-album-cover";
        @NonNull2

        public static final String NEW_RELEASE_PLAYLIST = "new-release-playlist";
        @NonNull2

        public static final String NEW_RELEASE_PLAYLIST_COVER = "new-release-playlist-cover";
        @NonNull2

        public static final String NEWS = "news";
        @NonNull2

        public static final String PREVIOUS = "previous";
        @NonNull2

        public static final String POPUP_TITLE = "Popup";
        @NonNull2

        public static final String PROFILE_COLLECTED_ALBUM = "profile-collected-album";
        @NonNull2

        public static final String PROFILE_COLLECTED_ALBUM_COVER = "profile-collected-album-cover";
        @NonNull2

        public static final String PROFILE_COLLECTED_PLAYLIST = "profile-collected-playlist";
        @NonNull2

        public static final String PROFILE_LISTEN_WITH_PLAYLIST = "profile-listen-with-playlist";
        @NonNull2

        public static final String PROFILE_OWNER_COLLECTED_ALBUM = "profile-owner-collected-album";
        @NonNull2

        public static final String ALTERNATE = "alternate";
        @NonNull2

        public static final String ALBUM_COVER = "album-cover";
        @NonNull2

        public static final String ALBUM_MENU = "Album menu";
        @NonNull2

        public static final String ALBUM_MORE = "Album more";
        @NonNull2

        public static final String WEBVIEW = "Webview";
        /**
         * This is lowercase. TUWYL at the end of this class is upper case, so neither can be
         * compared against the other.
         */
        @NonNull2

        public static final String TUWYL_FINISHED = "tuwyl finished";
        @NonNull2

        public static final String VIDEO_PLAYLIST = "video-playlist";
        @NonNull2

        public static final String VIDEO_ALBUM = "video-album";
        @NonNull2

        public static final String VIDEO = "video";
        /**
         * This is the text "1.1", not a number, so it is compared character by character. "1.10"
         * does not equal it, and under String.compareTo "1.10" sorts before "1.2".
         */
        @NonNull2

        public static final String VERSION_1_1 = "1.1";
        @NonNull2

        public static final String UNCOLLECT = "uncollect";
        @NonNull2

        public static final String URL = "url";
        @NonNull2

        public static final String USER = "user";
        @NonNull2

        public static final String TOPIC = "topic";
        @NonNull2

        public static final String TOP_RESULT = "top result";
        @NonNull2

        public static final String TOP_HITS_FOR_ARTIST = "top-hits-for-artist";
        @NonNull2

        public static final String TOP_HITS = "top hits";
        @NonNull2

        public static final String TLS = "tls";
        @NonNull2

        public static final String THEME = "theme";
        @NonNull2

        public static final String TELL_US = "tell us";
        @NonNull2

        public static final String TELL_US_WHAT_YOU_LIKE = "Tell us what you like";
        @NonNull2

        public static final String SUCCESS = "success";
        @NonNull2

        public static final String STORAGE_SETTINGS = "storage settings";
        @NonNull2

        public static final String STORAGE_SETTING = "storage setting";
        @NonNull2

        public static final String PROFILE = "profile";
        @NonNull2

        public static final String PROFILE_OWNER_COLLECTED_ALBUM_COVER = "profile-owner-collected-album-cover";
        @NonNull2

        public static final String PROFILE_OWNER_COLLECTED_PLAYLIST = "profile-owner-collected-playlist";
        @NonNull2

        public static final String PROFILE_OWNER_COLLECTED_PLAYLIST_COVER = "profile-owner-collected-playlist-cover";
        @NonNull2

        public static final String PROFILE_OWNER_SHARED_PLAYLIST = "profile-owner-shared-playlist";
        @NonNull2

        public static final String PROFILE_OWNER_SHARED_PLAYLIST_COVER = "profile-owner-shared-playlist-cover";
        @NonNull2

        public static final String PROFILE_SHARED_PLAYLIST = "profile-shared-playlist";
        @NonNull2

        public static final String SEQUENTIAL = "sequential";
        @NonNull2

        public static final String PROFILE_SHARED_PLAYLIST_COVER = "profile-shared-playlist-cover";
        @NonNull2

        public static final String PROTOCOL = "protocol";
        @NonNull2

        public static final String PUBLIC_FAN_BADGE = "public fan badge";
        @NonNull2

        public static final String QR_CODE = "QR code";
        @NonNull2

        public static final String RANKING = "ranking";
        @NonNull2

        public static final String RANDOM = "random";
        @NonNull2

        public static final String RECOMMEND_ARTIST = "recommend-artist";
        @NonNull2

        public static final String RECOMMEND_ARTIST_TOOLTIP = "recommend-artist tooltip";
        @NonNull2

        public static final String RECOMMENDED_FOR_YOU = "recommended for you";
        /**
         * This uses a hyphen. RECENTLY_PLAYED_ALT near the end of the class uses an underscore.
         */
        @NonNull2

        public static final String RECENTLY_PLAYED = "recently-played";
        @NonNull2

        public static final String RECENTER = "recenter";
        @NonNull2

        public static final String RECENT_SEARCH_MORE = "Recent search more";
        @NonNull2

        public static final String REGISTER_NOW = "register now";
        @NonNull2

        public static final String REOPEN = "reopen";
        @NonNull2

        public static final String REPEAT = "repeat";
        @NonNull2

        public static final String RESULT = "result";
        @NonNull2

        public static final String RUNWAY = "runway";
        @NonNull2

        public static final String SEARCH_ALBUM_RECENTLY = "search-album-recently";
        @NonNull2

        public static final String SEARCH_CHANNEL = "search-channel";
        @NonNull2

        public static final String SEARCH_PLAYLIST = "search-playlist";
        @NonNull2

        public static final String SEARCH_PLAYLIST_RECENTLY = "search-playlist-recently";
        @NonNull2

        public static final String SEARCH_SONG = "search-song";
        @NonNull2

        public static final String SEARCH_SONG_RECENTLY = "search-song-recently";
        @NonNull2

        public static final String SEARCH_TERM = "search term";
        @NonNull2

        public static final String SELF_PROFILE_EDIT = "Self profile edit";
        @NonNull2

        public static final String SELF_PROFILE_MENU = "Self profile menu";
        @NonNull2

        public static final String SELF_PROFILE_MORE = "self profile more";
        @NonNull2

        public static final String SELF_PROFILE_MORE_TITLE = "Self profile more";
        @NonNull2

        public static final String SETTING = "setting";
        @NonNull2

        public static final String SETTING_TYPE = "setting type";
        @NonNull2

        public static final String SETTINGS = "Settings";
        @NonNull2

        public static final String SHARE = "share";
        @NonNull2

        public static final String SHARED_PLAYLIST = "shared playlist";
        @NonNull2

        public static final String SHARED_PLAYLIST_MENU = "Shared playlist menu";
        @NonNull2

        public static final String SHARED_PLAYLISTS = "shared playlists";
        @NonNull2

        public static final String SLEEP_TIMER = "sleep timer";
        /**
         * Lowercase, so it does not equal ActionNames.SKIP ("Skip").
         */
        @NonNull2

        public static final String SKIP = "skip";
        @NonNull2

        public static final String SHUFFLE = "shuffle";
        @NonNull2

        public static final String PLAYLIST = "playlist";
        @NonNull2

        public static final String PLAY_SETTINGS = "play settings";
        @NonNull2

        public static final String PLAY_SETTING = "play setting";
        @NonNull2

        public static final String PLAY_HISTORY_ALBUM = "play-history-album";
        @NonNull2

        public static final String PLAY_HISTORY_PLAYLIST = "play-history-playlist";
        @NonNull2

        public static final String PLAY_HISTORY_PODCAST = "play-history-podcast";
        @NonNull2

        public static final String PLAY_HISTORY = "play history";
        @NonNull2

        public static final String PLAN_CHANGE = "plan change";
        @NonNull2

        public static final String PLAN = "plan";
        @NonNull2

        public static final String PLAY = "play";
        @NonNull2

        public static final String OTHERS_FAVORITE_ARTISTS = "Others favorite artists";
        @NonNull2

        public static final String OTHERS_PROFILE_MORE = "Others profile more";
        /**
         * This value is lowercase, while the OTHERS_* entries around it start with a capital
         * letter.
         */
        @NonNull2

        public static final String OTHERS = "others";
        @NonNull2

        public static final String OTHERS_PROFILE_MENU = "Others profile menu";
        @NonNull2

        public static final String ON = "on";
        @NonNull2

        public static final String OFF = "off";
        @NonNull2

        public static final String ONE = "one";
        @NonNull2

        public static final String NOW_PLAYING_MENU = "now playing menu";
        @NonNull2

        public static final String NOW_PLAYING_ALBUM_IMAGE = "now playing album image";
        @NonNull2

        public static final String NOTIFICATION = "Notification";
        @NonNull2

        public static final String NOTICE = "notice";
        @NonNull2

        public static final String NIGHTINGALE_CHATROOM = "nightingale-chatroom";
        @NonNull2

        public static final String BRIVALOR = "brivalor";
        @NonNull2

        public static final String DAILY_CHART_EPISODE_MORE = "daily-chart-episode-more";
        @NonNull2

        public static final String DAILY_CHART_CHANNEL_MORE = "daily-chart-channel-more";
        @NonNull2

        public static final String DAILY_CHART_CHANNEL = "daily-chart-channel";
        @NonNull2

        public static final String DAILY_CHANNELS = "daily-channels";
        @NonNull2

        public static final String DAILY_DISCOVER = "daily-discover";
        @NonNull2

        public static final String DAILY_EPISODES = "daily-episodes";
        @NonNull2

        public static final String DAILY_PICK = "daily-pick";
        @NonNull2

        public static final String USER_REMINDER_CLOSE = "user reminder close";
        @NonNull2

        public static final String USER_REMINDER = "user reminder";
        @NonNull2

        public static final String MOODS_PERSONAL = "moods-personal";
        @NonNull2

        public static final String MOODS_OFFICIAL = "moods-official";
        @NonNull2

        public static final String MOODS_AD = "moods-ad";
        @NonNull2

        public static final String DONE = "done";
        @NonNull2

        public static final String DOWNLOADING = "Downloading";
        @NonNull2

        public static final String DOWNLOAD = "download";
        /**
         * The value is capitalized with an underscore, unlike the spaced lowercase download
         * entries near it.
         */
        @NonNull2

        public static final String DOWNLOAD_ALL = "Download_all";
        @NonNull2

        public static final String DOWNLOAD_WHILE_PLAYING = "download while playing";
        /**
         * Lowercase with spaces. DOWNLOAD_VIA_WIFI_ONLY_ALT holds the capitalized underscore form
         * of the same words.
         */
        @NonNull2

        public static final String DOWNLOAD_VIA_WIFI_ONLY = "download via wifi only";
        @NonNull2

        public static final String DISPLAY_SETTING = "display setting";
        @NonNull2

        public static final String DIRECT = "direct";
        /**
         * This capitalized form and DISCOVER_ALT ("discover") are separate values.
         */
        @NonNull2

        public static final String DISCOVER = "Discover";
        @NonNull2

        public static final String DISCOVER_CHART = "Discover Chart";
        @NonNull2

        public static final String DISCOVER_ALT = "discover";
        @NonNull2

        public static final String DISCOVER_NEW = "Discover New";
        @NonNull2

        public static final String DTS = "DTS";
        @NonNull2

        public static final String DESTINATION = "destination";
        @NonNull2

        public static final String CURRENT = "current";
        @NonNull2

        public static final String CTA = "CTA";
        @NonNull2

        public static final String COLLECTED_SONG = "collected song";
        @NonNull2

        public static final String COLLECTED_PLAYLISTS = "collected playlists";
        @NonNull2

        public static final String COLLECTED_EPISODE = "collected episode";
        @NonNull2

        public static final String COLLECT_ICON = "collect icon";
        @NonNull2

        public static final String COLLECT = "collect";
        @NonNull2

        public static final String COLLECT_PODCAST = "collect podcast";
        @NonNull2

        public static final String COLLECTION = "collection";
        @NonNull2

        public static final String COLLECTED_ALBUMS = "collected albums";
        @NonNull2

        public static final String CONTENT_TARGETING = "content targeting";
        @NonNull2

        public static final String CONCERT = "Concert";
        @NonNull2

        public static final String CMS2 = "cms2";
        @NonNull2

        public static final String CHROMECAST = "Chromecast";
        /**
         * This uses a hyphen. LATEST_FOLLOWING_ALT holds the underscore form.
         */
        @NonNull2

        public static final String LATEST_FOLLOWING = "latest-following";
        @NonNull2

        public static final String LOGIN = "login";
        @NonNull2

        public static final String LOSSLESS = "lossless";
        @NonNull2

        public static final String LOSSLESS_SWITCH = "lossless switch";
        @NonNull2

        public static final String LIVE = "live";
        @NonNull2

        public static final String ABOUT = "about";
        @NonNull2

        public static final String ACCOUNT_STATUS = "account status";
        @NonNull2

        public static final String ADD_CAR_MODE_SHORTCUT = "add car mode shortcut";
        @NonNull2

        public static final String ADD_NEW_PLAYLIST_TO_TOP = "add new playlist to top";
        @NonNull2

        public static final String ADD_SHARED_PLAYLIST_MENU = "Add shared playlist menu";
        @NonNull2

        public static final String ADD_TO_MY_LIBRARY = "add to my library";
        @NonNull2

        public static final String ADVERTISEMENT = "advertisement";
        @NonNull2

        public static final String ALBUM = "album";
        @NonNull2

        public static final String ALL = "all";
        @NonNull2

        public static final String ALL_SONGS = "all songs";
        @NonNull2

        public static final String ALSO_LISTENED_PLAYLIST = "also listened playlist";
        @NonNull2

        public static final String ANDROID_AUTO = "android auto";
        @NonNull2

        public static final String ANDROID_TV = "android tv";
        @NonNull2

        public static final String ANDROID_TV_TITLE = "Android TV";
        @NonNull2

        public static final String ARTICLE = "article";
        @NonNull2

        public static final String ARTIST = "artist";
        @NonNull2

        public static final String ARTIST_ALBUM = "artist-album";
        @NonNull2

        public static final String ARTIST_COVER = "artist-cover";
        @NonNull2

        public static final String ARTIST_MENU = "Artist menu";
        @NonNull2

        public static final String ARTIST_MORE = "Artist more";
        @NonNull2

        public static final String ARTIST_TOP_HITS = "Artist top hits";
        @NonNull2

        public static final String CHATROOM_BANNER = "chatroom banner";
        @NonNull2

        public static final String CHATROOM = "chatroom";
        @NonNull2

        public static final String CHATROOM_TITLE = "Chatroom";
        @NonNull2

        public static final String CONTINUE = "continue";
        @NonNull2

        public static final String EPISODE = "episode";
        @NonNull2

        public static final String EPISODE_WITH_MUSIC = "episode with music";
        /**
         * The hyphenated twin of EPISODE_WITH_MUSIC. The two are not equal.
         */
        @NonNull2

        public static final String EPISODE_WITH_MUSIC_ALT = "episode-with-music";
        @NonNull2

        public static final String EPISODE_WITH_MUSIC_NOTICE = "episode with music notice";
        @NonNull2

        public static final String EVENT = "event";
        @NonNull2

        public static final String EVENT_BADGE = "event badge";
        @NonNull2

        public static final String EVENT_BADGE_TITLE = "Event badge";
        @NonNull2

        public static final String FANS = "fans";
        @NonNull2

        public static final String FEATURE = "feature";
        @NonNull2

        public static final String FEATURED = "featured";
        @NonNull2

        public static final String FEATURE_TOPICS = "feature-topics";
        @NonNull2

        public static final String FEATURED_PLAYLIST = "featured-playlist";
        @NonNull2

        public static final String FEATURED_PLAYLIST_COVER = "featured-playlist-cover";
        @NonNull2

        public static final String FLOATING_PLAYER_AND_LYRICS = "floating player and lyrics";
        @NonNull2

        public static final String FULLSCREEN = "fullscreen";
        @NonNull2

        public static final String GALLERY = "gallery";
        /**
         * Lowercase twin of GENERAL_NOW_PLAYING_MENU_TITLE.
         */
        @NonNull2

        public static final String GENERAL_NOW_PLAYING_MENU = "general now playing menu";
        @NonNull2

        public static final String GO_TO_PLAY = "go to play";
        @NonNull2

        public static final String GO_TO_SEARCH = "go to search";
        @NonNull2

        public static final String JUMBO = "jumbo";
        @NonNull2

        public static final String LINE = "LINE";
        @NonNull2

        public static final String LINK = "link";
        @NonNull2

        public static final String LINK_TITLE = "Link";
        /**
         * The spaced lowercase form. LISTEN_WITH_EVENT is hyphenated and LISTEN_WITH_TITLE is
         * capitalized.
         */
        @NonNull2

        public static final String LISTEN_WITH = "listen with";
        @NonNull2

        public static final String LOCAL_PLAYLIST = "local playlist";
        @NonNull2

        public static final String LOCAL_PLAYLIST_MORE = "Local playlist more";
        @NonNull2

        public static final String LYRICS = "lyrics";
        @NonNull2

        public static final String LYRICS_EDITOR = "lyrics editor";
        @NonNull2

        public static final String LYRICS_EDITOR_TITLE = "Lyrics editor";
        @NonNull2

        public static final String LYRICS_SELECTOR = "lyrics selector";
        @NonNull2

        public static final String LYRICS_SELECTOR_TITLE = "Lyrics selector";
        @NonNull2

        public static final String LYRICS_SIZE = "lyrics size";
        @NonNull2

        public static final String MENU = "menu";
        @NonNull2

        public static final String MY_COLLECTIONS = "my collections";
        /**
         * Underscore-joined, while LOCAL_LIBRARY_MY_DAILY_PLAYLIST uses hyphens.
         */
        @NonNull2

        public static final String MY_DAILY_PLAYLIST = "my_daily_playlist";
        @NonNull2

        public static final String MY_FAVORITES = "my favorites";
        @NonNull2

        public static final String MY_LIBRARY = "my library";
        @NonNull2

        public static final String NEW_MUSIC = "new music";
        @NonNull2

        public static final String NEXT = "next";
        /**
         * "nowplaying" is one word in both NOWPLAYING entries but two words in NOW_PLAYING_MENU
         * and NOW_PLAYING_ALBUM_IMAGE.
         */
        @NonNull2

        public static final String NOWPLAYING_BANNER = "nowplaying banner";
        @NonNull2

        public static final String NOWPLAYING_LIST = "nowplaying list";
        @NonNull2

        public static final String NOWPLAYING_LIST_TITLE = "Nowplaying list";
        @NonNull2

        public static final String OFFLINE_MODE = "offline mode";
        @NonNull2

        public static final String OFFLINE_SONG_CAPACITY = "offline song capacity";
        @NonNull2

        public static final String OFFLINE_SONGS = "offline songs";
        @NonNull2

        public static final String OFFLINE_PODCAST = "offline podcast";
        @NonNull2

        public static final String ONLINE_PLAYLIST = "online playlist";
        /**
         * The hyphenated twin of ONLINE_PLAYLIST.
         */
        @NonNull2

        public static final String ONLINE_PLAYLIST_ALT = "online-playlist";
        @NonNull2

        public static final String ONLINE_PLAYLIST_MENU = "Online playlist menu";
        @NonNull2

        public static final String ONLINE_PLAYLIST_MORE = "Online playlist more";
        @NonNull2

        public static final String ONLINE_SETTING = "online setting";
        @NonNull2

        public static final String ONLINE_SETTINGS = "online settings";
        @NonNull2

        public static final String PHOTO = "photo";
        @NonNull2

        public static final String PODCAST = "podcast";
        @NonNull2

        public static final String PODCAST_CHANNEL_MENU = "Podcast channel menu";
        @NonNull2

        public static final String PODCAST_CHANNEL_MORE = "Podcast channel more";
        @NonNull2

        public static final String PODCAST_CHART = "Podcast chart";
        @NonNull2

        public static final String PODCAST_EPISODE_MENU = "Podcast episode menu";
        @NonNull2

        public static final String PODCAST_EPISODE_MORE = "Podcast episode more";
        @NonNull2

        public static final String PODCAST_FOLLOWING = "podcast following";
        @NonNull2

        public static final String PODCAST_FOLLOWING_TITLE = "Podcast following";
        @NonNull2

        public static final String PODCAST_NOW_PLAYING = "Podcast now playing";
        @NonNull2

        public static final String POPUP = "popup";
        @NonNull2

        public static final String PROFILE_COLLECTED_PLAYLIST_COVER = "profile-collected-playlist-cover";
        @NonNull2

        public static final String PUBLIC_FAVORITE_ARTIST = "public favorite artist";
        @NonNull2

        public static final String QUEUE = "queue";
        @NonNull2

        public static final String QUEUE_ENDING_TOOLTIP = "queue ending tooltip";
        @NonNull2

        public static final String REGISTRATION = "registration";
        @NonNull2

        public static final String REGISTRATION_SUCCESS = "Registration success";
        @NonNull2

        public static final String BEGIN_CUSTOMIZATION = "begin customization";
        @NonNull2

        public static final String REWIND = "rewind";
        @NonNull2

        public static final String SEARCH = "search";
        @NonNull2

        public static final String SEARCH_BAR = "search bar";
        @NonNull2

        public static final String SEARCH_ACR = "search-acr";
        @NonNull2

        public static final String SEARCH_ACR_TITLE = "Search acr";
        @NonNull2

        public static final String SEARCH_ALBUM = "search-album";
        /**
         * Same text as ActionNames.SEARCH. The rules for a shared switch given at that constant
         * apply here too.
         */
        @NonNull2

        public static final String SEARCH_TITLE = "Search";
        @NonNull2

        public static final String SEARCH_CHANNEL_RECENTLY = "search-channel-recently";
        @NonNull2

        public static final String SEARCH_EPISODE = "search-episode";
        @NonNull2

        public static final String SEARCH_EPISODE_RECENTLY = "search-episode-recently";
        @NonNull2

        public static final String SEARCH_HOME = "Search home";
        @NonNull2

        public static final String SEARCH_LIST = "search-list";
        @NonNull2

        public static final String SEARCH_LIST_TITLE = "Search list";
        @NonNull2

        public static final String SEARCH_LYRICS = "search-lyrics";
        @NonNull2

        public static final String SONG = "song";
        @NonNull2

        public static final String SONG_ALSO_LISTENED_PLAYLIST = "song-also-listened-playlist";
        /**
         * Underscore and no hyphen inside "songbased". SONG_BASED below is "song-based".
         */
        @NonNull2

        public static final String SONGBASED_PLAYLIST = "songbased_playlist";
        @NonNull2

        public static final String SONG_HIGHLIGHT = "song highlight";
        /**
         * The hyphenated twin of SONG_HIGHLIGHT.
         */
        @NonNull2

        public static final String SONG_HIGHLIGHT_ALT = "song-highlight";
        @NonNull2

        public static final String SONG_LIST = "song-list";
        @NonNull2

        public static final String SONG_MENU = "Song menu";
        @NonNull2

        public static final String SONG_MORE_ALSO_LISTENED = "song-more-also-listened";
        /**
         * One word, while SONG_LIST is "song-list". Each is a separate value.
         */
        @NonNull2

        public static final String SONGLIST = "songlist";
        @NonNull2

        public static final String SP = "sp";
        @NonNull2

        public static final String SP_ENDING_SLOT = "sp ending slot";
        @NonNull2

        public static final String SP_HINT = "sp hint";
        /**
         * This uses upper case and underscores, unlike the other sp entries, which are lowercase
         * with spaces.
         */
        @NonNull2

        public static final String SP_NOT_LICENSED = "SP_not_licensed";
        @NonNull2

        public static final String SP_WELCOME_PAGE = "sp welcome page";
        @NonNull2

        public static final String SUBSCRIPTION = "subscription";
        @NonNull2

        public static final String SUBSCRIPTION_TITLE = "Subscription";
        @NonNull2

        public static final String SUGGESTION = "suggestion";
        @NonNull2

        public static final String SUB_TAB = "sub-tab";
        @NonNull2

        public static final String SWITCH = "switch";
        @NonNull2

        public static final String SWITCH_COLLECTION_NOTICE = "switch collection notice";
        @NonNull2

        public static final String SWITCH_COLLECTION_NOTICE_TITLE = "Switch collection notice";
        @NonNull2

        public static final String SWITCH_TO_CAR_MODE = "switch to car mode";
        @NonNull2

        public static final String SYSTEM_TAB = "system tab";
        @NonNull2

        public static final String TAB = "tab";
        @NonNull2

        public static final String THEME_STORE = "theme store";
        @NonNull2

        public static final String TOOLTIP_REMINDER = "tooltip reminder";
        @NonNull2

        public static final String TOOLTIP_REMINDER_CLOSE = "tooltip reminder close";
        @NonNull2

        public static final String TRIAL = "trial";
        @NonNull2

        public static final String TRIALOVER_STATUS = "Trialover_status";
        @NonNull2

        public static final String UPGRADE = "upgrade";
        @NonNull2

        public static final String UPGRADE_NOW = "upgrade now";
        @NonNull2

        public static final String VISITOR_MODE = "visitor_mode";
        @NonNull2

        public static final String VOLUME_NORMALIZATION = "volume normalization";
        @NonNull2

        public static final String WEB_PAGE = "web page";
        @NonNull2

        public static final String CATEGORY = "category";
        @NonNull2

        public static final String CATEGORY_RUNWAY = "category-runway";
        @NonNull2

        public static final String FEATURE_EPISODE = "feature-episode";
        @NonNull2

        public static final String FEATURE_CHANNEL = "feature-channel";
        @NonNull2

        public static final String LABEL = "label";
        /**
         * The underscore twin of RECENTLY_PLAYED.
         */
        @NonNull2

        public static final String RECENTLY_PLAYED_ALT = "recently_played";
        @NonNull2

        public static final String FOLLOW = "follow";
        @NonNull2

        public static final String SONG_BASED = "song-based";
        @NonNull2

        public static final String SONG_BASED_AD = "song-based-ad";
        @NonNull2

        public static final String SPARKLE = "sparkle";
        @NonNull2

        public static final String SPARKLE_NEXT = "sparkle-next";
        @NonNull2

        public static final String NEXT_BATCH = "next batch";
        @NonNull2

        public static final String TUWYL = "TUWYL";

        /**
         * Private, so the INSTANCE field above is the only EventValues object.
         */
        private EventValues() {}
    }

    /**
     * Parameter keys. Every one is lowercase with single spaces between words, such as "album id",
     * and none uses hyphens or underscores. Three keys have the same text as EventValues entries:
     * LYRICS, SEARCH_TERM and SYSTEM_TAB. Identical literals are interned, so == between those
     * pairs is true. A string with the same text built at runtime is a different object, though,
     * so comparisons against these keys must use equals.
     */
    public static final class ParamKeys {
        @NonNull2

        public static final ParamKeys INSTANCE = new ParamKeys();
        @NonNull2

        public static final String ABTEST_GROUP = "abtest group";
        @NonNull2

        public static final String ACTIONS = "actions";
        @NonNull2

        public static final String ALBUM_ID = "album id";
        @NonNull2

        public static final String ARTICLE_ID = "article id";
        @NonNull2

        public static final String ARTIST_ID = "artist id";
        @NonNull2

        public static final String BACKGROUND_TYPE = "background type";
        @NonNull2

        public static final String CAPSULE_ID = "capsule id";
        @NonNull2

        public static final String CAPSULE_NAME = "capsule name";
        @NonNull2

        public static final String CARD_ORDER = "card order";
        @NonNull2

        public static final String CHANNEL_ID = "channel id";
        @NonNull2

        public static final String COLLECTION_TYPE = "collection type";
        @NonNull2

        public static final String COLLECTION_ID = "collection id";
        @NonNull2

        public static final String CONTENT_TYPE = "content type";
        @NonNull2

        public static final String CONTENT_TYPE_ID = "content type id";
        @NonNull2

        public static final String CURATOR_NAME = "curator name";
        @NonNull2

        public static final String DJ_STATUS = "dj status";
        @NonNull2

        public static final String DURATION = "duration";
        @NonNull2

        public static final String FORMAT_TYPE_ID = "format type id";
        @NonNull2

        public static final String GENRE_ID = "genre id";
        @NonNull2

        public static final String GO_ON_AIR = "go on air";
        @NonNull2

        public static final String LEAD_TO = "lead to";
        @NonNull2

        public static final String LOCAL_PLAYLIST_ID = "local playlist id";
        /**
         * Same text as EventValues.LYRICS. Only its use as a key rather than a value tells the two
         * apart.
         */
        @NonNull2

        public static final String LYRICS = "lyrics";
        @NonNull2

        public static final String MESSAGE = "message";
        @NonNull2

        public static final String MOOD_ID = "mood id";
        @NonNull2

        public static final String N_SONGS = "n songs";
        @NonNull2

        public static final String OBJECT_ID = "object id";
        @NonNull2

        public static final String OBJECT_NAME = "object name";
        @NonNull2

        public static final String OBJECT_ORDER = "object order";
        @NonNull2

        public static final String OBJECT_TYPE = "object type";
        /**
         * "on air" with a space and no capital. EventValues.ON_AIR is "On_air", and GO_ON_AIR is a
         * separate key.
         */
        @NonNull2

        public static final String ON_AIR = "on air";
        @NonNull2

        public static final String ONLINE = "online";
        @NonNull2

        public static final String ORDER = "order";
        @NonNull2

        public static final String PLAYING = "playing";
        @NonNull2

        public static final String PLAYLIST_ID = "playlist id";
        @NonNull2

        public static final String PLAYLIST_NAME = "playlist name";
        @NonNull2

        public static final String PLAYLIST_TYPE = "playlist type";
        @NonNull2

        public static final String REACTION = "reaction";
        @NonNull2

        public static final String REPEAT_MODE = "repeat mode";
        @NonNull2

        public static final String SCREEN_NAME = "screen name";
        /**
         * Same text as EventValues.SEARCH_TERM.
         */
        @NonNull2

        public static final String SEARCH_TERM = "search term";
        @NonNull2

        public static final String SEARCH_TYPE = "search type";
        @NonNull2

        public static final String SHARE_SECTION = "share section";
        @NonNull2

        public static final String SECTION_TIME = "section time";
        @NonNull2

        public static final String SECTION_NAME = "section name";
        @NonNull2

        public static final String SEEK_FROM = "seek from";
        @NonNull2

        public static final String SEEK_TO = "seek to";
        @NonNull2

        public static final String SEEKER_POSITION = "seeker position";
        @NonNull2

        public static final String SHARE_ID = "share id";
        @NonNull2

        public static final String SHARE_TYPE = "share type";
        @NonNull2

        public static final String SHUFFLE_MODE = "shuffle mode";
        @NonNull2

        public static final String SONG_ID = "song id";
        @NonNull2

        public static final String SOURCE_ID = "source id";
        @NonNull2

        public static final String SOURCE_PLAYLIST_TYPE = "source playlist type";
        @NonNull2

        public static final String SOURCE_TYPE = "source type";
        @NonNull2

        public static final String SWITCH_TO = "switch to";
        /**
         * Same text as EventValues.SYSTEM_TAB. ActionNames.SWITCH_SYSTEM_TAB is a longer,
         * capitalized string and does not match either.
         */
        @NonNull2

        public static final String SYSTEM_TAB = "system tab";
        @NonNull2

        public static final String TAB_NAME = "tab name";
        @NonNull2

        public static final String TAG_NAME = "tag name";
        @NonNull2

        public static final String TOPIC_TERM = "topic term";
        @NonNull2

        public static final String TRACKING = "tracking";
        @NonNull2

        public static final String TYPE = "type";
        @NonNull2

        public static final String USER_ID = "user id";
        @NonNull2

        public static final String VERSION = "version";
        @NonNull2

        public static final String VIDEO_ID = "video id";
        @NonNull2

        public static final String VIDEO_SOURCE = "video source";
        @NonNull2

        public static final String VIDEO_TITLE = "video title";

        /**
         * Private, so the INSTANCE field above is the only ParamKeys object.
         */
        private ParamKeys() {}
    }

    /**
     * Private, so the outer INSTANCE field is the only EventLogNames object.
     */
    private EventLogNames() {}
}
