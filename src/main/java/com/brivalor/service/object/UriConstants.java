/*
 * Gathers string constants with no state: key names, path segments for app URIs, full account URIs
 * under the app scheme, and callback URIs under a separate callback scheme. Every field is a
 * static final compile-time constant, so callers read them without an instance. The private
 * constructor means INSTANCE is the only object that can exist.
 */
package com.brivalor.service.object;

import org.jetbrains.annotations.NotNull;

public final class UriConstants {
    @NotNull
    public static final UriConstants INSTANCE = new UriConstants();

    private UriConstants() { }

    /**
     * Plain key strings; their values, not the field names, are what gets matched.
     */
    @NotNull
    public static final String EXTRA_PROTOCOL_URL = "extra_protocol_url";
    @NotNull
    public static final String EXTRA_PROTOCOL_CALLBACK = "extra_protocol_callback";
    @NotNull
    public static final String EXTRA_URI = "extra_uri";
    @NotNull
    public static final String AUTH_CODE = "auth_code";

    // App URI
    @NotNull
    public static final String BRIVALOR = "brivalor";
    /**
     * Segment names; the dotted ones such as podcast.category carry a section and an item in one
     * token.
     */
    @NotNull
    public static final String KKTV = "kktv";
    @NotNull
    public static final String PLAYLIST = "playlist";
    @NotNull
    public static final String ALBUM = "album";
    @NotNull
    public static final String SONG = "song";
    @NotNull
    public static final String USER = "user";
    @NotNull
    public static final String HEADLINE = "headline";
    @NotNull
    public static final String NEW = "new";
    @NotNull
    public static final String CATEGORY = "category";
    @NotNull
    public static final String SONGBASED_PLAYLIST = "songbased_playlist";
    @NotNull
    public static final String HIFI_PLAYLIST = "hifi_playlist";
    @NotNull
    public static final String VIDEO = "video";
    @NotNull
    public static final String THEME = "theme";
    @NotNull
    public static final String PODCAST_CATEGORY = "podcast.category";
    @NotNull
    public static final String PODCAST_CHANNEL = "podcast.channel";
    @NotNull
    public static final String PODCAST_EPISODE = "podcast.episode";
    @NotNull
    public static final String PODCAST_CHART = "podcast.chart";
    @NotNull
    public static final String PODCAST_FEATURED = "podcast.featured";
    @NotNull
    public static final String KKID = "kkid";
    @NotNull
    public static final String VISITOR = "visitor";
    @NotNull
    public static final String SETTING_AUDIO_QUALITY = "setting.audio_quality";
    @NotNull
    public static final String BADGE_FANS = "badge.fans";
    @NotNull
    public static final String BADGE_EVENT = "badge.event";
    @NotNull
    public static final String QR_CODE = "qr_code";
    @NotNull
    public static final String FOR_YOU = "for_you";
    @NotNull
    public static final String SEARCH = "search";

    // Account URI
    @NotNull
    public static final String KKID_URI = "brivalor://kkid";
    /**
     * Each of these URIs writes the scheme and the kkid segment as literals rather than building
     * them from BRIVALOR and KKID, so editing those constants leaves these values unchanged.
     */
    @NotNull
    public static final String KKID_LOGIN_URI = "brivalor://kkid/login";
    @NotNull
    public static final String KKID_SIGNUP_URI = "brivalor://kkid/signup";
    @NotNull
    public static final String KKID_SIGNUP_VISITOR_URI = "brivalor://kkid/signup_visitor";

    // Account callback URI
    @NotNull
    public static final String CALLBACK_START_AUTHORIZATION = "callback://kkid/start_authorization";
    /**
     * These use the callback scheme with the same kkid host and a separate action path.
     */
    @NotNull
    public static final String CALLBACK_START_AUTHORIZATION_VISITOR = "callback://kkid/start_authorization_visitor";
    @NotNull
    public static final String CALLBACK_START_LOGIN = "callback://kkid/start_login";
    @NotNull
    public static final String CALLBACK_SHOW_LOGIN_OPTIONS = "callback://kkid/show_login_options";
}
