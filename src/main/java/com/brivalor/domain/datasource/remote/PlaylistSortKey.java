/*
 * Lists playlist sort keys, each tied to a fixed snake_case string from getValue that never equals
 * name(); CREATE_AT's string reads created_at.
 */
package com.brivalor.domain.datasource.remote;

import org.jetbrains.annotations.NotNull;

public enum PlaylistSortKey {
    UPDATED_AT("updated_at"),
    CREATE_AT("created_at"),
    COLLECTED_COUNT("collected_count"),
    MY_LIBRARY("my_library"),
    PROFILE("profile");

    @NotNull
    private final String value;

    PlaylistSortKey(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
