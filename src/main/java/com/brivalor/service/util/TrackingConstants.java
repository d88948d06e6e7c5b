/*
 * Groups fixed string values for analytics into nested holder classes: screen names, action event
 * names, parameter keys and source types. Nothing here computes anything. Each value is used
 * verbatim, so editing a string changes what is reported while code referring to the constant
 * keeps compiling. Screen names are readable title-case phrases. Event names, parameter keys and
 * source types are lowercase, mostly with underscores or hyphens.
 */
package com.brivalor.service.util;

public class TrackingConstants {
    /**
     * Human-readable screen names; words are separated by single spaces, and a longer name often
     * extends a shorter one, such as "Search" and "Search Artist".
     */
    public static class ScreenName {
        public final static String MY_LIBRARY_ALL_SONGS = "My Library All Songs";
        public final static String MY_LIBRARY_BROWSE_BY_ARTIST = "My Library Browse by Artist";
        public final static String MY_LIBRARY_BROWSE_BY_ARTIST_ARTIST = "My Library Browse by Artist Artist";
        public final static String MY_LIBRARY_BROWSE_BY_ALBUM_ALBUM = "My Library Browse by Album Album";
        public final static String MY_LIBRARY_OFFLINE_SONGS = "My Library Offline Songs";
        public final static String MY_LIBRARY_OFFLINE_SONGS_DOWNLOADING = "My Library Offline Songs Downloading";
        public final static String MY_LIBRARY_MY_FAVORITES = "My Library My Favorites";
        public final static String MY_LIBRARY_PLAY_HISTORY = "My Library Play History";
        /**
         * The Search constants share the "Search" prefix, with the searched kind appended, keeping
         * related screens grouped alphabetically.
         */
        public final static String SEARCH = "Search";
        public final static String SEARCH_ALL = "Search All";
        public final static String SEARCH_ARTIST = "Search Artist";
        public final static String SEARCH_SONG = "Search Song";
        public final static String SEARCH_ALBUM = "Search Album";
        public final static String SEARCH_PLAYLISTS = "Search Playlists";
        public final static String SEARCH_LYRICS = "Search Lyrics";
        public final static String SEARCH_USER = "Search User";
        public final static String SEARCH_PODCAST_CHANNEL = "Search Podcast Channel";
        public final static String SEARCH_PODCAST_EPISODE = "Search Podcast Episode";
        public final static String PEOPLE_ME_FOLLOWERS = "People Me Followers";
        public final static String PEOPLE_ME_FOLLOWING = "People Me Following";
        public final static String PEOPLE_DJ_FOLLOWERS = "People DJ Followers";
        public final static String PLAYLIST = "Playlist";
        public final static String ALBUM_INFO = "Album Info";
        public final static String ALBUM_INFO_INTRODUCTION = "Album Info Introduction";
        public final static String ARTIST_INFO_BIOGRAPHY = "Artist Info Biography";
        public final static String ARTIST_INFO_LISTEN_WITH = "Artist Info Listen with";
        public final static String ARTIST_INFO_TOP_HITS = "Artist Info Top Hits";
        public final static String ARTIST_INFO_SONG_HIGHLIGHTS = "Artist Info Song Highlights";
        public final static String ARTIST_INFO_RELATED_ARTISTS = "Artist Info Related Artists";
        public final static String SETTINGS = "Settings";
        public final static String SETTINGS_AUDIO_QUALITY = "Settings Audio Quality";
        public final static String SETTINGS_ABOUT = "Settings About";
        public final static String SETTINGS_SUBSCRIPTION_REDEEM = "Settings Subscription Redeem";
        public final static String THEME_STORE = "Theme Store";
        public final static String PLAYING = "Playing";
        /**
         * Contains a slash, unlike the other names; the exact characters are part of the reported
         * value.
         */
        public final static String SIGN_UP_LOGIN = "Sign Up/Login";
        /**
         * Contains a slash and lowercase words in a title-case list; the value is reported exactly
         * as written.
         */
        public final static String POPUP_EXPIRED_TRIAL_OVER = "Popup for Expired/trialover";
        public final static String TUWYL_GENRE = "TUWYL Genre";
        public final static String TUWYL_ARTIST = "TUWYL Artist";
        public final static String NOTIFICATION_LIST = "Notification List";
        public final static String NOTIFICATION_LIST_NOTICE = "Notification List Notice";
        public final static String NOTIFICATION_LIST_INFO = "Notification List Info";
        public final static String NOTIFICATION_LIST_FOLLOW = "Notification List Follow";
        public final static String NOTIFICATION_MESSAGE = "Notification Message";
        public final static String STAR_SCHEDULE = "Star Schedule";
        public final static String TOUR_SCHEDULE = "Tour Schedule";
        public final static String CONCERT_INFO = "Concert Info";
        public final static String RATING_INVITATION = "Rating Invitation";
        public final static String MY_PROFILE = "My Profile";
        public final static String MY_PROFILE_EDIT_INFO = "My Profile Edit Info";
        public final static String MY_PROFILE_GALLERY = "My Profile Gallery";
        public final static String MY_PROFILE_LISTEN_WITH_PLAYLIST = "My Profile Listen With Playlist";
        public final static String MY_PROFILE_CHATROOM = "My Profile Chatroom";
        public final static String PROFILE = "Profile";
        public final static String PROFILE_LISTEN_WITH_PLAYLIST = "Profile Listen With Playlist";
        public final static String PROFILE_GALLERY = "Profile Gallery";
        public final static String PROFILE_CHATROOM = "Profile Chatroom";
        public final static String PLAYLIST_INTRODUCTION = "Playlist Introduction";
        /**
         * These three values start with a space. If one is appended to another screen name, the
         * result has a single space between the two parts.
         */
        public final static String SONG_MENU = " Song Menu";
        public final static String ADD_TO_MY_LIBRARY = " Add to My Library";
        public final static String CHOOSE_SONG = " Choose Song";
        public final static String SEARCH_RECOGNITION = "Search Recognition";
        public final static String SEARCH_RECOGNITION_RESULTS = "Search Recognition Results";
        public final static String CAR_MODE = "Car Mode";
        public final static String MORE = "More";
        /**
         * Declared static final like the others but written in lowercase with an underscore, so it
         * follows the identifier style rather than the title-case style of the names above.
         */
        public static final String PODCAST_CHANNEL_TYPE = "podcast_channel";
    }

