/*
 * Enum of setting entries, each paired with a distinct fixed integer code returned by getCode.
 * Codes cluster by high nibble: a value ending in zero opens each group (PLAYBACK 0x00, DISPLAY
 * 0x10, STORAGE 0x30) and the entries after it share that nibble (DARK_MODE 0x11, THEME 0x12).
 */
package app.settings2;

/**
 * 設定表 key 常數
 */
public enum SettingKey {
    PLAYBACK(0x00),
    AUDIO_QUALITY(0x01),
    SLEEP_TIMER(0x02),
    VOLUME_NORMALIZATION(0x03),
    CROSS_FADE(0x04),
    EQUALIZER_MODULE(0x05),
    EQUALIZER_SETTING(0x06),
    AUTO_PLAY(0x07),
    BLUETOOTH_REMOTE(0x08),
    NEW_PLAYLIST_AT_TOP(0x09),
    NEW_SONG_AT_TOP(0x0a),
    DISPLAY(0x10),
    DARK_MODE(0x11),
    THEME(0x12),
    LYRICS_SIZE(0x13),
    FLOATING_LYRICS(0x14),
    DATA_MANAGE(0x20),
    OFFLINE(0x21),
    AUTO_ONLINE(0x22),
    AUTO_CACHE(0x23),
    DOWNLOAD_VIA_WIFI(0x24),
    STORAGE(0x30),
    CACHE_SIZE(0x31),
    CACHE_PATH(0x32),
    AUTO_REMOVE_PODCAST_DOWNLOAD(0x33),
    CAR_MODE(0x40),
    SWITCH_CAR_MODE(0x41),
    ADD_CAR_MODE_SHORTCUT(0x42),
    SERVICE(0x50),
    SUGGESTION_SONG(0x51),
    ACCOUNT_MANAGEMENT(0x52),
    QA(0x53),
    CONTACT(0x54),
    ABOUT(0x60),
    COPYRIGHT(0x61),
    MEMBER_PRIVACY(0x62),
    MEMBER_CLAUSE(0x63),
    VERSION(0x64),
    AU_BINDING_EMAIL(0x70),
    ADVANCED(0xe0),
    SWITCH_PLAYBACK(0xe1),
    RECOGNITION_ADVANCED_FUNCTION(0xe2),
    NETWORK_PROTOCOL(0xe3),
    CPL_SYNC_FORCE(0xe4),
    DEBUG_TOOLS(0xf0),
    /**
     * Declared after DEBUG_TOOLS (0xf0) though its code is lower, so from here on ordinal() and
     * getCode() give different orders; sort by getCode when code order matters.
     */
    EXPERIMENTAL_FEATURE_FOLLOW_PLAY_INDICATOR(0xa0),
    PAYMENT_REDEEM(0xb0),
    PAYMENT_MANAGE_GOOGLE_PLAY_SUBSCRIPTION(0xb1),
    PAYMENT_UPLOAD_GOOGLE_PLAY_RECEIPT(0xb2),
    PAYMENT_MANAGE_ACCOUNT(0xb3),
    PAYMENT_AU_UNSUBSCRIBE(0xb4);

    private final int code;

    SettingKey(int code) {
        this.code = code;
    }
    public final int getCode() {
        return code;
    }
}
