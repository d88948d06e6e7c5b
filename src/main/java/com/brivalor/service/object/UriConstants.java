package com.brivalor.service.object;

import app.annotation3.NonNull2;

/**
 * String constants for intent extras and URI parts. The constructor is private, so INSTANCE is the
 * only instance.
 */
public final class UriConstants {
    @NonNull2
    public static final UriConstants INSTANCE = new UriConstants();

    private UriConstants() { }

    /**
     * Intent extra keys. The values must match wherever the extras are read.
     */
    @NonNull2
    public static final String EXTRA_PROTOCOL_URL = "extra_protocol_url";
    @NonNull2
    public static final String EXTRA_PROTOCOL_CALLBACK = "extra_protocol_callback";
    @NonNull2
    public static final String EXTRA_URI = "extra_uri";
    @NonNull2
    public static final String AUTH_CODE = "auth_code";

    // App URI
    @NonNull2
    public static final String BRIVALOR = "brivalor";
    @NonNull2
    public static final String KKTV = "kktv";
    @NonNull2
    public static final String PLAYLIST = "playlist";
    @NonNull2
    public static final String ALBUM = "album";
    @NonNull2
    public static final String SONG = "song";
    @NonNull2
    public static final String USER = "user";
    @NonNull2
    public static final String HEADLINE = "headline";
    @NonNull2
    public static final String NEW = "new";
    @NonNull2
    public static final String CATEGORY = "category";
    @NonNull2
    public static final String SONGBASED_PLAYLIST = "songbased_playlist";
    @NonNull2
    public static final String HIFI_PLAYLIST = "hifi_playlist";
    @NonNull2
    public static final String VIDEO = "video";
    @NonNull2
    public static final String THEME = "theme";
    /**
     * Podcast, setting and badge names are dotted strings, compared as whole values.
     */
    @NonNull2
    public static final String PODCAST_CATEGORY = "podcast.category";
    @NonNull2
    public static final String PODCAST_CHANNEL = "podcast.channel";
    @NonNull2
    public static final String PODCAST_EPISODE = "podcast.episode";
    @NonNull2
    public static final String PODCAST_CHART = "podcast.chart";
    @NonNull2
    public static final String PODCAST_FEATURED = "podcast.featured";
    @NonNull2
    public static final String KKID = "kkid";
    @NonNull2
    public static final String VISITOR = "visitor";
    @NonNull2
    public static final String SETTING_AUDIO_QUALITY = "setting.audio_quality";
    @NonNull2
    public static final String BADGE_FANS = "badge.fans";
    @NonNull2
    public static final String BADGE_EVENT = "badge.event";
    @NonNull2
    public static final String QR_CODE = "qr_code";
    @NonNull2
    public static final String FOR_YOU = "for_you";
    @NonNull2
    public static final String SEARCH = "search";

    // Account URI
    @NonNull2
    public static final String KKID_URI = "brivalor://kkid";
    @NonNull2
    public static final String KKID_LOGIN_URI = "brivalor://kkid/login";
    @NonNull2
    public static final String KKID_SIGNUP_URI = "brivalor://kkid/signup";
    @NonNull2
    public static final String KKID_SIGNUP_VISITOR_URI = "brivalor://kkid/signup_visitor";

    // Account callback URI
    @NonNull2
    public static final String CALLBACK_START_AUTHORIZATION = "callback://kkid/start_authorization";
    /**
     * Callback URIs use the "callback" scheme with the same kkid host. Each is a full literal.
     */
    @NonNull2
    public static final String CALLBACK_START_AUTHORIZATION_VISITOR = "callback://kkid/start_authorization_visitor";
    @NonNull2
    public static final String CALLBACK_START_LOGIN = "callback://kkid/start_login";
    @NonNull2
    public static final String CALLBACK_SHOW_LOGIN_OPTIONS = "callback://kkid/show_login_options";
}