    /**
     * Event names in lowercase with underscores; the three recent-play clicks share the
     * "click_recent_play_" prefix.
     */
    public static class ActionEvent {
        public final static String CLICK_RECENT_PLAY_ADD = "click_recent_play_add";
        public final static String CLICK_RECENT_PLAY_ADD_TO_MYLIB = "click_recent_play_add_to_mylib";
        public final static String CLICK_RECENT_PLAY_COLLECT = "click_recent_play_collect";
        /**
         * Two separate events, one for the start of a purchase and one for the purchase itself.
         */
        public final static String PURCHASE_START = "purchase_start";
        public final static String PURCHASE = "purchase";
    }
    
    /**
     * Parameter keys, lowercase with underscores; each names a value attached to a reported event.
     */
    public static class ParamKey {
        public final static String SOURCE_TYPE = "source_type";
        public final static String OBJECT_TYPE = "object_type";
        public final static String OBJECT_ID = "object_id";
        public final static String ITEM_ID = "item_id";
        public final static String PROMOTION_ID = "promotion_id";
    }

    /**
     * Source type values mostly use hyphens.
     */
    public static class SourceType {
        public final static String PLAYLIST = "playlist";
        public final static String ALBUM = "album";
        public final static String LOCAL_LIBRARY_ALL_SONGS = "local-library-all-songs";
        public final static String LOCAL_PLAYLIST = "local-playlist";
        public final static String NEW_LOCAL_PLAYLIST = "new-local-playlist";
        /**
         * Uses an underscore where the other multi-word source types use hyphens; the spelling is
         * part of the value and must stay exactly as written.
         */
        public final static String SHARED_PLAYLIST = "shared_playlist";
    }
}
