/*
 * Five tracking keys, each tied to a fixed one-letter code that getCode returns.
 */
package app.audio2;

import org.jetbrains.annotations.NotNull;

public enum TrackingKey {
    AOD("A"),
    LISTEN_WITH_CHANNEL("L"),
    MSNO("M"),
    PLAYLIST_ID("P"),
    SONG_ID("S");

    @NotNull
    private final String code;

    /**
     * Each constant's code is set once, when the enum is created, and never changes.
     */
    TrackingKey(String code) {
        this.code = code;
    }

    @NotNull
    public final String getCode() {
        return code;
    }
}
