package com.brivalor.domain.datasource.remote;

import app.annotation3.NonNull2;

/**
 * Each constant carries a fixed string that differs from its name. Use getValue(), not name(),
 * wherever that string is needed.
 */
public enum PlaylistType {
    PLAYLIST_COLLECTION("userforcollection"),
    SHARED_PLAYLISTS("userforpublishing"),
    TAGS("tag"),
    WEEKLY_TOP("weeklytop");

    @NonNull2
    private final String value;

    PlaylistType(String value) {
        this.value = value;
    }

    @NonNull2
    public final String getValue() {
        return value;
    }
}
