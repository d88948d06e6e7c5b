package com.brivalor.domain.datasource.remote;

import app.annotation3.NonNull2;

/**
 * CREATE_AT maps to "created_at", so use getValue(); constant names and values differ.
 */
public enum PlaylistSortKey {
    UPDATED_AT("updated_at"),
    CREATE_AT("created_at"),
    COLLECTED_COUNT("collected_count"),
    MY_LIBRARY("my_library"),
    PROFILE("profile");

    @NonNull2
    private final String value;

    PlaylistSortKey(String value) {
        this.value = value;
    }

    @NonNull2
    public final String getValue() {
        return value;
    }
}
