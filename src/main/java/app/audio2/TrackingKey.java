package app.audio2;

import app.annotation3.NonNull2;

public enum TrackingKey {
    AOD("A"),
    LISTEN_WITH_CHANNEL("L"),
    MSNO("M"),
    PLAYLIST_ID("P"),
    SONG_ID("S");

    /**
     * Each constant carries its own one-letter code.
     */
    @NonNull2
    private final String code;

    TrackingKey(String code) {
        this.code = code;
    }

    @NonNull2
    public final String getCode() {
        return code;
    }
}
