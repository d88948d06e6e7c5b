/*
 * Lists playlist kinds, each tied to a fixed string from getValue that differs from the constant
 * name, such as SHARED_PLAYLISTS giving userforpublishing.
 */
package com.brivalor.domain.datasource.remote;

import org.jetbrains.annotations.NotNull;

public enum PlaylistType {
    PLAYLIST_COLLECTION("userforcollection"),
    SHARED_PLAYLISTS("userforpublishing"),
    TAGS("tag"),
    WEEKLY_TOP("weeklytop");

    @NotNull
    private final String value;

    PlaylistType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
